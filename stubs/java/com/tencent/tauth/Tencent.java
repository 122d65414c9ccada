// Stand-in for the QQ SDK's Tencent entry point. QQ is a sign-in service: login and the shares start
// the QQ app for a result; the app's answer (played by a test) comes back through the host activity's
// onActivityResult into onActivityResultData, which hands it to the listener. A login answer is
// RESULT_OK with KEY_RESPONSE holding the account's JSON (openid, access_token, expires_in and its
// profile: nickname, figureurl_qq_2...), or KEY_ERROR_CODE/KEY_ERROR_MSG for a refusal;
// RESULT_CANCELED is a cancel. isQQInstalled asks the package manager for the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String ACTION_LOGIN = "com.tencent.qq.action.LOGIN";
    private static final String ACTION_SHARE_TO_QQ = "com.tencent.qq.action.SHARE_TO_QQ";
    private static final String ACTION_SHARE_TO_QZONE = "com.tencent.qq.action.SHARE_TO_QZONE";
    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_SCOPE = "key_scope";
    public static final String KEY_RESPONSE = "key_response";
    private static final String KEY_ERROR_CODE = "key_error_code";
    private static final String KEY_ERROR_MSG = "key_error_msg";
    private static final int REQUEST_LOGIN = 1101;
    private static final int REQUEST_QQ_SHARE = 1102;
    private static final int REQUEST_QZONE_SHARE = 1103;

    /** Accounts signed in through a login answer, by access token (UserInfo reads their profile). */
    private static final Map<String, JSONObject> sSessions = new HashMap<>();

    private final QQToken mQQToken;

    private Tencent(String appId) {
        mQQToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage(QQ_PACKAGE)
                .putExtra(KEY_APP_ID, mQQToken.getAppId())
                .putExtra(KEY_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void setOpenId(String openId) {
        mQQToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mQQToken.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return mQQToken;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QQ, REQUEST_QQ_SHARE, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, ACTION_SHARE_TO_QZONE, REQUEST_QZONE_SHARE, params, listener);
    }

    private void share(Activity activity, String action, int requestCode, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ is not installed", null));
            }
            return;
        }
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE).putExtras(params)
                .putExtra(KEY_APP_ID, mQQToken.getAppId());
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(KEY_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(KEY_ERROR_CODE, -1), data.getStringExtra(KEY_ERROR_MSG), null));
        } else {
            String raw = data.getStringExtra(KEY_RESPONSE);
            try {
                JSONObject response = new JSONObject(raw == null ? "{}" : raw);
                if (requestCode == REQUEST_LOGIN) {
                    if (!response.has("openid") || !response.has("access_token")) {
                        listener.onError(new UiError(-4, "login answer without openid or access_token", raw));
                        return true;
                    }
                    synchronized (sSessions) {
                        sSessions.put(response.getString("access_token"), response);
                    }
                }
                listener.onComplete(response);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "answer is not JSON", raw));
            }
        }
        return true;
    }

    /** The signed-in account of this token and openid, or null. */
    public static JSONObject session(QQToken token) {
        if (token == null || token.getAccessToken() == null) {
            return null;
        }
        synchronized (sSessions) {
            JSONObject account = sSessions.get(token.getAccessToken());
            return account != null && account.optString("openid").equals(token.getOpenId()) ? account : null;
        }
    }
}
