package com.evlavik.haimi.view.expandRecycleView;

/**
 * 规格组里选中的项
 */
public class SelectBean {

    private int currentPos;

    public SelectBean(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }
}
