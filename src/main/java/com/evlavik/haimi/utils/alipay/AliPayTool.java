/*
 * Runs an Alipay payment for an order string: pay blocks on PayTask in a new thread, then hops
 * back to the UI thread and calls the listener with success or the result memo.
 */
package com.evlavik.haimi.utils.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: 用服务器签好的订单串调起支付，结果回到主线程
 */
public class AliPayTool {

    /**
     * 支付成功的 resultStatus
     */
    private static final String SUCCESS = "9000";

    private Activity activity;
    private OnAliPayResultListener listener;

    public AliPayTool(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is called on the UI thread after pay finishes, so set it before calling pay.
     */
    public void setOnAliPayResultListener(OnAliPayResultListener listener) {
        this.listener = listener;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs off the main
                // thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus "9000" counts as success; any other status, a missing
                        // one included, goes to onPayError with the memo.
                        if (SUCCESS.equals(result.get("resultStatus"))) {
                            listener.onPaySuccess();
                        } else {
                            listener.onPayError(result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnAliPayResultListener {
        void onPaySuccess();

        void onPayError(String resultInfo);
    }
}
