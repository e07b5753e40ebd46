/*
 * Carries one address string set at construction; with no setter, the value stays fixed for the
 * event's life.
 */
package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>收货地址选择事件，address为所选地址的JSON <br>
 */
public class AddressChooseEvent implements Serializable {
    private String address;

    public AddressChooseEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
