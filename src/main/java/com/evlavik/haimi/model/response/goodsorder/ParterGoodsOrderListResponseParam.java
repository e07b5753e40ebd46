/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.evlavik.haimi.model.response.goodsorder;

import java.io.Serializable;

public class ParterGoodsOrderListResponseParam implements Serializable {
}
