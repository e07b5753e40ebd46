// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): a chat user's profile.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String username;
    private String nick;
    private String avatar;
    private int sex;
    private int age;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
