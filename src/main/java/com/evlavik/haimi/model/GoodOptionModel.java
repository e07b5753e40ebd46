/*
 * Holds a name, sku and price as strings, and isComplete reports whether all three are filled.
 */
package com.evlavik.haimi.model;

import android.text.TextUtils;

import java.io.Serializable;

public class GoodOptionModel implements Serializable {
    private String name;
    private String sku;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * TextUtils.isEmpty counts null and "" as empty but not a blank " ", so name "Red", sku "",
     * price "9" gives false.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(sku) && !TextUtils.isEmpty(price);
    }
}
