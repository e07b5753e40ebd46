/*
 * Tests the circle creation screen, reaching it the way a user does. Member 1, given member 2 as a
 * friend in the store, opens the main screen's message tab and the group section, then taps the
 * create entry in the contacts list. Creating needs both a name and a picked head picture. On
 * success, the new circle is stored with the uploaded picture, member 1 as owner and the friend as
 * a member, and the new circle's detail screen is started.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.fragment.dynamic.ContactsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** Member 1, whose friend is 阿强, taps 创建圈子 atop the contacts of the message tab; the dictionary is not loaded yet. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // This friend row makes member 2 the single contact row awaited below and a member of any
        // circle created in these tests.
        JSONObject friend = new JSONObject();
        friend.put("memberId", "1");
        friend.put("friendId", "2");
        backend.store.insert("friends", friend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_message_tv);
        TestHelper.click(main, R.id.fd_group_lyt);
        RecyclerView contacts = TestHelper.findFragment(main, ContactsFragment.class).getView().findViewById(R.id.inv_recycle);
        // The row count is awaited first so the contact data is present before the list is laid
        // out and clicked by text.
        TestHelper.await(() -> TestHelper.countDataRows(contacts) == 1);
        TestHelper.layOutList(contacts);
        TestHelper.clickText(contacts, "创建圈子");
        // Returns the screen that the main activity started from the tapped entry.
        activity = TestHelper.next(main);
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
        // A location fix is given before the detail screen that the create screen started is
        // built, as the circle detail tests do in their setUp.
        TestHelper.giveLocationFix(39.90, 116.40);
        CircleInfoActivity info = TestHelper.next(activity);
        TestHelper.await(() -> "周末K歌".equals(TestHelper.textOf(info, R.id.ai_name_tv)));
        // The started detail screen carries the new circle's id. Because member 1 created it, that
        // screen offers dissolving.
        assertEquals(circle.getString("groupId"), info.getIntent().getStringExtra("groupId"));
        assertEquals("解散圈子", TestHelper.textOf(info, R.id.ai_exit_tv));
        assertFalse(circle.getString("imgUrl").isEmpty());
        assertEquals("1", circle.getString("memberId"));
        List<String> members = new ArrayList<>();
        // Collects the membership rows of the new circle only. The check uses contains, so it
        // passes whenever both member 1 and member 2 are present, even if other rows exist.
        for (JSONObject row : backend.store.table("circleMembers")) {
            if (circle.getString("groupId").equals(row.getString("groupId"))) {
                members.add(row.getString("memberId"));
            }
        }
        assertTrue(members.contains("1") && members.contains("2"));
    }

    @Test
    public void nameAndHeadAreCheckedFirst() {
        // The name is checked before the head picture, and each refusal is immediate, with no
        // request sent. The create button therefore reports a missing name first, then a missing
        // picture, and no circle is stored.
        TestHelper.click(activity, R.id.ac_create_tv);
        assertEquals("请输入圈子的名称", ShadowToast.getTextOfLatestToast());

        TestHelper.typeText(activity, R.id.ac_name_et, "周末K歌");
        TestHelper.click(activity, R.id.ac_create_tv);
        assertEquals("请选择圈子头像", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.store.table("circles").isEmpty());
    }
}
