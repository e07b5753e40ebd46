// Part of the backend stand-in: codes 1040-1062 (dynamics, visitors, comments, gifts, cart, shop album, notices,
// groups and labels, friend requests, interview answers, collections, follows and fans).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class DynamicHandlers {

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1040, call -> dynamics(store, call));
        stub.on(1041, call -> dynamicDetail(store, call));
        stub.on(1042, call -> call.param.containsKey("goodId") ? serviceDetail(store, call) : visitors(store, call));
        stub.on(1043, call -> giftTypes(store, call));
        stub.on(1044, call -> goodsDetail(store, call));
        stub.on(1045, call -> editService(stub, call));
        stub.on(1046, call -> call.param.isEmpty() ? systemMessages(store, call) : memberGifts(store, call));
        stub.on(1047, call -> sendGift(store, call));
        stub.on(1048, call -> cart(store, call));
        stub.on(1049, call -> editCart(store, call));
        stub.on(1050, call -> call.param.containsKey("imgList") ? addShopImages(stub, call) : deleteCart(store, call));
        stub.on(1051, call -> call.param.containsKey("imgIds") ? deleteShopImages(store, call) : addCart(store, call));
        stub.on(1052, call -> call.param.containsKey("type") ? pushDynamic(stub, call) : shopImages(store, call));
        stub.on(1053, call -> call.param.containsKey("objid") ? comments(store, call) : editSongs(store, call));
        stub.on(1054, call -> deleteNotices(store, call));
        stub.on(1055, call -> groups(store, call));
        stub.on(1057, call -> call.param.containsKey("objid") ? groupInfo(store, call) : applyFriend(store, call));
        stub.on(1059, call -> call.param.containsKey("groupid") ? joinGroup(store, call) : answerInterview(store, call));
        stub.on(1060, call -> call.param.containsKey("groupid") ? groupMembers(store, call)
                : "0".equals(call.param.getString("type")) ? groupApplies(store, call) : collects(store, call));
        stub.on(1061, call -> inviteOrRemove(store, call));
        stub.on(1062, call -> call.param.containsKey("recordIds") ? removeCollects(store, call) : relations(store, call));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** An uploaded file name as its URL: RESOURCE_PATH + the folder of the dictionary entry dirName + name. */
    static String fileUrl(BackendStub stub, String dirName, String name) {
        if (empty(name) || name.startsWith("http")) {
            return name;
        }
        String root = stub.store.find("dictionary", "name", "RESOURCE_PATH").getString("content").replace("${server}", stub.url());
        String dir = stub.store.find("dictionary", "name", dirName).getString("content");
        return root + dir + "/" + name.replaceFirst("^/+", "");
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows, String field) {
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString(field)).reversed());
        return rows;
    }

    static JSONObject all(List<?> rows) {
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        answer.put("totalCount", rows.size());
        return answer;
    }

    static boolean related(Store store, String table, String memberId, String otherMemberId) {
        for (JSONObject row : store.table(table)) {
            if (row.getString("memberId").equals(memberId) && row.getString("otherMemberId").equals(otherMemberId)) {
                return true;
            }
        }
        return false;
    }

    /** A member's fields as the lists show them (both spellings the response classes use). */
    static JSONObject person(JSONObject member) {
        JSONObject row = new JSONObject();
        row.put("memberId", member.getString("memberId"));
        row.put("memberid", member.getString("memberId"));
        row.put("nickName", member.getString("nickName"));
        row.put("nickname", member.getString("nickName"));
        row.put("imgUrl", member.getString("imgUrl"));
        row.put("imgurl", member.getString("imgUrl"));
        row.put("sex", member.getString("sex"));
        row.put("age", member.getString("age"));
        row.put("phone", member.getString("phone"));
        row.put("meiLiNum", member.getString("meiLiNum"));
        row.put("caiFuNum", member.getString("caiFuNum"));
        return row;
    }

    static double distance(JSONObject member, double lat, double lon) {
        if ((lat == 0 && lon == 0) || empty(member.getString("lat")) || empty(member.getString("lon"))) {
            return 0;
        }
        return FragmentHandlers.distance(lat, lon, member.getDoubleValue("lat"), member.getDoubleValue("lon"));
    }

    static JSONObject dynamicOf(Store store, String recordId) throws Refusal {
        JSONObject dynamic = store.find("dynamics", "recordId", recordId);
        if (dynamic == null) {
            throw new Refusal("20101", "动态不存在");
        }
        return dynamic;
    }

    /** A dynamic with its author and its counts; zantype "0" when the viewer liked it, else "1". */
    static JSONObject dynamicRow(Store store, JSONObject dynamic, String viewerId) throws Refusal {
        JSONObject author = Handlers.memberOf(store, dynamic.getString("memberId"));
        JSONObject row = person(author);
        row.put("memberType", author.getString("type"));
        row.put("tips", author.getString("tips"));
        row.put("recordId", dynamic.getString("recordId"));
        row.put("content", dynamic.getString("content"));
        row.put("imgList", dynamic.getJSONArray("imgList"));
        row.put("homeImg", dynamic.getString("homeImg"));
        row.put("createDate", dynamic.getString("createDate"));
        int zanNum = 0;
        boolean liked = false;
        for (JSONObject like : store.table("likes")) {
            if (dynamic.getString("recordId").equals(like.getString("objid"))) {
                zanNum++;
                liked |= like.getString("memberId").equals(viewerId);
            }
        }
        int giftNum = 0;
        for (JSONObject gift : store.table("giftSends")) {
            if (author.getString("memberId").equals(gift.getString("memberId"))) {
                giftNum += gift.getIntValue("num");
            }
        }
        int commentNum = 0;
        for (JSONObject comment : store.table("comments")) {
            if (dynamic.getString("recordId").equals(comment.getString("newsId"))) {
                commentNum++;
            }
        }
        row.put("zanNum", String.valueOf(zanNum));
        row.put("zantype", liked ? "0" : "1");
        row.put("giftNum", String.valueOf(giftNum));
        row.put("commentNum", String.valueOf(commentNum));
        return row;
    }

    /**
     * c=1040: dynamics, newest first. memberId: that member's; type "0" pictures and text, "1" those of members the
     * caller follows, "2" videos (isselect "1": the featured ones); sex and cityId filter by the author. With lat/lon
     * (the friend circle) type "0" means women (sex 1), "1" men (sex 0), "2" the caller's friends; there a video comes
     * as vedioUrl and vedioImg without imgList.
     */
    static JSONObject dynamics(Store store, Call call) throws Refusal {
        String memberId = call.param.getString("memberId");
        String type = call.param.getString("type");
        String sex = call.param.getString("sex");
        String cityId = call.param.getString("cityId");
        boolean selected = "1".equals(call.param.getString("isselect"));
        // The friend circle (SecondDynamicFragment) sends its location: its type "0" is women (sex 1), "1" men
        // (sex 0), "2" the caller's friends.
        boolean circle = call.param.getDoubleValue("lat") != 0 || call.param.getDoubleValue("lon") != 0;
        boolean friends = false;
        if (circle) {
            friends = "2".equals(type);
            sex = "0".equals(type) ? "1" : "1".equals(type) ? "0" : sex;
            type = null;
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject dynamic : store.table("dynamics")) {
            JSONObject author = Handlers.memberOf(store, dynamic.getString("memberId"));
            boolean video = "1".equals(dynamic.getString("type"));
            if ((memberId != null && !memberId.equals(author.getString("memberId")))
                    || (friends && store.table("friends").stream().noneMatch(row -> call.userId().equals(row.getString("memberId"))
                            && author.getString("memberId").equals(row.getString("friendId"))))
                    || (("0".equals(type) || "1".equals(type)) && video)
                    || ("1".equals(type) && !related(store, "follows", call.userId(), author.getString("memberId")))
                    || ("2".equals(type) && !video)
                    || (selected && !"1".equals(dynamic.getString("isselect")))
                    || (!empty(sex) && !sex.equals(author.getString("sex")))
                    || (!empty(cityId) && !cityId.equals(author.getString("cityId")))) {
                continue;
            }
            JSONObject row = dynamicRow(store, dynamic, call.userId());
            if (circle && video) {
                row.put("vedioUrl", dynamic.getJSONArray("imgList").getString(0));
                row.put("vedioImg", dynamic.getString("homeImg"));
                row.remove("imgList");
            }
            rows.add(row);
        }
        return Store.page(newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1041: one dynamic; a logged-in viewer other than its author is kept as its visitor. */
    static JSONObject dynamicDetail(Store store, Call call) throws Refusal {
        JSONObject dynamic = dynamicOf(store, call.need("recordId"));
        String viewerId = call.userId();
        if (store.find("members", "memberId", viewerId) != null && !viewerId.equals(dynamic.getString("memberId"))) {
            visit(store, "1", dynamic.getString("recordId"), viewerId);
        }
        return Handlers.record(dynamicRow(store, dynamic, viewerId));
    }

    static void visit(Store store, String objType, String objId, String memberId) {
        for (JSONObject row : store.table("visitors")) {
            if (objType.equals(row.getString("objType")) && objId.equals(row.getString("objId"))
                    && memberId.equals(row.getString("memberId"))) {
                row.put("createDate", now());
                return;
            }
        }
        JSONObject row = new JSONObject();
        row.put("objType", objType);
        row.put("objId", objId);
        row.put("memberId", memberId);
        row.put("createDate", now());
        store.insert("visitors", row);
    }

    /**
     * c=1042 (visitors): of a dynamic (type "1") or of a member (other types); the object is objid, objId or
     * recordId. Newest first, each with its distance from lat/lon.
     */
    static JSONObject visitors(Store store, Call call) throws Refusal {
        String objId = call.param.getString("objid");
        if (empty(objId)) {
            objId = call.param.getString("objId");
        }
        if (empty(objId)) {
            objId = call.need("recordId");
        }
        String objType = "1".equals(call.param.getString("type")) ? "1" : "0";
        double lat = call.param.getDoubleValue("lat");
        double lon = call.param.getDoubleValue("lon");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject visit : store.table("visitors")) {
            if (objType.equals(visit.getString("objType")) && objId.equals(visit.getString("objId"))) {
                JSONObject member = Handlers.memberOf(store, visit.getString("memberId"));
                JSONObject row = person(member);
                row.put("type", member.getString("type"));
                row.put("distance", distance(member, lat, lon));
                row.put("createDate", visit.getString("createDate"));
                rows.add(row);
            }
        }
        return Store.page(newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1042 (service details): one service good. */
    static JSONObject serviceDetail(Store store, Call call) throws Refusal {
        JSONObject good = store.find("services", "goodId", call.need("goodId"));
        if (good == null) {
            throw new Refusal("20102", "商品不存在");
        }
        return Handlers.record(good);
    }

    /** c=1043: the gifts of type "0" (normal, the default) or "1" (members only). */
    static JSONObject giftTypes(Store store, Call call) {
        String type = empty(call.param.getString("type")) ? "0" : call.param.getString("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject gift : store.table("gifts")) {
            if (type.equals(gift.getString("type"))) {
                rows.add(gift);
            }
        }
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1044 (mall goods detail): one good with its options. */
    static JSONObject goodsDetail(Store store, Call call) throws Refusal {
        JSONObject good = store.find("goods", "proId", call.need("proId"));
        if (good == null) {
            throw new Refusal("20102", "商品不存在");
        }
        return Handlers.record(good);
    }

    /**
     * c=1045: the owner's service good; without name only its state changes (0 deleted, 1 on sale, 2 off sale), else
     * its fields (uploaded pictures given by file name in CATEGORY_IMG).
     */
    static JSONObject editService(BackendStub stub, Call call) throws Refusal {
        Store store = stub.store;
        JSONObject good = store.find("services", "goodId", call.need("goodId"));
        if (good == null) {
            throw new Refusal("20102", "商品不存在");
        }
        JSONObject shop = store.find("shops", "shopId", good.getString("shopId"));
        if (shop == null || !shop.getString("memberId").equals(call.userId())) {
            throw new Refusal("20103", "无权操作该商品");
        }
        if (!call.param.containsKey("name")) {
            String state = call.need("state");
            if ("0".equals(state)) {
                store.table("services").remove(good);
            } else if ("1".equals(state) || "2".equals(state)) {
                good.put("state", state);
            } else {
                throw new Refusal("10001", "参数state错误");
            }
            return null;
        }
        call.need("name");
        for (String field : new String[]{"name", "busStartHours", "busEndHours", "effectivetime", "exceptdate", "rules",
                "service", "orderinfo", "originalPrice", "info", "goodtips", "gold", "isRecommend", "detailList"}) {
            if (call.param.containsKey(field)) {
                good.put(field, call.param.get(field));
            }
        }
        if (call.param.containsKey("imgUrl")) {
            good.put("imgUrl", fileUrl(stub, "CATEGORY_IMG", call.param.getString("imgUrl")));
        }
        if (call.param.containsKey("imgList")) {
            JSONArray imgList = new JSONArray();
            for (Object name : call.param.getJSONArray("imgList")) {
                imgList.add(fileUrl(stub, "CATEGORY_IMG", (String) name));
            }
            good.put("imgList", imgList);
        }
        return null;
    }

    /** c=1046 (system messages): the notices of type "5" to the caller or to everyone, newest first. */
    static JSONObject systemMessages(Store store, Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : store.table("notices")) {
            String to = notice.getString("memberId");
            if ("5".equals(notice.getString("type")) && (to == null || to.equals(call.userId()))) {
                JSONObject row = new JSONObject();
                row.put("name", "系统消息");
                row.put("info", notice.getString("content"));
                row.put("createDate", notice.getString("createDate"));
                rows.add(row);
            }
        }
        return Store.page(newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1046 (a member's gifts): every gift with the number the member received, normal ones then members-only. */
    static JSONObject memberGifts(Store store, Call call) throws Refusal {
        String memberId = Handlers.memberOf(store, call.need("memberId")).getString("memberId");
        JSONArray normal = new JSONArray();
        JSONArray vip = new JSONArray();
        for (JSONObject gift : store.table("gifts")) {
            int num = 0;
            for (JSONObject sent : store.table("giftSends")) {
                if (memberId.equals(sent.getString("memberId")) && gift.getString("giftId").equals(sent.getString("giftId"))) {
                    num += sent.getIntValue("num");
                }
            }
            JSONObject row = new JSONObject();
            row.put("giftId", gift.getString("giftId"));
            row.put("name", gift.getString("name"));
            row.put("imgurl", gift.getString("imgUrl"));
            row.put("num", num);
            ("1".equals(gift.getString("type")) ? vip : normal).add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", normal);
        answer.put("recordList2", vip);
        answer.put("totalCount", Math.min(normal.size(), vip.size()));
        return answer;
    }

    /**
     * c=1047: num of a gift from the caller to memberId, paid from the caller's money; members-only gifts need a
     * member (type not 0). The cost adds to the sender's caiFuNum and the receiver's meiLiNum.
     */
    static JSONObject sendGift(Store store, Call call) throws Refusal {
        JSONObject sender = Handlers.memberOf(store, call.userId());
        JSONObject receiver = Handlers.memberOf(store, call.need("memberId"));
        JSONObject gift = store.find("gifts", "giftId", call.need("giftId"));
        int num = call.param.getIntValue("num");
        if (gift == null) {
            throw new Refusal("20104", "礼物不存在");
        }
        if (num <= 0) {
            throw new Refusal("10001", "请先选择数量!");
        }
        if (sender == receiver) {
            throw new Refusal("20105", "不能给自己赠送礼物");
        }
        if ("1".equals(gift.getString("type")) && sender.getIntValue("type") == 0) {
            throw new Refusal("20106", "该礼物为会员礼物，只有会员才能赠送!");
        }
        int cost = gift.getIntValue("money") * num;
        if (sender.getDoubleValue("money") < cost) {
            throw new Refusal("101604", "您的金币不足，请充值后再赠送!");
        }
        WalletHandlers.book(store, sender, "0", "1", cost, "赠送礼物");
        sender.put("caiFuNum", String.valueOf(sender.getIntValue("caiFuNum") + cost));
        receiver.put("meiLiNum", String.valueOf(receiver.getIntValue("meiLiNum") + cost));
        JSONObject row = new JSONObject();
        row.put("sendId", sender.getString("memberId"));
        row.put("memberId", receiver.getString("memberId"));
        row.put("giftId", gift.getString("giftId"));
        row.put("num", num);
        row.put("createDate", now());
        store.insert("giftSends", row);
        return null;
    }

    static JSONObject skuOf(JSONObject good, String skuId) {
        for (Object sku : good.getJSONArray("skuOptionList")) {
            if (skuId.equals(((JSONObject) sku).getString("skuId"))) {
                return (JSONObject) sku;
            }
        }
        return null;
    }

    static JSONObject cartRow(Store store, Call call, String shopcartId) throws Refusal {
        for (JSONObject row : store.table("cart")) {
            if (row.getString("shopcartId").equals(shopcartId) && row.getString("memberId").equals(call.userId())) {
                return row;
            }
        }
        throw new Refusal("20107", "购物车商品不存在");
    }

    /** c=1048: the caller's cart, one record per shop with its goods and total. */
    static JSONObject cart(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (JSONObject row : store.table("cart")) {
            if (!row.getString("memberId").equals(call.userId())) {
                continue;
            }
            JSONObject good = store.find("goods", "proId", row.getString("proId"));
            JSONObject sku = skuOf(good, row.getString("skuId"));
            JSONObject shop = shops.get(good.getString("shopId"));
            if (shop == null) {
                shop = new JSONObject();
                shop.put("shopId", good.getString("shopId"));
                shop.put("shopName", good.getString("shopName"));
                shop.put("sendFee", good.getDoubleValue("kdfee"));
                shop.put("freeSendFee", good.getDoubleValue("freeFee"));
                shop.put("totalPrice", 0d);
                shop.put("goodsList", new JSONArray());
                shops.put(good.getString("shopId"), shop);
            }
            JSONObject item = new JSONObject();
            item.put("shopcartId", row.getString("shopcartId"));
            item.put("proId", good.getString("proId"));
            item.put("proName", good.getString("name"));
            item.put("proImg", good.getString("imgurl"));
            item.put("skuId", sku.getString("skuId"));
            item.put("skuInfo", sku.getString("skuInfo"));
            item.put("price", sku.getDoubleValue("price"));
            item.put("num", row.getIntValue("num"));
            shop.getJSONArray("goodsList").add(item);
            shop.put("totalPrice", shop.getDoubleValue("totalPrice") + sku.getDoubleValue("price") * row.getIntValue("num"));
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", new ArrayList<>(shops.values()));
        return answer;
    }

    /** c=1049: the new number of a cart row (actionType 1 more, 2 fewer), at least 1 and within the stock. */
    static JSONObject editCart(Store store, Call call) throws Refusal {
        JSONObject row = cartRow(store, call, call.need("shopcartId"));
        int num = call.param.getIntValue("num");
        if (num < 1) {
            throw new Refusal("20108", "商品数量不能少于1");
        }
        JSONObject sku = skuOf(store.find("goods", "proId", row.getString("proId")), row.getString("skuId"));
        if (num > sku.getIntValue("stock")) {
            throw new Refusal("20109", "库存不足");
        }
        row.put("num", num);
        return null;
    }

    /** c=1050 (cart delete): the caller's cart rows of shopcartIdList. */
    static JSONObject deleteCart(Store store, Call call) throws Refusal {
        JSONArray ids = call.param.getJSONArray("shopcartIdList");
        if (ids == null || ids.isEmpty()) {
            throw new Refusal("10001", "请选择要删除的商品");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : ids) {
            rows.add(cartRow(store, call, (String) id));
        }
        store.table("cart").removeAll(rows);
        return null;
    }

    /** c=1051 (add to cart, app_interface): num of a good's option; the same option adds up, within the stock. */
    static JSONObject addCart(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        JSONObject good = store.find("goods", "proId", call.need("proId"));
        JSONObject sku = good == null ? null : skuOf(good, call.need("skuId"));
        int num = call.param.getIntValue("num");
        if (sku == null) {
            throw new Refusal("20102", "商品不存在");
        }
        if (num < 1) {
            throw new Refusal("20108", "商品数量不能少于1");
        }
        JSONObject row = null;
        for (JSONObject item : store.table("cart")) {
            if (item.getString("memberId").equals(call.userId()) && item.getString("skuId").equals(sku.getString("skuId"))) {
                row = item;
            }
        }
        int total = num + (row == null ? 0 : row.getIntValue("num"));
        if (total > sku.getIntValue("stock")) {
            throw new Refusal("20109", "库存不足");
        }
        if (row == null) {
            row = new JSONObject();
            row.put("shopcartId", store.newId());
            row.put("memberId", call.userId());
            row.put("proId", good.getString("proId"));
            row.put("skuId", sku.getString("skuId"));
            store.insert("cart", row);
        }
        row.put("num", total);
        return null;
    }

    static JSONObject ownShop(Store store, Call call) throws Refusal {
        JSONObject shop = store.find("shops", "memberId", call.userId());
        if (shop == null) {
            throw new Refusal("20110", "您还没有店铺");
        }
        return shop;
    }

    /** c=1052 (shop album): the pictures of the caller's shop. */
    static JSONObject shopImages(Store store, Call call) throws Refusal {
        String shopId = ownShop(store, call).getString("shopId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject image : store.table("shopImages")) {
            if (shopId.equals(image.getString("shopId"))) {
                rows.add(image);
            }
        }
        return all(rows);
    }

    /** c=1050 (shop album upload): pictures uploaded into SHOP_IMG, by file name. */
    static JSONObject addShopImages(BackendStub stub, Call call) throws Refusal {
        String shopId = ownShop(stub.store, call).getString("shopId");
        JSONArray names = call.param.getJSONArray("imgList");
        if (names == null || names.isEmpty()) {
            throw new Refusal("10001", "请选择图片");
        }
        for (Object name : names) {
            JSONObject image = new JSONObject();
            image.put("imgId", stub.store.newId());
            image.put("shopId", shopId);
            image.put("imgUrl", fileUrl(stub, "SHOP_IMG", (String) name));
            stub.store.insert("shopImages", image);
        }
        return null;
    }

    /** c=1051 (shop album delete): pictures of the caller's shop by imgId. */
    static JSONObject deleteShopImages(Store store, Call call) throws Refusal {
        String shopId = ownShop(store, call).getString("shopId");
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : call.param.getJSONArray("imgIds")) {
            JSONObject image = store.find("shopImages", "imgId", id);
            if (image == null || !shopId.equals(image.getString("shopId"))) {
                throw new Refusal("20111", "图片不存在");
            }
            rows.add(image);
        }
        store.table("shopImages").removeAll(rows);
        return null;
    }

    /**
     * c=1052 (publish a dynamic): type "0" text and pictures, "1" a video (imgList [video], imgurl its cover); files
     * by name in DYNAMIC_IMG.
     */
    static JSONObject pushDynamic(BackendStub stub, Call call) throws Refusal {
        Handlers.memberOf(stub.store, call.userId());
        String type = call.need("type");
        String info = call.param.getString("info");
        JSONArray imgList = new JSONArray();
        if (call.param.getJSONArray("imgList") != null) {
            for (Object file : call.param.getJSONArray("imgList")) {
                imgList.add(fileUrl(stub, "DYNAMIC_IMG", ((JSONObject) file).getString("fileurl")));
            }
        }
        if ("1".equals(type) ? imgList.isEmpty() : !"0".equals(type)) {
            throw new Refusal("10001", "1".equals(type) ? "请上传视频" : "参数type错误");
        }
        if (empty(info) && imgList.isEmpty()) {
            throw new Refusal("10001", "请输入发布内容");
        }
        JSONObject dynamic = new JSONObject();
        dynamic.put("recordId", stub.store.newId());
        dynamic.put("memberId", call.userId());
        dynamic.put("type", type);
        dynamic.put("content", info);
        dynamic.put("imgList", imgList);
        dynamic.put("homeImg", "1".equals(type) ? fileUrl(stub, "DYNAMIC_IMG", call.param.getString("imgurl")) : "");
        dynamic.put("isselect", "0");
        dynamic.put("createDate", now());
        stub.store.insert("dynamics", dynamic);
        return null;
    }

    /** c=1053 (comments): those of dynamic objid (newsId), newest first; a reply (parentId) names the one it answers. */
    static JSONObject comments(Store store, Call call) throws Refusal {
        String recordId = dynamicOf(store, call.need("objid")).getString("recordId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : store.table("comments")) {
            if (recordId.equals(comment.getString("newsId"))) {
                JSONObject member = Handlers.memberOf(store, comment.getString("memberId"));
                JSONObject row = person(member);
                row.put("memberType", member.getString("type"));
                row.put("recordId", comment.getString("recordId"));
                row.put("info", comment.getString("info"));
                row.put("createDate", comment.getString("createDate"));
                JSONObject parent = store.find("comments", "recordId", comment.getString("parentId"));
                if (parent != null) {
                    row.put("parentName", Handlers.memberOf(store, parent.getString("memberId")).getString("nickName"));
                }
                rows.add(row);
            }
        }
        return Store.page(newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1053 (collected songs): type 0 adds a song of the music service (once), type 1 removes those of songIds. */
    static JSONObject editSongs(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject song : store.table("songCollects")) {
            if (song.getString("memberId").equals(call.userId())) {
                mine.add(song);
            }
        }
        if (call.param.getIntValue("type") == 0) {
            String songId = call.need("songId");
            for (JSONObject song : mine) {
                if (songId.equals(song.getString("songId"))) {
                    throw new Refusal("20112", "该歌曲已添加");
                }
            }
            JSONObject song = new JSONObject();
            song.put("memberId", call.userId());
            song.put("songId", songId);
            song.put("song", call.need("song"));
            for (String field : new String[]{"singerName", "imgUrl", "info"}) {
                song.put(field, call.param.getString(field));
            }
            song.put("createDate", now());
            store.insert("songCollects", song);
            return null;
        }
        JSONArray ids = call.param.getJSONArray("songIds");
        mine.removeIf(song -> ids == null || !ids.contains(song.getString("songId")));
        if (mine.isEmpty()) {
            throw new Refusal("20113", "歌曲不存在");
        }
        store.table("songCollects").removeAll(mine);
        return null;
    }

    /**
     * c=1054: deletes one of the caller's notices (type "0", objid) or all of them (type "1"): on aiya_interface the
     * system messages (type "5"), on app_interface the others. Messages to everyone stay.
     */
    static JSONObject deleteNotices(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        if ("1".equals(call.need("type"))) {
            boolean system = call.path.startsWith("/aiya_interface");
            store.table("notices").removeIf(notice -> call.userId().equals(notice.getString("memberId"))
                    && system == "5".equals(notice.getString("type")));
            return null;
        }
        JSONObject notice = store.find("notices", "noticeId", call.need("objid"));
        if (notice == null || notice.getString("memberId") != null && !notice.getString("memberId").equals(call.userId())) {
            throw new Refusal("20114", "提醒不存在");
        }
        if (notice.getString("memberId") == null) {
            throw new Refusal("20114", "系统消息不能删除");
        }
        store.table("notices").remove(notice);
        return null;
    }

    static JSONObject groupOf(Store store, String groupId) throws Refusal {
        JSONObject group = store.find("groups", "recordId", groupId);
        if (group == null) {
            throw new Refusal("20115", "群组不存在");
        }
        return group;
    }

    static List<JSONObject> rowsOf(Store store, String table, String groupId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (groupId.equals(row.getString("groupid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A member's row in a group's table (groupMembers, or groupApplies for a request to join), or null. */
    static JSONObject rowOf(Store store, String table, String groupId, String memberId) {
        for (JSONObject row : rowsOf(store, table, groupId)) {
            if (row.getString("memberId").equals(memberId)) {
                return row;
            }
        }
        return null;
    }

    static void addMember(Store store, String groupId, String memberId, String isMaster) {
        if (rowOf(store, "groupMembers", groupId, memberId) == null) {
            JSONObject row = new JSONObject();
            row.put("groupid", groupId);
            row.put("memberId", memberId);
            row.put("isMaster", isMaster);
            store.insert("groupMembers", row);
        }
        store.table("groupApplies").remove(rowOf(store, "groupApplies", groupId, memberId));
    }

    /** c=1055: groups of label labelid whose name holds name, newest first; isGroup "1" when the caller is a member. */
    static JSONObject groups(Store store, Call call) {
        String labelId = call.param.getString("labelid");
        String name = call.param.getString("name");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject group : store.table("groups")) {
            if ((empty(labelId) || labelId.equals(group.getString("labelid")))
                    && (empty(name) || group.getString("name").contains(name))) {
                JSONObject row = (JSONObject) group.clone();
                row.put("isGroup", rowOf(store, "groupMembers", group.getString("recordId"), call.userId()) == null ? "0" : "1");
                rows.add(row);
            }
        }
        return Store.page(newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }

    /** c=1056 (group labels, request with a param): one page of the labels. */
    static JSONObject labels(Store store, Call call) {
        return Store.page(new ArrayList<>(store.table("labels")), call.body.getJSONObject("pagination"));
    }

    /** c=1057 (group data): a group with its master's name, member count and label name. */
    static JSONObject groupInfo(Store store, Call call) throws Refusal {
        JSONObject group = groupOf(store, call.need("objid"));
        JSONObject record = (JSONObject) group.clone();
        record.put("groupMaster", Handlers.memberOf(store, group.getString("memberId")).getString("nickName"));
        record.put("groupNum", rowsOf(store, "groupMembers", group.getString("recordId")).size());
        JSONObject label = store.find("labels", "recordId", group.getString("labelid"));
        record.put("labelName", label == null ? "" : label.getString("name"));
        return Handlers.record(record);
    }

    /** c=1057 (add friend): a friend request from the caller to otherMemberId, answered through c=1056/1058. */
    static JSONObject applyFriend(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String otherId = Handlers.memberOf(store, call.need("otherMemberId")).getString("memberId");
        if (otherId.equals(call.userId())) {
            throw new Refusal("20116", "不能添加自己为好友");
        }
        for (JSONObject row : store.table("friends")) {
            if (row.getString("memberId").equals(call.userId()) && row.getString("friendId").equals(otherId)) {
                throw new Refusal("20117", "你们已经是好友了");
            }
        }
        for (JSONObject apply : store.table("friendApplies")) {
            if (apply.getString("memberId").equals(call.userId()) && apply.getString("otherMemberId").equals(otherId)
                    && "0".equals(apply.getString("state"))) {
                throw new Refusal("20118", "已发送过好友申请，请等待对方处理");
            }
        }
        JSONObject apply = new JSONObject();
        apply.put("applyId", store.newId());
        apply.put("memberId", call.userId());
        apply.put("otherMemberId", otherId);
        apply.put("state", "0");
        apply.put("createTime", now());
        store.insert("friendApplies", apply);
        return null;
    }

    /** c=1058 (create group, request with memberList): the caller's group (the master) with the invited members. */
    static JSONObject createGroup(BackendStub stub, Call call) throws Refusal {
        Store store = stub.store;
        Handlers.memberOf(store, call.userId());
        JSONArray memberList = call.param.getJSONArray("memberList");
        JSONObject group = new JSONObject();
        group.put("name", call.need("name"));
        group.put("info", call.need("info"));
        group.put("imgurl", fileUrl(stub, "GROUPS_IMG", call.need("imgurl")));
        group.put("labelid", call.need("labelid"));
        if (store.find("labels", "recordId", group.getString("labelid")) == null) {
            throw new Refusal("20119", "群标签不存在");
        }
        if (memberList == null || memberList.isEmpty()) {
            throw new Refusal("10001", "请邀请好友进群");
        }
        for (Object memberId : memberList) {
            Handlers.memberOf(store, (String) memberId);
        }
        group.put("recordId", store.newId());
        group.put("groupNo", "group" + group.getString("recordId"));
        group.put("memberId", call.userId());
        group.put("createDate", now());
        store.insert("groups", group);
        addMember(store, group.getString("recordId"), call.userId(), "1");
        for (Object memberId : memberList) {
            addMember(store, group.getString("recordId"), (String) memberId, "0");
        }
        return null;
    }

    /** c=1059 (group): type "0" asks to join (the master reviews it, c=1092), "1" leaves; the master can't leave. */
    static JSONObject joinGroup(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String groupId = groupOf(store, call.need("groupid")).getString("recordId");
        JSONObject member = rowOf(store, "groupMembers", groupId, call.userId());
        if ("1".equals(call.need("type"))) {
            if (member == null) {
                throw new Refusal("20120", "你不是该群成员");
            }
            if ("1".equals(member.getString("isMaster"))) {
                throw new Refusal("20121", "群主不能退出群组");
            }
            store.table("groupMembers").remove(member);
            return null;
        }
        if (member != null) {
            throw new Refusal("20122", "你已是该群成员");
        }
        if (rowOf(store, "groupApplies", groupId, call.userId()) != null) {
            throw new Refusal("20122", "已申请，请等待群主审核");
        }
        JSONObject apply = new JSONObject();
        apply.put("recordId", store.newId());
        apply.put("groupid", groupId);
        apply.put("memberId", call.userId());
        apply.put("createDate", now());
        store.insert("groupApplies", apply);
        return null;
    }

    /** c=1059 (interview): the caller's answer to question recordId, once; answers its answerId. */
    static JSONObject answerInterview(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String recordId = call.need("recordId");
        String answer = call.need("answer");
        if (store.find("interviews", "recordId", recordId) == null) {
            throw new Refusal("20123", "问题不存在");
        }
        for (JSONObject row : store.table("interviewAnswers")) {
            if (row.getString("recordId").equals(recordId) && row.getString("memberId").equals(call.userId())) {
                throw new Refusal("20124", "该问题已回答");
            }
        }
        JSONObject row = new JSONObject();
        row.put("answerId", store.newId());
        row.put("recordId", recordId);
        row.put("memberId", call.userId());
        row.put("answer", answer);
        row.put("createDate", now());
        store.insert("interviewAnswers", row);
        JSONObject record = new JSONObject();
        record.put("answerId", row.getString("answerId"));
        return Handlers.record(record);
    }

    /** c=1060 (group members): a group's members whose name holds name; isMaster "1" on the master's row. */
    static JSONObject groupMembers(Store store, Call call) throws Refusal {
        String groupId = groupOf(store, call.need("groupid")).getString("recordId");
        String name = call.param.getString("name");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : rowsOf(store, "groupMembers", groupId)) {
            JSONObject person = Handlers.memberOf(store, member.getString("memberId"));
            if (empty(name) || person.getString("nickName").contains(name)) {
                JSONObject row = person(person);
                row.put("type", person.getString("type"));
                row.put("groupid", groupId);
                row.put("isMaster", member.getString("isMaster"));
                rows.add(row);
            }
        }
        return all(rows);
    }

    /** c=1060 (join requests, type "0"): requests to join the groups the caller masters; recordId is the request. */
    static JSONObject groupApplies(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject apply : store.table("groupApplies")) {
            JSONObject master = rowOf(store, "groupMembers", apply.getString("groupid"), call.userId());
            if (master != null && "1".equals(master.getString("isMaster"))) {
                JSONObject row = person(Handlers.memberOf(store, apply.getString("memberId")));
                row.put("groupid", apply.getString("groupid"));
                row.put("recordId", apply.getString("recordId"));
                row.put("createDate", apply.getString("createDate"));
                rows.add(row);
            }
        }
        return all(newestFirst(rows, "createDate"));
    }

    /** c=1060 (collections): the shops the caller collected, with a good on sale, nearest first when located. */
    static JSONObject collects(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        double lat = call.param.getDoubleValue("lat");
        double lon = call.param.getDoubleValue("lon");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject collect : store.table("collects")) {
            JSONObject shop = store.find("shops", "shopId", collect.getString("shopId"));
            if (collect.getString("memberId").equals(call.userId()) && shop != null) {
                JSONObject row = (JSONObject) shop.clone();
                row.put("collectsId", collect.getString("collectsId"));
                row.put("distance", distance(shop, lat, lon));
                for (JSONObject good : store.table("services")) {
                    if (shop.getString("shopId").equals(good.getString("shopId")) && "1".equals(good.getString("state"))
                            && !row.containsKey("goodInfo")) {
                        JSONObject goodInfo = new JSONObject();
                        goodInfo.put("goodName", good.getString("name"));
                        row.put("goodInfo", goodInfo);
                    }
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(row -> row.getDoubleValue("distance")));
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1061: type "0" adds memberList to group groupid (by one of its members), "1" removes them (master only). */
    static JSONObject inviteOrRemove(Store store, Call call) throws Refusal {
        String groupId = groupOf(store, call.need("groupid")).getString("recordId");
        JSONArray memberList = call.param.getJSONArray("memberList");
        if (memberList == null || memberList.isEmpty()) {
            throw new Refusal("10001", "请选择好友");
        }
        JSONObject caller = rowOf(store, "groupMembers", groupId, call.userId());
        if (caller == null) {
            throw new Refusal("20120", "你不是该群成员");
        }
        if ("1".equals(call.need("type"))) {
            if (!"1".equals(caller.getString("isMaster"))) {
                throw new Refusal("20125", "只有群主才能删除成员");
            }
            if (memberList.contains(call.userId())) {
                throw new Refusal("20126", "不能删除群主");
            }
            store.table("groupMembers").removeIf(row -> groupId.equals(row.getString("groupid"))
                    && memberList.contains(row.getString("memberId")));
            return null;
        }
        for (Object memberId : memberList) {
            addMember(store, groupId, Handlers.memberOf(store, (String) memberId).getString("memberId"), "0");
        }
        return null;
    }

    /** c=1062 (remove collections): the caller's collections of recordIds. */
    static JSONObject removeCollects(Store store, Call call) throws Refusal {
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : call.param.getJSONArray("recordIds")) {
            JSONObject collect = store.find("collects", "collectsId", id);
            if (collect == null || !collect.getString("memberId").equals(call.userId())) {
                throw new Refusal("20127", "收藏不存在");
            }
            rows.add(collect);
        }
        if (rows.isEmpty()) {
            throw new Refusal("10001", "请选择删除项");
        }
        store.table("collects").removeAll(rows);
        return null;
    }

    /**
     * c=1062 (member lists): type "0" those the caller follows, "1" the caller's fans, "2" the caller's blacklist;
     * name filters by nickname; newest first, each with its distance from the caller.
     */
    static JSONObject relations(Store store, Call call) throws Refusal {
        JSONObject me = Handlers.memberOf(store, call.userId());
        String type = call.need("type");
        String name = call.param.getString("name");
        boolean fans = "1".equals(type);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject relation : store.table("2".equals(type) ? "blacklist" : "follows")) {
            String otherId = fans ? relation.getString("memberId") : relation.getString("otherMemberId");
            if (call.userId().equals(fans ? relation.getString("otherMemberId") : relation.getString("memberId"))) {
                JSONObject other = Handlers.memberOf(store, otherId);
                if (empty(name) || other.getString("nickName").contains(name)) {
                    JSONObject row = person(other);
                    row.put("type", other.getString("type"));
                    row.put("createDate", relation.getString("createDate"));
                    row.put("distance", empty(me.getString("lat")) ? 0
                            : distance(other, me.getDoubleValue("lat"), me.getDoubleValue("lon")));
                    rows.add(row);
                }
            }
        }
        return Store.page(newestFirst(rows, "createDate"), call.body.getJSONObject("pagination"));
    }
}
