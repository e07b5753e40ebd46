/*
 * Describes one song entry: record id, song name, singer name and an int state, with accessors
 * that store and return values unchanged.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class SongListResponseParam implements Serializable {
    private String recordId;
    private String song;
    private String singerName;
    /**
     * state has no named values here; an unset state reads 0.
     */
    private int state;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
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
