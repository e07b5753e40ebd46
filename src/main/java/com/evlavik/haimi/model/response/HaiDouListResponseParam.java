/*
 * Holds one record with an int type code, a float gold amount, notes and a creation date string.
 * Its fields and types are the same as in ReconciliationListResponseParam.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class HaiDouListResponseParam implements Serializable {
    private int type;
    /**
     * gold is a float, so decimal amounts such as 0.1 are stored only approximately.
     */
    private float gold;
    private String notes;
    private String createDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
