/*
 * Starts an Alipay app payment for an order string and reports the outcome to a listener. The
 * constructor fixes the activity, the listener and a request code that is used only to tag the log
 * line. Each sendPay call starts its own thread.
 */
package com.zennelix.site.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝 APP 支付：在子线程调起 PayTask，按 resultStatus 回调结果（回调不在主线程）
 */
public class ALiUtil {

    // 9000 表示订单支付成功，其余（如 6001 用户取消）都按失败处理
    private static final String PAY_SUCCESS_STATUS = "9000";

    private Activity mActivity;
    private int mRequestCode;
    private PayResultListener mListener;

    public ALiUtil(Activity activity, int requestCode, PayResultListener listener) {
        mActivity = activity;
        mRequestCode = requestCode;
        mListener = listener;
    }

    public void sendPay(final String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until the Alipay flow ends and then returns a status map. The second
            // argument asks the SDK to show its loading indicator.
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            LogUtil.e("aliPay-" + mRequestCode, String.valueOf(result));
            // A null result counts as a failure, the same as any status other than 9000.
            if (result != null && TextUtils.equals(PAY_SUCCESS_STATUS, result.get("resultStatus"))) {
                mListener.paySuccess();
            } else {
                mListener.payFail();
            }
        }).start();
    }

    public interface PayResultListener {
        void paySuccess();

        void payFail();
    }
}
