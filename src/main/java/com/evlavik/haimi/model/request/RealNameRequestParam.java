/*
 * Serializable holder for a name and an idcardNo, both strings that start null. No setter checks
 * their format or length.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class RealNameRequestParam implements Serializable {

    private String name;
    private String idcardNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }
}
