/*
 * Popup window built through a fluent Builder that inflates a layout, fixes the window size,
 * applies animation and touch settings, then hands the inflated view to a callback for wiring.
 * Showing it through either overridden show method dims the activity window to the chosen level,
 * and every dismissal restores full opacity. WRAP_CONTENT sizes are replaced at build time by the
 * measured content size, so the window always gets a fixed pixel size.
 */
package com.evlavik.haimi.view.PopupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.haimi.utils.CommonUtil;
import com.evlavik.haimi.utils.comm.WindowUtils;

/**
 * 通用弹窗: 用 Builder 设置布局、宽高、动画、背景变暗程度和子View的初始化回调。
 * 宽高为 WRAP_CONTENT 时按内容测量，所以 getWidth()/getHeight() 是实际大小
 */
public class CommonPopupWindow extends android.widget.PopupWindow {

    private Activity activity;
    /**
     * 1.0 means no dimming; set from the builder right after construction.
     */
    private float backGroundLevel = 1.0f;

    private CommonPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
        // Restores full opacity on every dismissal, whichever show method dimmed the window.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.backgroundAlpha(CommonPopupWindow.this.activity, 1.0f);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Dims before showing so the popup appears over the darkened window.
        WindowUtils.backgroundAlpha(activity, backGroundLevel);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowUtils.backgroundAlpha(activity, backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {

        private Activity activity;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means the platform default animation is kept.
         */
        private int animationStyle = -1;
        private float backGroundLevel = 1.0f;
        private boolean outsideTouchable = true;
        private ViewInterface viewInterface;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * 弹出时窗口背景透明度，0.0-1.0，越小越暗
         */
        public Builder setBackGroundLevel(float level) {
            // Stored as given, with no range check.
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create() {
            // Precondition: setView must have been called, because a layout id of 0 cannot be
            // inflated.
            View view = LayoutInflater.from(activity).inflate(layoutResId, null);
            // The measured sizes are read right after this call, so measuring has to happen before
            // the sizes are resolved.
            CommonUtil.measureWidthAndHeight(view);
            // A view measuring 600x400 with both sizes left at WRAP_CONTENT gives a 600x400
            // window; an explicit size is used as given.
            int w = width == ViewGroup.LayoutParams.WRAP_CONTENT ? view.getMeasuredWidth() : width;
            int h = height == ViewGroup.LayoutParams.WRAP_CONTENT ? view.getMeasuredHeight() : height;
            CommonPopupWindow popupWindow = new CommonPopupWindow(activity, view, w, h);
            popupWindow.backGroundLevel = backGroundLevel;
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // A background drawable, even a transparent one, lets outside touches and Back dismiss
            // the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focusability follows the same flag, so one setting controls both outside dismissal
            // and whether the popup takes key input.
            popupWindow.setFocusable(outsideTouchable);
            if (viewInterface != null) {
                // Receives the same inflated view the popup displays, plus the layout id so one
                // callback can serve several layouts.
                viewInterface.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
