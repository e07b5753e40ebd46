/*
 * Wraps one file URL string. Declaring only a one-argument constructor removes the implicit
 * no-argument one, so every instance must be built with a URL argument, though that argument may
 * be null.
 */
package com.evlavik.haimi.model.request.dynamic;

import java.io.Serializable;

public class MultifileModel implements Serializable {

	private static final long serialVersionUID = 695706691153851546L;

	private String fileurl;

	public MultifileModel(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
}
