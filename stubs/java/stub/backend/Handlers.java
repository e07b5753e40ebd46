// Part of the backend stand-in: the command handlers, one small method each, registered by code.
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class Handlers {
    private static final Random RANDOM = new Random();

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1001, call -> login(store, call));
        stub.on(1002, call -> userInfo(store, call));
        stub.on(1004, call -> registerMember(store, call));
        stub.on(1017, call -> resetPassword(store, call));
        stub.on(1020, call -> feedback(store, call));
        stub.on(1021, call -> dictionary(stub, call));
        stub.on(1024, call -> sendCode(store, call));
        FragmentHandlers.register(stub);
        ScreenHandlers.register(stub);
        ProfileHandlers.register(stub);
        MemberHandlers.register(stub);
        DynamicHandlers.register(stub);
        WalletHandlers.register(stub);
        SettingHandlers.register(stub);
    }

    /** A member as the app reads it (UserModel): the stored row without its passwords and token. */
    static JSONObject member(JSONObject row) {
        JSONObject member = (JSONObject) row.clone();
        member.remove("pwd");
        member.remove("payPwd");
        member.remove("token");
        return member;
    }

    static JSONObject memberOf(Store store, String memberId) throws Refusal {
        JSONObject row = store.find("members", "memberId", memberId);
        if (row == null) {
            throw new Refusal("20001", "用户不存在");
        }
        return row;
    }

    static JSONObject record(Object record) {
        JSONObject answer = new JSONObject();
        answer.put("record", record);
        return answer;
    }

    /** c=1001: a member's phone and password give the member with a new token (ismaster "1" when it owns a group). */
    static JSONObject login(Store store, Call call) throws Refusal {
        JSONObject row = store.find("members", "phone", call.need("phone"));
        if (row == null || !call.need("pwd").equals(row.getString("pwd"))) {
            throw new Refusal("20003", "手机号或密码错误");
        }
        row.put("token", "token-" + store.newId());
        JSONObject member = member(row);
        member.put("token", row.getString("token"));
        member.put("ismaster", isMaster(store, row.getString("memberId")));
        return record(member);
    }

    /**
     * c=1004: a new member (type "0", fees "0") for a phone not yet registered, with the code issued for it
     * (actionType 0).
     */
    static JSONObject registerMember(Store store, Call call) throws Refusal {
        String phone = call.need("phone");
        if (store.find("members", "phone", phone) != null) {
            throw new Refusal("20004", "该手机号已注册");
        }
        JSONObject issued = issuedCode(store, phone, 0);
        if (issued == null || !call.need("captch").equals(issued.getString("code"))) {
            throw new Refusal("20002", "验证码错误");
        }
        store.table("codes").remove(issued);
        JSONObject row = new JSONObject();
        row.put("memberId", store.newId());
        row.put("phone", phone);
        row.put("pwd", call.need("pwd"));
        row.put("nickName", "");
        row.put("aiyaNo", "1" + row.getString("memberId"));
        row.put("isinvisible", "0");
        row.put("type", "0");
        for (String fee : new String[]{"lookPhoneNum", "voiceFee", "videoFee"}) {
            row.put(fee, "0");
        }
        store.insert("members", row);
        return null;
    }

    static JSONObject issuedCode(Store store, String phone, int actionType) {
        for (JSONObject row : store.table("codes")) {
            if (phone.equals(row.getString("phone")) && row.getIntValue("actionType") == actionType) {
                return row;
            }
        }
        return null;
    }

    /** "1" when the member owns a group (ismaster), else "0". */
    static String isMaster(Store store, String memberId) {
        return store.find("groups", "memberId", memberId) == null ? "0" : "1";
    }

    /**
     * c=1002: a member (isFriends "0" when the caller follows it) with the lists of its page; the caller's own record
     * keeps its token. ismaster, fkNum (visitors of the member's page) and fsNum and friendsNum (followers) are counted
     * from the store. A logged-in member other than memberId asking with fwType 1 is kept as a visitor of the page,
     * unless it visits invisibly (isinvisible "1").
     */
    static JSONObject userInfo(Store store, Call call) throws Refusal {
        JSONObject row = memberOf(store, call.need("memberId"));
        JSONObject caller = store.find("members", "memberId", call.userId());
        if (caller != null && !caller.getString("memberId").equals(row.getString("memberId"))
                && "1".equals(call.param.getString("fwType")) && !"1".equals(caller.getString("isinvisible"))) {
            DynamicHandlers.visit(store, "0", row.getString("memberId"), call.userId());
        }
        JSONObject member = member(row);
        if (row.getString("memberId").equals(call.userId())) {
            member.put("token", row.getString("token"));
        }
        member.put("isFriends", DynamicHandlers.related(store, "follows", call.userId(), row.getString("memberId")) ? "0" : "1");
        member.put("ismaster", isMaster(store, row.getString("memberId")));
        int visitors = 0;
        for (JSONObject visit : store.table("visitors")) {
            visitors += "0".equals(visit.getString("objType")) && row.getString("memberId").equals(visit.getString("objId")) ? 1 : 0;
        }
        int fans = 0;
        for (JSONObject follow : store.table("follows")) {
            fans += row.getString("memberId").equals(follow.getString("otherMemberId")) ? 1 : 0;
        }
        member.put("fkNum", String.valueOf(visitors));
        member.put("fsNum", String.valueOf(fans));
        member.put("friendsNum", String.valueOf(fans));
        putPageLists(store, member);
        return record(member);
    }

    /**
     * The lists of a member's page: collected songs (songList), recorded songs (tuneList) and dynamics (newsInfo: each
     * one's text with its pictures, or its video and cover), newest first; the gifts received, each with its number
     * (giftList); the album's photos (imgList). imgBgList stays as c=1093 keeps it on the member row.
     */
    static void putPageLists(Store store, JSONObject member) {
        String memberId = member.getString("memberId");
        JSONArray songList = new JSONArray();
        for (JSONObject row : DynamicHandlers.newestFirst(rowsOf(store, "songCollects", memberId), "createDate")) {
            JSONObject song = new JSONObject();
            song.put("recordId", row.getString("songId"));
            song.put("name", row.getString("song"));
            song.put("singerName", row.getString("singerName"));
            songList.add(song);
        }
        JSONArray tuneList = new JSONArray();
        for (JSONObject row : DynamicHandlers.newestFirst(rowsOf(store, "tunes", memberId), "createDate")) {
            JSONObject tune = (JSONObject) row.clone();
            tune.put("memberName", member.getString("nickName"));
            tune.put("imgUrl", member.getString("imgUrl"));
            tuneList.add(tune);
        }
        JSONArray newsInfo = new JSONArray();
        for (JSONObject dynamic : DynamicHandlers.newestFirst(rowsOf(store, "dynamics", memberId), "createDate")) {
            JSONObject news = new JSONObject();
            news.put("name", dynamic.getString("content"));
            if ("1".equals(dynamic.getString("type"))) {
                news.put("vedioUrl", dynamic.getJSONArray("imgList").getString(0));
                news.put("vedioImg", dynamic.getString("homeImg"));
            } else {
                news.put("imgList", dynamic.getJSONArray("imgList"));
            }
            newsInfo.add(news);
        }
        JSONArray giftList = new JSONArray();
        for (JSONObject gift : store.table("gifts")) {
            int num = 0;
            for (JSONObject sent : rowsOf(store, "giftSends", memberId)) {
                num += gift.getString("giftId").equals(sent.getString("giftId")) ? sent.getIntValue("num") : 0;
            }
            if (num > 0) {
                JSONObject received = new JSONObject();
                received.put("name", gift.getString("name"));
                received.put("imgUrl", gift.getString("imgUrl"));
                received.put("num", String.valueOf(num));
                giftList.add(received);
            }
        }
        JSONArray imgList = new JSONArray();
        for (JSONObject photo : rowsOf(store, "albums", memberId)) {
            imgList.add(photo.getString("fileurl"));
        }
        member.put("songList", songList);
        member.put("tuneList", tuneList);
        member.put("newsInfo", newsInfo);
        member.put("giftList", giftList);
        member.put("imgList", imgList);
    }

    /** The rows of a table that belong to a member (field memberId). */
    static List<JSONObject> rowsOf(Store store, String table, String memberId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (memberId.equals(row.getString("memberId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** c=1024: issues a code for a phone; actionType 1 (reset password) needs a member with that phone. */
    static JSONObject sendCode(Store store, Call call) throws Refusal {
        String phone = call.need("phone");
        int actionType = call.param.getIntValue("actionType");
        if (actionType == 1 && store.find("members", "phone", phone) == null) {
            throw new Refusal("20001", "该手机号未注册");
        }
        if (actionType == 0 && store.find("members", "phone", phone) != null) {
            throw new Refusal("20004", "该手机号已注册");
        }
        JSONObject code = new JSONObject();
        code.put("phone", phone);
        code.put("actionType", actionType);
        code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        store.table("codes").remove(issuedCode(store, phone, actionType));
        store.insert("codes", code);
        return null;
    }

    /** c=1017: sets a member's new password with the code issued for reset (actionType 1). */
    static JSONObject resetPassword(Store store, Call call) throws Refusal {
        String phone = call.need("phone");
        String code = call.need("code");
        String pwd = call.need("pwd");
        JSONObject issued = issuedCode(store, phone, 1);
        if (issued == null || !code.equals(issued.getString("code"))) {
            throw new Refusal("20002", "验证码错误");
        }
        JSONObject member = store.find("members", "phone", phone);
        if (member == null) {
            throw new Refusal("20001", "该手机号未注册");
        }
        member.put("pwd", pwd);
        store.table("codes").remove(issued);
        return null;
    }

    /** c=1020: keeps a member's feedback. */
    static JSONObject feedback(Store store, Call call) throws Refusal {
        JSONObject row = new JSONObject();
        row.put("memberId", call.userId());
        row.put("content", call.need("content"));
        store.insert("feedback", row);
        return null;
    }

    /** c=1021: the data dictionary entries named in requestType; ${server} in a value is this stand-in's address. */
    static JSONObject dictionary(BackendStub stub, Call call) {
        JSONArray names = call.param.getJSONArray("requestType");
        JSONArray dataList = new JSONArray();
        for (JSONObject row : stub.store.table("dictionary")) {
            if (names == null || names.contains(row.getString("name"))) {
                JSONObject entry = (JSONObject) row.clone();
                entry.put("content", row.getString("content").replace("${server}", stub.url()));
                dataList.add(entry);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("dataList", dataList);
        return answer;
    }
}
