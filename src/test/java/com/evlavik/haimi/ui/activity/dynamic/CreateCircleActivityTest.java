package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.FriendListResponseParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreateCircleActivityTest {
    private BackendStub backend;
    private CreateCircleActivity activity;

    /** Member 1 creates a circle with the friend 阿强 chosen before (extra friends); the dictionary is not loaded yet. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        List<FriendListResponseParam> friends = new ArrayList<>();
        friends.add(JSON.parseObject(backend.store.find("members", "memberId", "2").toJSONString(), FriendListResponseParam.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)
                .putExtra("friends", (Serializable) friends);
        activity = Robolectric.buildActivity(CreateCircleActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void circleWithNameAndHeadIsCreatedWithTheFriends() throws Exception {
        TestHelper.typeText(activity, R.id.ac_name_et, "周末K歌");
        TestHelper.click(activity, R.id.ac_head_img);
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile(".jpg", "head"));
        TestHelper.click(activity, R.id.ac_create_tv);
        TestHelper.await(activity::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JSONObject circle = backend.store.find("circles", "name", "周末K歌");
        assertFalse(circle.getString("imgUrl").isEmpty());
        assertEquals("1", circle.getString("memberId"));
        List<String> members = new ArrayList<>();
        for (JSONObject row : backend.store.table("circleMembers")) {
            if (circle.getString("groupId").equals(row.getString("groupId"))) {
                members.add(row.getString("memberId"));
            }
        }
        assertTrue(members.contains("1") && members.contains("2"));
    }

    @Test
    public void nameAndHeadAreCheckedFirst() {
        TestHelper.click(activity, R.id.ac_create_tv);
        assertEquals("请输入圈子的名称", ShadowToast.getTextOfLatestToast());

        TestHelper.typeText(activity, R.id.ac_name_et, "周末K歌");
        TestHelper.click(activity, R.id.ac_create_tv);
        assertEquals("请选择圈子头像", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.store.table("circles").isEmpty());
    }
}
