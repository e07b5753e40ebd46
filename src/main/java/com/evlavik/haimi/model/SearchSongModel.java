/*
 * Holds song data: song_id, title, author, pic_small, song_info and an isCollection flag, all read
 * back as set.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class SearchSongModel implements Serializable {
    /**
     * The underscored field names have matching getters such as getSong_id, so a bean-based mapper
     * sees properties with the underscores kept.
     */
    private String song_id;
    private String title;
    private String author;
    private String pic_small;
    private String song_info;
    /**
     * Defaults to false. The accessors are isCollection and setCollection, so the bean property is
     * named collection, not isCollection.
     */
    private boolean isCollection;

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPic_small() {
        return pic_small;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    public String getSong_info() {
        return song_info;
    }

    public void setSong_info(String song_info) {
        this.song_info = song_info;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        this.isCollection = collection;
    }
}
