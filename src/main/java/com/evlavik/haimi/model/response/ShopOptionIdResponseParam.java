/*
 * Wraps a single optionId string as a serializable value; it reads null until setOptionId stores
 * one.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopOptionIdResponseParam implements Serializable {
	private String optionId;

	/**
	 * 获取optionId
	 * @return 返回optionId
	 */
	public String getOptionId() {
		return optionId;
	}

	/**
	 * 设置optionId
	 * @param optionId,optionId 要设置的optionId
	 */
	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}
}
