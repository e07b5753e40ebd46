/*
 * Tests the signed-in member's profile screen: what it loads from the server, avatar upload, the
 * screens it opens, and how visits to the member's page are counted. setUp adds two album photos
 * and a charm count of "12" to member 1. It then waits for all pending picture answers and for the
 * photo, gift, dynamic and charm fields to fill, so every test starts from a fully loaded screen.
 * The last test alternates signed-in members through helper methods. Each helper signs in again
 * before acting, so the order of the calls decides who the visitor is.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private BackendStub backend;
    private ProfileActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // Two album rows give the expected photo count of "2".
        for (String id : new String[]{"p1", "p2"}) {
            JSONObject photo = new JSONObject();
            photo.put("recordId", id);
            photo.put("memberId", "1");
            photo.put("fileurl", backend.url() + "/" + id + ".jpg");
            backend.store.insert("albums", photo);
        }
        // Edited in place on the seeded member record before the screen is built, so the first
        // profile load returns it.
        backend.store.find("members", "memberId", "1").put("meiLiNum", "12");
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Done before waiting on the text fields.
        TestHelper.awaitAllPendingAnswers();
        TestHelper.await(() -> "12".equals(TestHelper.textOf(activity, R.id._meili)) && TestHelper.textOf(activity, R.id.ad_pic_num_tv).equals("2")
                && TestHelper.textOf(activity, R.id.ad_gift_num_tv).length() > 0 && TestHelper.textOf(activity, R.id.ad_dynamic_num_tv).length() > 0);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsMyProfileAsTheServerHasIt() {
        assertEquals("小美", TestHelper.textOf(activity, R.id.ad_nick_tv));
        assertEquals("100001", TestHelper.textOf(activity, R.id.ad_haimi_no_tv));
        assertEquals("Lv24", TestHelper.textOf(activity, R.id.ad_sex_age_tv));
        assertEquals("北京", TestHelper.textOf(activity, R.id.ad_city_tv));
        assertEquals("你好", TestHelper.textOf(activity, R.id.ad_gxqm_tv));
        // The gold balance is expected with a decimal part, "200.0", not as a whole number.
        assertEquals("200.0", TestHelper.textOf(activity, R.id.jin_dou));
        assertEquals("2", TestHelper.textOf(activity, R.id.ad_gift_num_tv));
        assertEquals("1", TestHelper.textOf(activity, R.id.ad_dynamic_num_tv));
        // Loading the profile also stores the fetched member in App, so the charm count is visible
        // there and not only on screen.
        assertEquals("12", App.getUser_2().getMeiLiNum());
    }

    @Test
    public void newAvatarIsUploadedAndSaved() throws Exception {
        TestHelper.click(activity, R.id.ad_head_img);
        // Feeds the picker a new local file whose content is the text "my face". The screen
        // uploads it and saves the resulting URL as the avatar.
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile(".jpg", "my face"));
        TestHelper.await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String imgUrl = backend.store.find("members", "memberId", "1").getString("imgUrl");
        // Downloads the uploaded file through the stored imgUrl, which proves the member record
        // points at the new upload.
        assertEquals("my face", TestHelper.fetchUploadedFile(imgUrl));
    }

    @Test
    public void editingOpensAndItsResultIsShown() {
        TestHelper.click(activity, R.id.title_right);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Edit info is started for a result, with request code 32.
        assertEquals(32, edit.requestCode);

        UserModel edited = App.getUser_2();
        edited.setNickName("美美");
        // The edit is written into App before the result arrives, so the screen must take the
        // nickname from App when it gets RESULT_OK, without waiting on the server.
        App.setUser(edited);
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals("美美", TestHelper.textOf(activity, R.id.ad_nick_tv));
    }

    @Test
    public void fansAndVisitorsOpenTheirLists() {
        TestHelper.click(activity, R.id.layout_fans);
        Intent fans = TestHelper.nextStartedScreenIntent(activity, VisitorAndFansActivity.class);
        // Fans and visitors open the same screen. The titleString extra ("fans" or "visitor")
        // chooses which list it shows.
        assertEquals("fans", fans.getStringExtra("titleString"));
        TestHelper.click(activity, R.id.layout_fk);
        assertEquals("visitor", shadowOf(activity).getNextStartedActivity().getStringExtra("titleString"));
        TestHelper.click(activity, R.id.ad_pic_lyt);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // The album is opened for a result, with request code 64.
        assertEquals(64, album.requestCode);
    }

    @Test
    public void visitorAndFanCountsAreThoseInTheStore() {
        // These counts come from the seed data loaded in setUp.
        assertEquals("1", TestHelper.textOf(activity, R.id.fk_all));
        assertEquals("2", TestHelper.textOf(activity, R.id.fans));
    }

    /** viewer opens my page (MemberDetailActivity) and waits for its profile. */
    private void openMyPageAs(String viewer) throws Exception {
        // Signs in as the viewer first, so the page visit is recorded against that member.
        TestHelper.logInSeedMember(backend, viewer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class).putExtra("memberId", "1");
        ActivityController<MemberDetailActivity> page = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup();
        TestHelper.await(() -> TestHelper.textOf(page.get(), R.id.ad_haimi_no_tv).length() > 0);
        // Destroyed once loaded, so that later visits open fresh pages rather than reusing this
        // one.
        page.destroy();
    }

    /** My profile, opened anew, comes to show count visitors. */
    private void awaitVisitorCount(String count) throws Exception {
        // Switches back to member 1 before opening a new profile, because only the owner's profile
        // shows the visitor count.
        TestHelper.logInSeedMember(backend, "1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestHelper.awaitAllPendingAnswers();
        TestHelper.await(() -> count.equals(TestHelper.textOf(profile, R.id.fk_all)));
    }

    @Test
    public void membersOpeningMyPageAreMyVisitorsUnlessInvisible() throws Exception {
        backend.store.find("members", "memberId", "3").put("nickName", "小路");
        backend.store.find("members", "memberId", "3").put("isinvisible", "1");
        openMyPageAs("3");
        // An invisible member's visit must not be counted, so the total stays at the seeded single
        // visitor.
        awaitVisitorCount("1");

        backend.store.find("members", "memberId", "3").put("isinvisible", "0");
        openMyPageAs("3");
        // Member 2 is already the seeded visitor. A repeat visit must not add a second entry, so
        // two distinct visitors give a count of "2".
        openMyPageAs("2");
        awaitVisitorCount("2");
        // A location fix is required before the visitor list loads, because its rows show
        // distance.
        TestHelper.giveLocationFix(39.90, 116.40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorAndFansActivity.class).putExtra("titleString", "visitor");
        RecyclerView visitors = Robolectric.buildActivity(VisitorAndFansActivity.class, intent).setup().get().findViewById(R.id.list_visitor_fans);
        TestHelper.await(() -> TestHelper.countDataRows(visitors) == 2);
        // Compared as sets, because the list order is not what this test is checking.
        assertEquals(new HashSet<>(Arrays.asList("小路", "阿强")), new HashSet<>(TestHelper.textsOfDataRows(visitors, R.id.fans_name)));
    }
}
