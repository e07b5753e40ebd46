/*
 * Carries an AddrDelRequestParam on a BaseRequestObject. Unlike the other memberaddr wrappers, its
 * only constructor takes the param, so it cannot be built without one.
 */
package com.evlavik.haimi.model.request.memberaddr;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class AddrDelRequestObject extends BaseRequestObject {
 
	private static final long serialVersionUID = 6248718542716624322L;
 
	private AddrDelRequestParam param;
	
	
 
	public AddrDelRequestObject(AddrDelRequestParam param) {
		super();
		this.param = param;
	}
	public AddrDelRequestParam getParam() {
		return param;
	}
	public void setParam(AddrDelRequestParam param) {
		this.param = param;
	}
	
 
}
