/*
 * Request wrapper extending BaseRequestObject for editing an order's logistics, holding one
 * GoodsOrderEditKDRequestParam that stays null until setParam is called.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 物流编辑
 * 
 *
 */
public class GoodsOrderEditKDRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = -4709583414243078349L;
	
	private GoodsOrderEditKDRequestParam param;

	public GoodsOrderEditKDRequestParam getParam() {
		return param;
	}

	public void setParam(GoodsOrderEditKDRequestParam param) {
		this.param = param;
	}

}
