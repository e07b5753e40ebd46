/*
 * Carries two int selectors, type and position; an unset one defaults to 0, indistinguishable from
 * an explicit 0.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AdRequestParam implements Serializable {

    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
