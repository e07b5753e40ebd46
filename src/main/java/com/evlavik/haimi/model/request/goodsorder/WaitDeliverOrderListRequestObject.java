/*
 * Request wrapper extending BaseRequestObject for listing orders waiting to be shipped, pairing a
 * PaginationBaseObject with a WaitDeliverOrderListRequestParam filter in separate fields.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

/**
 * 待发货商品订单
 * 
 *
 */
public class WaitDeliverOrderListRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 6336842286680927518L;
	
	private PaginationBaseObject pagination;
	/**
	 * Filter type specific to this list, unlike the GoodsOrderListRequestParam used by the other
	 * order list requests.
	 */
	private WaitDeliverOrderListRequestParam param;

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public WaitDeliverOrderListRequestParam getParam() {
		return param;
	}

	public void setParam(WaitDeliverOrderListRequestParam param) {
		this.param = param;
	}

}
