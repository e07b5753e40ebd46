/*
 * Models a nested reply in which the top object has error_code and result, result holds song_info,
 * and song_info holds total plus a list of SearchSongModel entries. Reading the songs means
 * walking getResult().getSong_info().getSong_list(), and each step may be null when unset.
 */
package com.evlavik.haimi.model.response;

import com.evlavik.haimi.model.SearchSongModel;

import java.io.Serializable;
import java.util.List;

/**
 * 音乐搜索服务的应答
 */
public class SearchSongResponseObject implements Serializable {
    /**
     * Field names use snake_case as they stand; renaming one changes its accessor names and its
     * name in Java serialization.
     */
    private int error_code;
    private SearchResult result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public SearchResult getResult() {
        return result;
    }

    public void setResult(SearchResult result) {
        this.result = result;
    }

    public static class SearchResult implements Serializable {
        private SongInfo song_info;

        public SongInfo getSong_info() {
            return song_info;
        }

        public void setSong_info(SongInfo song_info) {
            this.song_info = song_info;
        }
    }

    public static class SongInfo implements Serializable {
        /**
         * total is set independently of song_list, so it can exceed the list's size.
         */
        private int total;
        private List<SearchSongModel> song_list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<SearchSongModel> getSong_list() {
            return song_list;
        }

        public void setSong_list(List<SearchSongModel> song_list) {
            this.song_list = song_list;
        }
    }
}
