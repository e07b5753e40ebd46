/*
 * Groups an order for one shop: the shop id, an info text and a list of GoodsDetailsRequestParam
 * product lines. The list is stored by reference and may be null or empty, and nothing here checks
 * for duplicate products.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderInfo implements Serializable {

	private static final long serialVersionUID = 2053916026264701982L;

	private List<GoodsDetailsRequestParam> proList;
	private String info;
	private String shopId;

	public List<GoodsDetailsRequestParam> getProList() {
		return proList;
	}

	public void setProList(List<GoodsDetailsRequestParam> proList) {
		this.proList = proList;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
