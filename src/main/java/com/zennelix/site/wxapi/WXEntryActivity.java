/*
 * Handles results that the WeChat SDK sends back to this activity, for login and for sharing. A
 * failed login, or any share result, shows a toast and closes at once. A successful login goes
 * through two requests in turn: the auth code is traded for an access token and openid, and those
 * fetch the user profile, which is posted on RxBus as a WXBindEvent. One loading dialog is passed
 * along this chain, and whichever step ends it dismisses the dialog and finishes the activity.
 */
package com.zennelix.site.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.zennelix.site.app.APP;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.bean.third.WXOpenIDBean;
import com.zennelix.site.core.bean.third.WXResBean;
import com.zennelix.site.core.bean.third.WXUserBean;
import com.zennelix.site.event.WXBindEvent;
import com.zennelix.site.utils.RxUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 微信第三方登陆及分享
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    private void initData() {
        // The SDK parses the launching intent and calls back onReq or onResp on this activity.
        APP.sIWXAPI.handleIntent(getIntent(), this);
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //登陆
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            WXResBean wxResBean;
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK){
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                // Only the failure path finishes here; on success the activity stays open until
                // the network chain calls close.
                finish();
            }else {
                // Serialising the response with its runtime class and reading it back as WXResBean
                // copies the fields whose names match, including the auth code.
                wxResBean = new Gson().fromJson(new Gson().toJson(baseResp), WXResBean.class);
                getAccessToken(wxResBean);
            }
        }
        //分享
        else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            if (baseResp.errCode != BaseResp.ErrCode.ERR_OK){
                Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }
            // Share results finish the activity whether they succeeded or failed.
            finish();
        }
    }

    /**
     * 获取网络授权
     */
    private void getAccessToken(WXResBean wxResBean) {
        // The request parameters are passed as alternating key and value, and the one-time code
        // from the login response is exchanged under grant_type authorization_code.
        APP.getInstance().setArrayMap(true, "appid", "YOUR_WECHAT_APP_ID", "secret", "YOUR_WECHAT_APP_SECRET", "code", wxResBean.getCode(), "grant_type", "authorization_code");
        final ProgressDialog loadingDialog = new ProgressDialog(WXEntryActivity.this);
        loadingDialog.setMessage("微信登录中...");
        loadingDialog.show();
        APP.getAppComponent().getDataManager().accessToken(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<WXOpenIDBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WXOpenIDBean wxOpenIDBean) {
                        // The token and openid feed the second request, and the same dialog is
                        // handed on so it stays visible across both calls.
                        getWXUserInfo(wxOpenIDBean.getAccess_token(), wxOpenIDBean.getOpenid(), loadingDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(WXEntryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // onComplete here does nothing, because closing is left to the end of the
                        // user-info request.
                        close(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取微信用户信息
     */
    private void getWXUserInfo(String access_token,String openId, final ProgressDialog loadingDialog) {
        APP.getInstance().setArrayMap(true, "access_token", access_token, "openid", openId);
        APP.getAppComponent().getDataManager().wxUserInfo(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<WXUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WXUserBean wxUserBean) {
                        // Subscribers to WXBindEvent receive the openid, unionid, nickname and
                        // avatar URL of the logged-in user.
                        RxBus.getDefault().post(new WXBindEvent(wxUserBean.getOpenid(), wxUserBean.getUnionid(), wxUserBean.getNickname(), wxUserBean.getHeadimgurl()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(WXEntryActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        close(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                        // Closing happens on completion rather than in onNext, so the event is
                        // posted before the activity finishes.
                        close(loadingDialog);
                    }
                });
    }

    private void close(ProgressDialog loadingDialog) {
        // The dialog is dismissed before finish so it is not left attached to a finishing window.
        loadingDialog.dismiss();
        finish();
    }
}
