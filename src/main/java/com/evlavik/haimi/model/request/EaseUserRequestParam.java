/*
 * Holds a list of phone strings, stored by reference with no format or duplicate checks on its
 * entries.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class EaseUserRequestParam implements Serializable {

    private List<String> phoneList;

    public List<String> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<String> phoneList) {
        this.phoneList = phoneList;
    }
}
