/*
 * Holds no data fields; only a fixed serial id is declared.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class WeixinOrderAddRequestParam implements Serializable {

	private static final long serialVersionUID = -1416584692642540936L;
}
