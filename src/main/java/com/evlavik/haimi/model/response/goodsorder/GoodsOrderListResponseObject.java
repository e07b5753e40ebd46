/*
 * Adds a page of order summaries to the shared base response, together with the overall record
 * count and a query time string.
 */
package com.evlavik.haimi.model.response.goodsorder;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * <b>功能描述：</b>订单列表 <br>
 */
public class GoodsOrderListResponseObject extends  BaseResponseObject implements Serializable {

    /**
     * 总记录数
     */
    private int totalCount;

    /**
     * 查询时间（用于时间戳查询）
     */
    private String firstQueryTime;

    /**
     * 订单列表
     */
    private List<GoodsOrderListResponseParam> orderList;
    /**
     * The total is held apart from orderList, so it can differ from the list's size; it is 0 until
     * set.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    /**
     * Returns the held list itself, null if never set, so callers should check before iterating.
     */
    public List<GoodsOrderListResponseParam> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<GoodsOrderListResponseParam> orderList) {
        this.orderList = orderList;
    }

    /**
     * Same serial id value as other responses; serial ids are checked per class, so the match has
     * no effect.
     */
    private static final long serialVersionUID = -447673585014471079L;
}
