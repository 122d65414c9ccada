/*
 * Drives the account screens: phone login, third-party oauth, registration, password recovery and
 * change, phone binding and SMS codes. Each method builds an ArrayMap whose "api" entry names the
 * server call, then sends it through DataManager on the RxUtils schedulers and registers the
 * subscription with addSubscribe. Login, register and oauth go through LoginObserver, which stores
 * the user and token before calling the per-call success hook. The password and phone calls share
 * request(), which ends in a dialog. A resultcode of "0" is the only success case; any other code
 * shows the server's resultmsg as an error.
 */
package com.zennelix.site.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.BaseResponse;
import com.zennelix.site.core.bean.response.LoginResponse;
import com.zennelix.site.mvp.contract.LoginContract;
import com.zennelix.site.utils.RxUtils;
import com.zennelix.site.utils.encode.EncryptTool;
import com.zennelix.site.weight.BaseObserver;
import com.google.gson.Gson;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 登录、注册、找回密码、修改密码、第三方登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Single source for requests and for the stored token and user; set once by the injected
     * constructor.
     */
    DataManager mDataManager;

    @Inject
    LoginPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Checks the account first, then the password, and stops at the first empty one with its own
     * message, sending nothing.
     */
    @Override
    public void login(String account, String pwd) {
        if (TextUtils.isEmpty(account)) {
            mView.showErrorMsg("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.showErrorMsg("请输入密码");
            return;
        }
        // The password is stored as its MD5 (RegisterActivity sends it so), the login sends the same.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "loginPhone");
        map.put("phone", account);
        map.put("pwd", EncryptTool.encryptMD5ToString(pwd));
        mView.showLoading();
        // Runs only after both checks pass; LoginObserver hides the loading view started just
        // above, on success and on error alike.
        addSubscribe(mDataManager.loginPhone(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new LoginObserver() {
                    @Override
                    void success(LoginResponse response) {
                        // The token is read back from DataManager rather than taken from the
                        // response; this works because LoginObserver saved it just before calling
                        // success.
                        mView.loginSuccess(mDataManager.getToken(), account);
                    }
                }));
    }

    /**
     * Binds a phone under the stored token; phone and code are sent as given, with no emptiness
     * check here.
     */
    @Override
    public void bdPhone(String phone, String code) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "bdPhone");
        map.put("token", mDataManager.getToken());
        map.put("phone", phone);
        map.put("code", code);
        request(mDataManager.bdPhone(map));
    }

    /**
     * The password goes out as received, since checkCommitInfo has already required it to be
     * filled and to match the repeat. Success reports only a message, using the built-in text when
     * resultmsg is empty.
     */
    @Override
    public void register(String phone, String pwd, String code, String account) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "reg");
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("code", code);
        map.put("account", account);
        mView.showLoading();
        addSubscribe(mDataManager.reg(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new LoginObserver() {
                    @Override
                    void success(LoginResponse response) {
                        mView.registerSuccess(TextUtils.isEmpty(response.getResultmsg()) ? "注册成功" : response.getResultmsg());
                    }
                }));
    }

    /**
     * Recovery shares request(), so success shows the server message, or the default text, in a
     * dialog.
     */
    @Override
    public void findPwd(String phone, String pwd, String code) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "pwdFind");
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("code", code);
        request(mDataManager.pwdFind(map));
    }

    /**
     * Only the phone is checked, and type is passed through as a number. No loading view is shown
     * for this call. On success, the view starts its countdown before the tip appears.
     */
    @Override
    public void sendCode(String phone, int type) {
        if (TextUtils.isEmpty(phone)) {
            mView.showErrorMsg("请输入手机号");
            return;
        }
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "sendSms");
        map.put("phone", phone);
        map.put("type", type);
        addSubscribe(mDataManager.sendSms(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (TextUtils.equals("0", response.getResultcode())) {
                            mView.countDown();
                            mView.showTip("验证码已发送");
                        } else {
                            mView.showErrorMsg(response.getResultmsg());
                        }
                    }
                }));
    }

    /**
     * Uses the token the caller passes rather than the stored one, and sends the new password as
     * "pwd" beside "oldpwd". It is the same "loginsetpwd" call as setPsd, but with different
     * fields.
     */
    @Override
    public void updatePwd(String oldpwd, String newpwd, String token) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "loginsetpwd");
        map.put("token", token);
        map.put("oldpwd", oldpwd);
        map.put("pwd", newpwd);
        request(mDataManager.loginsetpwd(map));
    }

    /**
     * eventType 1 注册，2 找回密码，3 修改密码; the passwords come as MD5.
     */
    @Override
    public void checkCommitInfo(int eventType, String account, String phone, String code, String pwd, String pwdTwo) {
        // Passwords arrive already hashed, so a blank field is not an empty string here; comparing
        // with the hash of "" still catches it as missing.
        String empty = EncryptTool.encryptMD5ToString("");
        // Checks run in the order phone, code, password, repeat, and only the first failure is
        // shown. The account is not checked because only registration uses it. Example: eventType
        // 2 with valid fields calls findPwd, while 3, or any value other than 1 and 2 such as 0,
        // ends in setPsd.
        if (TextUtils.isEmpty(phone)) {
            mView.showErrorMsg("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            mView.showErrorMsg("请输入验证码");
        } else if (TextUtils.isEmpty(pwd) || TextUtils.equals(empty, pwd)) {
            mView.showErrorMsg("请输入密码");
        } else if (!TextUtils.equals(pwd, pwdTwo)) {
            mView.showErrorMsg("两次输入的密码不一致");
        } else if (eventType == 1) {
            register(phone, pwd, code, account);
        } else if (eventType == 2) {
            findPwd(phone, pwd, code);
        } else {
            setPsd(phone, pwd, code);
        }
    }

    /**
     * Sends the id, avatar and nickname as given; on success the token and user are already
     * stored, so the view only gets the signal.
     */
    @Override
    public void oauth(String type, String openid, String headimg, String nickname) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "oauth");
        map.put("type", type);
        map.put("openid", openid);
        map.put("headimg", headimg);
        map.put("nickname", nickname);
        mView.showLoading();
        addSubscribe(mDataManager.oauth(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new LoginObserver() {
                    @Override
                    void success(LoginResponse response) {
                        mView.oauthSuccess();
                    }
                }));
    }

    /**
     * Sets a password by phone and SMS code under the stored token, through the same "loginsetpwd"
     * call as updatePwd.
     */
    @Override
    public void setPsd(String phone, String psd, String code) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "loginsetpwd");
        map.put("token", mDataManager.getToken());
        map.put("phone", phone);
        map.put("pwd", psd);
        map.put("code", code);
        request(mDataManager.loginsetpwd(map));
    }

    /**
     * Password and phone requests: success shows the server's message in the view's dialog.
     */
    private void request(Observable<BaseResponse> observable) {
        // Shown for every caller of request(); hiddenLoading in both onNext and onError closes it
        // on either exit.
        mView.showLoading();
        addSubscribe(observable
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mView.hiddenLoading();
                        super.onNext(response);
                        if (TextUtils.equals("0", response.getResultcode())) {
                            // Falls back to the built-in success text when the server's message is
                            // empty.
                            mView.showDialog(TextUtils.isEmpty(response.getResultmsg()) ? "修改成功" : response.getResultmsg());
                        } else {
                            mView.showErrorMsg(response.getResultmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hiddenLoading();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Login, register and oauth answer the token and the user: both are saved before the view is
     * told, since the views read the token right away.
     */
    private abstract class LoginObserver extends BaseObserver<LoginResponse> {

        /**
         * Hands BaseObserver the view held at the moment each anonymous subclass is created, that
         * is, when the request starts.
         */
        LoginObserver() {
            super(mView);
        }

        /**
         * Per-call outcome; runs only on resultcode "0", after the user and token are stored.
         */
        abstract void success(LoginResponse response);

        @Override
        public void onNext(LoginResponse response) {
            mView.hiddenLoading();
            super.onNext(response);
            if (TextUtils.equals("0", response.getResultcode())) {
                // The user is serialized with a new Gson each time and kept as a JSON string.
                mDataManager.saveRzShopUser(new Gson().toJson(response.getData().getUser()));
                mDataManager.saveToken(response.getData().getToken());
                success(response);
            } else {
                mView.showErrorMsg(response.getResultmsg());
            }
        }

        /**
         * Hides loading before the shared error handling, as onNext does, so a failed request
         * never leaves the loading view up.
         */
        @Override
        public void onError(Throwable e) {
            mView.hiddenLoading();
            super.onError(e);
        }
    }
}
