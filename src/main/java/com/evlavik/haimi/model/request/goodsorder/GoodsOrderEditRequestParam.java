/*
 * Declares no data fields, only a fixed serial id.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class GoodsOrderEditRequestParam implements Serializable {

	private static final long serialVersionUID = -4053905846805269462L;
}
