/*
 * Robolectric tests of the app's start flow against the BackendStub. afterSplash runs
 * SplashActivity, advances the main looper by two seconds and reads the next started activity.
 * That activity is expected to be GuideActivity on a first start and MainActivity once START_COUNT
 * is set. The login tests type a phone and password into LoginActivity, then check either the
 * saved user and the move to MainActivity, or the refusal toast. One test goes from splash through
 * the Me tab's login into the DiDi page and checks the fee text and the member's money after a
 * tap.
 */
package com.evlavik.haimi.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.Constants;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.fragment.didiPlay.DiDiPageOneFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // These permissions are granted before any activity starts, so the screens find them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private Activity afterSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by two seconds runs the delayed work the splash posted within
        // that time, before the next activity is read.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
        return TestHelper.next(splash);
    }

    @Test
    public void firstStartShowsTheGuideWhichCountsTheStart() throws Exception {
        Activity guide = afterSplash();

        assertTrue(guide instanceof GuideActivity);
        // The guide counts the first start, which leaves START_COUNT at 1 instead of the default
        // 0.
        assertEquals(1, App.getAppUserSharedPreferences().getInt(Constants.Keys.START_COUNT, 0));
        TestHelper.click(guide, R.id.ag_start_tv);
        assertTrue(TestHelper.next(guide) instanceof MainActivity);
    }

    @Test
    public void laterStartWithNoUserReachesMain() throws Exception {
        // commit writes synchronously, so the count is stored before the splash screen reads it.
        App.getAppUserSharedPreferences().edit().putInt(Constants.Keys.START_COUNT, 1).commit();

        assertTrue(afterSplash() instanceof MainActivity);
    }

    private LoginActivity login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHelper.typeText(login, R.id.al_phone_et, phone);
        TestHelper.typeText(login, R.id.al_pwd_et, pwd);
        TestHelper.click(login, R.id.al_login_tv);
        return login;
    }

    @Test
    public void loginWithASeededMemberReachesMainWithTheUserSaved() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        TestHelper.await(login::isFinishing);

        assertTrue(TestHelper.next(login) instanceof MainActivity);
        assertEquals("1", SaveUserTool.openUserInfoResponseParam().getMemberId());
        assertEquals("13800000001", App.getUser_2().getPhone());
    }

    @Test
    public void afterStartAndLoginDidiChargesTheDictionaryPrice() throws Exception {
        App.getAppUserSharedPreferences().edit().putInt(Constants.Keys.START_COUNT, 1).commit();
        backend.store.table("follows").clear();
        MainActivity main = (MainActivity) afterSplash();
        TestHelper.click(main, R.id.am_me_tv);
        TestHelper.clickText(TestHelper.rootView(main), "点击登录");
        // Tapping 点击登录 on the Me tab is expected to start LoginActivity, which is then built from
        // that started intent.
        LoginActivity login = TestHelper.next(main);
        TestHelper.typeText(login, R.id.al_phone_et, "13800000002");
        TestHelper.typeText(login, R.id.al_pwd_et, "123456");
        TestHelper.click(login, R.id.al_login_tv);
        // After login finishes, the test goes on with the same MainActivity instance and opens its
        // DiDi tab.
        TestHelper.await(login::isFinishing);

        TestHelper.click(main, R.id.am_didi_tv);
        View page = TestHelper.findFragment(main, DiDiPageOneFragment.class).getView();
        // The fee text shows the dictionary price of 2 per use. It loads asynchronously, so the
        // test awaits it.
        TestHelper.await(() -> "2金豆/每次".equals(TestHelper.textOf(page, R.id.fdpo_feenum_tv)));
        TestHelper.click(page, R.id.fdpo_didi_iv);
        // One DiDi tap must charge member 2 that price once, so the stored money must end at 48,
        // the seeded balance less 2.
        TestHelper.await(() -> backend.store.find("members", "memberId", "2").getDoubleValue("money") == 48);
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStays() throws Exception {
        LoginActivity login = login("13800000001", "000000");
        TestHelper.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        // After a refused login, SaveUserTool holds no saved user info.
        assertNull(SaveUserTool.openUserInfoResponseParam());
    }
}
