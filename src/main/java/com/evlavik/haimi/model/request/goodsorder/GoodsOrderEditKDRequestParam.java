/*
 * Serializable payload naming the logistics company, by code and by display name, and the order it
 * applies to, with plain getters and setters.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

/**
 * 修改物流信息
 * 
 *
 */
public class GoodsOrderEditKDRequestParam  implements Serializable {
	private static final long serialVersionUID = -6498106446321718890L;
	private String kdCode;//物流公司
	private String kdName;//物流公司中文
	/**
	 * All three fields are Strings left null until their setters run; nothing here checks that
	 * they are filled.
	 */
	private String orderId;//订单id

	public String getKdCode() {
		return kdCode;
	}

	public void setKdCode(String kdCode) {
		this.kdCode = kdCode;
	}

	public String getKdName() {
		return kdName;
	}

	public void setKdName(String kdName) {
		this.kdName = kdName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
