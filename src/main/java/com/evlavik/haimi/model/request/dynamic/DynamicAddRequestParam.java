/*
 * Describes a new post: a type, an info text, a single image URL and a list of file entries, each
 * a MultifileModel wrapping one URL. The fixed serial id keeps the serialized identity stable when
 * fields change.
 */
package com.evlavik.haimi.model.request.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicAddRequestParam implements Serializable {

	private static final long serialVersionUID = 2778097497237765369L;

	private String type;
	/**
	 * Stored by reference and may be null; each element needs a URL for its only constructor.
	 */
	private List<MultifileModel> imgList;
	private String imgurl;
	private String info;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<MultifileModel> getImgList() {
		return imgList;
	}

	public void setImgList(List<MultifileModel> imgList) {
		this.imgList = imgList;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
