/*
 * FrameLayout that fills itself with a GestureDrawline set up either to set or to verify a
 * gesture, and forwards clear requests to it; setParentView attaches it to a container at full
 * size.
 */
package com.evlavik.haimi.ui.lock;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码区域: 放进界面的容器里，内含九宫格手势绘制
 */
public class GestureContentView extends FrameLayout {

    private GestureDrawline gestureDrawline;

    /**
     * @param isVerify 是否验证模式(false 为设置手势)
     * @param password 验证模式下的手势码
     */
    public GestureContentView(Context context, boolean isVerify, String password, GestureDrawline.GestureCallBack callBack) {
        super(context);
        // The callback receives either the drawn code or the result of the check.
        gestureDrawline = new GestureDrawline(context, isVerify, password, callBack);
        addView(gestureDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * delayTime 毫秒后清除连线
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
