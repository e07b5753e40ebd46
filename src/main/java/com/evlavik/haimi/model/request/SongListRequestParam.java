/*
 * Carries one member identifier string for a song-list query; it stays null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class SongListRequestParam implements Serializable {

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
