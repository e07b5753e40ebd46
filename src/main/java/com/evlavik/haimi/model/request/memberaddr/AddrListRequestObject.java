/*
 * Carries an AddrListRequestParam on a BaseRequestObject; paging for the address list travels
 * inside that param, not on this wrapper.
 */
package com.evlavik.haimi.model.request.memberaddr;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class AddrListRequestObject extends BaseRequestObject {
 
	private static final long serialVersionUID = -8641266786363228913L;

	private AddrListRequestParam param;

	public AddrListRequestParam getParam() {
		return param;
	}

	public void setParam(AddrListRequestParam param) {
		this.param = param;
	}
  

}
