/*
 * Serializable holder for a tune name, an int type, a list of tune ids and a tune URL.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class MySongRequestParam implements Serializable {

    private String tuneName;
    private int type;
    /**
     * setTuneId stores the caller's list reference without copying it, so later changes to that
     * list show through this object. An unset list stays null rather than empty.
     */
    private List<String> tuneId;
    private String tuneUrl;

    public String getTuneName() {
        return tuneName;
    }

    public void setTuneName(String tuneName) {
        this.tuneName = tuneName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getTuneId() {
        return tuneId;
    }

    public void setTuneId(List<String> tuneId) {
        this.tuneId = tuneId;
    }

    public String getTuneUrl() {
        return tuneUrl;
    }

    public void setTuneUrl(String tuneUrl) {
        this.tuneUrl = tuneUrl;
    }
}
