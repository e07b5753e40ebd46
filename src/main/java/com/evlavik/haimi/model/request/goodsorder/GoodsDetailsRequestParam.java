/*
 * One product line of an order: a product id, a SKU id and an integer quantity. The quantity is 0
 * when unset and is not checked for negative values.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class GoodsDetailsRequestParam implements Serializable {

	private static final long serialVersionUID = 3295382278269955448L;

	private int num;
	private String proId;
	private String skuId;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
}
