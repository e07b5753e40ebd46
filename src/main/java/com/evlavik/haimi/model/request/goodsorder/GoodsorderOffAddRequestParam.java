/*
 * Declares no data fields, only a fixed serial id.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class GoodsorderOffAddRequestParam implements Serializable {

	private static final long serialVersionUID = -1296713223219570675L;
}
