/*
 * Describes one quantity change to a cart entry: which entry it is, whether it is an increase or a
 * decrease, and a count.
 */
package com.evlavik.haimi.model.request.shopcart;

import java.io.Serializable;

public class ShopcartEditRequestParam implements Serializable {

	private static final long serialVersionUID = -6498106446321718890L;

   public static String ACTION_TYPE_ADD="0";//加号
   public static String ACTION_TYPE_DECREASE="1";//减号
 	/**
 	 * Nothing here checks this value against the two constants above ("0" for plus, "1" for
 	 * minus), and it is null until set.
 	 */
 	private String  actionType;
	private String  shopcartId;//兑换列表Id
	/**
	 * Defaults to 0 when setNum is never called.
	 */
	private int num;
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	public String getShopcartId() {
		return shopcartId;
	}
	public void setShopcartId(String shopcartId) {
		this.shopcartId = shopcartId;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}

}
