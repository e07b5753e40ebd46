/*
 * Response that wraps a single AppVersionObject under data rather than a list; data is null until
 * setData assigns it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class AppVersionResponseObject extends BaseResponseObject {
	private static final long serialVersionUID = 2462101144067842751L;
	private AppVersionObject data;

	public AppVersionObject getData() {
		return data;
	}

	public void setData(AppVersionObject data) {
		this.data = data;
	}
	
}
