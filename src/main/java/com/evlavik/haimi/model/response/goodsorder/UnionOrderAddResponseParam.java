/*
 * Carries one string from the signing reply, the transaction serial number, with a plain getter,
 * setter and fixed serial id.
 */
package com.evlavik.haimi.model.response.goodsorder;

import java.io.Serializable;

/**
 * <b>功能描述：</b>银联加签返回参数 <br>
 */
public class UnionOrderAddResponseParam implements Serializable {

    /**
     * 银联流水号
     */
    private String tnStr;
    public String getTnStr() {
        return tnStr;
    }

    public void setTnStr(String tnStr) {
        this.tnStr = tnStr;
    }

    private static final long serialVersionUID = 2971526397629626897L;
}
