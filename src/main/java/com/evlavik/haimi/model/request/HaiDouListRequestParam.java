/*
 * Carries a type plus three date-like filters, month, startDate and endDate, all as Strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class HaiDouListRequestParam implements Serializable {

    private String type;
    private String month;
    /**
     * No check ties startDate to endDate or to month, so a start after the end, or both a month
     * and a range, pass through unchanged.
     */
    private String startDate;
    private String endDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
