package com.evlavik.haimi.ui.activity.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import stub.backend.BackendStub;

/** Goods orders of the shop for the order-list tests. */
class OrderSupport {

    /**
     * Puts a goods order of seed member 1 into the stand-in as its c=1034 leaves one (one line: a T-shirt of shop s1),
     * with the given status (0 unpaid, 1 paid, 3 shipped, 2 received, 4 cancelled).
     */
    static JSONObject goodsOrder(BackendStub backend, String orderId, String status, String createDate) {
        JSONObject order = JSON.parseObject("{\"memberId\":\"1\",\"shopId\":\"s1\",\"memberName\":\"小美\",\"phone\":\"13800000001\","
                + "\"addr\":\"北京市海淀区中关村大街2号\",\"payMethod\":2,\"sendFee\":8,\"totalPrice\":67,\"price\":67,"
                + "\"kdName\":\"顺丰\",\"kdCode\":\"SF1001\",\"goodsList\":[{\"proId\":\"p1\",\"skuId\":\"p1-1\","
                + "\"shopName\":\"星光KTV\",\"proName\":\"金迷定制T恤\",\"proImg\":\"\",\"skuInfo\":\"白色 L\",\"price\":59,\"num\":1}],"
                + "\"statusList\":[{\"statusName\":\"提交订单\",\"info\":\"订单已提交，等待付款\",\"happenDate\":\"" + createDate + "\"}]}");
        order.put("orderId", orderId);
        order.put("unionid", "u" + orderId);
        order.put("paramStr", "orderId=u" + orderId + "&totalPrice=67.0");
        order.put("status", status);
        order.put("createDate", createDate);
        return backend.store.insert("goodsOrders", order);
    }
}
