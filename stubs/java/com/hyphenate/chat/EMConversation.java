// Stand-in for the Hyphenate chat SDK (no chat service here): a conversation kept in memory.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private String conversationId;
    private EMConversationType type;
    private String extField;
    private int unreadMsgCount;
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    /**
     * Kept only in memory, while the SDK stores it in its database.
     */
    public void setExtField(String extField) {
        this.extField = extField;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    /**
     * Only zeroes the counter, while the SDK also marks each stored message as read.
     */
    public void markAllMessagesAsRead() {
        unreadMsgCount = 0;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void appendMessage(EMMessage message) {
        messages.add(message);
        if (!TextUtils.equals(message.getFrom(), EMClient.getInstance().getCurrentUser())) {
            unreadMsgCount++;
        }
    }
}
