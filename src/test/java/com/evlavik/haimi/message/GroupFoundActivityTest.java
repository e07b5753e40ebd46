/*
 * Robolectric tests for the group creation form, opened by seed member 1 with no extras. The form
 * is filled the way a user would fill it. A temporary image goes through the picture picker. The
 * label comes from a real GroupLabelActivity whose result is handed back to the form. The invited
 * friends come back from the friend chooser as a list of member ids. The success test reads the
 * new group, its uploaded picture and its groupMembers rows from the backend stub; the other test
 * checks the prompts for missing parts and that no group is created.
 */
package com.evlavik.haimi.message;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.dynamic.ChooseFriendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import stub.backend.BackendStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupFoundActivityTest {
    private BackendStub backend;
    /**
     * Built in setUp, so every test starts on a freshly opened form.
     */
    private GroupFoundActivity activity;

    /** Seed member 1 (a paying member) opens it from the messages tab. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(GroupFoundActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void pickPicture() throws Exception {
        // The picture is a four-byte temp file; the success test later downloads the uploaded copy
        // and compares the same four bytes.
        File picture = File.createTempFile("group", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        TestHelper.click(activity, R.id.image_group);
        TestHelper.answerPicturePicker(activity, picture);
        // Picking shows a loading dialog, and waiting until it is gone keeps the next steps from
        // running while it is still up.
        TestHelper.awaitLoadingDialogGone();
    }

    /** Picks the label in GroupLabelActivity as it is opened, and hands its answer back. */
    private void pickLabel(String name) throws Exception {
        TestHelper.click(activity, R.id.layout_group_label);
        // The form starts the label screen for a result; the recorded intent is used both to build
        // that screen and to route its answer back.
        ShadowActivity.IntentForResult toLabels = shadowOf(activity).getNextStartedActivityForResult();
        GroupLabelActivity labels = Robolectric.buildActivity(GroupLabelActivity.class, toLabels.intent).setup().get();
        // Labels load asynchronously, so the wanted label must be shown before it is clicked.
        TestHelper.await(() -> TestHelper.findShownViewWithText(TestHelper.rootView(labels), name) != null);
        TestHelper.clickText(TestHelper.rootView(labels), name);
        Intent picked = shadowOf(labels).getResultIntent();
        // Robolectric does not carry a result from one activity to another, so the label screen's
        // result code and intent are passed to the form here.
        shadowOf(activity).receiveResult(toLabels.intent, shadowOf(labels).getResultCode(), picked);
    }

    private void inviteFriends(String... memberIds) {
        TestHelper.click(activity, R.id.layout_group_friends);
        ShadowActivity.IntentForResult toFriends = shadowOf(activity).getNextStartedActivityForResult();
        // Checks that the invite row opens the friend chooser, then supplies the chooser's answer
        // without running that screen.
        assertEquals(ChooseFriendActivity.class.getName(), toFriends.intent.getComponent().getClassName());
        // The chooser's answer carries the chosen member ids under memberList.
        Intent chosen = new Intent().putStringArrayListExtra("memberList", new ArrayList<>(Arrays.asList(memberIds)));
        shadowOf(activity).receiveResult(toFriends.intent, Activity.RESULT_OK, chosen);
    }

    @Test
    public void newGroupIsCreatedWithTheInvitedMembers() throws Exception {
        // The creation-time field is prefilled with today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                TestHelper.textOf(activity, R.id.text_group_time));
        pickPicture();
        // The name is typed with surrounding spaces and later found without them, so the form
        // trims it before sending.
        TestHelper.typeText(activity, R.id.edit_group_name, " 周末徒步 ");
        TestHelper.typeText(activity, R.id.edit_group_message, "一起去爬山");
        pickLabel("旅行");
        // The picked label is shown wrapped in # signs.
        assertEquals("#旅行#", TestHelper.textOf(activity, R.id.text_group_label));
        inviteFriends("2", "3");

        TestHelper.click(activity, R.id.button_success);
        TestHelper.await(activity::isFinishing);

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JSONObject group = backend.store.find("groups", "name", "周末徒步");
        assertNotNull(group);
        assertEquals("一起去爬山", group.getString("info"));
        // The 旅行 label is stored by its id, l3, not by its name.
        assertEquals("l3", group.getString("labelid"));
        // The creator, member 1, is recorded in the group's memberId.
        assertEquals("1", group.getString("memberId"));
        // imgurl must open to exactly the four bytes written, followed by end of stream.
        try (DataInputStream picture = new DataInputStream(new URL(group.getString("imgurl")).openStream())) {
            byte[] bytes = new byte[4];
            picture.readFully(bytes);
            assertArrayEquals(new byte[]{1, 2, 3, 4}, bytes);
            assertEquals(-1, picture.read());
        }
        int members = 0;
        for (JSONObject row : backend.store.table("groupMembers")) {
            if (group.getString("recordId").equals(row.getString("groupid"))) {
                members++;
            }
        }
        // Three rows: the creator plus the invited members 2 and 3.
        assertEquals(3, members);
    }

    @Test
    public void eachPartIsAskedForBeforeSending() throws Exception {
        // Counts the groups before any submit so the end can show that none was added.
        int groups = backend.store.table("groups").size();
        TestHelper.click(activity, R.id.button_success);
        // On an empty form, the picture is the part asked for.
        assertEquals("请上传群组头像", ShadowToast.getTextOfLatestToast());

        pickPicture();
        TestHelper.typeText(activity, R.id.edit_group_name, "周末徒步");
        TestHelper.typeText(activity, R.id.edit_group_message, "一起去爬山");
        pickLabel("旅行");
        TestHelper.click(activity, R.id.button_success);
        // With everything filled but the invitations, the missing friends are reported instead of
        // a group being created.
        assertEquals("请邀请好友进群", ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        assertEquals(groups, backend.store.table("groups").size());
    }
}
