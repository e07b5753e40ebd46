/*
 * Holds one song entry with a record id, a song name, a singer name and an int state code.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberSongModel implements Serializable {
    private String recordId;
    private String name;
    private String singerName;
    /**
     * state has no values defined here and reads 0 when never set.
     */
    private int state;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
