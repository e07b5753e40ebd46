/*
 * Edit text that tells an optional listener whenever a Back key release reaches it through
 * onKeyPreIme, which sees the key before the input method handles it. The event then continues to
 * the default handling.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 能知道软键盘被返回键收起的输入框
 */
public class TextEditTextView extends AppCompatEditText {

    private OnKeyBoardHideListener keyBoardHideListener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
        this.keyBoardHideListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reacts only to ACTION_UP, so one press gives one callback instead of two.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBoardHideListener != null) {
            keyBoardHideListener.onKeyHide(keyCode, event);
        }
        // The key is not consumed, so the keyboard still closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
