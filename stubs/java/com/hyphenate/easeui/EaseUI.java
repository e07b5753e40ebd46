// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): holds the options and the user profile provider.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static EaseUI instance = new EaseUI();

    private Context appContext;
    private EMOptions options;
    private EaseUserProfileProvider userProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.appContext = context;
        this.options = options;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
