/*
 * Lowercases the username before handing it to EaseUser, so a null name fails in the constructor.
 */
package com.evlavik.haimi.message;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * DESC: 机器人用户
 */

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
