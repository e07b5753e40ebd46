// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): text input, send button and the extend menu ("+").
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatInputMenu extends LinearLayout {
    private EditText editText;
    private LinearLayout extendMenuContainer;
    private ChatInputMenuListener listener;

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        editText = new EditText(context);
        editText.setHint("请输入消息");
        Button moreButton = new Button(context);
        moreButton.setText("+");
        // This button only toggles the extend menu: there is no emoji or voice panel as in EaseUI.
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenuContainer.setVisibility(extendMenuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(moreButton);
        inputRow.addView(sendButton);
        extendMenuContainer = new LinearLayout(context);
        extendMenuContainer.setVisibility(GONE);
        addView(inputRow);
        addView(extendMenuContainer);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setPadding(8, 16, 8, 16);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(itemId, v);
            }
        });
        // Items sit in one row and share its width equally, not in EaseUI's grid.
        extendMenuContainer.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
    }

    public void insertText(String text) {
        editText.append(text);
    }
}
