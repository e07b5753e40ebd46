/*
 * Serializable response holder with a title, an int reward, a recordId and a type, copied in and
 * out unchanged by plain accessors.
 */
package com.evlavik.haimi.joggle.param;

import java.io.Serializable;

public class UpdateMemberResponseParam implements Serializable {

    private static final long serialVersionUID = -3850965289335394633L;

    private String title;
    /**
     * Primitive int: an unset reward reads as 0, not null, while type beside it is a String and
     * can be null.
     */
    private int reward;
    private String recordId;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
