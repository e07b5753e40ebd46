// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): the conversation list, as plain rows.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * convertView is ignored and a new TextView is built for every row, whereas EaseUI's adapter
 * inflates a row layout with avatar and time and reuses it.
 */
public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<EMConversation>();

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMConversation conversation = getItem(position);
            String name = conversation.isGroup() ? conversation.conversationId() : EaseUserUtils.getNick(conversation.conversationId());
            int unread = conversation.getUnreadMsgCount();
            TextView row = new TextView(getContext());
            row.setPadding(24, 24, 24, 24);
            row.setText(name + (unread > 0 ? "  (" + unread + "条未读)" : "") + "\n" + conversation.getLastMessage().getText());
            return row;
        }
    };

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public void init(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }
}
