/*
 * Filter for order listings by order id and status, both kept as strings and null until set.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class GoodsOrderListRequestParam implements Serializable {

	private static final long serialVersionUID = -3509439390356926495L;

	private String orderId;
	private String status;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
