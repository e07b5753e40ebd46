/*
 * Holds oldPwd and newPwd as plain Strings; nothing here compares them or checks that the new
 * value differs.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class EditPwdRequestParam implements Serializable {

    private String oldPwd;
    private String newPwd;

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
