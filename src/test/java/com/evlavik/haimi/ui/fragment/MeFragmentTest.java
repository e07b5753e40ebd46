/*
 * Robolectric tests of MainActivity's me tab, run against a backend stub that is started and
 * stopped around each test. meTab builds MainActivity and taps the tab, and view reads views from
 * the MeFragment's own view. Each test checks the tab's texts, colours and visibilities for a
 * logged-out, paying or plain member, or taps a row and checks the screen or toast that results.
 * Some tests edit the stub's store before logging in, so that the tab loads the changed data.
 */
package com.evlavik.haimi.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.AccountActivity;
import com.evlavik.haimi.ui.activity.my.BusinessCheckInActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;
import com.evlavik.haimi.ui.activity.my.MemberCenterActivity;
import com.evlavik.haimi.ui.activity.my.MoreSettingActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.my.SafeActivity;
import com.evlavik.haimi.ui.activity.my.ShareRewardActivity;
import com.evlavik.haimi.ui.activity.order.MyOrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Builds and sets up a new MainActivity and taps the me tab; unlike the dynamics helper, it
     * leaves the started-intent queue untouched.
     */
    private MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_me_tv);
        return main;
    }

    /** A view of the tab itself (the home tab's lists use some of the same ids). */
    private View view(MainActivity main, int id) {
        // Walks the fragments added to MainActivity's support manager and searches only inside the
        // first MeFragment found; with none added, the test fails with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no me tab");
    }

    private TextView text(MainActivity main, int id) {
        return (TextView) view(main, id);
    }

    @Test
    public void loggedOutTheRowsAskForALogin() throws Exception {
        TestHelper.logOut();
        MainActivity main = meTab();
        assertEquals("点击登录", text(main, R.id.name_tv).getText().toString());
        // Logged out, the name row shows the login prompt and the number row shows no number.
        assertEquals("", text(main, R.id.haimi_no_tv).getText().toString());

        TestHelper.click(main, R.id.head_lyt);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void aPayingMemberSeesTheirCardAndTurnsInvisible() throws Exception {
        UserModel cached = TestHelper.logInSeedMember(backend, "1");
        MainActivity main = meTab();
        // The login helper returns the cached user object. The tab's refresh replaces it in App,
        // so waiting for a different object means the refreshed profile has arrived.
        TestHelper.await(() -> App.getUser_2() != cached);
        TestHelper.awaitAllPendingAnswers();
        assertEquals("小美", text(main, R.id.name_tv).getText().toString());
        assertEquals("100001", text(main, R.id.haimi_no_tv).getText().toString());
        // A paying member's name is drawn in #C52AFE and both the badge and the privacy row are
        // shown; the plain-member test expects #3a444e, an invisible badge and no privacy row.
        assertEquals(Color.parseColor("#C52AFE"), text(main, R.id.name_tv).getCurrentTextColor());
        assertEquals(View.VISIBLE, view(main, R.id.itb_hy_img).getVisibility());
        assertEquals(View.VISIBLE, view(main, R.id.layout_ysfw).getVisibility());
        ToggleButton invisible = (ToggleButton) view(main, R.id.button_yin);
        // The invisibility switch starts off.
        assertFalse(invisible.isChecked());

        // The tap is checked three ways: the success toast, the app's cached user reading
        // isinvisible "1", and the stub's stored member record. After that the switch must read
        // on.
        TestHelper.click(main, R.id.button_yin);
        TestHelper.await(() -> "设置隐身成功".equals(ShadowToast.getTextOfLatestToast()));
        TestHelper.await(() -> "1".equals(App.getUser_2().getIsinvisible()));

        assertEquals("1", backend.store.find("members", "memberId", "1").getString("isinvisible"));
        assertTrue(invisible.isChecked());
    }

    @Test
    public void aPlainMemberHasNoPrivacyRowNorBadge() throws Exception {
        TestHelper.logInSeedMember(backend, "2");
        MainActivity main = meTab();

        assertEquals(Color.parseColor("#3a444e"), text(main, R.id.name_tv).getCurrentTextColor());
        assertEquals(View.INVISIBLE, view(main, R.id.itb_hy_img).getVisibility());
        assertEquals(View.GONE, view(main, R.id.layout_ysfw).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        MainActivity main = meTab();
        // Parallel arrays: tapping rows[i] must start screens[i], so any added row needs its
        // screen at the same index. The loop covers eight pairs.
        int[] rows = {R.id.head_lyt, R.id.layout_czzx, R.id.layout_hyzx, R.id.layout_zh, R.id.layout_my_order,
                R.id.layout_share, R.id.layout_more_setting, R.id.layout_aqsz};
        Class<?>[] screens = {ProfileActivity.class, HaiDouRechargeActivity.class, MemberCenterActivity.class,
                AccountActivity.class, MyOrderListActivity.class, ShareRewardActivity.class, MoreSettingActivity.class,
                SafeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            TestHelper.click(main, rows[i]);
            assertEquals(screens[i].getName(), TestHelper.nextStartedScreenName(main));
        }
    }

    @Test
    public void theMerchantRowOfAMemberWithoutAShopOpensTheCheckIn() throws Exception {
        // Removes member 1's shop from the store before the login, so that the merchant row finds
        // no shop.
        backend.store.table("shops").remove(backend.store.find("shops", "memberId", "1"));
        TestHelper.logInSeedMember(backend, "1");

        BusinessCheckInActivity checkIn = TestHelper.openFromMeTab(R.id.layout_business);

        // The check-in screen shows its protocol section.
        assertEquals(View.VISIBLE, checkIn.findViewById(R.id.ac_protocol_lyt).getVisibility());
    }

    @Test
    public void withoutANicknameRowsAskToCompleteTheProfile() throws Exception {
        TestHelper.logInSeedMember(backend, "3");
        MainActivity main = meTab();

        TestHelper.click(main, R.id.layout_zh);

        // Member 3 is the seed member without a nickname, so the account row sends them to profile
        // completion instead of its own screen.
        assertEquals(PerfectInfoActivity.class.getName(), TestHelper.nextStartedScreenName(main));
    }

    @Test
    public void customerServiceDialsTheServicePhone() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        MainActivity main = meTab();

        TestHelper.click(main, R.id.layout_lxkf);
        // Confirms the dialog by the text read from its own send_tv view, so the test does not
        // depend on that button's wording.
        TestHelper.clickText(TestHelper.latestDialogRootView(), TestHelper.textOf(TestHelper.latestDialogRootView(), R.id.send_tv));
        // The service phone comes from the data dictionary, so the test waits until App's
        // dictionary index is filled.
        TestHelper.await(() -> !App.getDataIndex().isEmpty());

        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the dictionary's phone as a tel: URI.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void withoutAServicePhoneThereIsNothingToDial() throws Exception {
        // Deleting the SERVICE_PHONE entry leaves the dictionary without a phone, so the confirm
        // tap only shows a toast.
        backend.store.table("dictionary").remove(backend.store.find("dictionary", "name", "SERVICE_PHONE"));
        TestHelper.logInSeedMember(backend, "1");
        MainActivity main = meTab();

        TestHelper.click(main, R.id.layout_lxkf);
        TestHelper.clickText(TestHelper.latestDialogRootView(), TestHelper.textOf(TestHelper.latestDialogRootView(), R.id.send_tv));
        TestHelper.await(() -> "暂无客服电话".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing was started, so no dial intent is queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
