/*
 * Receives the WeChat payment result and opens the success or failure web page for it. Then the
 * controller's top activity is removed and this activity finishes.
 */
package com.zennelix.site.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennelix.site.app.APP;
import com.zennelix.site.app.HtmlParams;
import com.zennelix.site.component.ActivityController;
import com.zennelix.site.utils.JudgeUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app ID is registered with the shared API object before the launching intent is
        // handled.
        APP.sIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return it when this activity is reused rather
        // than recreated.
        setIntent(intent);
        APP.sIWXAPI.handleIntent(intent, this);
    }

    private void initData() {
        APP.sIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any code other than ERR_OK, a user cancel included, leads to the failure page; both
        // branches then clean up the same way.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK){
            JudgeUtils.judgeToWeb(WXPayEntryActivity.this, HtmlParams.PAY_FAIL);
            ActivityController.getInstance().removeTopActivity();
        }else{
            JudgeUtils.judgeToWeb(WXPayEntryActivity.this, HtmlParams.PAY_SUCCESS);
            ActivityController.getInstance().removeTopActivity();
        }
        finish();
    }
}
