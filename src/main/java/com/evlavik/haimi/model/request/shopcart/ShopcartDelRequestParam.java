/*
 * Holds the cart item ids to remove and a type code. The constructor always sets type to "1", the
 * batch-delete code, so sending "0" needs a setType call afterwards.
 */
package com.evlavik.haimi.model.request.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopcartDelRequestParam implements Serializable {


	private static final long serialVersionUID = 5011377066038527560L;
	private List<String>  shopcartIdList;
	private String  type;//0-清空 1-批量删除

	
 

	public ShopcartDelRequestParam(List<String>  shopcartId) {
		super();
		// The caller's list reference is stored, not a copy, so later changes the caller makes to
		// that list show up here.
		shopcartIdList = shopcartId;
		this.type = "1";
	}
	
	
	
	public List<String>  getShopcartIdList() {
		return shopcartIdList;
	}
	public void setShopcartIdList(List<String>  shopcartIdList) {
		this.shopcartIdList = shopcartIdList;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
