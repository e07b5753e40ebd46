// Part of the backend stand-in: the command handlers, one small method each, registered by code.
package stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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

    /** c=1001: a member's phone and password give the member with a new token. */
    static JSONObject login(Store store, Call call) throws Refusal {
        JSONObject row = store.find("members", "phone", call.need("phone"));
        if (row == null || !call.need("pwd").equals(row.getString("pwd"))) {
            throw new Refusal("20003", "手机号或密码错误");
        }
        row.put("token", "token-" + store.newId());
        JSONObject member = member(row);
        member.put("token", row.getString("token"));
        return record(member);
    }

    /** c=1004: a new member for a phone not yet registered, with the code issued for it (actionType 0). */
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

    /** c=1002: a member (isFriends "0" when the caller follows it); the caller's own record keeps its token. */
    static JSONObject userInfo(Store store, Call call) throws Refusal {
        JSONObject row = memberOf(store, call.need("memberId"));
        JSONObject member = member(row);
        if (row.getString("memberId").equals(call.userId())) {
            member.put("token", row.getString("token"));
        }
        member.put("isFriends", DynamicHandlers.related(store, "follows", call.userId(), row.getString("memberId")) ? "0" : "1");
        return record(member);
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
