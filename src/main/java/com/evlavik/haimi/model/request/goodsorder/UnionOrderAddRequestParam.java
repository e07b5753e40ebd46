/*
 * Holds no data fields; only a fixed serial id is declared.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class UnionOrderAddRequestParam implements Serializable {

	private static final long serialVersionUID = 1260760499515323563L;
}
