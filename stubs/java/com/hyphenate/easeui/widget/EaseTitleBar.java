// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): the chat screen's title bar (back only).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private TextView leftView;

    public EaseTitleBar(Context context) {
        super(context);
        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setPadding(24, 24, 24, 24);
        addView(leftView);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
