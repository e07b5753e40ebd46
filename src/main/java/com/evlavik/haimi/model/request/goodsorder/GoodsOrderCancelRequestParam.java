/*
 * Holds no data fields; only a fixed serial id is declared.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class GoodsOrderCancelRequestParam implements Serializable {

	private static final long serialVersionUID = -3599562927633413722L;
}
