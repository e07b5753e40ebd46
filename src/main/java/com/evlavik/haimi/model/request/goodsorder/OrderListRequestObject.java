/*
 * Request wrapper extending BaseRequestObject with the same shape as GoodsOrderListRequestObject:
 * a PaginationBaseObject plus a GoodsOrderListRequestParam filter, each in its own field.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

/**
 * 商品订单查询
 * 
 *
 */
public class OrderListRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 6336842286680927518L;
	
	private PaginationBaseObject pagination;
	/**
	 * Uses the same filter type as the goods order list request, so both accept identical filter
	 * data.
	 */
	private GoodsOrderListRequestParam param;

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public GoodsOrderListRequestParam getParam() {
		return param;
	}

	public void setParam(GoodsOrderListRequestParam param) {
		this.param = param;
	}

}
