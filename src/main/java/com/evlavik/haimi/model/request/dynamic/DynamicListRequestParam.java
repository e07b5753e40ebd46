/*
 * Filter for a listing of posts: member, type, sex, city, city type and selection values as
 * strings, plus a coordinate pair. The explicit serialVersionUID keeps the serialized identity
 * stable if fields change.
 */
package com.evlavik.haimi.model.request.dynamic;

import java.io.Serializable;

public class DynamicListRequestParam implements Serializable {

	private static final long serialVersionUID = 2999123686710634085L;

	private String memberId;
	private String type;
	/**
	 * Kept as a string, unlike the int sex field used by the response classes.
	 */
	private String sex;
	private String cityId;
	private String isselect;
	private String cityType;
	/**
	 * Defaults to 0.0 when unset, which cannot be told apart from a real zero coordinate.
	 */
	private double lat;
	private double lon;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getIsselect() {
		return isselect;
	}

	public void setIsselect(String isselect) {
		this.isselect = isselect;
	}

	public String getCityType() {
		return cityType;
	}

	public void setCityType(String cityType) {
		this.cityType = cityType;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}
}
