// Part of the backend stand-in: codes 1086-1102 (chat top/disturb, song and gift-notice lists, order edits, group
// audits, album background, card options, recorded songs, real name) and the outside music service's GET.
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class SettingHandlers {

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1086, call -> chatSetting(store, call, "isTop"));
        stub.on(1087, call -> chatSetting(store, call, "isDisturb"));
        stub.on(1089, call -> call.param.containsKey("type") ? giftNotices(store, call) : loveSongs(store, call));
        stub.on(1092, call -> auditMember(store, call));
        stub.on(1093, call -> settingBg(store, call));
        stub.on(1095, call -> deleteCircleMembers(store, call));
        stub.on(1097, call -> cards(store, call));
        stub.on(1098, call -> mySong(stub, call));
        stub.on(1099, call -> mySongs(store, call));
        stub.on(1102, call -> realName(store, call));
    }

    /** c=1086 / c=1087: sets the caller's flag isTop or isDisturb ("0"/"1") for the chat with otherMemberId. */
    static JSONObject chatSetting(Store store, Call call, String flag) throws Refusal {
        Handlers.memberOf(store, call.userId());
        String other = call.need("otherMemberId");
        Handlers.memberOf(store, other);
        String value = call.need(flag);
        if (!"0".equals(value) && !"1".equals(value)) {
            throw new Refusal("10002", "参数错误" + flag);
        }
        chatSettingOf(store, call.userId(), other).put(flag, value);
        return null;
    }

    /** A member's settings for the chat with another member (isTop, isDisturb: "0"/"1"), made on first use. */
    static JSONObject chatSettingOf(Store store, String memberId, String otherMemberId) {
        for (JSONObject row : store.table("chatSettings")) {
            if (memberId.equals(row.getString("memberId")) && otherMemberId.equals(row.getString("otherMemberId"))) {
                return row;
            }
        }
        JSONObject row = new JSONObject();
        row.put("memberId", memberId);
        row.put("otherMemberId", otherMemberId);
        row.put("isTop", "0");
        row.put("isDisturb", "0");
        return store.insert("chatSettings", row);
    }

    /** c=1089 with memberId (song list): the member's collected songs, newest first; recordId is the song's id. */
    static JSONObject loveSongs(Store store, Call call) throws Refusal {
        String memberId = call.need("memberId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("songCollects")) {
            if (memberId.equals(row.getString("memberId"))) {
                JSONObject record = new JSONObject();
                record.put("recordId", row.getString("songId"));
                record.put("song", row.getString("song"));
                record.put("singerName", row.getString("singerName"));
                record.put("createDate", row.getString("createDate"));
                rows.add(record);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createDate")).reversed());
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /** c=1089 with type (gift notices): the gifts sent, newest first (type 0) or by value, the highest first (type 1). */
    static JSONObject giftNotices(Store store, Call call) throws Refusal {
        int type = call.param.getIntValue("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject sent : store.table("giftSends")) {
            JSONObject sender = Handlers.memberOf(store, sent.getString("sendId"));
            JSONObject receiver = Handlers.memberOf(store, sent.getString("memberId"));
            JSONObject gift = store.find("gifts", "giftId", sent.getString("giftId"));
            JSONObject notice = new JSONObject();
            notice.put("sendName", sender.getString("nickName"));
            notice.put("sendImg", sender.getString("imgUrl"));
            notice.put("memberName", receiver.getString("nickName"));
            notice.put("memberImg", receiver.getString("imgUrl"));
            notice.put("giftName", gift.getString("name"));
            notice.put("imgurl", gift.getString("imgUrl"));
            notice.put("num", sent.getIntValue("num"));
            notice.put("createDate", sent.getString("createDate"));
            notice.put("value", gift.getDoubleValue("money") * sent.getIntValue("num"));
            rows.add(notice);
        }
        if (type == 1) {
            rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue("value")).reversed());
        } else {
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createDate")).reversed());
        }
        return Store.page(rows, call.body.getJSONObject("pagination"));
    }

    /**
     * c=1090 with orderId (order edit): state "1" pays an unpaid order of the caller with the pay password from money;
     * "2" marks a paid order consumed, by the shop's owner; "3" unsubscribes a paid order of the caller, refunded.
     */
    static JSONObject editOrder(Store store, Call call) throws Refusal {
        JSONObject order = store.find("orders", "orderId", call.need("orderId"));
        if (order == null) {
            throw new Refusal("20005", "订单不存在");
        }
        String state = call.need("state");
        if (!"1".equals(state) && !"2".equals(state) && !"3".equals(state)
                || !("1".equals(state) ? "0" : "1").equals(order.getString("state"))) {
            throw new Refusal("20006", "订单状态不正确");
        }
        String owner = order.getString("memberId");
        if ("2".equals(state)) {
            JSONObject shop = store.find("shops", "shopId", order.getString("shopId"));
            owner = shop == null ? null : shop.getString("memberId");
        }
        if (owner == null || !owner.equals(call.userId())) {
            throw new Refusal("20007", "无权操作该订单");
        }
        JSONObject member = Handlers.memberOf(store, order.getString("memberId"));
        double gold = order.getDoubleValue("gold");
        if ("1".equals(state)) {
            if (member.getString("payPwd") == null) {
                throw new Refusal("20008", "请先设置支付密码");
            }
            if (!member.getString("payPwd").equals(call.need("payPwd"))) {
                throw new Refusal("20009", "支付密码错误");
            }
            if (member.getDoubleValue("money") < gold) {
                throw new Refusal("103702", "余额不足，请先充值");
            }
            WalletHandlers.book(store, member, "0", "1", gold, "购买服务");
        } else if ("3".equals(state)) {
            WalletHandlers.book(store, member, "0", "0", gold, "退订服务");
        }
        order.put("state", state);
        return null;
    }

    /** c=1092 (join requests): the group's master approves (type "1": the member joins) or rejects (type "2") a request. */
    static JSONObject auditMember(Store store, Call call) throws Refusal {
        String groupId = call.need("groupid");
        String recordId = call.need("memberid");
        String type = call.need("type");
        JSONObject apply = null;
        for (JSONObject row : store.table("groupApplies")) {
            if (groupId.equals(row.getString("groupid")) && recordId.equals(row.getString("recordId"))) {
                apply = row;
            }
        }
        if (apply == null) {
            throw new Refusal("20010", "申请不存在");
        }
        JSONObject master = groupMember(store, groupId, call.userId());
        if (master == null || !"1".equals(master.getString("isMaster"))) {
            throw new Refusal("20007", "只有群主可以审核");
        }
        if ("1".equals(type)) {
            if (groupMember(store, groupId, apply.getString("memberId")) == null) {
                JSONObject member = new JSONObject();
                member.put("groupid", groupId);
                member.put("memberId", apply.getString("memberId"));
                member.put("isMaster", "0");
                store.insert("groupMembers", member);
            }
        } else if (!"2".equals(type)) {
            throw new Refusal("10002", "参数错误type");
        }
        store.table("groupApplies").remove(apply);
        return null;
    }

    static JSONObject groupMember(Store store, String groupId, String memberId) {
        for (JSONObject row : store.table("groupMembers")) {
            if (groupId.equals(row.getString("groupid")) && row.getString("memberId").equals(memberId)) {
                return row;
            }
        }
        return null;
    }

    /** c=1093: marks one of the caller's album photos as a background (isBg "1") or not; the member's imgBgList follows. */
    static JSONObject settingBg(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        JSONObject photo = store.find("albums", "recordId", call.need("imgId"));
        if (photo == null || !call.userId().equals(photo.getString("memberId"))) {
            throw new Refusal("20011", "图片不存在");
        }
        photo.put("isBg", call.need("isBg"));
        JSONArray imgBgList = new JSONArray();
        for (JSONObject row : store.table("albums")) {
            if (call.userId().equals(row.getString("memberId")) && "1".equals(row.getString("isBg"))) {
                imgBgList.add(row.getString("fileurl"));
            }
        }
        member.put("imgBgList", imgBgList);
        return null;
    }

    /** c=1095: the circle's creator removes members (memberIds) from the circle groupId. */
    static JSONObject deleteCircleMembers(Store store, Call call) throws Refusal {
        JSONObject circle = store.find("circles", "groupId", call.need("groupId"));
        if (circle == null) {
            throw new Refusal("20012", "圈子不存在");
        }
        if (!circle.getString("memberId").equals(call.userId())) {
            throw new Refusal("20007", "只有圈主可以删除成员");
        }
        JSONArray memberIds = call.param.getJSONArray("memberIds");
        if (memberIds == null || memberIds.isEmpty()) {
            throw new Refusal("10001", "缺少参数memberIds");
        }
        if (memberIds.contains(call.userId())) {
            throw new Refusal("20013", "不能删除圈主");
        }
        store.table("circleMembers").removeIf(row -> circle.getString("groupId").equals(row.getString("groupId"))
                && memberIds.contains(row.getString("memberId")));
        return null;
    }

    /** c=1097: the options of one card type (0 job, 1 likes, 2 skills, 3 sex view, 4 love view, 5 body, 6 partner, 7 places). */
    static JSONObject cards(Store store, Call call) throws Refusal {
        JSONObject card = store.find("cards", "type", call.need("type"));
        if (card == null) {
            throw new Refusal("10002", "参数错误type");
        }
        JSONObject answer = new JSONObject();
        answer.put("recordList", card.getJSONArray("names"));
        return answer;
    }

    /**
     * c=1098: the caller's recorded songs: type 0 adds one (tuneName, tuneUrl kept as its URL in MEMBER_IMG), type 1
     * deletes the ids in tuneId.
     */
    static JSONObject mySong(BackendStub stub, Call call) throws Refusal {
        Store store = stub.store;
        Handlers.memberOf(store, call.userId());
        int type = call.param.getIntValue("type");
        if (type == 0) {
            JSONObject row = new JSONObject();
            row.put("tuneId", store.newId());
            row.put("memberId", call.userId());
            row.put("tuneName", call.need("tuneName"));
            row.put("tuneUrl", DynamicHandlers.fileUrl(stub, "MEMBER_IMG", call.need("tuneUrl")));
            row.put("createDate", DynamicHandlers.now());
            store.insert("tunes", row);
            return null;
        }
        JSONArray ids = call.param.getJSONArray("tuneId");
        if (ids == null || ids.isEmpty()) {
            throw new Refusal("10001", "缺少参数tuneId");
        }
        List<JSONObject> mine = new ArrayList<>();
        for (Object id : ids) {
            JSONObject row = store.find("tunes", "tuneId", id);
            if (row == null || !call.userId().equals(row.getString("memberId"))) {
                throw new Refusal("20014", "歌曲不存在");
            }
            mine.add(row);
        }
        store.table("tunes").removeAll(mine);
        return null;
    }

    /** c=1099: one member's recorded songs (tuneList), newest first, each with the member's name and head image. */
    static JSONObject mySongs(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.need("memberId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("tunes")) {
            if (member.getString("memberId").equals(row.getString("memberId"))) {
                JSONObject tune = (JSONObject) row.clone();
                tune.put("memberName", member.getString("nickName"));
                tune.put("imgUrl", member.getString("imgUrl"));
                rows.add(tune);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createDate")).reversed());
        JSONObject answer = Store.page(rows, call.body.getJSONObject("pagination"));
        answer.put("tuneList", answer.remove("recordList"));
        return answer;
    }

    /** c=1102: the caller's real name and ID card number (15 digits, or 17 and a digit or X). */
    static JSONObject realName(Store store, Call call) throws Refusal {
        JSONObject member = Handlers.memberOf(store, call.userId());
        String name = call.need("name");
        String idcardNo = call.need("idcardNo");
        if (!idcardNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new Refusal("20015", "身份证号码格式不正确");
        }
        member.put("realName", name);
        member.put("idcardNo", idcardNo);
        return null;
    }

    /**
     * The outside music service (GET .../ting): with query, one page (page_no, page_size) of the songs whose title or
     * author holds it; with songid, that song's details and file link. error_code 22000 is success.
     */
    static JSONObject music(BackendStub stub, String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("error_code", 22000);
        if (query.containsKey("songid")) {
            JSONObject song = stub.store.find("songs", "song_id", query.get("songid"));
            if (song == null) {
                answer.put("error_code", 22005);
                return answer;
            }
            JSONObject songInfo = new JSONObject();
            songInfo.put("title", song.getString("title"));
            songInfo.put("author", song.getString("author"));
            songInfo.put("pic_radio", song.getString("pic_radio"));
            JSONObject bitrate = new JSONObject();
            bitrate.put("file_link", song.getString("file_link").replace("${server}", stub.url()));
            answer.put("songInfo", songInfo);
            answer.put("bitrate", bitrate);
            return answer;
        }
        String key = query.containsKey("query") ? query.get("query") : "";
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject song : stub.store.table("songs")) {
            if (song.getString("title").contains(key) || song.getString("author").contains(key)) {
                JSONObject item = new JSONObject();
                item.put("song_id", song.getString("song_id"));
                item.put("title", song.getString("title"));
                item.put("author", song.getString("author"));
                item.put("pic_small", song.getString("pic_small"));
                item.put("song_info", song.getString("song_info"));
                found.add(item);
            }
        }
        JSONObject pagination = new JSONObject();
        pagination.put("page", query.get("page_no"));
        pagination.put("rows", query.get("page_size"));
        JSONObject page = Store.page(found, pagination);
        JSONObject songInfo = new JSONObject();
        songInfo.put("total", page.get("totalCount"));
        songInfo.put("song_list", page.get("recordList"));
        JSONObject result = new JSONObject();
        result.put("song_info", songInfo);
        answer.put("result", result);
        return answer;
    }
}
