/*
 * Caches chat user profiles in a local SQLite database. DbOpenHelper creates a users table keyed
 * by username and a robots table; getContact and getContactList read rows through readUser, and
 * the save methods write through toValues with replace. Each call gets the helper's database
 * itself, so callers only construct the DAO with a Context and need no open or close order.
 */
package com.evlavik.haimi.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlavik.haimi.message.RobotUser;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天用户本地缓存(昵称、头像、性别、年龄)，以环信用户名(手机号)为键
 */
public class UserDao {

    private static final String DB_NAME = "users.db";
    private static final String TABLE_USER = "users";
    private static final String TABLE_ROBOT = "robots";

    private DbOpenHelper helper;

    public UserDao(Context context) {
        helper = new DbOpenHelper(context);
    }

    public EaseUser getContact(String username) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select username, nick, avatar, sex, age from " + TABLE_USER + " where username = ?", new String[]{username});
        EaseUser user = null;
        if (cursor.moveToFirst()) {
            user = readUser(cursor);
        }
        cursor.close();
        return user;
    }

    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select username, nick, avatar, sex, age from " + TABLE_USER, null);
        while (cursor.moveToNext()) {
            EaseUser user = readUser(cursor);
            users.put(user.getUsername(), user);
        }
        cursor.close();
        return users;
    }

    public void saveContact(EaseUser user) {
        // replace inserts, or overwrites the row with the same username, so saving a user again
        // updates it instead of failing.
        helper.getWritableDatabase().replace(TABLE_USER, null, toValues(user));
    }

    public void saveContactList(List<EaseUser> users) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction for the whole list: either every row is written or, on an exception,
        // none is; a username repeated in the list keeps its last entry.
        db.beginTransaction();
        try {
            for (EaseUser user : users) {
                db.replace(TABLE_USER, null, toValues(user));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearContact() {
        // Empties only the users table; rows in robots stay.
        helper.getWritableDatabase().delete(TABLE_USER, null, null);
    }

    /**
     * Robots are only read in this class; nothing here writes them.
     */
    public Map<String, RobotUser> getRobotUser() {
        Map<String, RobotUser> robots = new HashMap<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select username, nick, avatar from " + TABLE_ROBOT, null);
        while (cursor.moveToNext()) {
            RobotUser robot = new RobotUser(cursor.getString(0));
            robot.setNick(cursor.getString(1));
            robot.setAvatar(cursor.getString(2));
            robots.put(robot.getUsername(), robot);
        }
        cursor.close();
        return robots;
    }

    /**
     * Column indexes must match the select lists: 0 username, 1 nick, 2 avatar, 3 sex, 4 age.
     */
    private static EaseUser readUser(Cursor cursor) {
        EaseUser user = new EaseUser(cursor.getString(0));
        user.setNick(cursor.getString(1));
        user.setAvatar(cursor.getString(2));
        user.setSex(cursor.getInt(3));
        user.setAge(cursor.getInt(4));
        return user;
    }

    private static ContentValues toValues(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNick());
        values.put("avatar", user.getAvatar());
        values.put("sex", user.getSex());
        values.put("age", user.getAge());
        return values;
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            // Schema version 1; onCreate runs only when the database file does not exist yet.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE_USER + " (username text primary key, nick text, avatar text, sex integer, age integer)");
            db.execSQL("create table " + TABLE_ROBOT + " (username text primary key, nick text, avatar text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
