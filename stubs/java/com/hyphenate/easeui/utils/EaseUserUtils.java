// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): the name shown for a chat user.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public static String getNick(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        if (user == null || TextUtils.isEmpty(user.getNick())) {
            return username;
        }
        return user.getNick();
    }
}
