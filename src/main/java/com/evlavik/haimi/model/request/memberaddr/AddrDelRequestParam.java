/*
 * Holds, as a string, the id of one address to delete; the constructor requires it and the setter
 * may replace it, with no check for null or empty values.
 */
package com.evlavik.haimi.model.request.memberaddr;

import java.io.Serializable;

public class AddrDelRequestParam implements Serializable {

	private static final long serialVersionUID = -659663761573558182L;

	private String  addrId;
 
	public AddrDelRequestParam(String addrId) {
		super();
		this.addrId = addrId;
	}
	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}
}
