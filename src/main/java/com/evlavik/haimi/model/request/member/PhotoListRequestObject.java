/*
 * Wraps a PhotoListRequestParam in a BaseRequestObject subclass; it has no pagination field, and
 * param is null until setParam is called.
 */
package com.evlavik.haimi.model.request.member;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class PhotoListRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 2155081737339856440L;
	private PhotoListRequestParam param;
	public PhotoListRequestParam getParam() {
		return param;
	}
	public void setParam(PhotoListRequestParam param) {
		this.param = param;
	}
	

}
