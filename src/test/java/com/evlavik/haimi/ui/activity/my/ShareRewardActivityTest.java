/*
 * Robolectric tests for the share-reward screen. For seed member "1", it shows an invitee count,
 * total and own reward amounts, and the invitees' names. Its share button sends text built from
 * the member's recommend code and the "SHARE_LINK" entry of App.getDataIndex(). Member "3" has no
 * rewards, so the empty note shows and the count is zero.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareRewardActivityTest {
    private BackendStub backend;
    private ShareRewardActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsTheRewardsAndInvitesWithTheRecommendCode() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(ShareRewardActivity.class).setup().get();
        // The figures load asynchronously, so the test waits for the count. Each figure view shows
        // a label, a newline and the value.
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.asr_num_tv).equals("邀请人数\n2"));

        assertEquals("累计奖励\n15.00", TestHelper.textOf(activity, R.id.asr_all_money_tv));
        assertEquals("我的奖励\n10.00", TestHelper.textOf(activity, R.id.asr_money_tv));
        assertEquals(Arrays.asList("新朋友", "阿强"), TestHelper.textsOfShownRows((RecyclerView) activity.findViewById(R.id.asr_recycle), R.id.isr_name_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.asr_empty_tv).getVisibility());

        // The share text includes this link, so the test waits for it in the data index before
        // tapping.
        TestHelper.await(() -> App.getDataIndex().get("SHARE_LINK") != null);
        TestHelper.click(activity, R.id.asr_share_tv);
        // The started intent is a chooser. Its EXTRA_INTENT holds the actual send intent, which
        // carries the text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("邀请好友一起来玩 推荐码：100001 " + backend.url() + "/share", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noRewardsShowsTheEmptyNote() throws Exception {
        TestHelper.logInSeedMember(backend, "3");
        activity = Robolectric.buildActivity(ShareRewardActivity.class).setup().get();
        // With no rows or values to wait on, the test waits for the loading dialog to close
        // instead.
        TestHelper.awaitLoadingDialogGone();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.asr_empty_tv).getVisibility());
        assertEquals("邀请人数\n0", TestHelper.textOf(activity, R.id.asr_num_tv));
    }
}
