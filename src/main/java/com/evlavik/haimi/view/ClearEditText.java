/*
 * Edit text that shows a clear icon at its right end only while it has focus and holds text, and
 * empties itself when that icon is tapped. Icon visibility is recomputed at construction, on every
 * text change and on every focus change. One optional listener is told about each text change
 * after the icon has been refreshed.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框: 获得焦点且有内容时右侧显示清除图标，点击清空。文字变化时通知监听
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private OnTextChangedListener textChangedListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right-hand drawable; one given in XML is reused, otherwise a platform
        // close icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to the text size, so 42 px text gives a 42x42 icon.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the listener so the icon already matches the new text when the
                // listener is notified.
                updateClearIcon();
                if (textChangedListener != null) {
                    textChangedListener.onChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release inside the right padding counts as a tap on the icon; requiring the icon to be
        // shown stops taps there from clearing text while the field is unfocused or empty.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // setText triggers onTextChanged, which hides the icon and notifies the listener.
            setText("");
            // Consumes the release so the base class does not handle it as well.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Left, top and bottom drawables are kept as they are; only the right one is swapped.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    public interface OnTextChangedListener {
        void onChanged();
    }
}
