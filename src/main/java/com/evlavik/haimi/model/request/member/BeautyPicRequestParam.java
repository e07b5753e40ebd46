/*
 * Holds the one indexFace string that BeautyPicRequestObject carries; the constructor requires it,
 * and the setter can replace it, even with null.
 */
package com.evlavik.haimi.model.request.member;

import java.io.Serializable;

public class BeautyPicRequestParam implements Serializable {

    private String indexFace;

    public BeautyPicRequestParam(String indexFace){
        this.indexFace=indexFace;
    }

    public String getIndexFace() {
        return indexFace;
    }

    public void setIndexFace(String indexFace) {
        this.indexFace = indexFace;
    }
}
