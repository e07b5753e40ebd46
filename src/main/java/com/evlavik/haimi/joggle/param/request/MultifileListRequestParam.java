/*
 * Selects the files attached to one object, given the kind of object, its id and the media kind,
 * all three required per their field notes. The codes are strings matched against the constants
 * below.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class MultifileListRequestParam implements Serializable {

    private static final long serialVersionUID = 4863144009886345277L;

    private String objtype;// 对象分类  店铺 0 商圈1  用户2 大厅3 必填
    private String type;//文件分类 0图片1视频2声音 必填
    private String objid;//对象ID必填

    /**
     * Object kinds for objtype: "0" shop, "1" business district, "2" user, "3" hall.
     */
    public static final String OBJTYPE_SHOP="0";//0店铺
    public static final String OBJTYPE_SHOPCITY="1";//1商圈
    public static final String OBJTYPE_MEMBER="2";//2用户
    public static final String OBJTYPE_DT="3";//3大厅

    /**
     * Media kinds for type, following the field note by value: "0" picture, "1" video, "2" sound.
     */
    public static final String TYPE_TP="0";//0图片
    public static final String TYPE_YY="1";//1视频
    public static final String TYPE_SP="2";//2声音

    public String getObjtype() {
        return objtype;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }
}
