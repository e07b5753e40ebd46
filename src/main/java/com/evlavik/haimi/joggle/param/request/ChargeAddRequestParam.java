/*
 * Holds a top-up request: the payment channel to use and the id of the object being paid for.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

/**
	 * @Description: 充值请求参数
	 */
	public class ChargeAddRequestParam implements Serializable{

		private static final long serialVersionUID = 562711014336611543L;
		public static final String PAYMETHOD_WEIXIN = "0";//支付方式 0微信 1阿里
		public static final String PAYMETHOD_ALIPAY = "1";//支付方式 0微信 1阿里

		/**
		 * Stored as an int while PAYMETHOD_WEIXIN and PAYMETHOD_ALIPAY are strings, so comparing
		 * needs a conversion, e.g. String.valueOf(payMethod).equals(PAYMETHOD_ALIPAY) is true for
		 * 1.
		 */
		private int payMethod;//充值方式，0微信 1支付宝
		private String objId;

		public String getObjId() {
			return objId;
		}

		public void setObjId(String objId) {
			this.objId = objId;
		}

		public int getPayMethod() {
			return payMethod;
		}

		public void setPayMethod(int payMethod) {
			this.payMethod = payMethod;
		}
	}
