// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): the messages of one conversation, as plain rows.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseChatMessageList extends FrameLayout {
    private ListView listView;
    private EMConversation conversation;
    private MessageListItemClickListener itemClickListener;

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversation == null ? 0 : conversation.getAllMessages().size();
        }

        @Override
        public EMMessage getItem(int position) {
            return conversation.getAllMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            boolean mine = TextUtils.equals(message.getFrom(), EMClient.getInstance().getCurrentUser());
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setPadding(16, 8, 16, 8);
            TextView avatar = new TextView(getContext());
            avatar.setText(EaseUserUtils.getNick(message.getFrom()));
            avatar.setPadding(16, 16, 16, 16);
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            });
            avatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                    return true;
                }
            });
            TextView bubble = new TextView(getContext());
            bubble.setText(message.getText());
            bubble.setTextColor(Color.BLACK);
            bubble.setBackgroundColor(mine ? Color.rgb(0xC8, 0xE6, 0xC9) : Color.rgb(0xEE, 0xEE, 0xEE));
            bubble.setPadding(16, 16, 16, 16);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The returned flag is ignored here, while EaseUI skips its default bubble
                    // handling when the flag is true.
                    itemClickListener.onBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onBubbleLongClick(message);
                    return true;
                }
            });
            if (mine) {
                row.addView(bubble);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(bubble);
            }
            return row;
        }
    };

    public EaseChatMessageList(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        addView(listView);
    }

    /**
     * chatType and the custom row provider are ignored, so every message shows as a plain text
     * row.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        refresh();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    public ListView getListView() {
        return listView;
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
