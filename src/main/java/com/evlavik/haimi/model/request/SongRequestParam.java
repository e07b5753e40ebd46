/*
 * Holds the fields of one song operation: song and singer text, an image string, an info string,
 * an integer type, a single song id and a list of song ids. Each setter stores its argument
 * exactly as given, with no validation.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class SongRequestParam implements Serializable {

    private String song;
    private String singerName;
    /**
     * Defaults to 0 when never set, so a zero type cannot be told apart from an unset one.
     */
    private int type;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through this object.
     */
    private List<String> songIds;
    private String imgUrl;
    private String songId;
    private String info;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getSongIds() {
        return songIds;
    }

    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
