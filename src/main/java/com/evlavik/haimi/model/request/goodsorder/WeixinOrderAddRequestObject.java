/*
 * Request wrapper extending BaseRequestObject that holds one WeixinOrderAddRequestParam for
 * creating a Weixin order, exposed through its getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 微信订单添加
 * 
 *
 */
public class WeixinOrderAddRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 823653020840052148L;
	
	private WeixinOrderAddRequestParam param;

	public WeixinOrderAddRequestParam getParam() {
		return param;
	}

	public void setParam(WeixinOrderAddRequestParam param) {
		this.param = param;
	}

}
