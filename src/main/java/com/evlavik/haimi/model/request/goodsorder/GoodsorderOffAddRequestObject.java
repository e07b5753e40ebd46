/*
 * Request wrapper extending BaseRequestObject that carries one GoodsorderOffAddRequestParam for
 * adding an order, exposed only through its param getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 订单添加rq
 * 
 *
 */
public class GoodsorderOffAddRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 2155081737339856440L;
	
	private GoodsorderOffAddRequestParam param;

	public GoodsorderOffAddRequestParam getParam() {
		return param;
	}

	public void setParam(GoodsorderOffAddRequestParam param) {
		this.param = param;
	}

}
