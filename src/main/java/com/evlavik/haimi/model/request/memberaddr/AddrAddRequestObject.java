/*
 * Carries an AddrAddRequestParam on a BaseRequestObject; it is built with the implicit no-argument
 * constructor, so param is null until setParam assigns it.
 */
package com.evlavik.haimi.model.request.memberaddr;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class AddrAddRequestObject extends BaseRequestObject {
	 
	private static final long serialVersionUID = 2155081737339856440L;
	private AddrAddRequestParam param;
	public AddrAddRequestParam getParam() {
		return param;
	}
	public void setParam(AddrAddRequestParam param) {
		this.param = param;
	}
	

}
