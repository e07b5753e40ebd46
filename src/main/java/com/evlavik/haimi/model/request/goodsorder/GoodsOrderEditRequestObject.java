/*
 * Request wrapper extending BaseRequestObject that holds one GoodsOrderEditRequestParam for
 * editing an order, read and replaced through its getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 商品订单编辑
 * 
 *
 */
public class GoodsOrderEditRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = -4709583414243078349L;
	
	private GoodsOrderEditRequestParam param;

	public GoodsOrderEditRequestParam getParam() {
		return param;
	}

	public void setParam(GoodsOrderEditRequestParam param) {
		this.param = param;
	}

}
