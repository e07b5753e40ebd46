/*
 * Carries an AddrEditRequestParam on a BaseRequestObject; no constructor is declared, so param
 * starts null and must be set through setParam.
 */
package com.evlavik.haimi.model.request.memberaddr;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class AddrEditRequestObject extends BaseRequestObject{
  
	private static final long serialVersionUID = -6669320079223501971L;
	private AddrEditRequestParam param;
	public AddrEditRequestParam getParam() {
		return param;
	}
	public void setParam(AddrEditRequestParam param) {
		this.param = param;
	}
}
