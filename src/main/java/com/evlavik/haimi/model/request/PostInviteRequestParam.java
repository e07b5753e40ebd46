/*
 * Serializable holder for six values: beInvitedId, shopId, actTime and notes as strings, actHour
 * as an int, and actGold as a float.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class PostInviteRequestParam implements Serializable {

    private String beInvitedId;
    private String shopId;
    /**
     * actTime is a string, so no date or time format is enforced here.
     */
    private String actTime;
    /**
     * The two primitive fields default to 0 and 0.0f rather than null, so an unset value cannot be
     * told apart from an explicit zero.
     */
    private int actHour;
    /**
     * A float keeps roughly seven significant digits, so a value like 12345.67 survives but larger
     * amounts may be rounded.
     */
    private float actGold;
    private String notes;

    public String getBeInvitedId() {
        return beInvitedId;
    }

    public void setBeInvitedId(String beInvitedId) {
        this.beInvitedId = beInvitedId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public int getActHour() {
        return actHour;
    }

    public void setActHour(int actHour) {
        this.actHour = actHour;
    }

    public float getActGold() {
        return actGold;
    }

    public void setActGold(float actGold) {
        this.actGold = actGold;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
