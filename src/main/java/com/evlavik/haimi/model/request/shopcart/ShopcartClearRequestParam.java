/*
 * Declares no data fields, only a fixed serial id.
 */
package com.evlavik.haimi.model.request.shopcart;

import java.io.Serializable;

public class ShopcartClearRequestParam implements Serializable {

	private static final long serialVersionUID = -611210305480338237L;
}
