// Stand-in for the Hyphenate chat SDK (no chat service here): the client; login succeeds for any non-empty user.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static EMClient instance = new EMClient();

    private String currentUser;
    private boolean connected;
    private List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private EMChatManager chatManager = new EMChatManager();
    private EMGroupManager groupManager = new EMGroupManager();
    private EMCallManager callManager = new EMCallManager();

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Unlike the SDK, no server checks the password, which is ignored: any non-empty name succeeds
     * at once.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            callback.onError(EMError.INVALID_USER_NAME, "用户名不能为空");
            return;
        }
        currentUser = userName;
        connected = true;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored here.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        connected = false;
        callback.onSuccess();
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
