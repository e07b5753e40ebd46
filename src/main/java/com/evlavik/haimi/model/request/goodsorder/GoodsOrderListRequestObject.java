/*
 * Request wrapper extending BaseRequestObject for listing goods orders, pairing a
 * PaginationBaseObject with a GoodsOrderListRequestParam filter; the two are independent fields,
 * each null until set.
 */
package com.evlavik.haimi.model.request.goodsorder;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

/**
 * 商品订单列表查询
 * 
 *
 */
public class GoodsOrderListRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 6336842286680927518L;
	
	/**
	 * Page settings travel separately from the filter held in param.
	 */
	private PaginationBaseObject pagination;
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
