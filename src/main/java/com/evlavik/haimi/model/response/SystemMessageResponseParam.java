/*
 * Holds one message as three strings: name, info and createDate. createDate stays text and is
 * never parsed here, so sorting by it compares characters, not times.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class SystemMessageResponseParam implements Serializable {
    private String name;
    private String info;
    private String createDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
