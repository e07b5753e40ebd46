// Part of the backend stand-in: codes 1063-1085 (gift, 金豆 and 海币 records, recharge and member orders that stay
// unpaid, shop check-in and goods, DIDI and phone-view payments, interviews, albums, likes, comments, chat profiles).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class WalletHandlers {
    /** Shop fields kept on the shop row under the same name (shopType, numbers and pictures apart). */
    private static final String[] SHOP_FIELDS = {"name", "address", "cityType", "cityId", "phone", "locationAddr",
            "busStartHours", "busEndHours"};
    private static final String[] SHOP_IMAGES = {"imgUrl", "fireImgurl", "busImgurl", "busLicenseImg", "taxImg"};
    /** AddGoodRequestParam fields kept on the goods row (services) under the same name (pictures apart). */
    private static final String[] GOOD_FIELDS = {"name", "busStartHours", "busEndHours", "effectivetime", "exceptdate",
            "rules", "service", "orderinfo", "originalPrice", "isRecommend", "gold", "info", "goodtips", "detailList"};

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1063, call -> giftRecords(store, call));
        stub.on(1064, call -> call.body.containsKey("param") ? accountLogs(store, call) : accountInfo(store, call));
        stub.on(1065, call -> moneyConfigs(store, call));
        stub.on(1066, call -> call.param.containsKey("payMethod") ? buyJinDou(store, call) : haiBiLogs(store, call));
        stub.on(1068, call -> call.param.isEmpty() ? memberConfigs(store) : addShop(stub, call));
        stub.on(1069, call -> editShop(stub, call));
        stub.on(1070, call -> call.param.containsKey("payMethod") ? buyMember(store, call) : exitMargin(store, call));
        stub.on(1071, call -> call.param.containsKey("memberid") ? memberBuys(store, call) : addGood(stub, call));
        stub.on(1072, call -> call.param.containsKey("objid") ? didiPay(store, call) : shopFee(store, call));
        stub.on(1073, call -> call.param.containsKey("objid") ? viewPhone(store, call) : reconciliation(store, call));
        stub.on(1074, call -> exchangeGifts(store, call));
        stub.on(1075, call -> exchanges(store, call));
        stub.on(1077, call -> addComment(store, call));
        stub.on(1078, call -> dismissGroup(store, call));
        stub.on(1079, call -> call.param.containsKey("type") ? interviews(store, call) : relation(store, call));
        stub.on(1080, call -> call.param.containsKey("indexFace") ? beautyPic(stub, call) : editAnswer(store, call));
        stub.on(1081, call -> call.param.containsKey("memberId") ? memberGifts(store, call) : MemberHandlers.receivedInvites(store, call));
        stub.on(1082, call -> call.param.containsKey("recordId") ? deleteComment(store, call) : like(store, call));
        stub.on(1083, call -> call.param.containsKey("imglist") ? addPhotos(stub, call) : shopAct(store, call));
        stub.on(1084, call -> deletePhoto(store, call));
        stub.on(1085, call -> easeUsers(store, call));
    }

    /** A date "yyyy-MM-dd ..." within month ("yyyy-MM-01") and from start to end day; empty bounds let all pass. */
    static boolean inPeriod(String date, String month, String start, String end) {
        String day = date.substring(0, 10);
        return (DynamicHandlers.empty(month) || day.startsWith(month.substring(0, 7)))
                && (DynamicHandlers.empty(start) || day.compareTo(start) >= 0)
                && (DynamicHandlers.empty(end) || day.compareTo(end) <= 0);
    }

    /**
     * Books num to a member's 金豆 (moneytype "0", field money) or 海币 (moneytype "1", field haibi): type "0" in,
     * "1" out; the record keeps the balance after it.
     */
    static void book(Store store, JSONObject member, String moneytype, String type, double num, String title) {
        String field = "0".equals(moneytype) ? "money" : "haibi";
        double balance = member.getDoubleValue(field) + ("0".equals(type) ? num : -num);
        member.put(field, balance);
        JSONObject row = new JSONObject();
        row.put("memberId", member.getString("memberId"));
        row.put("moneytype", moneytype);
        row.put("type", type);
        row.put("num", num);
        row.put("money", balance);
        row.put("title", title);
        row.put("createDate", DynamicHandlers.now());
        store.insert("moneyLogs", row);
    }

    static List<JSONObject> moneyLogs(Store store, String memberId, String moneytype, String month, String start,
                                      String end) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("moneyLogs")) {
            if (memberId.equals(row.getString("memberId")) && moneytype.equals(row.getString("moneytype"))
                    && inPeriod(row.getString("createDate"), month, start, end)) {
                rows.add(row);
            }
        }
        return DynamicHandlers.newestFirst(rows, "createDate");
    }

    static JSONObject shopOf(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        JSONObject shop = store.find("shops", "memberId", call.userId());
        if (shop == null) {
            throw new Refusal("20301", "您还没有申请入驻");
        }
        return shop;
    }

    /**
     * An unpaid order of the caller: answers its record.orderId and the pay text param.paramStr. Nothing is paid
     * here; the payment goes to WeChat or Alipay, which answer unpaid.
     */
    static JSONObject order(Store store, Call call, String kind, String objId, Object money, String info) {
        JSONObject row = new JSONObject();
        row.put("orderId", store.newId());
        row.put("memberId", call.userId());
        row.put("kind", kind);
        row.put("objId", objId);
        row.put("money", money);
        row.put("payMethod", call.param.getIntValue("payMethod"));
        row.put("info", info);
        row.put("state", "0");
        row.put("createDate", DynamicHandlers.now());
        store.insert("payOrders", row);
        JSONObject record = new JSONObject();
        record.put("orderId", row.getString("orderId"));
        JSONObject param = new JSONObject();
        param.put("paramStr", "out_trade_no=" + row.getString("orderId") + "&subject=" + info
                + (money == null ? "" : "&total_amount=" + money));
        JSONObject answer = Handlers.record(record);
        answer.put("param", param);
        return answer;
    }

    /**
     * c=1063: the caller's gifts, newest first: type "0" received from members, "1" sent, "2" given by the system;
     * each row carries the totals allnum and allmoney of its type.
     */
    static JSONObject giftRecords(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String type = call.param.getString("type");
        boolean sent = "1".equals(type);
        List<JSONObject> rows = new ArrayList<>();
        int allnum = 0;
        double allmoney = 0;
        for (JSONObject gift : store.table("2".equals(type) ? "systemGifts" : "giftSends")) {
            if (call.userId().equals(gift.getString(sent ? "sendId" : "memberId"))) {
                JSONObject kind = store.find("gifts", "giftId", gift.getString("giftId"));
                JSONObject row = new JSONObject();
                if (!"2".equals(type)) {
                    String otherId = gift.getString(sent ? "memberId" : "sendId");
                    row.put("nickname", Handlers.memberOf(store, otherId).getString("nickName"));
                }
                row.put("giftName", kind.getString("name"));
                row.put("num", gift.getIntValue("num"));
                row.put("money", gift.getIntValue("num") * kind.getDoubleValue("money"));
                row.put("createDate", gift.getString("createDate"));
                rows.add(row);
                allnum += row.getIntValue("num");
                allmoney += row.getDoubleValue("money");
            }
        }
        for (JSONObject row : rows) {
            row.put("allnum", allnum);
            row.put("allmoney", allmoney);
        }
        return Store.page(DynamicHandlers.newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1064 without param (account info): the caller's balances and pay accounts. */
    static JSONObject accountInfo(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        JSONObject info = new JSONObject();
        info.put("money", member.getDoubleValue("money"));
        info.put("haibi", member.getDoubleValue("haibi"));
        info.put("weixin", member.getString("weixin"));
        info.put("alipay", member.getString("alipay"));
        JSONObject answer = new JSONObject();
        answer.put("recordList", info);
        return answer;
    }

    /**
     * c=1064 with param (account records): the caller's records of moneytype, newest first, of type ("0" in, "1"
     * out; empty all) in the month querytime or from startqueryday to endqueryday; money is the balance after each.
     */
    static JSONObject accountLogs(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String moneytype = DynamicHandlers.empty(call.param.getString("moneytype")) ? "0" : call.param.getString("moneytype");
        String type = call.param.getString("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : moneyLogs(store, call.userId(), moneytype, call.param.getString("querytime"),
                call.param.getString("startqueryday"), call.param.getString("endqueryday"))) {
            if (DynamicHandlers.empty(type) || type.equals(log.getString("type"))) {
                rows.add(log);
            }
        }
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1065: the recharge packs of param type (0 金豆, the default; 1 海币). */
    static JSONObject moneyConfigs(Store store, Call call) {
        String type = call.param.getIntValue("type") + "";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject config : store.table("moneyConfigs")) {
            if (type.equals(config.getString("type"))) {
                rows.add(config);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        return answer;
    }

    /** c=1066 with payMethod (buy 金豆 or 海币): an unpaid order for the pack objId (type "0" 金豆, "1" 海币). */
    static JSONObject buyJinDou(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        JSONObject config = store.find("moneyConfigs", "recordId", call.need("objId"));
        if (config == null) {
            throw new Refusal("20302", "充值项不存在");
        }
        boolean haiBi = "1".equals(config.getString("type"));
        return order(store, call, haiBi ? "haiBi" : "jinDou", config.getString("recordId"), config.getString("money"),
                "充值" + config.getString("jinDou") + (haiBi ? "海币" : "金豆"));
    }

    /**
     * c=1066 without payMethod (海币 records): the caller's, newest first, in month or from startDate to endDate;
     * type 1 in, 2 out.
     */
    static JSONObject haiBiLogs(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : moneyLogs(store, call.userId(), "1", call.param.getString("month"),
                call.param.getString("startDate"), call.param.getString("endDate"))) {
            JSONObject row = new JSONObject();
            row.put("notes", log.getString("title"));
            row.put("type", "0".equals(log.getString("type")) ? 1 : 2);
            row.put("gold", log.getDoubleValue("num"));
            row.put("createDate", log.getString("createDate"));
            rows.add(row);
        }
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1068 with an empty param: the member packs (type "1" member, "2" platinum member). */
    static JSONObject memberConfigs(Store store) {
        JSONObject answer = new JSONObject();
        answer.put("recordList", new ArrayList<>(store.table("memberConfigs")));
        return answer;
    }

    /** The name of a shop type given by its recordId (c=1007), else the value itself. */
    static String shopTypeName(Store store, String shopType) {
        JSONObject type = store.find("shopTypes", "recordId", shopType);
        return type == null ? shopType : type.getString("name");
    }

    /** c=1068 with the shop's fields: the caller's shop, once; it waits for review (shopState 0) and the margin. */
    static JSONObject addShop(BackendStub stub, Call call) throws Refusal {
        Store store = stub.store;
        Handlers.memberOf(store, call.userId());
        call.need("name");
        call.need("phone");
        call.need("address");
        call.need("shopType");
        if (store.find("shops", "memberId", call.userId()) != null) {
            throw new Refusal("20303", "您已提交过入驻申请");
        }
        JSONObject shop = new JSONObject();
        shop.put("shopId", store.newId());
        shop.put("memberId", call.userId());
        editShopRow(stub, shop, call.param);
        shop.put("score", 0);
        shop.put("saleNum", 0);
        shop.put("notice", "");
        shop.put("shopState", 0);
        shop.put("isPay", 1);
        shop.put("createDate", DynamicHandlers.now());
        store.insert("shops", shop);
        JSONObject record = new JSONObject();
        record.put("shopId", shop.getString("shopId"));
        return Handlers.record(record);
    }

    static void editShopRow(BackendStub stub, JSONObject shop, JSONObject param) {
        for (String field : SHOP_FIELDS) {
            if (param.containsKey(field)) {
                shop.put(field, param.getString(field));
            }
        }
        for (String field : SHOP_IMAGES) {
            if (param.containsKey(field)) {
                shop.put(field, DynamicHandlers.fileUrl(stub, "SHOP_IMG", param.getString(field)));
            }
        }
        if (param.containsKey("shopType")) {
            shop.put("shopType", shopTypeName(stub.store, param.getString("shopType")));
        }
        if (param.containsKey("cityId")) {
            String cityName = ProfileHandlers.cityName(stub.store, param.getString("cityId"));
            shop.put("cityName", cityName == null ? "" : cityName);
        }
        for (String field : new String[]{"lat", "lon", "perConsumption"}) {
            if (param.containsKey(field)) {
                shop.put(field, param.getDoubleValue(field));
            }
        }
    }

    /** c=1069: the fields sent replace those of the caller's shop. */
    static JSONObject editShop(BackendStub stub, Call call) throws Refusal {
        JSONObject shop = shopOf(stub.store, call);
        if (call.param.containsKey("name")) {
            call.need("name");
        }
        editShopRow(stub, shop, call.param);
        JSONObject record = new JSONObject();
        record.put("shopId", shop.getString("shopId"));
        return Handlers.record(record);
    }

    /** c=1070 with payMethod (member purchase): an unpaid order for the member pack objid. */
    static JSONObject buyMember(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        JSONObject config = store.find("memberConfigs", "recordId", call.need("objid"));
        if (config == null) {
            throw new Refusal("20304", "会员套餐不存在");
        }
        return order(store, call, "member", config.getString("recordId"), config.getString("money"),
                config.getString("title"));
    }

    /** c=1070 with reason (margin refund): the caller's request for the margin of the shop, once while it waits. */
    static JSONObject exitMargin(Store store, Call call) throws Refusal {
        JSONObject shop = shopOf(store, call);
        String reason = call.need("reason");
        for (JSONObject row : store.table("marginExits")) {
            if (shop.getString("shopId").equals(row.getString("shopId")) && "0".equals(row.getString("state"))) {
                throw new Refusal("20305", "已提交过申请，请耐心等待");
            }
        }
        JSONObject row = new JSONObject();
        row.put("shopId", shop.getString("shopId"));
        row.put("memberId", call.userId());
        row.put("reason", reason);
        row.put("type", call.param.getString("type"));
        row.put("state", "0");
        row.put("createDate", DynamicHandlers.now());
        store.insert("marginExits", row);
        return null;
    }

    /** c=1071 with memberid: the member's paid member purchases, newest first. */
    static JSONObject memberBuys(Store store, Call call) throws Refusal {
        String memberId = Handlers.memberOf(store, call.need("memberid")).getString("memberId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : store.table("payOrders")) {
            if (memberId.equals(order.getString("memberId")) && "member".equals(order.getString("kind"))
                    && "1".equals(order.getString("state"))) {
                rows.add(order);
            }
        }
        return Store.page(DynamicHandlers.newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1071 without memberid (add goods): a good of the caller's shop, on sale; pictures by name in CATEGORY_IMG. */
    static JSONObject addGood(BackendStub stub, Call call) throws Refusal {
        JSONObject shop = shopOf(stub.store, call);
        call.need("name");
        JSONObject good = new JSONObject();
        good.put("goodId", stub.store.newId());
        good.put("shopId", shop.getString("shopId"));
        good.put("state", "1");
        for (String field : GOOD_FIELDS) {
            good.put(field, call.param.get(field));
        }
        good.put("imgUrl", DynamicHandlers.fileUrl(stub, "CATEGORY_IMG", call.param.getString("imgUrl")));
        JSONArray imgList = new JSONArray();
        JSONArray names = call.param.getJSONArray("imgList");
        for (int i = 0; names != null && i < names.size(); i++) {
            imgList.add(DynamicHandlers.fileUrl(stub, "CATEGORY_IMG", names.getString(i)));
        }
        good.put("imgList", imgList);
        good.put("createDate", DynamicHandlers.now());
        stub.store.insert("services", good);
        return null;
    }

    /** c=1072 with payType (shop margin): an unpaid margin order for the caller's shop. */
    static JSONObject shopFee(Store store, Call call) throws Refusal {
        JSONObject shop = shopOf(store, call);
        return order(store, call, "margin", shop.getString("shopId"), null, shop.getString("name") + "保证金");
    }

    /**
     * c=1072 with objid (DIDI 互粉 pay): the caller and objid follow each other; paid with one free use (difreenum)
     * or, when money is sent, with that many 金豆.
     */
    static JSONObject didiPay(Store store, Call call) throws Refusal {
        JSONObject me = Handlers.memberOf(store, call.userId());
        String otherId = Handlers.memberOf(store, call.need("objid")).getString("memberId");
        if (otherId.equals(call.userId())) {
            throw new Refusal("20306", "不能关注自己");
        }
        String money = call.param.getString("money");
        if (!DynamicHandlers.empty(money)) {
            if (me.getDoubleValue("money") < Double.parseDouble(money)) {
                throw new Refusal("20307", "您的金豆不足，请先充值！");
            }
            book(store, me, "0", "1", Double.parseDouble(money), "滴滴互粉");
        } else if (me.getIntValue("difreenum") > 0) {
            me.put("difreenum", String.valueOf(me.getIntValue("difreenum") - 1));
        } else {
            throw new Refusal("20308", "免费次数已用完");
        }
        MemberHandlers.setPair(store, "follows", call.userId(), otherId, true);
        MemberHandlers.setPair(store, "follows", otherId, call.userId(), true);
        return null;
    }

    /**
     * c=1073 with objid (view a phone): free for platinum members (type 2) and once bought; else one free view
     * (freeNum) or the member's lookPhoneNum 金豆.
     */
    static JSONObject viewPhone(Store store, Call call) throws Refusal {
        JSONObject me = Handlers.memberOf(store, call.userId());
        JSONObject other = Handlers.memberOf(store, call.need("objid"));
        if (me.getIntValue("type") == 2 || me == other
                || DynamicHandlers.related(store, "phoneViews", call.userId(), other.getString("memberId"))) {
            throw new Refusal("20309", "你已查看过，你可以直接查看");
        }
        if (me.getIntValue("freeNum") > 0) {
            me.put("freeNum", String.valueOf(me.getIntValue("freeNum") - 1));
        } else {
            double cost = other.getDoubleValue("lookPhoneNum");
            if (me.getDoubleValue("money") < cost) {
                throw new Refusal("20307", "您的金豆不足，请先充值！");
            }
            book(store, me, "0", "1", cost, "查看联系方式");
        }
        MemberHandlers.setPair(store, "phoneViews", call.userId(), other.getString("memberId"), true);
        return null;
    }

    /**
     * c=1073 without objid (reconciliation): the bills of the caller's shop, newest first, in month or from
     * startDate to endDate (type 1 income, 2 expense); totalIncome is the income of those.
     */
    static JSONObject reconciliation(Store store, Call call) throws Refusal {
        JSONObject shop = shopOf(store, call);
        List<JSONObject> rows = new ArrayList<>();
        double totalIncome = 0;
        for (JSONObject bill : store.table("shopBills")) {
            if (shop.getString("shopId").equals(bill.getString("shopId")) && inPeriod(bill.getString("createDate"),
                    call.param.getString("month"), call.param.getString("startDate"), call.param.getString("endDate"))) {
                rows.add(bill);
                totalIncome += bill.getIntValue("type") == 1 ? bill.getDoubleValue("gold") : 0;
            }
        }
        JSONObject answer = Store.page(DynamicHandlers.newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
        answer.put("totalIncome", totalIncome);
        return answer;
    }

    /** Gifts of giftId that a member received from members and from the system. */
    static int received(Store store, String memberId, String giftId) {
        int num = 0;
        for (String table : new String[]{"giftSends", "systemGifts"}) {
            for (JSONObject row : store.table(table)) {
                if (memberId.equals(row.getString("memberId")) && giftId.equals(row.getString("giftId"))) {
                    num += row.getIntValue("num");
                }
            }
        }
        return num;
    }

    static int exchanged(Store store, String memberId, String giftId) {
        int num = 0;
        for (JSONObject row : store.table("giftExchanges")) {
            if (memberId.equals(row.getString("memberId")) && giftId.equals(row.getString("giftId"))) {
                num += row.getIntValue("num");
            }
        }
        return num;
    }

    /**
     * c=1074: exchanges num of each gift in giftList, not more than the caller can (received less exchanged), for
     * their value (money each) in 海币; the whole must be worth over 200.
     */
    static JSONObject exchangeGifts(Store store, Call call) throws Refusal {
        JSONObject me = Handlers.memberOf(store, call.userId());
        JSONArray giftList = call.param.getJSONArray("giftList");
        if (giftList == null || giftList.isEmpty()) {
            throw new Refusal("10001", "请选择要兑换的礼物");
        }
        double total = 0;
        for (int i = 0; i < giftList.size(); i++) {
            JSONObject item = giftList.getJSONObject(i);
            JSONObject gift = store.find("gifts", "giftId", item.getString("giftid"));
            if (gift == null) {
                throw new Refusal("20104", "礼物不存在");
            }
            int num = item.getIntValue("num");
            if (num <= 0 || num > received(store, call.userId(), gift.getString("giftId"))
                    - exchanged(store, call.userId(), gift.getString("giftId"))) {
                throw new Refusal("20310", "兑换数量不可大于可兑换数");
            }
            total += num * gift.getDoubleValue("money");
        }
        if (total <= 200) {
            throw new Refusal("20311", "当价值超过200.00元时才可以进行兑换");
        }
        for (int i = 0; i < giftList.size(); i++) {
            JSONObject item = giftList.getJSONObject(i);
            JSONObject gift = store.find("gifts", "giftId", item.getString("giftid"));
            JSONObject row = new JSONObject();
            row.put("memberId", call.userId());
            row.put("giftId", gift.getString("giftId"));
            row.put("name", gift.getString("name"));
            row.put("num", item.getIntValue("num"));
            row.put("price", (int) Math.round(item.getIntValue("num") * gift.getDoubleValue("money")));
            row.put("createDate", DynamicHandlers.now());
            store.insert("giftExchanges", row);
        }
        book(store, me, "1", "0", total, "礼物兑换");
        return null;
    }

    /** c=1075: the caller's gift exchanges, newest first. */
    static JSONObject exchanges(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("giftExchanges")) {
            if (call.userId().equals(row.getString("memberId"))) {
                rows.add(row);
            }
        }
        return Store.page(DynamicHandlers.newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1077: the caller's comment on dynamic objid (type "0") or reply to comment objid (type "1"). */
    static JSONObject addComment(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String objid = call.need("objid");
        String content = call.need("content");
        JSONObject row = new JSONObject();
        row.put("recordId", store.newId());
        if ("1".equals(call.param.getString("type"))) {
            JSONObject parent = store.find("comments", "recordId", objid);
            if (parent == null) {
                throw new Refusal("20312", "评论不存在");
            }
            row.put("newsId", parent.getString("newsId"));
            row.put("parentId", objid);
        } else {
            row.put("newsId", DynamicHandlers.dynamicOf(store, objid).getString("recordId"));
        }
        row.put("memberId", call.userId());
        row.put("info", content);
        row.put("createDate", DynamicHandlers.now());
        store.insert("comments", row);
        return null;
    }

    /** c=1078: the group's master dismisses it; its members go with it. */
    static JSONObject dismissGroup(Store store, Call call) throws Refusal {
        JSONObject group = DynamicHandlers.groupOf(store, call.need("groupid"));
        if (!group.getString("memberId").equals(call.userId())) {
            throw new Refusal("20313", "只有群主可以解散群组");
        }
        for (String table : new String[]{"groupMembers", "groupApplies"}) {
            store.table(table).removeIf(row -> group.getString("recordId").equals(row.getString("groupid")));
        }
        store.table("groups").remove(group);
        return null;
    }

    /**
     * c=1079 with type (interviews): type 0 every question with the member's answer (answerType 1) or none
     * (answerType 0); type 1 only the answered ones.
     */
    static JSONObject interviews(Store store, Call call) throws Refusal {
        String memberId = Handlers.memberOf(store, call.need("memberId")).getString("memberId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject question : store.table("interviews")) {
            JSONObject row = new JSONObject();
            row.put("recordId", question.getString("recordId"));
            row.put("title", question.getString("title"));
            row.put("answerType", 0);
            for (JSONObject answer : store.table("interviewAnswers")) {
                if (memberId.equals(answer.getString("memberId"))
                        && question.getString("recordId").equals(answer.getString("recordId"))) {
                    row.put("answerId", answer.getString("answerId"));
                    row.put("answer", answer.getString("answer"));
                    row.put("answerType", 1);
                }
            }
            if (call.param.getIntValue("type") == 0 || row.getIntValue("answerType") == 1) {
                rows.add(row);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        return answer;
    }

    /**
     * c=1079 without type (relation to memberId): record.type 4 the caller blocked them, 5 they blocked the caller,
     * 2 both follow, 0 only the caller follows, 1 only they follow, 3 neither.
     */
    static JSONObject relation(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String otherId = Handlers.memberOf(store, call.need("memberId")).getString("memberId");
        int type;
        if (DynamicHandlers.related(store, "blacklist", call.userId(), otherId)) {
            type = 4;
        } else if (DynamicHandlers.related(store, "blacklist", otherId, call.userId())) {
            type = 5;
        } else {
            boolean mine = DynamicHandlers.related(store, "follows", call.userId(), otherId);
            boolean theirs = DynamicHandlers.related(store, "follows", otherId, call.userId());
            type = mine && theirs ? 2 : mine ? 0 : theirs ? 1 : 3;
        }
        JSONObject record = new JSONObject();
        record.put("type", type);
        return Handlers.record(record);
    }

    /** c=1080 with indexFace: the caller's beauty picture (a name in MEMBER_IMG), waiting for review (checkStatus 1). */
    static JSONObject beautyPic(BackendStub stub, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(stub.store, call.userId());
        member.put("indexFace", DynamicHandlers.fileUrl(stub, "MEMBER_IMG", call.need("indexFace")));
        member.put("checkStatus", "1");
        return null;
    }

    /** c=1080 with recordId (an answer's id): the caller's answer gets the new text. */
    static JSONObject editAnswer(Store store, Call call) throws Refusal {
        JSONObject answer = store.find("interviewAnswers", "answerId", call.need("recordId"));
        String text = call.need("answer");
        if (answer == null || !answer.getString("memberId").equals(call.userId())) {
            throw new Refusal("20314", "回答不存在");
        }
        answer.put("answer", text);
        JSONObject record = new JSONObject();
        record.put("answerId", answer.getString("answerId"));
        return Handlers.record(record);
    }

    /**
     * c=1081: the gifts memberId holds: num received, exchange still exchangeable, innum received and outnum
     * exchanged, giftmoney the value of one; every row carries the totals.
     */
    static JSONObject memberGifts(Store store, Call call) throws Refusal {
        String memberId = Handlers.memberOf(store, call.need("memberId")).getString("memberId");
        List<JSONObject> rows = new ArrayList<>();
        int allnum = 0;
        int done = 0;
        for (JSONObject gift : store.table("gifts")) {
            int num = received(store, memberId, gift.getString("giftId"));
            if (num > 0) {
                int exchanged = exchanged(store, memberId, gift.getString("giftId"));
                JSONObject row = new JSONObject();
                row.put("giftId", gift.getString("giftId"));
                row.put("name", gift.getString("name"));
                row.put("imgurl", gift.getString("imgUrl"));
                row.put("num", num);
                row.put("exchange", num - exchanged);
                row.put("innum", num);
                row.put("outnum", exchanged);
                row.put("giftmoney", gift.getDoubleValue("money"));
                rows.add(row);
                allnum += num;
                done += exchanged;
            }
        }
        for (JSONObject row : rows) {
            row.put("allnum", allnum);
            row.put("allinnum", allnum);
            row.put("alloutnum", done);
            row.put("exchangeAllNum", allnum - done);
            row.put("exchangeDoneAllNum", done);
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        return answer;
    }

    /** c=1082 with recordId: deletes the caller's comment with the replies to it. */
    static JSONObject deleteComment(Store store, Call call) throws Refusal {
        JSONObject comment = store.find("comments", "recordId", call.need("recordId"));
        if (comment == null || !comment.getString("memberId").equals(call.userId())) {
            throw new Refusal("20312", "评论不存在");
        }
        Set<String> ids = new HashSet<>();
        ids.add(comment.getString("recordId"));
        boolean more = true;
        while (more) {
            more = false;
            for (JSONObject row : store.table("comments")) {
                if (ids.contains(row.getString("parentId")) && ids.add(row.getString("recordId"))) {
                    more = true;
                }
            }
        }
        store.table("comments").removeIf(row -> ids.contains(row.getString("recordId")));
        return null;
    }

    /** c=1082 without recordId (like): type "0" the caller likes dynamic objid, "1" takes the like back. */
    static JSONObject like(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String objid = DynamicHandlers.dynamicOf(store, call.need("objid")).getString("recordId");
        String type = call.need("type");
        boolean liked = false;
        for (JSONObject row : store.table("likes")) {
            liked |= call.userId().equals(row.getString("memberId")) && objid.equals(row.getString("objid"));
        }
        if (!"0".equals(type)) {
            store.table("likes").removeIf(row -> call.userId().equals(row.getString("memberId"))
                    && objid.equals(row.getString("objid")));
        } else if (liked) {
            throw new Refusal("20315", "您已经赞过了");
        } else {
            JSONObject row = new JSONObject();
            row.put("memberId", call.userId());
            row.put("objtype", call.param.getString("objtype"));
            row.put("objid", objid);
            row.put("createDate", DynamicHandlers.now());
            store.insert("likes", row);
        }
        return null;
    }

    /** c=1083 with imglist: the caller's new album photos (names in MEMBER_IMG). */
    static JSONObject addPhotos(BackendStub stub, Call call) throws Refusal {
        Handlers.memberOf(stub.store, call.userId());
        JSONArray names = call.param.getJSONArray("imglist");
        if (names == null || names.isEmpty()) {
            throw new Refusal("10001", "请选择图片");
        }
        for (int i = 0; i < names.size(); i++) {
            JSONObject row = new JSONObject();
            row.put("recordId", stub.store.newId());
            row.put("memberId", call.userId());
            row.put("fileurl", DynamicHandlers.fileUrl(stub, "MEMBER_IMG", names.getString(i)));
            row.put("isBg", "0");
            row.put("createDate", DynamicHandlers.now());
            stub.store.insert("albums", row);
        }
        return null;
    }

    /** c=1083 with info: the notice of the caller's shop. */
    static JSONObject shopAct(Store store, Call call) throws Refusal {
        JSONObject shop = shopOf(store, call);
        shop.put("notice", call.need("info"));
        return null;
    }

    /** c=1084: deletes the caller's album photo imgid; a background photo leaves the member's imgBgList. */
    static JSONObject deletePhoto(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        JSONObject photo = store.find("albums", "recordId", call.need("imgid"));
        if (photo == null || !call.userId().equals(photo.getString("memberId"))) {
            throw new Refusal("20011", "图片不存在");
        }
        store.table("albums").remove(photo);
        JSONArray imgBgList = member.getJSONArray("imgBgList");
        if (imgBgList != null) {
            imgBgList.remove(photo.getString("fileurl"));
        }
        return null;
    }

    /**
     * c=1085: the members of phoneList as the chats show them, with the caller's chat settings (isTop, isDisturb)
     * and isFriend "0" when the caller follows them, else "1"; phones of no member are left out.
     */
    static JSONObject easeUsers(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        JSONArray phones = call.param.getJSONArray("phoneList");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; phones != null && i < phones.size(); i++) {
            JSONObject member = store.find("members", "phone", phones.getString(i));
            if (member != null) {
                JSONObject setting = SettingHandlers.chatSettingOf(store, call.userId(), member.getString("memberId"));
                JSONObject row = new JSONObject();
                row.put("memberId", member.getString("memberId"));
                row.put("phone", member.getString("phone"));
                row.put("nickName", member.getString("nickName"));
                row.put("img", member.getString("imgUrl"));
                row.put("sex", member.getIntValue("sex"));
                row.put("age", member.getIntValue("age"));
                row.put("isTop", setting.getString("isTop"));
                row.put("isDisturb", setting.getString("isDisturb"));
                row.put("isFriend", DynamicHandlers.related(store, "follows", call.userId(), member.getString("memberId")) ? "0" : "1");
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            throw new Refusal("20001", "用户不存在");
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        return answer;
    }
}
