/*
 * Carries a ShopcartAddRequestParam on a BaseRequestObject; no constructor is declared, so param
 * is null until setParam is called.
 */
package com.evlavik.haimi.model.request.shopcart;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class ShopcartAddRequestObject  extends BaseRequestObject {
	private static final long serialVersionUID = 823653020840052148L;
	private ShopcartAddRequestParam param;
	public ShopcartAddRequestParam getParam() {
		return param;
	}
	public void setParam(ShopcartAddRequestParam param) {
		this.param = param;
	}
	
 

}
