/*
 * Holds a context and returns the robot-user map read through a UserDao newly built from that
 * context on each call.
 */
package com.evlavik.haimi.message;

import android.content.Context;

import com.evlavik.haimi.utils.db.UserDao;

import java.util.Map;

public class DemoModel {

    UserDao dao=null;
    protected Context context=null;
    public Map<String,RobotUser> getRobotList(){
        UserDao dao=new UserDao(context);
        return dao.getRobotUser();
    }
}
