/*
 * Carries a ShopcartEditRequestParam on a BaseRequestObject; no constructor is declared, so param
 * is null until setParam assigns it.
 */
package com.evlavik.haimi.model.request.shopcart;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class ShopcartEditRequestObject extends BaseRequestObject{
  
	private static final long serialVersionUID = -4709583414243078349L;
	private ShopcartEditRequestParam param;
	public ShopcartEditRequestParam getParam() {
		return param;
	}
	public void setParam(ShopcartEditRequestParam param) {
		this.param = param;
	}
 
}
