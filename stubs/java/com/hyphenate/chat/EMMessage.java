// Stand-in for the Hyphenate chat SDK (no chat service here): a text message kept in memory.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private String from;
    private String to;
    private String text;
    private long msgTime;
    private EMConversation.EMConversationType chatType = EMConversation.EMConversationType.Chat;
    private Map<String, Object> attributes = new HashMap<String, Object>();

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.text = content;
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    /**
     * Stored only: this stub has no getBooleanAttribute to read it back, which the SDK has.
     */
    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMConversation.EMConversationType getChatType() {
        return chatType;
    }

    public void setChatType(EMConversation.EMConversationType chatType) {
        this.chatType = chatType;
    }
}
