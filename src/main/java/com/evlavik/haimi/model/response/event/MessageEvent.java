/*
 * Holds one playback event as a plain serializable object: an int type code plus buffered
 * progress, current position and total length, each set through its own setter and read back
 * unchanged.
 */
package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>消息事件 <br>
 */
public class MessageEvent implements Serializable{

// 事件参数 
    /**
     * 当前缓冲的进度
     */
    private long currentBuffer;
    /**
     * 事件类型
     */
    private int type;
    /**
     * 当前播放位置
     */
    private int currentPosition;
    /**
     * 总的播放进度
     */
    private long totalCount;
// 构造函数
    public MessageEvent() {

    }

    /**
     * Sets only the type; currentBuffer, currentPosition and totalCount stay at zero until their
     * setters run.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    public long getCurrentBuffer() {
        return currentBuffer;
    }

    public void setCurrentBuffer(long currentBuffer) {
        this.currentBuffer = currentBuffer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Position is an int while buffer and total are long.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
