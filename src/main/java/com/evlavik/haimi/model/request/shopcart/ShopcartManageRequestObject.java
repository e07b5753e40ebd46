/*
 * Carries a ShopcartManageRequestParam on a BaseRequestObject; param starts null and is assigned
 * only through setParam.
 */
package com.evlavik.haimi.model.request.shopcart;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class ShopcartManageRequestObject extends BaseRequestObject{
  
	private static final long serialVersionUID = -7082033831139600014L;
	private ShopcartManageRequestParam param;
	public ShopcartManageRequestParam getParam() {
		return param;
	}
	public void setParam(ShopcartManageRequestParam param) {
		this.param = param;
	}
  

}
