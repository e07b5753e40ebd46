/*
 * Carries a single cart count as an int on top of the shared base response; it is 0 until set.
 */
package com.evlavik.haimi.model.response.shopcart;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

/**
 * <b>功能描述：</b>购物车 <br>
 */
public class ShopcartAddResponseObject extends BaseResponseObject implements Serializable {

    private int shopcartNum;

    public int getShopcartNum() {
        return shopcartNum;
    }

    public void setShopcartNum(int shopcartNum) {
        this.shopcartNum = shopcartNum;
    }

    /**
     * Same serial id as the cart list response; ids are checked per class.
     */
    private static final long serialVersionUID = -7548901365357463190L;
}
