package com.evlavik.haimi.joggle.param.response;

/**
 * @Description 返回给前端的数据JO
 */
public class CheckFriendsResponseParam {
    /**
     * The type field takes one of these six codes, "0" to "5". Codes 4 and 5 cover blacklisting.
     */
    public static final String TYPE_LOGIN_ATTENION_USER="0";//登录人关注用户
    public static final String TYPE_USER_ATTENION_LOGIN="1";//用户关注登录人
    public static final String TYPE_BOTH="2";//两者都关注了
    public static final String ATTENION_NO="3";//未关注
    public static final String TYPE_LOGIN_BLACK_USER="4";//登录人拉黑用户
    public static final String TYPE_USER_BLACK_LOGIN="5";//用户拉黑登录人

    /**
     * Holds one of the constants above as a string.
     */
    private String type;//是否关注 0 登录人关注用户 1用户关注登录人 2两者都关注了 3两者都没关注

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
