/*
 * Declares no data fields, only a fixed serial id.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class WeixinOrderQueryRequestParam implements Serializable {

	private static final long serialVersionUID = 3422634972879716340L;
}
