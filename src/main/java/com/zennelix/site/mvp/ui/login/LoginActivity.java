/*
 * Runs the sign-in screen: phone and password login, QQ and WeChat third-party login, and links to
 * registration, password recovery and the usage terms. Clicks and SDK callbacks only collect input
 * and pass it to the injected LoginPresenter through login or oauth. The presenter answers through
 * the LoginContract.View callbacks, where loginSuccess and oauthSuccess set a push alias and move
 * on to MainActivity. QQ login needs onActivityResult to forward results into mIUiListener, while
 * WeChat identities arrive as WXBindEvent posts on RxBus. The shared APP.sTencent and APP.sIWXAPI
 * objects hold the third-party SDK state.
 */
package com.zennelix.site.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.activity.BaseMVPActivity;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.bean.third.QQBean;
import com.zennelix.site.core.bean.third.QQUserBean;
import com.zennelix.site.event.WXBindEvent;
import com.zennelix.site.mvp.contract.LoginContract;
import com.zennelix.site.mvp.presenter.LoginPresenter;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.utils.SpannableStringUtils;
import com.zennelix.site.utils.WeChatUtil;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 登录
 */
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.login_input_tel)
    EditText mLoginInputTel;
    @BindView(R.id.login_input_psd)
    EditText mLoginInputPsd;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_message)
    TextView mLoginMessage;
    @BindView(R.id.login_forget)
    TextView mLoginForget;
    @BindView(R.id.login_wx)
    TextView mLoginWx;
    @BindView(R.id.tag)
    View mTag;
    @BindView(R.id.login_qq)
    TextView mLoginQq;
    @BindView(R.id.login_agreement)
    AppCompatTextView mLoginAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        //使用条款和隐私政策

        mLoginAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The terms link is drawn in the accent color at 1.2 times the normal text size, and it
        // reacts to taps only because LinkMovementMethod was set on the view just before.
        mLoginAgreement.setText(SpannableStringUtils.getBuilder("点击登录，即表示已阅读并同意")
                .append("《使用条款和隐私政策》")
                .setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
                .setProportion(1.2f).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // AgreementActivity gets the page title through the title_tag extra.
                        Bundle bundle = new Bundle();
                        bundle.putString("title_tag", "使用条款和隐私政策");
                        Intent intent = new Intent(mActivity.getApplicationContext(), AgreementActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                })
                .create());


        mToolbar.setNavigationOnClickListener(view -> finish());

        // WeChat login results reach this screen as WXBindEvent posts, and this subscription is
        // held in mCompositeDisposable. The filter drops events once the activity is finishing, so
        // no oauth request starts from a closing screen. The union id, avatar and nickname go out
        // with the same "2" first argument that the QQ path uses.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(WXBindEvent.class)
                .filter(wxBindEvent -> !isFinishing())
                .subscribe(wxBindEvent -> {
                    mPresenter.oauth("2", wxBindEvent.getUnion_id(), wxBindEvent.getHeadimg(), wxBindEvent.getNickname());
                }));

    }



    @OnClick({R.id.login_btn, R.id.login_message, R.id.login_forget, R.id.login_wx, R.id.login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Both fields are trimmed but otherwise passed as typed, and any check for empty
                // or malformed values is left to LoginPresenter.login.
                String tel = mLoginInputTel.getText().toString().trim();
                String psd = mLoginInputPsd.getText().toString().trim();
                mPresenter.login(tel, psd);
                break;
            case R.id.login_message:
                startActivity(new Intent(APP.getInstance(), RegisterActivity.class));
                break;
            case R.id.login_forget:
                startActivity(new Intent(APP.getInstance(), BackActivity.class));
                break;
            case R.id.login_wx:
                // APP.sIWXAPI is the shared WeChat API object; if the app isn't installed, no auth
                // request is sent and the user only sees the error that WeChat is not installed.
                if (APP.sIWXAPI.isWXAppInstalled()) {
                    WeChatUtil.sendAuthReq(this, "login_req");
                } else {
                    showErrorMsg("用户未安装微信");
                }
                break;
            case R.id.login_qq:
                // Starts the Tencent login with scope "all"; the outcome comes back to
                // mIUiListener, partly by way of onActivityResult below.
                APP.sTencent.login(this, "all", mIUiListener);
                break;
        }
    }

    /*****************************qq登录相关***************************************/

    private IUiListener mIUiListener = new IUiListener() {
        // This is the first stage of QQ login. The response JSON is parsed into QQBean, and its
        // open id and access token (expires_in turned into a string) are stored on the shared
        // APP.sTencent, so the UserInfo request below uses this token. Only a successful profile
        // fetch then calls oauth, with the open id from the first stage, figureurl_qq_2 and the
        // nickname.
        @Override
        public void onComplete(Object response) {
            QQBean qqBean = new Gson().fromJson(response.toString(), QQBean.class);
            APP.sTencent.setOpenId(qqBean.getOpenid());
            APP.sTencent.setAccessToken(qqBean.getAccess_token(), qqBean.getExpires_in() + "");
            QQToken qqToken = APP.sTencent.getQQToken();
            UserInfo userInfo = new UserInfo(LoginActivity.this.getApplicationContext(), qqToken);
            userInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    QQUserBean qqUserBean = new Gson().fromJson(response.toString(), QQUserBean.class);
                    mPresenter.oauth("2", qqBean.getOpenid(), qqUserBean.getFigureurl_qq_2(), qqUserBean.getNickname());
                }

                @Override
                public void onError(UiError uiError) {
                    // A failed profile fetch shows the SDK's message, and cancelling it does
                    // nothing, so neither case makes an oauth call.
                    showErrorMsg(uiError.errorMessage);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            showErrorMsg(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showTip("登录取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent's login screen reports back through the activity result, and
        // Tencent.onActivityResultData hands it on to mIUiListener; without this override the QQ
        // callbacks above would not run.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    /*****************************qq登录相关***************************************/

    /**
     * 登录成功后返回
     */
    @Override
    public void loginSuccess(String token, String phone) {
        // The token and phone arguments are ignored. The alias comes from the token already held
        // by mDataManager, and the alias call is skipped when that token is null or empty.
        hiddenLoading();

        if (!TextUtils.isEmpty(mDataManager.getToken())) {
            JPushInterface.setAlias(mActivity, 0, mDataManager.getToken());
        }
        startActivity(new Intent(APP.getInstance(), MainActivity.class));
        // Finishing removes the login screen, so going back from MainActivity doesn't return here.
        finish();
    }

    @Override
    public void oauthSuccess() {
        // Same completion path as loginSuccess, reached after a QQ or WeChat oauth call.
        hiddenLoading();

        if (!TextUtils.isEmpty(mDataManager.getToken())) {
            JPushInterface.setAlias(mActivity, 0, mDataManager.getToken());
        }

        startActivity(new Intent(APP.getInstance(), MainActivity.class));
        finish();
    }

    /**
     * countDown, registerSuccess and showErrorDialog belong to the LoginContract.View interface
     * shared with RegisterActivity, which handles them; on this screen they do nothing.
     */
    @Override
    public void countDown() {

    }

    @Override
    public void registerSuccess(String msg) {

    }

    @Override
    public void showErrorDialog(String str) {

    }

}
