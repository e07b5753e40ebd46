/*
 * Declares no data fields, only a fixed serial id.
 */
package com.evlavik.haimi.model.request.shopcart;

import java.io.Serializable;

public class ShopcartManageRequestParam implements Serializable {

	private static final long serialVersionUID = 1783657728885759399L;
}
