// Stand-in for the QQ SDK's IUiListener: how the QQ sign-in service answers a request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
