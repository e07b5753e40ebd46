/*
 * Wraps the signing reply in the shared base response, its parameters held in one data field that
 * stays null until set.
 */
package com.evlavik.haimi.model.response.goodsorder;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

/**
 * <b>功能描述：</b>银联加签 <br>
 */
public class UnionOrderAddResponseObject extends BaseResponseObject implements Serializable {

    /**
     * 响应参数
     */
    private UnionOrderAddResponseParam data;
    private static final long serialVersionUID = -7163762435902028025L;

    /**
     * Returns data as held, possibly null.
     */
    public UnionOrderAddResponseParam getData() {
        return data;
    }

    public void setData(UnionOrderAddResponseParam data) {
        this.data = data;
    }
}
