/*
 * Flattens order responses into one mixed List<Object>: for each order it appends a GoodsOrderInfo
 * header, the goods rows under it, then an OrderPayInfo footer. getOrderListData reads
 * GoodsOrderListResponseParam and keys every goods row by the response's own order id.
 * getDataAfterHandle reads OrderSummary and groups rows by each item's nested order code. Both
 * methods are static and keep no state between calls. Both write an order id back into the goods
 * objects they receive, so the caller's objects change as a side effect.
 */
package com.evlavik.haimi.model.bean;

import com.evlavik.haimi.model.response.goodsorder.GoodsDetailsResponeParam;
import com.evlavik.haimi.model.response.goodsorder.GoodsOrderListResponseParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderDataHelper {

    /**
     * An empty input gives an empty list. All rows in one response share its order id, so the maps
     * below hold at most one key. Each response therefore yields header, its rows, then pay info,
     * or only pay info when its goods list is empty.
     */
    public static List<Object> getOrderListData(List<GoodsOrderListResponseParam> resultList) {

        List<Object> dataList = new ArrayList<Object>();

        for (GoodsOrderListResponseParam orderSummary : resultList) {
            //订单的支付信息
            OrderPayInfo orderPayInfo = new OrderPayInfo();
            orderPayInfo.setTotalAmount(orderSummary.getTotalPrice());
            orderPayInfo.setStatus(orderSummary.getStatus());
            // The footer's id comes from getUnionid; the order id goes to setOrderId on the next
            // line.
            orderPayInfo.setId(orderSummary.getUnionid());
            orderPayInfo.setOrderId(orderSummary.getOrderId());
            orderPayInfo.setCreateDate(orderSummary.getCreateDate());
            orderPayInfo.setParamStr(orderSummary.getParamStr());
            String orderCode = orderSummary.getOrderId();
            String status = orderSummary.getStatus();
            List<GoodsDetailsResponeParam> orderDetailList = orderSummary.getGoodsList();
            Map<String, List<GoodsDetailsResponeParam>> orderGoodsMap = new HashMap<String, List<GoodsDetailsResponeParam>>();
            Map<String, GoodsOrderInfo> orderInfoMap = new HashMap<String, GoodsOrderInfo>();

            //把orderDetailList的对象根据其订单编号进行分组
            for (GoodsDetailsResponeParam orderGoodsItem : orderDetailList) {

                List<GoodsDetailsResponeParam> goodsList = orderGoodsMap.get(orderCode);
                if(goodsList == null){
                    goodsList = new ArrayList<GoodsDetailsResponeParam>();
                    orderGoodsMap.put(orderCode,goodsList);
                }

                // Overwrites the row's own order id with the response's, changing the caller's
                // object.
                orderGoodsItem.setOrderId(orderCode);
                goodsList.add(orderGoodsItem);

                //订单头部数据
                GoodsOrderInfo orderInfo = orderInfoMap.get(orderCode);
                // Only the first row builds the header, so shopName comes from that row and later
                // rows' shop names are ignored.
                if(orderInfo == null){
                    orderInfo = new GoodsOrderInfo();
                    orderInfo.setOrderCode(orderCode);
                    orderInfo.setCreateDate(orderSummary.getCreateDate());
                    orderInfo.setShopName(orderGoodsItem.getShopName());
                    orderInfo.setStatus(status);
                    orderInfo.setType(orderSummary.getType());
                    orderInfo.setParamStr(orderSummary.getParamStr());
                    orderInfoMap.put(orderCode,orderInfo);
                }
            }
            //把所有数据放入一个集合
            Set<String> keySet = orderGoodsMap.keySet();

            for (String orderId : keySet) {

                dataList.add(orderInfoMap.get(orderId));

                dataList.addAll(orderGoodsMap.get(orderId));

            }

            // Added after the groups, so the footer closes each response's block.
            dataList.add(orderPayInfo);

        }
        return dataList;
    }

    /**
     * Rows are grouped by their nested order code, so one summary can give several
     * header-plus-rows groups before its single pay footer. Example: rows A(code X), B(code Y),
     * C(code X) give headerX, A, C, headerY, B, pay. The X and Y groups come in HashMap order.
     */
    public static List<Object> getDataAfterHandle(List<OrderSummary> resultList) {

        List<Object> dataList = new ArrayList<Object>();

        for (OrderSummary orderSummary : resultList) {
            //订单的支付信息
            OrderPayInfo orderPayInfo = new OrderPayInfo();
            orderPayInfo.setTotalAmount(orderSummary.getTotalPrice());
            orderPayInfo.setStatus(orderSummary.getStatus());
            orderPayInfo.setId(orderSummary.getId()+"");


            List<OrderGoodsItem> orderDetailList = orderSummary.getOrderDetailList();
            Map<String, List<OrderGoodsItem>> orderGoodsMap = new HashMap<String, List<OrderGoodsItem>>();
            Map<String, GoodsOrderInfo> orderInfoMap = new HashMap<String, GoodsOrderInfo>();

            //把orderDetailList的对象根据其订单编号进行分组
            for (OrderGoodsItem orderGoodsItem : orderDetailList) {

                String orderCode = orderGoodsItem.getOrder().getOrderCode();
                // Every row gets the summary's id, whatever order code it carries.
                orderGoodsItem.setOrderid(orderSummary.getId());
                List<OrderGoodsItem> goodsList = orderGoodsMap.get(orderCode);
                if(goodsList == null){
                    goodsList = new ArrayList<OrderGoodsItem>();
                    orderGoodsMap.put(orderCode,goodsList);
                }

                goodsList.add(orderGoodsItem);

                //订单头部数据
                GoodsOrderInfo orderInfo = orderInfoMap.get(orderCode);
                // Headers here carry only code, shop name and status, taken from the first row of
                // each code; createDate, type and paramStr stay unset.
                if(orderInfo == null){
                    orderInfo = new GoodsOrderInfo();
                    orderInfo.setOrderCode(orderCode);
                    orderInfo.setShopName(orderGoodsItem.getOrder().getShopName());
                    orderInfo.setStatus(orderGoodsItem.getOrder().getStatus());
                    orderInfoMap.put(orderCode,orderInfo);
                }
            }
            //把所有数据放入一个集合
            Set<String> keySet = orderGoodsMap.keySet();

            // HashMap gives no ordering guarantee, so group order may differ from the order rows
            // arrived in; rows inside a group keep their input order.
            for (String orderCode : keySet) {

                dataList.add(orderInfoMap.get(orderCode));

                dataList.addAll(orderGoodsMap.get(orderCode));

            }

            dataList.add(orderPayInfo);

        }
        return dataList;
    }

}
