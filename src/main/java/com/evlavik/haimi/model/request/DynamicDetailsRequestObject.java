/*
 * Request wrapper holding one DynamicDetailsRequestParam.
 */
package com.evlavik.haimi.model.request;

public class DynamicDetailsRequestObject extends BaseRequestObject{
	
	/**
	 * A fixed id, so the serialization id does not change with the class's shape.
	 */
	private static final long serialVersionUID = 2155081737339856440L;
	private DynamicDetailsRequestParam param;
	public DynamicDetailsRequestParam getParam() {
		return param;
	}
	public void setParam(DynamicDetailsRequestParam param) {
		this.param = param;
	}
    
    
}
