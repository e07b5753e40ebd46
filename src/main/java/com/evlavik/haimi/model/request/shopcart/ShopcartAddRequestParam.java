/*
 * Holds no data fields; only a fixed serial id is declared.
 */
package com.evlavik.haimi.model.request.shopcart;

import java.io.Serializable;

public class ShopcartAddRequestParam implements Serializable {

	private static final long serialVersionUID = -1048219445947871472L;
}
