// Stand-in for the Hyphenate chat SDK (no chat service here): calls; no call ever comes in, and no peer answers an
// outgoing call, which rings until it is ended.
package com.hyphenate.chat;

public class EMCallManager {

    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.chat.INCOMING_CALL";
    }

    public void makeVideoCall(String username) {
    }

    public void makeVoiceCall(String username) {
    }

    public void answerCall() {
    }

    public void endCall() {
    }
}
