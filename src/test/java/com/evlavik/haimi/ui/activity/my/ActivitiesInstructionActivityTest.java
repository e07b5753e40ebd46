/*
 * Tests editing the notice of the logged-in member's shop. open logs in the given member and
 * starts the screen, which loads the current notice from the stub into an editable field; the
 * title button saves it. Member 1 owns shop s1, while member 3 has no shop, so both the load and
 * the save are refused for that member.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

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

@RunWith(RobolectricTestRunner.class)
public class ActivitiesInstructionActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private ActivitiesInstructionActivity open(String memberId) {
        TestHelper.logInSeedMember(backend, memberId);
        return Robolectric.buildActivity(ActivitiesInstructionActivity.class).setup().get();
    }

    @Test
    public void theShopNoticeIsShownAndSaved() throws Exception {
        ActivitiesInstructionActivity activity = open("1");
        // The stored notice is awaited before typing so the field already holds it.
        TestHelper.await(() -> "周末欢唱八折".equals(TestHelper.textOf(activity, R.id.ai_info_et)));

        TestHelper.typeText(activity, R.id.ai_info_et, "工作日下午六折");
        TestHelper.click(activity, R.id.title_right);
        // A successful save closes the screen.
        TestHelper.await(activity::isFinishing);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("工作日下午六折", backend.store.find("shops", "shopId", "s1").getString("notice"));
    }

    @Test
    public void anEmptyNoticeIsNotSent() throws Exception {
        ActivitiesInstructionActivity activity = open("1");
        TestHelper.await(() -> !TestHelper.textOf(activity, R.id.ai_info_et).isEmpty());
        // Whitespace alone counts as empty.
        TestHelper.typeText(activity, R.id.ai_info_et, "  ");
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入活动内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing was sent, so the stored notice is still the seeded one.
        assertEquals("周末欢唱八折", backend.store.find("shops", "shopId", "s1").getString("notice"));
    }

    @Test
    public void aMemberWithoutAShopIsTold() throws Exception {
        ActivitiesInstructionActivity activity = open("3");
        // Loading fails with a toast, but the field can still be typed into.
        TestHelper.await(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));

        TestHelper.typeText(activity, R.id.ai_info_et, "开业大吉");
        TestHelper.click(activity, R.id.title_right);
        // Saving is refused with a different toast, and the screen stays open.
        TestHelper.await(() -> "您还没有申请入驻".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
