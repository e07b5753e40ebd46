/*
 * Carries a withdrawal amount as a double, plus two string type fields.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class WithdrawRequestParam implements Serializable {

    /**
     * As a double, amounts such as 0.1 are not stored exactly; num is 0.0 when never set.
     */
    private double num;
    private String type;
    private String withdrawType;

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }
}
