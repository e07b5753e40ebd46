/*
 * Robolectric tests of MainActivity's home tab, run against a backend stub that is started before
 * and stopped after each test. Tests build MainActivity and log in, either with the stub seed
 * helper or by typing into a separately built LoginActivity. They then check the home header's
 * own-page icon, its pager and the screens its taps start.
 */
package com.evlavik.haimi.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.BeautyGirlActivity;
import com.evlavik.haimi.ui.activity.home.HomeInviteActivity;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, as MainActivity shows it first. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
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
     * No tab tap is needed here: the home tab is the one shown after setup.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void ownPageIconAppearsOnceLoggedInAndOpensTheMembersPage() throws Exception {
        TestHelper.logOut();
        MainActivity main = main();
        // Logged out, the own-page icon takes no space in the layout.
        assertEquals(View.GONE, main.findViewById(R.id.fh_msg_img).getVisibility());

        // The login screen is built beside the existing MainActivity, and the wait below checks
        // that MainActivity reacts to a login made on another screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHelper.typeText(login, R.id.al_phone_et, "13800000001");
        TestHelper.typeText(login, R.id.al_pwd_et, "123456");
        TestHelper.click(login, R.id.al_login_tv);
        TestHelper.await(() -> main.findViewById(R.id.fh_msg_img).getVisibility() == View.VISIBLE);

        TestHelper.click(main, R.id.fh_msg_img);
        Intent page = TestHelper.nextStartedScreenIntent(main, BeautyGirlActivity.class);
        // The started page carries the logged-in member's id, "1".
        assertEquals("1", page.getStringExtra("memberId"));
    }

    @Test
    public void waitingInvitesOpenTheDeckOnceAfterALoginFromTheMeTab() throws Exception {
        TestHelper.logOut();
        // Seeds an invite from member 2 to member 1, with 100 gold and state "0", before anything
        // is built, so it is already waiting when member 1 logs in.
        JSONObject invite = new JSONObject();
        invite.put("inviteId", "i1");
        invite.put("memberId", "2");
        invite.put("beInvitedId", "1");
        invite.put("actGold", 100);
        invite.put("state", "0");
        backend.store.insert("invites", invite);
        MainActivity main = main();
        TestHelper.click(main, R.id.am_me_tv);
        TestHelper.clickText(TestHelper.rootView(main), "点击登录");
        LoginActivity login = TestHelper.next(main);
        TestHelper.typeText(login, R.id.al_phone_et, "13800000001");
        TestHelper.typeText(login, R.id.al_pwd_et, "123456");
        TestHelper.click(login, R.id.al_login_tv);
        TestHelper.await(login::isFinishing);
        // Lets every pending stub answer arrive before reading which screen was started last.
        TestHelper.awaitAllPendingAnswers();

        // The home it left opens no deck: the last screen started is the login's new MainActivity, whose home opens it.
        Intent newMainIntent = TestHelper.nextStartedScreenIntent(login, MainActivity.class);
        MainActivity newMain = Robolectric.buildActivity(MainActivity.class, newMainIntent).setup().get();
        // The deck is opened only after the new home loads, so the test waits until the new
        // MainActivity has started something before checking what it is.
        TestHelper.await(() -> shadowOf(newMain).peekNextStartedActivity() != null);
        TestHelper.nextStartedScreenIntent(newMain, HomeInviteActivity.class);
    }

    @Test
    public void rankingTabShowsItsPageAndMarketOpensTheShop() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        MainActivity main = main();
        ViewPager pager = (ViewPager) main.findViewById(R.id.fh_content);
        // The pager starts on index 0; the ranking header tab moves it to 1, shows its underline,
        // hides the hot one and bolds its label.
        assertEquals(0, pager.getCurrentItem());

        TestHelper.click(main, R.id.fh_gz_lyt);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fh_gz_view).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fh_hot_view).getVisibility());
        assertEquals(Typeface.BOLD, ((TextView) main.findViewById(R.id.fh_gz_tv)).getTypeface().getStyle());

        TestHelper.click(main, R.id.fh_video_lyt);
        Intent shop = TestHelper.nextStartedScreenIntent(main, ShopMarketActivity.class);
        assertEquals("1", shop.getStringExtra("memberId"));
        // Opening the shop leaves the pager where it was.
        assertEquals(1, pager.getCurrentItem());
    }
}
