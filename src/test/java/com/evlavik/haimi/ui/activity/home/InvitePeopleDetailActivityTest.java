/*
 * Tests the inviter's page, opened with a memberId and actId "i1". setUp seeds invite i1 from
 * member 2 to member 1 with 30 gold and state "0", gives member 2 money 20, and supplies a
 * location fix. open waits until the nickname shows. The tests check the sections with their
 * counts, what accepting or refusing does to the invite and to the inviter's money, the album and
 * the section links. The state assertions read the same invite object that was inserted into the
 * store.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.dynamic.AnyMemberGiftActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitePeopleDetailActivityTest {
    private BackendStub backend;
    private JSONObject invite;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        invite = new JSONObject();
        invite.put("inviteId", "i1");
        invite.put("memberId", "2");
        invite.put("beInvitedId", "1");
        invite.put("actGold", 30);
        invite.put("state", "0");
        backend.store.insert("invites", invite);
        backend.store.find("members", "memberId", "2").put("money", 20);
        // The page's profile request uses the location, so a fix is in place before any screen
        // opens.
        TestHelper.giveLocationFix(39.9, 116.4);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens the inviter's page as HomeInviteActivity does, once the located profile request has answered. */
    private InvitePeopleDetailActivity open() throws Exception {
        return open("2", "阿强");
    }

    private InvitePeopleDetailActivity open(String memberId, String nickName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitePeopleDetailActivity.class)
                .putExtra("memberId", memberId).putExtra("actId", "i1");
        InvitePeopleDetailActivity activity = Robolectric.buildActivity(InvitePeopleDetailActivity.class, intent).setup().get();
        // The profile arrives asynchronously; the test treats the nickname appearing as the sign
        // that it has answered.
        TestHelper.await(() -> nickName.equals(TestHelper.textOf(activity, R.id.ad_nick_tv)));
        return activity;
    }

    @Test
    public void pageShowsTheInvitersSongsRecordingsLatestDynamicGiftsAndPhotosWithTheirCounts() throws Exception {
        // This photo belongs to member 1, whose page this test opens, so the picture count becomes
        // 1.
        JSONObject photo = new JSONObject();
        photo.put("recordId", "p1");
        photo.put("memberId", "1");
        photo.put("fileurl", backend.url() + "/p1.jpg");
        backend.store.insert("albums", photo);
        // An older dynamic for member 1. The dynamic count becomes 2, while the headline still
        // shows the newer dynamic.
        JSONObject older = new JSONObject();
        older.put("recordId", "d0");
        older.put("memberId", "1");
        older.put("type", "0");
        older.put("content", "第一条动态");
        older.put("imgList", new JSONArray());
        older.put("createDate", "2024-03-01 10:00:00");
        backend.store.insert("dynamics", older);
        // The viewer changes to member 2 so that member 1's page can be viewed.
        TestHelper.logInSeedMember(backend, "2");
        InvitePeopleDetailActivity activity = open("1", "小美");

        assertEquals(Arrays.asList("晴天的约定-陈雨", "月光小夜曲-林晓"), TestHelper.textsOfShownRows(activity.findViewById(R.id.ad_song_list), R.id.is_name_tv));
        assertEquals(Arrays.asList("清晨哼唱-小美", "晚安曲-小美"), TestHelper.textsOfShownRows(activity.findViewById(R.id.ad_my_song_list), R.id.is_name_tv));
        assertEquals("周末去唱歌啦", TestHelper.textOf(activity, R.id.ad_dynamic_title_tv));
        assertEquals(Arrays.asList("3"), TestHelper.textsOfShownRows(activity.findViewById(R.id.ad_gift_grid), R.id.ig_num_tv));
        assertEquals(1, ((AdapterView<?>) activity.findViewById(R.id.ad_pic_grid)).getAdapter().getCount());
        // The expected counts in order are pictures 1, songs 2, own songs 2, dynamics 2 and gifts
        // 3.
        assertEquals(Arrays.asList("1", "2", "2", "2", "3"), Arrays.asList(TestHelper.textOf(activity, R.id.ad_pic_num_tv),
                TestHelper.textOf(activity, R.id.ad_song_num_tv), TestHelper.textOf(activity, R.id.ad_my_song_num_tv),
                TestHelper.textOf(activity, R.id.ad_dynamic_num_tv), TestHelper.textOf(activity, R.id.ad_gift_num_tv)));
    }

    @Test
    public void acceptingAnswersTheInviteAndCloses() throws Exception {
        InvitePeopleDetailActivity activity = open();
        assertEquals("上海", TestHelper.textOf(activity, R.id.ad_city_tv));

        // Accepting sets i1 to "1" and closes the screen.
        TestHelper.click(activity, R.id.ad_receive_img);
        TestHelper.await(activity::isFinishing);
        assertEquals("1", invite.getString("state"));
    }

    @Test
    public void refusingGivesTheInviterTheGoldBack() throws Exception {
        InvitePeopleDetailActivity activity = open();

        // Refusing sets i1 to "4" and gives back the 30 gold, so member 2's money goes from 20 to
        // 50.
        TestHelper.click(activity, R.id.ad_refuse_img);
        TestHelper.await(activity::isFinishing);
        assertEquals("4", invite.getString("state"));
        assertEquals(50, backend.store.find("members", "memberId", "2").getDoubleValue("money"), 0.001);
    }

    @Test
    public void answeredInviteIsRefusedAndTheScreenStays() throws Exception {
        // i1 is already answered, so the refusal is rejected with a toast and the state stays "1".
        invite.put("state", "1");
        InvitePeopleDetailActivity activity = open();

        TestHelper.click(activity, R.id.ad_refuse_img);
        TestHelper.await(() -> "该邀约状态不可更改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("1", invite.getString("state"));
    }

    @Test
    public void photoWallOpensTheWholeAlbum() throws Exception {
        // Four photos for member 2, all of which the album has to show.
        for (String name : new String[]{"a", "b", "c", "d"}) {
            JSONObject photo = new JSONObject();
            photo.put("recordId", name);
            photo.put("memberId", "2");
            photo.put("fileurl", backend.url() + "/" + name + ".jpg");
            backend.store.insert("albums", photo);
        }
        InvitePeopleDetailActivity activity = open();

        TestHelper.click(activity, R.id.ad_pic_lyt);
        MemberAlbumActivity album = TestHelper.next(activity);
        RecyclerView grid = album.findViewById(R.id.aa_pic_list);
        // The grid is laid out so that its four photos exist as child views.
        TestHelper.layOutList(grid);
        assertEquals(4, grid.getChildCount());
    }

    @Test
    public void sectionsOpenTheMembersLists() throws Exception {
        InvitePeopleDetailActivity activity = open();
        // The two arrays are paired by index: each section id should open the screen at the same
        // index, passing memberId "2".
        int[] sections = {R.id.ad_song_more_tv, R.id.ad_more_my_song_tv, R.id.ad_dynamic_lyt, R.id.ad_gift_lyt, R.id.ad_interview_lyt};
        Class<?>[] screens = {MemberLoveSongListActivity.class, MemberSongListActivity.class, MemberDynamicActivity.class,
                AnyMemberGiftActivity.class, MemberInterviewActivity.class};

        for (int i = 0; i < sections.length; i++) {
            TestHelper.click(activity, sections[i]);
            // getNextStartedActivity removes the intent it returns, so the next loop turn sees the
            // next screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("2", next.getStringExtra("memberId"));
        }
    }
}
