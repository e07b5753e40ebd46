/*
 * Groups an int error code with two nested records: SongInfo holds title, author and pic_radio,
 * and Bitrate holds file_link. The outer fields go through accessors, while the nested fields are
 * public and are read or written directly.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

/**
 * 音乐服务的歌曲详情应答
 */
public class SongDetailsModel implements Serializable {
    /**
     * error_code reads 0 when it was never set, the same as an explicit 0.
     */
    private int error_code;
    private SongInfo songInfo;
    private Bitrate bitrate;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
    }

    public Bitrate getBitrate() {
        return bitrate;
    }

    public void setBitrate(Bitrate bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * The nested types are static and Serializable, because serializing the outer object also
     * writes songInfo and bitrate; a non-serializable value would throw NotSerializableException.
     */
    public static class SongInfo implements Serializable {
        public String title;
        public String author;
        public String pic_radio;
    }

    public static class Bitrate implements Serializable {
        public String file_link;
    }
}
