/*
 * Request wrapper extending BaseRequestObject that holds one GoodsOrderCancelRequestParam for
 * cancelling an order, exposed only through its param getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 商品订单取消
 * 
 *
 */
public class GoodsOrderCancelRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = -4709583414243078349L;
	
	private GoodsOrderCancelRequestParam param;

	public GoodsOrderCancelRequestParam getParam() {
		return param;
	}

	public void setParam(GoodsOrderCancelRequestParam param) {
		this.param = param;
	}

}
