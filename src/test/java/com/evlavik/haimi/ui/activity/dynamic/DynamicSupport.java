package com.evlavik.haimi.ui.activity.dynamic;

import com.alibaba.fastjson.JSONObject;

import stub.backend.BackendStub;

/** The circle that the circle tests share. */
final class DynamicSupport {

    private DynamicSupport() {
    }

    /** A circle c1 "K歌圈" made by member 1 with member 2 in it (the stand-in keeps circles made by c=1023). */
    static void circle(BackendStub backend) {
        JSONObject circle = new JSONObject();
        circle.put("groupId", "c1");
        circle.put("name", "K歌圈");
        circle.put("imgUrl", "");
        circle.put("memberId", "1");
        circle.put("createDate", "2024-03-06 10:00:00");
        backend.store.insert("circles", circle);
        for (String memberId : new String[]{"1", "2"}) {
            JSONObject row = new JSONObject();
            row.put("groupId", "c1");
            row.put("memberId", memberId);
            backend.store.insert("circleMembers", row);
        }
    }

    /** Whether the member is in circle c1. */
    static boolean inCircle(BackendStub backend, String memberId) {
        for (JSONObject row : backend.store.table("circleMembers")) {
            if ("c1".equals(row.getString("groupId")) && memberId.equals(row.getString("memberId"))) {
                return true;
            }
        }
        return false;
    }
}
