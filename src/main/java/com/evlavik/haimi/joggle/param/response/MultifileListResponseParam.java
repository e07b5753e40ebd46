/*
 * Response row pairing a fileurl with a recordId; both are plain strings that stay null until
 * their setters run.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class MultifileListResponseParam implements Serializable {

    private String fileurl;
    private String recordId;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
