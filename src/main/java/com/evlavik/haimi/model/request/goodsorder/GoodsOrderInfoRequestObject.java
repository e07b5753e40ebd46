/*
 * Request wrapper extending BaseRequestObject for looking up one order's details, holding a single
 * GoodsOrderInfoRequestParam exposed through its getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 订单详情查询
 * 
 *
 */
public class GoodsOrderInfoRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = -8027879814199659188L;
	
	private GoodsOrderInfoRequestParam param;

	public GoodsOrderInfoRequestParam getParam() {
		return param;
	}

	public void setParam(GoodsOrderInfoRequestParam param) {
		this.param = param;
	}

}
