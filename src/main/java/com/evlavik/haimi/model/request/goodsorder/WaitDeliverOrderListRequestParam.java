/*
 * Declares no data fields, only a fixed serial id.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;

public class WaitDeliverOrderListRequestParam implements Serializable {

	private static final long serialVersionUID = -1614899403088984074L;
}
