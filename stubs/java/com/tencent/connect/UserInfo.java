// Stand-in for the QQ SDK's UserInfo: asks the QQ sign-in service for the profile of the token's
// account (the one its login answer signed in, see Tencent) and answers on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject account = Tencent.session(mToken);
            if (account == null) {
                listener.onError(new UiError(-1, "access token or openid is not valid", null));
                return;
            }
            try {
                JSONObject profile = new JSONObject(account.toString());
                profile.remove("access_token");
                profile.remove("expires_in");
                profile.put("ret", 0);
                listener.onComplete(profile);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }
}
