/*
 * Holds no data fields; only a fixed serial id is declared.
 */
package com.evlavik.haimi.model.request.shopcart;

import java.io.Serializable;

public class ShopcartListRequestParam implements Serializable {

	private static final long serialVersionUID = -1889009314989434176L;
}
