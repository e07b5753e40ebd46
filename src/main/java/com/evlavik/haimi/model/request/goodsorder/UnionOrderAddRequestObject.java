/*
 * Request wrapper extending BaseRequestObject that holds one UnionOrderAddRequestParam for adding
 * a combined order, read and replaced through its getter and setter.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 联合订单添加
 * 
 *
 */
public class UnionOrderAddRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 823653020840052148L;
	
	private UnionOrderAddRequestParam param;

	public UnionOrderAddRequestParam getParam() {
		return param;
	}

	public void setParam(UnionOrderAddRequestParam param) {
		this.param = param;
	}

}
