// Stand-in for the Hyphenate chat SDK (no chat service here): groups; group chats live as GroupChat conversations.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
