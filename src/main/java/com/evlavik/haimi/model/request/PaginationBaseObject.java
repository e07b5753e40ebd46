/*
 * Serializable paging settings made of a page number, a row count and a firstQueryTime string.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

/**
 * 分页参数
 */
public class PaginationBaseObject implements Serializable {
    /**
     * page defaults to 1, while rows defaults to 0 and firstQueryTime to null. The setters accept
     * any int, including zero and negative values.
     */
    private int page = 1;
    private int rows;
    private String firstQueryTime;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }
}
