// Part of the backend stand-in: codes 1017-1039 (invite details and states, circles, the member list, blacklist and
// follows, service and goods orders, services, provinces, WeChat prepay, withdrawals, albums).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class MemberHandlers {
    private static final Random RANDOM = new Random();

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1017, call -> call.param.containsKey("actId") ? inviteDetails(store, call) : Handlers.resetPassword(store, call));
        stub.on(1020, call -> call.param.containsKey("actId") ? inviteState(store, call) : Handlers.feedback(store, call));
        stub.on(1023, call -> createCircle(stub, call));
        stub.on(1026, call -> members(store, call));
        stub.on(1028, call -> block(store, call));
        stub.on(1030, call -> follow(store, call));
        stub.on(1031, call -> call.param.containsKey("groupId") ? exitCircle(store, call)
                : call.param.containsKey("type") ? serviceOrders(store, call) : goodsOrders(store, call));
        stub.on(1032, call -> call.param.containsKey("groupId") ? circleInfo(store, call) : orderDetails(store, call));
        stub.on(1033, call -> call.param.containsKey("groupId") ? dissolveCircle(store, call) : editGoodsOrder(store, call));
        stub.on(1034, call -> addGoodsOrder(store, call));
        stub.on(1036, call -> services(store, call));
        stub.on(1037, call -> call.param.containsKey("goodId") ? buyService(store, call) : provinces(store));
        stub.on(1038, call -> withdraw(store, call));
        stub.on(1039, call -> album(store, call));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An invite (invites table, param actId = its inviteId) that the caller made or received. */
    static JSONObject inviteOf(Store store, Call call) throws Refusal {
        JSONObject invite = store.find("invites", "inviteId", call.need("actId"));
        if (invite == null || !invite.getString("memberId").equals(call.userId())
                && !invite.getString("beInvitedId").equals(call.userId())) {
            throw new Refusal("20015", "邀约不存在");
        }
        return invite;
    }

    /** c=1017 with actId (invite details): the invite with its inviter, the invited member and the shop's name. */
    static JSONObject inviteDetails(Store store, Call call) throws Refusal {
        return Handlers.record(inviteRecord(store, inviteOf(store, call)));
    }

    /** c=1081 without memberId (the home tab's invites): the invites to the caller that still wait, newest first. */
    static JSONObject receivedInvites(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject invite : store.table("invites")) {
            if (call.userId().equals(invite.getString("beInvitedId")) && "0".equals(invite.getString("state"))) {
                rows.add(inviteRecord(store, invite));
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> String.valueOf(row.getString("createDate"))).reversed());
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        return answer;
    }

    /** An invite as the app reads it: with its inviter, the invited member and the shop's name. */
    static JSONObject inviteRecord(Store store, JSONObject invite) throws Refusal {
        JSONObject inviter = Handlers.memberOf(store, invite.getString("memberId"));
        JSONObject invited = Handlers.memberOf(store, invite.getString("beInvitedId"));
        JSONObject record = (JSONObject) invite.clone();
        record.put("actId", invite.getString("inviteId"));
        record.put("actAdds", invite.getString("shopName"));
        record.put("nickName", inviter.getString("nickName"));
        record.put("imgUrl", inviter.getString("imgUrl"));
        record.put("sex", inviter.getIntValue("sex"));
        record.put("age", inviter.getIntValue("age"));
        record.put("invitedNickName", invited.getString("nickName"));
        record.put("invitedImgurl", invited.getString("imgUrl"));
        record.put("invitedSex", invited.getIntValue("sex"));
        record.put("invitedAge", invited.getIntValue("age"));
        record.put("constellation", inviter.getString("xinzuo"));
        return record;
    }

    /**
     * c=1020 with actId (invite state): the invited member accepts ("1") or refuses ("4") a waiting invite; either side
     * cancels ("3", with reason) a waiting or accepted one. Refusing or cancelling gives actGold back to the inviter.
     */
    static JSONObject inviteState(Store store, Call call) throws Refusal {
        JSONObject invite = inviteOf(store, call);
        String state = call.need("state");
        String current = invite.getString("state");
        boolean cancel = "3".equals(state) && ("0".equals(current) || "1".equals(current));
        boolean answer = ("1".equals(state) || "4".equals(state)) && "0".equals(current)
                && invite.getString("beInvitedId").equals(call.userId());
        if (!cancel && !answer) {
            throw new Refusal("20016", "该邀约状态不可更改");
        }
        if (cancel) {
            invite.put("reason", call.need("reason"));
            invite.put("cancelTime", now());
        }
        if ("1".equals(state)) {
            invite.put("haiState", 3);
        } else {
            JSONObject inviter = Handlers.memberOf(store, invite.getString("memberId"));
            inviter.put("money", inviter.getDoubleValue("money") + invite.getDoubleValue("actGold"));
            invite.put("returnGold", invite.getDoubleValue("actGold"));
        }
        invite.put("state", state);
        return null;
    }

    /**
     * c=1023: the caller creates a circle (name, imgUrl) with the chosen members (memberIds) and becomes its creator;
     * the head imgUrl is kept as its URL in the folder CreateCircleActivity uploads it to (named by ALIYUN_UPLOAD_KEY).
     */
    static JSONObject createCircle(BackendStub stub, Call call) throws Refusal {
        Store store = stub.store;
        Handlers.memberOf(store, call.userId());
        String name = call.need("name");
        String imgUrl = call.need("imgUrl");
        JSONArray memberIds = call.param.getJSONArray("memberIds");
        List<String> members = new ArrayList<>();
        members.add(call.userId());
        for (int i = 0; memberIds != null && i < memberIds.size(); i++) {
            members.add(Handlers.memberOf(store, memberIds.getString(i)).getString("memberId"));
        }
        JSONObject circle = new JSONObject();
        circle.put("groupId", store.newId());
        circle.put("name", name);
        circle.put("imgUrl", DynamicHandlers.fileUrl(stub, "ALIYUN_UPLOAD_KEY", imgUrl));
        circle.put("memberId", call.userId());
        circle.put("createDate", now());
        store.insert("circles", circle);
        for (String memberId : members) {
            JSONObject row = new JSONObject();
            row.put("groupId", circle.getString("groupId"));
            row.put("memberId", memberId);
            store.insert("circleMembers", row);
        }
        return Handlers.record(circle);
    }

    static JSONObject circleOf(Store store, Call call) throws Refusal {
        JSONObject circle = store.find("circles", "groupId", call.need("groupId"));
        if (circle == null) {
            throw new Refusal("20012", "圈子不存在");
        }
        return circle;
    }

    static List<JSONObject> circleMembers(Store store, String groupId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("circleMembers")) {
            if (groupId.equals(row.getString("groupId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** c=1032 with groupId (circle info): the circle, its creator and its members, each with the distance from lat/lon. */
    static JSONObject circleInfo(Store store, Call call) throws Refusal {
        JSONObject circle = circleOf(store, call);
        double lat = call.param.getDoubleValue("lat");
        double lon = call.param.getDoubleValue("lon");
        JSONArray memberArr = new JSONArray();
        JSONArray memberList = new JSONArray();
        for (JSONObject row : circleMembers(store, circle.getString("groupId"))) {
            JSONObject member = Handlers.memberOf(store, row.getString("memberId"));
            JSONObject item = new JSONObject();
            for (String field : new String[]{"memberId", "nickName", "phone", "imgUrl", "sex", "age"}) {
                item.put(field, member.get(field));
            }
            item.put("distance", FragmentHandlers.distance(lat, lon, member.getDoubleValue("lat"), member.getDoubleValue("lon")));
            memberArr.add(member.getString("nickName"));
            memberList.add(item);
        }
        JSONObject record = new JSONObject();
        record.put("name", circle.getString("name"));
        record.put("imgUrl", circle.getString("imgUrl"));
        record.put("createMemberId", circle.getString("memberId"));
        record.put("createName", Handlers.memberOf(store, circle.getString("memberId")).getString("nickName"));
        record.put("memberNum", String.valueOf(memberList.size()));
        record.put("memberArr", memberArr);
        record.put("memberList", memberList);
        return Handlers.record(record);
    }

    /** c=1031 with groupId (leave a circle): a member other than the creator leaves. */
    static JSONObject exitCircle(Store store, Call call) throws Refusal {
        JSONObject circle = circleOf(store, call);
        if (circle.getString("memberId").equals(call.userId())) {
            throw new Refusal("20017", "圈主不能退出圈子，请解散圈子");
        }
        if (!store.table("circleMembers").removeIf(row -> circle.getString("groupId").equals(row.getString("groupId"))
                && row.getString("memberId").equals(call.userId()))) {
            throw new Refusal("20018", "您不是该圈子的成员");
        }
        return null;
    }

    /** c=1033 with groupId (dissolve a circle): the creator removes the circle and its members. */
    static JSONObject dissolveCircle(Store store, Call call) throws Refusal {
        JSONObject circle = circleOf(store, call);
        if (!circle.getString("memberId").equals(call.userId())) {
            throw new Refusal("20007", "只有圈主可以解散圈子");
        }
        store.table("circleMembers").removeAll(circleMembers(store, circle.getString("groupId")));
        store.table("circles").remove(circle);
        return null;
    }

    /**
     * c=1026: visible members within the ages startAge-endAge (either may be empty), type "1" nearest to lat/lon first,
     * else last logged in first.
     */
    static JSONObject members(Store store, Call call) {
        String startAge = call.param.getString("startAge");
        String endAge = call.param.getString("endAge");
        double lat = call.param.getDoubleValue("lat");
        double lon = call.param.getDoubleValue("lon");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : store.table("members")) {
            int age = member.getIntValue("age");
            if ("1".equals(member.getString("isinvisible"))
                    || startAge != null && !startAge.isEmpty() && age < Integer.parseInt(startAge)
                    || endAge != null && !endAge.isEmpty() && age > Integer.parseInt(endAge)) {
                continue;
            }
            JSONObject row = new JSONObject();
            row.put("recordId", member.getString("memberId"));
            row.put("nickname", member.getString("nickName"));
            row.put("imgUrl", member.getString("imgUrl"));
            row.put("age", age);
            row.put("type", member.getString("type"));
            row.put("indexFace", member.getString("indexFace"));
            row.put("lastLoginDate", member.getString("lastLoginDate"));
            row.put("distance", FragmentHandlers.distance(lat, lon, member.getDoubleValue("lat"), member.getDoubleValue("lon")));
            rows.add(row);
        }
        if ("1".equals(call.param.getString("type"))) {
            rows.sort(Comparator.comparingDouble(row -> row.getDoubleValue("distance")));
        } else {
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString("lastLoginDate"),
                    Comparator.nullsFirst(Comparator.naturalOrder())).reversed());
        }
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** The caller's row in a table of member pairs (memberId, otherMemberId), or null. */
    static JSONObject pair(Store store, String table, String memberId, String otherMemberId) {
        for (JSONObject row : store.table(table)) {
            if (memberId.equals(row.getString("memberId")) && otherMemberId.equals(row.getString("otherMemberId"))) {
                return row;
            }
        }
        return null;
    }

    /** Checks the caller and the other member of param memberId (not the caller) and gives the other's id. */
    static String otherMember(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String other = Handlers.memberOf(store, call.need("memberId")).getString("memberId");
        if (other.equals(call.userId())) {
            throw new Refusal("20019", "不能对自己操作");
        }
        return other;
    }

    /** Switches the pair caller-other in a table on or off. */
    static void setPair(Store store, String table, String memberId, String otherMemberId, boolean on) {
        JSONObject row = pair(store, table, memberId, otherMemberId);
        if (on && row == null) {
            row = new JSONObject();
            row.put("memberId", memberId);
            row.put("otherMemberId", otherMemberId);
            row.put("createDate", now());
            store.insert(table, row);
        } else if (!on && row != null) {
            store.table(table).remove(row);
        }
    }

    /** c=1028: type "0" puts member memberId on the caller's blacklist, any other type takes it off. */
    static JSONObject block(Store store, Call call) throws Refusal {
        String other = otherMember(store, call);
        setPair(store, "blacklist", call.userId(), other, "0".equals(call.param.getString("type")));
        return null;
    }

    /** c=1030: type "0" makes the caller follow member memberId, "1" stops it; the member's fan counts follow. */
    static JSONObject follow(Store store, Call call) throws Refusal {
        String other = otherMember(store, call);
        String type = call.need("type");
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new Refusal("10002", "参数错误type");
        }
        setPair(store, "follows", call.userId(), other, "0".equals(type));
        int fans = 0;
        for (JSONObject row : store.table("follows")) {
            if (other.equals(row.getString("otherMemberId"))) {
                fans++;
            }
        }
        JSONObject member = Handlers.memberOf(store, other);
        member.put("friendsNum", String.valueOf(fans));
        member.put("fsNum", String.valueOf(fans));
        return null;
    }

    /** The caller's shop. */
    static JSONObject ownShop(Store store, Call call) throws Refusal {
        JSONObject shop = store.find("shops", "memberId", call.userId());
        if (shop == null) {
            throw new Refusal("20003", "店铺不存在");
        }
        return shop;
    }

    /**
     * c=1031 with type (service orders): type "0" the caller's own orders, "1" the orders of the caller's shop; only those
     * of param state when it is set; newest first.
     */
    static JSONObject serviceOrders(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String shopId = "1".equals(call.param.getString("type")) ? ownShop(store, call).getString("shopId") : null;
        String state = call.param.getString("state");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : store.table("orders")) {
            if ((shopId == null ? call.userId().equals(order.getString("memberId")) : shopId.equals(order.getString("shopId")))
                    && (state == null || state.equals(order.getString("state")))) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("orderTime")).reversed());
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /**
     * c=1032 without groupId: a service order by couponCode (for the shop's owner) or by orderId (for its buyer or the
     * shop's owner); an orderId of a goods order gives that order (for its buyer).
     */
    static JSONObject orderDetails(Store store, Call call) throws Refusal {
        String couponCode = call.param.getString("couponCode");
        JSONObject order;
        if (couponCode != null) {
            order = store.find("orders", "couponCode", couponCode);
            if (order == null || !order.getString("shopId").equals(ownShop(store, call).getString("shopId"))) {
                throw new Refusal("20020", "券码无效");
            }
            return Handlers.record(order);
        }
        String orderId = call.need("orderId");
        order = store.find("orders", "orderId", orderId);
        if (order == null) {
            order = store.find("goodsOrders", "orderId", orderId);
            if (order == null || !order.getString("memberId").equals(call.userId())) {
                throw new Refusal("20005", "订单不存在");
            }
            return Handlers.record(order);
        }
        JSONObject shop = store.find("shops", "shopId", order.getString("shopId"));
        if (!order.getString("memberId").equals(call.userId()) && !shop.getString("memberId").equals(call.userId())) {
            throw new Refusal("20005", "订单不存在");
        }
        return Handlers.record(order);
    }

    /** The option skuId of goods proId, or null. */
    static JSONObject sku(Store store, String proId, String skuId) {
        JSONObject good = store.find("goods", "proId", proId);
        JSONArray options = good == null ? new JSONArray() : good.getJSONArray("skuOptionList");
        for (int i = 0; i < options.size(); i++) {
            if (options.getJSONObject(i).getString("skuId").equals(skuId)) {
                return options.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject status(String statusName, String info) {
        JSONObject status = new JSONObject();
        status.put("statusName", statusName);
        status.put("info", info);
        status.put("happenDate", now());
        return status;
    }

    /**
     * c=1034: the caller's goods orders, one per shop entry of orderList (proList of proId, skuId, num), to the address
     * addrId, unpaid (status "0") under one payment id (unionid) that the answer gives as orderId. Stock is taken.
     */
    static JSONObject addGoodsOrder(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        JSONObject address = store.find("addresses", "addrId", call.need("addrId"));
        if (address == null || !address.getString("memberId").equals(call.userId())) {
            throw new Refusal("20011", "收货地址不存在");
        }
        JSONArray orderList = call.param.getJSONArray("orderList");
        if (orderList == null || orderList.isEmpty()) {
            throw new Refusal("10001", "缺少参数orderList");
        }
        String unionid = store.newId();
        List<JSONObject> orders = new ArrayList<>();
        double allPrice = 0;
        for (int i = 0; i < orderList.size(); i++) {
            JSONArray proList = orderList.getJSONObject(i).getJSONArray("proList");
            JSONArray goodsList = new JSONArray();
            double price = 0;
            double kdfee = 0;
            double freeFee = 0;
            for (int j = 0; proList != null && j < proList.size(); j++) {
                JSONObject pro = proList.getJSONObject(j);
                JSONObject sku = sku(store, pro.getString("proId"), pro.getString("skuId"));
                if (sku == null) {
                    throw new Refusal("20021", "商品不存在");
                }
                if (pro.getIntValue("num") <= 0 || pro.getIntValue("num") > sku.getIntValue("stock")) {
                    throw new Refusal("20022", "商品库存不足");
                }
                JSONObject good = store.find("goods", "proId", pro.getString("proId"));
                JSONObject line = new JSONObject();
                line.put("proId", good.getString("proId"));
                line.put("skuId", sku.getString("skuId"));
                line.put("shopName", good.getString("shopName"));
                line.put("proName", good.getString("name"));
                line.put("proImg", good.getString("imgurl"));
                line.put("skuInfo", sku.getString("skuInfo"));
                line.put("price", sku.getDoubleValue("price"));
                line.put("num", pro.getIntValue("num"));
                goodsList.add(line);
                price += sku.getDoubleValue("price") * pro.getIntValue("num");
                kdfee = good.getDoubleValue("kdfee");
                freeFee = good.getDoubleValue("freeFee");
            }
            if (goodsList.isEmpty()) {
                throw new Refusal("10001", "缺少参数proList");
            }
            double sendFee = freeFee > price ? kdfee : 0;
            JSONObject order = new JSONObject();
            order.put("orderId", store.newId());
            order.put("unionid", unionid);
            order.put("memberId", member.getString("memberId"));
            order.put("shopId", orderList.getJSONObject(i).getString("shopId"));
            order.put("info", orderList.getJSONObject(i).getString("info"));
            order.put("status", "0");
            order.put("createDate", now());
            order.put("memberName", address.getString("name"));
            order.put("phone", address.getString("phone"));
            order.put("addr", address.getString("addr") + address.getString("info"));
            order.put("payMethod", call.param.getIntValue("payMethod"));
            order.put("sendFee", sendFee);
            order.put("totalPrice", price + sendFee);
            order.put("price", price + sendFee);
            order.put("kdName", "");
            order.put("kdCode", "");
            order.put("goodsList", goodsList);
            JSONArray statusList = new JSONArray();
            statusList.add(status("提交订单", "订单已提交，等待付款"));
            order.put("statusList", statusList);
            orders.add(order);
            allPrice += price + sendFee;
        }
        String paramStr = "orderId=" + unionid + "&totalPrice=" + allPrice;
        for (JSONObject order : orders) {
            for (Object line : order.getJSONArray("goodsList")) {
                JSONObject item = (JSONObject) line;
                JSONObject sku = sku(store, item.getString("proId"), item.getString("skuId"));
                sku.put("stock", sku.getIntValue("stock") - item.getIntValue("num"));
            }
            order.put("paramStr", paramStr);
            store.insert("goodsOrders", order);
        }
        JSONObject record = new JSONObject();
        record.put("orderId", unionid);
        JSONObject param = new JSONObject();
        param.put("paramStr", paramStr);
        JSONObject answer = Handlers.record(record);
        answer.put("param", param);
        return answer;
    }

    /** c=1031 without groupId and type (goods orders): the caller's goods orders of param status when set, newest first. */
    static JSONObject goodsOrders(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String status = call.param.getString("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : store.table("goodsOrders")) {
            if (call.userId().equals(order.getString("memberId")) && (status == null || status.equals(order.getString("status")))) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createDate")).reversed());
        JSONObject answer = Store.page(rows, call.body.getJSONObject("pagination"));
        answer.put("orderList", answer.remove("recordList"));
        return answer;
    }

    /**
     * c=1033 without groupId (goods order status): the caller cancels ("4") an unpaid order, its stock given back, or
     * confirms receipt ("2") of a shipped one ("3").
     */
    static JSONObject editGoodsOrder(Store store, Call call) throws Refusal {
        JSONObject order = store.find("goodsOrders", "orderId", call.need("orderId"));
        if (order == null || !order.getString("memberId").equals(call.userId())) {
            throw new Refusal("20005", "订单不存在");
        }
        String status = call.need("status");
        boolean cancel = "4".equals(status) && "0".equals(order.getString("status"));
        if (!cancel && !("2".equals(status) && "3".equals(order.getString("status")))) {
            throw new Refusal("20006", "订单状态不正确");
        }
        if (cancel) {
            for (Object line : order.getJSONArray("goodsList")) {
                JSONObject item = (JSONObject) line;
                JSONObject sku = sku(store, item.getString("proId"), item.getString("skuId"));
                sku.put("stock", sku.getIntValue("stock") + item.getIntValue("num"));
            }
        }
        order.put("status", status);
        order.getJSONArray("statusList").add(cancel ? status("已取消", "订单已取消") : status("已完成", "已确认收货"));
        return null;
    }

    /**
     * c=1035 with tradeType (WeChat prepay, dispatched by ScreenHandlers): the payment parameters for order
     * orderId: type "0" the payment (unionid) of goods orders, else a recharge or fee order (payOrders).
     */
    static JSONObject wechatOrder(Store store, Call call) throws Refusal {
        String orderId = call.need("orderId");
        boolean goods = "0".equals(call.param.getString("type"));
        if (store.find(goods ? "goodsOrders" : "payOrders", goods ? "unionid" : "orderId", orderId) == null) {
            throw new Refusal("20005", "订单不存在");
        }
        // The prepay parameters are built locally and are not real WeChat Pay values. In WeChat
        // Pay, the prepay id comes from WeChat's order API, appid and partnerid are the registered
        // app and merchant ids, and sign is a keyed signature over all of the fields. Here appid
        // and partnerid are fixed, prepayid is "wx" plus the order id and the current time, and
        // sign is only the hex hash code of prepayid joined with noncestr. Only packageStr
        // "Sign=WXPay" is the value WeChat Pay uses.
        JSONObject param = new JSONObject();
        param.put("appid", "wxstub");
        param.put("partnerid", "stub");
        param.put("prepayid", "wx" + orderId + System.currentTimeMillis());
        param.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        param.put("packageStr", "Sign=WXPay");
        param.put("sign", Integer.toHexString((param.getString("prepayid") + param.getString("noncestr")).hashCode()));
        JSONObject data = new JSONObject();
        data.put("param", param);
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    /** c=1036: the services of the caller's shop in param state (1 on sale). */
    static JSONObject services(Store store, Call call) throws Refusal {
        String shopId = ownShop(store, call).getString("shopId");
        String state = call.param.getString("state");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject good : store.table("services")) {
            if (shopId.equals(good.getString("shopId")) && (state == null || state.equals(good.getString("state")))) {
                rows.add(good);
            }
        }
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1037 without goodId: the provinces, each with its cities (lstCity). */
    static JSONObject provinces(Store store) {
        JSONObject answer = new JSONObject();
        answer.put("lstProvince", new ArrayList<>(store.table("provinces")));
        return answer;
    }

    /**
     * c=1037 with goodId (buy a service): the service's gold is paid from the caller's money with the pay password;
     * the new order is paid and waits to be consumed (state "1") with a new coupon code.
     */
    static JSONObject buyService(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        JSONObject good = store.find("services", "goodId", call.need("goodId"));
        if (good == null || !"1".equals(good.getString("state"))) {
            throw new Refusal("20023", "该服务不存在或已下架");
        }
        if (member.getString("payPwd") == null) {
            throw new Refusal("20008", "请先设置支付密码");
        }
        if (!member.getString("payPwd").equals(call.need("payPwd"))) {
            throw new Refusal("20009", "支付密码错误");
        }
        double money = member.getDoubleValue("money");
        if (money < good.getDoubleValue("gold")) {
            throw new Refusal("103702", "余额不足，请先充值");
        }
        member.put("money", money - good.getDoubleValue("gold"));
        JSONObject shop = store.find("shops", "shopId", good.getString("shopId"));
        String couponCode;
        do {
            couponCode = String.format("%08d", RANDOM.nextInt(100000000));
        } while (store.find("orders", "couponCode", couponCode) != null);
        JSONObject order = new JSONObject();
        order.put("orderId", store.newId());
        order.put("memberId", member.getString("memberId"));
        order.put("memberName", member.getString("nickName"));
        order.put("orderTime", now());
        order.put("state", "1");
        order.put("isComment", "0");
        order.put("couponCode", couponCode);
        order.put("shopId", shop.getString("shopId"));
        order.put("shopName", shop.getString("name"));
        order.put("shopType", shop.getString("shopType"));
        order.put("goodId", good.getString("goodId"));
        order.put("goodName", good.getString("name"));
        order.put("goodImgUrl", good.getString("imgUrl"));
        order.put("gold", good.getDoubleValue("gold"));
        order.put("returnGold", good.getDoubleValue("returnGold"));
        order.put("busStartHours", good.getString("busStartHours"));
        order.put("busEndHours", good.getString("busEndHours"));
        store.insert("orders", order);
        JSONObject record = new JSONObject();
        for (String field : new String[]{"orderId", "shopName", "shopType", "couponCode", "returnGold"}) {
            record.put(field, order.get(field));
        }
        record.put("isPayDone", "1");
        return Handlers.record(record);
    }

    /** c=1038: the caller withdraws num (a multiple of 100) of money to WeChat (withdrawType "0") or Alipay ("1"). */
    static JSONObject withdraw(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        double num = call.param.getDoubleValue("num");
        String withdrawType = call.need("withdrawType");
        if (num < 100 || num % 100 != 0) {
            throw new Refusal("20024", "请输入100的倍数");
        }
        if (member.getDoubleValue("money") < num) {
            throw new Refusal("20025", "余额不足");
        }
        member.put("money", member.getDoubleValue("money") - num);
        JSONObject row = new JSONObject();
        row.put("memberId", member.getString("memberId"));
        row.put("num", num);
        row.put("type", call.param.getString("type"));
        row.put("withdrawType", withdrawType);
        row.put("createDate", now());
        store.insert("withdraws", row);
        return null;
    }

    /** c=1039: all photos (albums table: recordId, fileurl) of member objid. */
    static JSONObject album(Store store, Call call) throws Refusal {
        String objid = call.need("objid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject photo : store.table("albums")) {
            if (objid.equals(photo.getString("memberId"))) {
                rows.add(photo);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        answer.put("totalCount", rows.size());
        return answer;
    }
}
