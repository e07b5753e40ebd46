/*
 * Reuses every address field from AddrAddRequestParam and adds the id of the address being edited.
 */
package com.evlavik.haimi.model.request.memberaddr;

public class AddrEditRequestParam extends AddrAddRequestParam {

	private static final long serialVersionUID = -4295500321478930739L;

	private String addrId;

	public String getAddrId() {
		return addrId;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}
}
