/*
 * Named entry with a selection flag: the constructor takes the name, and isChoose starts false
 * until setChoose changes it.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class CardModel implements Serializable {
    private String name;
    private boolean isChoose;

    public CardModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }
}
