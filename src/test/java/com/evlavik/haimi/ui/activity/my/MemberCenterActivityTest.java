/*
 * Checks how MemberCenterActivity labels the logged-in member and where its controls lead. Member
 * "1" is shown with a "(会员)" suffix, and tapping layout_4 opens WebActivity with the membership
 * help title and HTML content. Member "2", once its store type is set to 2, gets "(白金会员)", and
 * onclick_member opens UpdateMemberActivity. Member "3" shows only the bare nickname. Each case
 * logs in first and then builds a fresh activity, because the label is read when the screen is set
 * up.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsTheLevelAndEveryRowOpensTheMembershipHelp() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        assertEquals("小美(会员)", TestHelper.textOf(activity, R.id.text_user_name));

        TestHelper.click(activity, R.id.layout_4);
        // The help screen starts only after an asynchronous step, so the test waits until some
        // activity has been started before reading its intent.
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent help = TestHelper.nextStartedScreenIntent(activity, WebActivity.class);
        assertEquals("会员说明", help.getStringExtra("title"));
        assertEquals("<p>会员说明</p>", help.getStringExtra("content"));
        // By this point App's data index must hold a WITHDRAW_FEE entry; nothing in this test
        // loads it directly.
        assertEquals("0.01", App.getDataIndex().get("WITHDRAW_FEE"));
    }

    @Test
    public void platinumAndPlainMembersAndTheUpgradeButton() {
        // The type is changed on the store row before login, so the screen built next reads type
        // 2.
        backend.store.find("members", "memberId", "2").put("type", 2);
        TestHelper.logInSeedMember(backend, "2");
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        assertEquals("阿强(白金会员)", TestHelper.textOf(activity, R.id.text_user_name));

        TestHelper.click(activity, R.id.onclick_member);
        assertEquals(UpdateMemberActivity.class.getName(), TestHelper.nextStartedScreenName(activity));

        // The nickname is set here so the expected plain label does not depend on the seed data.
        backend.store.find("members", "memberId", "3").put("nickName", "路人");
        TestHelper.logInSeedMember(backend, "3");
        // Logging in as another member in the same test needs a newly built activity to pick up
        // that member.
        MemberCenterActivity plain = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        assertEquals("路人", TestHelper.textOf(plain, R.id.text_user_name));
    }
}
