/*
 * Same shape as the order list response (total count, query time and a page of entries), but the
 * entries are partner order params held under the name record instead of orderList.
 */
package com.evlavik.haimi.model.response.goodsorder;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * <b>功能描述：</b>订单列表 <br>
 */
public class ParterGoodsOrderListResponseObject extends BaseResponseObject implements Serializable {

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
    private List<ParterGoodsOrderListResponseParam> record;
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
     * Returns the held list itself, or null if setRecord has not run.
     */
    public List<ParterGoodsOrderListResponseParam> getRecord() {
        return record;
    }

    public void setRecord(List<ParterGoodsOrderListResponseParam> record) {
        this.record = record;
    }

    /**
     * Shares its serial id value with the plain order list; ids are checked per class, so this has
     * no effect.
     */
    private static final long serialVersionUID = -447673585014471079L;
}
