/*
 * Serializable payload for adding a goods order, carrying delivery fees, payment choice, address,
 * points use, buyer note and two lists of order data; it only holds values and performs no checks
 * or calculations itself.
 */
package com.evlavik.haimi.model.request.goodsorder;

import java.io.Serializable;
import java.util.List;

/**
 * 商品订单添加基础信息
 * 
 *
 */
public class GoodsOrderAddRequestParam  implements Serializable {
	private static final long serialVersionUID = -3184811397243560502L;

	/**
	 * Primitive double, so it reads as 0.0 when never set, unlike the boxed integralNum below.
	 */
	private double sendFee;//快递费用
	private double freeSendFee;//满多少免邮
	private String payMethod;//支付方式
	private String addrId;//地址id
	/**
	 * Boxed Double, so null can mark that no points value was sent, distinct from an explicit
	 * zero.
	 */
	private Double integralNum;//使用积分数量
	private String payPwd;//支付密码
	private List<GoodsDetailsRequestParam>proList;//商品数据
	private String info;//买家留言
	/**
	 * List of GoodsOrderInfo entries kept alongside proList; both list getters return the stored
	 * reference itself, so changes made to a returned list show through this object.
	 */
	private List<GoodsOrderInfo> orderList;

	public double getSendFee() {
		return sendFee;
	}

	public void setSendFee(double sendFee) {
		this.sendFee = sendFee;
	}

	public double getFreeSendFee() {
		return freeSendFee;
	}

	public void setFreeSendFee(double freeSendFee) {
		this.freeSendFee = freeSendFee;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getAddrId() {
		return addrId;
	}


	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}


	public Double getIntegralNum() {
		return integralNum;
	}


	public void setIntegralNum(Double integralNum) {
		this.integralNum = integralNum;
	}


	public String getPayPwd() {
		return payPwd;
	}


	public void setPayPwd(String payPwd) {
		this.payPwd = payPwd;
	}


	public List<GoodsDetailsRequestParam> getProList() {
		return proList;
	}


	public void setProList(List<GoodsDetailsRequestParam> proList) {
		this.proList = proList;
	}


	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public List<GoodsOrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<GoodsOrderInfo> orderList) {
		this.orderList = orderList;
	}
}
