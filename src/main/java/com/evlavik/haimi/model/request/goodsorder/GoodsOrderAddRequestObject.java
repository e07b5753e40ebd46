/*
 * Request wrapper extending BaseRequestObject that holds one GoodsOrderAddRequestParam describing
 * the order to create, exposed through its getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 商品订单添加
 * 
 *
 */
public class GoodsOrderAddRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 823653020840052148L;
	
	private GoodsOrderAddRequestParam param;

	public GoodsOrderAddRequestParam getParam() {
		return param;
	}

	public void setParam(GoodsOrderAddRequestParam param) {
		this.param = param;
	}

}
