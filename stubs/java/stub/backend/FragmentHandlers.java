// Part of the backend stand-in: the codes of further fragments (service points, mall goods, rankings,
// contacts and friend requests, DIDI matching).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class FragmentHandlers {
    private static final Random RANDOM = new Random();
    private static final String[] DIDI_FLAGS = {"ishufen", "isvoice", "isvideo"};

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1010, call -> goods(store, call));
        stub.on(1019, call -> strongholds(store, call));
        stub.on(1024, call -> call.param.containsKey("phone") ? Handlers.sendCode(store, call) : friends(store, call));
        stub.on(1027, call -> topMembers(store, call));
        stub.on(1056, call -> call.body.containsKey("param") ? DynamicHandlers.labels(store, call) : friendApplies(store, call));
        stub.on(1058, call -> call.param.containsKey("memberList") ? DynamicHandlers.createGroup(stub, call)
                : answerFriendApply(store, call));
        stub.on(1076, call -> didiMatch(store, call));
    }

    /** c=1010 (mall goods list, app_interface): one page of the goods, newest first; with objid a shop review. */
    static JSONObject goods(Store store, Call call) throws Refusal {
        if (call.param.containsKey("objid")) {
            return ProfileHandlers.addShopComment(store, call);
        }
        List<JSONObject> rows = new ArrayList<>(store.table("goods"));
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createTime")).reversed());
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /**
     * c=1019 (service points): shops of param shopType (a type name, or a shopTypes recordId; none = all) whose name
     * holds param name; with lat/lon each gets its distance in metres, nearest first.
     */
    static JSONObject strongholds(Store store, Call call) {
        String shopType = call.param.getString("shopType");
        JSONObject type = store.find("shopTypes", "recordId", shopType);
        String typeName = type == null ? shopType : type.getString("name");
        String name = call.param.getString("name");
        double lat = call.param.getDoubleValue("lat");
        double lon = call.param.getDoubleValue("lon");
        boolean located = lat != 0 || lon != 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject shop : store.table("shops")) {
            if ((typeName == null || typeName.equals(shop.getString("shopType")))
                    && (name == null || shop.getString("name").contains(name))) {
                JSONObject row = (JSONObject) shop.clone();
                if (located) {
                    row.put("distance", distance(lat, lon, shop.getDoubleValue("lat"), shop.getDoubleValue("lon")));
                }
                rows.add(row);
            }
        }
        if (located) {
            rows.sort(Comparator.comparingDouble(row -> row.getDoubleValue("distance")));
        }
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** c=1024 without phone (friend list): the caller's friends (the member fields that the list shows, no token). */
    static JSONObject friends(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        JSONArray recordList = new JSONArray();
        for (JSONObject row : store.table("friends")) {
            if (row.getString("memberId").equals(call.userId())) {
                JSONObject member = Handlers.memberOf(store, row.getString("friendId"));
                JSONObject friend = new JSONObject();
                for (String field : new String[]{"memberId", "nickName", "phone", "imgUrl", "sex", "age"}) {
                    friend.put(field, member.get(field));
                }
                recordList.add(friend);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", recordList);
        return answer;
    }

    /**
     * c=1027: members ranked by charm (type 0: value of the gifts received) or wealth (type 1: of the gifts sent);
     * queryType 1 sums the gift rows of today, 2 those of this month, 0 (overall) takes the member's running totals
     * (c=1047 adds every gift to them).
     */
    static JSONObject topMembers(Store store, Call call) {
        boolean wealth = "1".equals(call.param.getString("type"));
        String key = wealth ? "caiFuNum" : "meiLiNum";
        String queryType = call.param.getString("queryType");
        String since = "1".equals(queryType) ? DynamicHandlers.now().substring(0, 10)
                : "2".equals(queryType) ? DynamicHandlers.now().substring(0, 7) : null;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject member : store.table("members")) {
            JSONObject row = new JSONObject();
            row.put("memberid", member.getString("memberId"));
            row.put("nickname", member.getString("nickName"));
            row.put("imgUrl", member.getString("imgUrl"));
            row.put("sex", member.getIntValue("sex"));
            row.put("age", member.getIntValue("age"));
            row.put("type", member.getString("type"));
            row.put("meiLiNum", member.getString("meiLiNum"));
            row.put("caiFuNum", member.getString("caiFuNum"));
            if (since != null) {
                int sum = 0;
                for (JSONObject sent : store.table("giftSends")) {
                    if (member.getString("memberId").equals(sent.getString(wealth ? "sendId" : "memberId"))
                            && sent.getString("createDate").startsWith(since)) {
                        JSONObject gift = store.find("gifts", "giftId", sent.getString("giftId"));
                        sum += gift.getIntValue("money") * sent.getIntValue("num");
                    }
                }
                row.put(key, String.valueOf(sum));
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue(key)).reversed());
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1056 (friend requests): the requests made to the caller, newest first, with the applicant's name and picture. */
    static JSONObject friendApplies(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject apply : store.table("friendApplies")) {
            if (call.userId().equals(apply.getString("otherMemberId"))) {
                JSONObject applicant = Handlers.memberOf(store, apply.getString("memberId"));
                JSONObject row = (JSONObject) apply.clone();
                row.put("nickName", applicant.getString("nickName"));
                row.put("imgUrl", applicant.getString("imgUrl"));
                row.put("sex", applicant.getIntValue("sex"));
                row.put("age", applicant.getIntValue("age"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createTime")).reversed());
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1058 (friend request answer): state 1 accepts, both become friends; 2 refuses. Only its addressee, once. */
    static JSONObject answerFriendApply(Store store, Call call) throws Refusal {
        JSONObject apply = store.find("friendApplies", "applyId", call.need("applyId"));
        String state = call.need("state");
        if (apply == null || !apply.getString("otherMemberId").equals(call.userId())) {
            throw new Refusal("20005", "好友申请不存在");
        }
        if (!"0".equals(apply.getString("state"))) {
            throw new Refusal("20006", "该申请已处理");
        }
        if (!"1".equals(state) && !"2".equals(state)) {
            throw new Refusal("10001", "参数state错误");
        }
        apply.put("state", state);
        if ("1".equals(state)) {
            addFriend(store, apply.getString("memberId"), apply.getString("otherMemberId"));
            addFriend(store, apply.getString("otherMemberId"), apply.getString("memberId"));
        }
        return null;
    }

    static void addFriend(Store store, String memberId, String friendId) {
        for (JSONObject row : store.table("friends")) {
            if (row.getString("memberId").equals(memberId) && row.getString("friendId").equals(friendId)) {
                return;
            }
        }
        JSONObject row = new JSONObject();
        row.put("memberId", memberId);
        row.put("friendId", friendId);
        store.insert("friends", row);
    }

    /** c=1076 (DIDI match): a random other member who takes orders of param type (0 互粉, 1 语音, 2 视频). */
    static JSONObject didiMatch(Store store, Call call) throws Refusal {
        Handlers.memberOf(store, call.userId());
        int type = call.param.getIntValue("type");
        if (type < 0 || type >= DIDI_FLAGS.length) {
            throw new Refusal("10001", "参数type错误");
        }
        List<JSONObject> candidates = new ArrayList<>();
        for (JSONObject member : store.table("members")) {
            if (!member.getString("memberId").equals(call.userId()) && "1".equals(member.getString(DIDI_FLAGS[type]))) {
                candidates.add(member);
            }
        }
        if (candidates.isEmpty()) {
            throw new Refusal("20007", "暂无可匹配的用户，请稍后再试");
        }
        JSONObject member = candidates.get(RANDOM.nextInt(candidates.size()));
        JSONObject record = new JSONObject();
        record.put("memberId", member.getString("memberId"));
        record.put("name", member.getString("nickName"));
        record.put("imgurl", member.getString("imgUrl"));
        return Handlers.record(record);
    }
}
