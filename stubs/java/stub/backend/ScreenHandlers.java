// Part of the backend stand-in: the codes of further screens (report types and reports, shop details, share rewards;
// the same codes' WeChat prepay and order edit are answered by MemberHandlers and SettingHandlers).
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.backend.BackendStub.Call;
import stub.backend.BackendStub.Refusal;

class ScreenHandlers {

    static void register(BackendStub stub) {
        Store store = stub.store;
        stub.on(1029, call -> report(store, call));
        stub.on(1035, call -> call.param.containsKey("tradeType") ? MemberHandlers.wechatOrder(store, call) : shopDetails(store, call));
        stub.on(1088, call -> reportTypes(store));
        stub.on(1090, call -> call.param.containsKey("orderId") ? SettingHandlers.editOrder(store, call) : shareRewards(store, call));
    }

    /** c=1088: the report types. */
    static JSONObject reportTypes(Store store) {
        JSONObject answer = new JSONObject();
        answer.put("recordList", new ArrayList<>(store.table("jbTypes")));
        return answer;
    }

    /** c=1029: keeps a report on a member (objtype 1) by the caller. */
    static JSONObject report(Store store, Call call) throws Refusal {
        String objid = call.need("objid");
        String info = call.need("info");
        if (call.param.getIntValue("objtype") == 1) {
            Handlers.memberOf(store, objid);
        }
        JSONObject row = new JSONObject();
        row.put("memberId", call.userId());
        row.put("objtype", call.param.getIntValue("objtype"));
        row.put("objid", objid);
        row.put("info", info);
        store.insert("reports", row);
        return null;
    }

    /** c=1035 without tradeType (shop details): the shop of param shopId, else the caller's own shop, with its goods on sale. */
    static JSONObject shopDetails(Store store, Call call) throws Refusal {
        String shopId = call.param.getString("shopId");
        JSONObject shop = shopId == null || shopId.isEmpty()
                ? store.find("shops", "memberId", call.userId())
                : store.find("shops", "shopId", shopId);
        if (shop == null) {
            throw new Refusal("20003", "店铺不存在");
        }
        JSONObject record = (JSONObject) shop.clone();
        JSONArray goods = new JSONArray();
        for (JSONObject good : store.table("services")) {
            if (shop.getString("shopId").equals(good.getString("shopId")) && "1".equals(good.getString("state"))) {
                goods.add(good);
            }
        }
        record.put("goodsList", goods);
        record.put("goodsNum", goods.size());
        return Handlers.record(record);
    }

    /** c=1090 (share rewards; param without orderId): the caller's invited friends, newest first, each with the totals. */
    static JSONObject shareRewards(Store store, Call call) {
        double allMoney = 0;
        double money = 0;
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject row : store.table("shareRewards")) {
            allMoney += row.getDoubleValue("reward");
            if (row.getString("memberId").equals(call.userId())) {
                money += row.getDoubleValue("reward");
                mine.add(row);
            }
        }
        mine.sort(Comparator.comparing((JSONObject row) -> row.getString("createdate")).reversed());
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject row : mine) {
            JSONObject record = new JSONObject();
            record.put("objname", row.getString("objname"));
            record.put("createdate", row.getString("createdate"));
            record.put("allmoney", allMoney);
            record.put("money", money);
            record.put("shareNum", mine.size());
            records.add(record);
        }
        return Store.page(records, call.body.getJSONObject("pagination"));
    }
}
