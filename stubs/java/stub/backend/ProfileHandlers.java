// Part of the backend stand-in: profile edits, ads, notices, shop types, comments, shop reviews, addresses,
// invites and passwords (codes 1003-1016).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class ProfileHandlers {
    /** AlterUserInfoRequestParam fields kept on the member row under the same name. */
    private static final String[] PROFILE_FIELDS = {"ishufen", "isvoice", "isvideo", "lxfs", "birthday",
            "xinzuo", "weixin", "alipay", "signature", "isinvisible", "body", "job", "goodAt", "like", "love", "isomerism",
            "loveView", "sexView"};
    private static final String[] FEE_FIELDS = {"lookPhoneNum", "voiceFee", "videoFee"};
    private static final String[] ADDRESS_FIELDS = {"name", "phone", "areaId", "addr", "info", "code", "isDefault"};

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1003, call -> alterProfile(stub, call));
        stub.on(1005, call -> ads(store, call));
        stub.on(1006, call -> notices(store, call));
        stub.on(1007, call -> shopTypes(store));
        stub.on(1009, call -> comments(store, call));
        stub.on(1011, call -> addAddress(store, call));
        stub.on(1012, call -> editAddress(store, call));
        stub.on(1013, call -> call.param.containsKey("addrId") ? deleteAddress(store, call) : postInvite(store, call));
        stub.on(1014, call -> addresses(store, call));
        stub.on(1015, call -> payPassword(store, call));
        stub.on(1016, call -> editPassword(store, call));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * c=1003: the fields sent are kept on the caller's member row (nickname as nickName, cityid as cityId with its
     * city's name, sex as a number, the uploaded head imgUrl as its URL in MEMBER_IMG); the three fees come with the
     * whole profile form (signature sent).
     */
    static JSONObject alterProfile(BackendStub stub, Call call) throws Refusal {
        Store store = stub.store;
        JSONObject member = Handlers.memberOf(store, call.userId());
        for (String field : PROFILE_FIELDS) {
            if (call.param.containsKey(field)) {
                member.put(field, call.param.getString(field));
            }
        }
        if (call.param.containsKey("imgUrl")) {
            member.put("imgUrl", DynamicHandlers.fileUrl(stub, "MEMBER_IMG", call.param.getString("imgUrl")));
        }
        if (call.param.containsKey("nickname")) {
            member.put("nickName", call.param.getString("nickname"));
        }
        if (call.param.containsKey("sex")) {
            member.put("sex", call.param.getIntValue("sex"));
        }
        if (call.param.containsKey("cityid")) {
            String cityId = call.param.getString("cityid");
            member.put("cityId", cityId);
            String cityName = cityName(store, cityId);
            if (cityName != null) {
                member.put("cityName", cityName);
            }
        }
        if (call.param.containsKey("signature")) {
            for (String field : FEE_FIELDS) {
                member.put(field, call.param.getString(field));
            }
        }
        return null;
    }

    /** The name of a city in the provinces table (rows of lstProvince: lstCity[].cityId/cityName), or null. */
    static String cityName(Store store, String cityId) {
        for (JSONObject province : store.table("provinces")) {
            JSONArray cities = province.getJSONArray("lstCity");
            for (int i = 0; cities != null && i < cities.size(); i++) {
                if (cities.getJSONObject(i).getString("cityId").equals(cityId)) {
                    return cities.getJSONObject(i).getString("cityName");
                }
            }
        }
        return null;
    }

    /**
     * c=1005: ads of param type (row place): type 0 are the banners of param position (0 home, 1 dynamic) in
     * adList; type 1 (金豆 recharge) and 2 (海币 recharge) are in recordList.
     */
    static JSONObject ads(Store store, Call call) {
        int type = call.param.getIntValue("type");
        int position = call.param.getIntValue("position");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject ad : store.table("ads")) {
            if (ad.getIntValue("place") == type && (type != 0 || ad.getIntValue("position") == position)) {
                rows.add(ad);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put(type == 0 ? "adList" : "recordList", rows);
        return answer;
    }

    /**
     * c=1006: the caller's notices, newest first: param type "5" the system messages (rows without memberId go to
     * everyone); no type, every other notice. Each with its sender's name, picture and member type.
     */
    static JSONObject notices(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String type = call.param.getString("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject notice : store.table("notices")) {
            String to = notice.getString("memberId");
            boolean typeFits = type == null ? !"5".equals(notice.getString("type")) : type.equals(notice.getString("type"));
            if (typeFits && (to == null || to.equals(call.userId()))) {
                JSONObject row = (JSONObject) notice.clone();
                JSONObject sender = store.find("members", "memberId", notice.getString("fromId"));
                if (sender != null) {
                    row.put("membername", sender.getString("nickName"));
                    row.put("memberimg", sender.getString("imgUrl"));
                    row.put("memebertype", sender.getString("type"));
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createDate")).reversed());
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1007: the shop types. */
    static JSONObject shopTypes(Store store) {
        JSONObject answer = new JSONObject();
        answer.put("recordList", new ArrayList<>(store.table("shopTypes")));
        return answer;
    }

    /**
     * c=1009: comments on dynamics, newest first: param type 4 those the caller wrote, 3 those on the caller's
     * dynamics; each with its writer and its dynamic (pictures, or the video of a type "1" dynamic).
     */
    static JSONObject comments(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        boolean mine = call.param.getIntValue("type") == 4;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : store.table("comments")) {
            JSONObject news = store.find("dynamics", "recordId", comment.getString("newsId"));
            if (news == null || !call.userId().equals(mine ? comment.getString("memberId") : news.getString("memberId"))) {
                continue;
            }
            JSONObject writer = Handlers.memberOf(store, comment.getString("memberId"));
            JSONObject row = (JSONObject) comment.clone();
            row.put("nickName", writer.getString("nickName"));
            row.put("imgUrl", writer.getString("imgUrl"));
            row.put("sex", writer.getIntValue("sex"));
            row.put("age", writer.getIntValue("age"));
            row.put("newsMemberId", news.getString("memberId"));
            row.put("content", news.getString("content"));
            JSONArray imgList = news.getJSONArray("imgList");
            if ("1".equals(news.getString("type"))) {
                row.put("vedioUrl", imgList == null || imgList.isEmpty() ? null : imgList.getString(0));
                row.put("vedioImg", news.getString("homeImg"));
            } else {
                row.put("newsImgList", imgList);
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createDate")).reversed());
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /**
     * c=1010 with objid (shop review after an order): keeps the caller's review of a shop and marks its order reviewed
     * (isComment "1"); an order is reviewed once.
     */
    static JSONObject addShopComment(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String shopId = call.need("objid");
        String content = call.need("content");
        if (store.find("shops", "shopId", shopId) == null) {
            throw new Refusal("20003", "店铺不存在");
        }
        JSONObject order = store.find("orders", "orderId", call.param.getString("orderId"));
        if (order != null && "1".equals(order.getString("isComment"))) {
            throw new Refusal("20026", "该订单已评价");
        }
        JSONObject row = new JSONObject();
        row.put("recordId", store.newId());
        row.put("memberId", call.userId());
        row.put("shopId", shopId);
        row.put("orderId", call.param.getString("orderId"));
        row.put("content", content);
        row.put("imgArr", call.param.getJSONArray("imgArr"));
        row.put("createDate", now());
        store.insert("shopComments", row);
        if (order != null) {
            order.put("isComment", "1");
        }
        return null;
    }

    /** c=1011: a new address of the caller; a default one (isDefault "1") takes the default from the others. */
    static JSONObject addAddress(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        call.need("name");
        call.need("phone");
        call.need("addr");
        call.need("info");
        JSONObject row = new JSONObject();
        row.put("addrId", store.newId());
        row.put("memberId", call.userId());
        putAddress(store, call, row);
        store.insert("addresses", row);
        return null;
    }

    /** c=1012: changes one of the caller's addresses. */
    static JSONObject editAddress(Store store, Call call) throws Refusal {
        putAddress(store, call, addressOf(store, call));
        return null;
    }

    /** c=1013 with addrId: deletes one of the caller's addresses. */
    static JSONObject deleteAddress(Store store, Call call) throws Refusal {
        store.table("addresses").remove(addressOf(store, call));
        return null;
    }

    static JSONObject addressOf(Store store, Call call) throws Refusal {
        JSONObject row = store.find("addresses", "addrId", call.need("addrId"));
        if (row == null || !row.getString("memberId").equals(call.userId())) {
            throw new Refusal("20011", "收货地址不存在");
        }
        return row;
    }

    static void putAddress(Store store, Call call, JSONObject row) {
        for (String field : ADDRESS_FIELDS) {
            if (call.param.containsKey(field)) {
                row.put(field, call.param.getString(field));
            }
        }
        if ("1".equals(row.getString("isDefault"))) {
            for (JSONObject other : store.table("addresses")) {
                if (other != row && other.getString("memberId").equals(row.getString("memberId"))) {
                    other.put("isDefault", "0");
                }
            }
        }
    }

    /** c=1014: the caller's addresses, the default one first. */
    static JSONObject addresses(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("addresses")) {
            if (row.getString("memberId").equals(call.userId())) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> !"1".equals(row.getString("isDefault"))));
        JSONObject answer = new JSONObject();
        answer.put("recordList", rows);
        return answer;
    }

    /** c=1013 without addrId: the caller invites a member to a shop; actGold is taken from the caller's 海币. */
    static JSONObject postInvite(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        String beInvitedId = call.need("beInvitedId");
        Handlers.memberOf(store, beInvitedId);
        if (beInvitedId.equals(call.userId())) {
            throw new Refusal("20014", "不能给自己发布邀约");
        }
        JSONObject shop = store.find("shops", "shopId", call.need("shopId"));
        if (shop == null) {
            throw new Refusal("20003", "店铺不存在");
        }
        double gold = call.param.getDoubleValue("actGold");
        if (member.getDoubleValue("money") < gold) {
            throw new Refusal("101304", "您的海币余额不足，请先充值");
        }
        member.put("money", member.getDoubleValue("money") - gold);
        JSONObject row = new JSONObject();
        row.put("inviteId", store.newId());
        row.put("memberId", call.userId());
        row.put("beInvitedId", beInvitedId);
        row.put("shopId", shop.getString("shopId"));
        row.put("shopName", shop.getString("name"));
        row.put("actTime", call.need("actTime"));
        row.put("actHour", call.param.getIntValue("actHour"));
        row.put("actGold", gold);
        row.put("notes", call.param.getString("notes"));
        row.put("state", "0");
        row.put("createDate", now());
        store.insert("invites", row);
        return null;
    }

    /** c=1015: sets the caller's pay password with the code sent to the caller's phone (c=1024 actionType 1). */
    static JSONObject payPassword(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        String captcha = call.need("captcha");
        String payPwd = call.need("payPwd");
        JSONObject issued = Handlers.issuedCode(store, member.getString("phone"), 1);
        if (issued == null || !captcha.equals(issued.getString("code"))) {
            throw new Refusal("20002", "验证码错误");
        }
        member.put("payPwd", payPwd);
        store.table("codes").remove(issued);
        return null;
    }

    /** c=1016: changes the caller's login password when the old one matches. */
    static JSONObject editPassword(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        String oldPwd = call.need("oldPwd");
        String newPwd = call.need("newPwd");
        if (!oldPwd.equals(member.getString("pwd"))) {
            throw new Refusal("20013", "原密码错误");
        }
        member.put("pwd", newPwd);
        return null;
    }
}
