/*
 * Request wrapper extending BaseRequestObject that holds one WeixinOrderQueryRequestParam for
 * querying a Weixin order, read and replaced through its getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 微信订单查询
 * 
 *
 */
public class WeixinOrderQueryRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 823653020840052148L;
	
	private WeixinOrderQueryRequestParam param;

	public WeixinOrderQueryRequestParam getParam() {
		return param;
	}

	public void setParam(WeixinOrderQueryRequestParam param) {
		this.param = param;
	}

}
