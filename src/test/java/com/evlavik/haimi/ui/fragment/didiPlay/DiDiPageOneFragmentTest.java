/*
 * Covers the mutual-follow page (page 0) of the DIDI hub inside MainActivity. The tests check its
 * fee label, a match paid from free uses or from beans, the recharge offer when beans run short,
 * the no-match toast and the login redirect when logged out. Each test starts a fresh stub, loads
 * the data dictionary and then sets up the member rows it needs before opening the hub. Checks
 * read the label, the latest popup window, App's cached user and the stub's members and follows
 * tables.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mutual-follow page of the DIDI hub: free uses first, then HUFEN_MONEY beans a match. */
@RunWith(RobolectricTestRunner.class)
public class DiDiPageOneFragmentTest {
    private BackendStub backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // Loaded in setUp, so it is in place before any test opens the hub.
        TestHelper.loadDataDictionary(backend);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private String label() {
        return ((TextView) DiDiHost.page(activity, 0).findViewById(R.id.fdpo_feenum_tv)).getText().toString();
    }

    private View popup() {
        // Both the match card and the recharge prompt are read through the most recent popup
        // window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Scans for a directed row from memberId to otherId; a mutual follow needs the row in each
     * direction.
     */
    private boolean follows(String memberId, String otherId) {
        for (com.alibaba.fastjson.JSONObject row : backend.store.table("follows")) {
            if (memberId.equals(row.getString("memberId")) && otherId.equals(row.getString("otherMemberId"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withoutFreeUsesAMatchCostsBeans() throws Exception {
        // With no follow rows at the start, the two rows checked after the match can only have
        // been written by it.
        backend.store.table("follows").clear();
        activity = DiDiHost.open(backend, "2");
        TestHelper.await(() -> label().equals("2金豆/每次"));

        TestHelper.click(DiDiHost.page(activity, 0), R.id.fdpo_didi_iv);
        // Member 2 has no free uses, so the label shows 2 beans and the match takes them: the
        // cached balance falls by 2 to 48.
        TestHelper.await(() -> App.getUser_2().getMoney() == 48);
        assertEquals("互粉成功！", TestHelper.textOf(popup(), R.id.pdn__page_tips_tv));
        assertEquals("小美", TestHelper.textOf(popup(), R.id.pdn_name_tv));
        assertTrue(follows("2", "1") && follows("1", "2"));

        TestHelper.clickText(popup(), "去看看");
        assertEquals(MemberDetailActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void aFreeUseIsSpentFirst() throws Exception {
        // Marking member 2 makes them matchable for member 1; without it (see the no-match test)
        // member 1 finds nobody.
        backend.store.find("members", "memberId", "2").put("ishufen", "1");
        activity = DiDiHost.open(backend, "1");
        TestHelper.await(() -> label().equals("免费三次"));

        TestHelper.click(DiDiHost.page(activity, 0), R.id.fdpo_didi_iv);
        // One free use is spent: 3 becomes 2 on the label and in App's cached user, while the
        // stored balance stays at 200.
        TestHelper.await(() -> label().equals("免费两次"));
        TestHelper.await(() -> "2".equals(App.getUser_2().getDifreenum()));
        assertEquals(200, backend.store.find("members", "memberId", "1").getDoubleValue("money"), 0.001);
        assertEquals("阿强", TestHelper.textOf(popup(), R.id.pdn_name_tv));
    }

    @Test
    public void comingBackToTheTabRefreshesTheFreeUses() throws Exception {
        activity = DiDiHost.open(backend, "1");
        TestHelper.await(() -> label().equals("免费三次"));
        // The first load has been fully answered before the stored count changes, so the later
        // label can only come from a new request.
        TestHelper.awaitAllPendingAnswers();
        backend.store.find("members", "memberId", "1").put("difreenum", "1");

        TabLayout tabs = DiDiHost.hub(activity).findViewById(R.id.sliding_tabs);
        // Leaving tab 0 and selecting it again makes the page reload, and the label follows the
        // stub's difreenum of 1.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        TestHelper.await(() -> label().equals("免费一次"));
    }

    @Test
    public void tooFewBeansOfferARecharge() throws Exception {
        // A balance of 1 is below the 2-bean fee, so tapping shows the recharge prompt instead of
        // matching.
        backend.store.find("members", "memberId", "2").put("money", 1);
        activity = DiDiHost.open(backend, "2");
        TestHelper.await(() -> label().equals("2金豆/每次"));

        TestHelper.click(DiDiHost.page(activity, 0), R.id.fdpo_didi_iv);
        assertEquals("你的余额不足，是否充值？", TestHelper.textOf(popup(), R.id.dialog_content_tv));
        TestHelper.clickText(popup(), "去充值");
        assertEquals(HaiDouRechargeActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        // Declining to match leaves the stored balance at 1; nothing is charged.
        assertEquals(1, backend.store.find("members", "memberId", "2").getDoubleValue("money"), 0.001);
    }

    @Test
    public void noOneToMatchIsToldAndNothingIsSpent() throws Exception {
        activity = DiDiHost.open(backend, "1");
        TestHelper.await(() -> label().equals("免费三次"));

        TestHelper.click(DiDiHost.page(activity, 0), R.id.fdpo_didi_iv);
        TestHelper.await(() -> "暂无可匹配的用户，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed match spends no free use; the count stays at "3".
        assertEquals("3", backend.store.find("members", "memberId", "1").getString("difreenum"));
    }

    @Test
    public void loggedOutTapOpensLogin() {
        // A null member id opens the hub with nobody logged in.
        activity = DiDiHost.open(backend, null);

        TestHelper.click(DiDiHost.page(activity, 0), R.id.fdpo_didi_iv);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}
