/*
 * Holds no data fields; only a fixed serial id is declared.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class GoodsOrderInfoRequestParam implements Serializable {

	private static final long serialVersionUID = 3529400919144716879L;
}
