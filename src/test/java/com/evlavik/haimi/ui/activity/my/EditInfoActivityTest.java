/*
 * Checks the profile editor against the stub backend. Setup gives member 1 voice and video fees,
 * and each test logs in a seed member and builds the screen. The tests cover several flows:
 * showing and saving edited fields (free text, a city from a picker screen, a birthday from a date
 * dialog, and a sign chosen from a dialog), and saving with a cleared fee. They also cover
 * uploading a head picture and refreshing the nickname after the separate nickname editor returns.
 * Finally they check the refusals for member 2's nickname and for a sex change.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    private BackendStub backend;
    private JSONObject member;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // The backend writes into this same object, so assertions read saved values from it.
        member = backend.store.find("members", "memberId", "1");
        // Fees are seeded as strings; after a save, videoFee is expected as the number typed into
        // jin_dou_movie.
        member.put("voiceFee", "8");
        member.put("videoFee", "12");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Logging in comes before building, so the screen starts with that member's profile.
     */
    private EditInfoActivity open(String memberId) {
        TestHelper.logInSeedMember(backend, memberId);
        return Robolectric.buildActivity(EditInfoActivity.class).setup().get();
    }

    @Test
    public void theProfileIsShownAndTheChangesAreKept() throws Exception {
        EditInfoActivity activity = open("1");
        assertEquals("小美", TestHelper.textOf(activity, R.id.nickname_tv));
        assertEquals("女", TestHelper.textOf(activity, R.id.sex_tv));
        assertEquals("5", TestHelper.textOf(activity, R.id.jin_dou_phone));
        assertEquals("S", TestHelper.textOf(activity, R.id.api_sm_tv));

        TestHelper.typeText(activity, R.id.sign_tv, "今天也要开心");
        TestHelper.typeText(activity, R.id.lxfs_et, "wx123");
        TestHelper.typeText(activity, R.id.jin_dou_movie, "20");
        TestHelper.click(activity, R.id.city_tv);
        // The city screen is answered with both an id and a name; only the name is checked, on
        // screen and in the store.
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("cityId", "440300").putExtra("cityName", "深圳"));
        TestHelper.click(activity, R.id.age_tv);
        // Submitting the date picker unchanged gives today's date, which the birthday assertion
        // expects in yyyy-MM-dd form.
        TestHelper.submitPickerDialog();
        TestHelper.click(activity, R.id.api_sm_tv);
        // The sign is chosen by tapping its text in the latest dialog.
        TestHelper.clickText(TestHelper.latestDialogRootView(), "M");
        assertEquals("深圳", TestHelper.textOf(activity, R.id.city_tv));
        TestHelper.click(activity, R.id.title_right);
        // The success toast appears before the screen finishes with RESULT_OK.
        TestHelper.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        TestHelper.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("今天也要开心", member.getString("signature"));
        assertEquals("wx123", member.getString("lxfs"));
        assertEquals(20, member.getIntValue("videoFee"));
        assertEquals("M", member.getString("xinzuo"));
        assertEquals("深圳", member.getString("cityName"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), member.getString("birthday"));
    }

    @Test
    public void aClearedFeeIsSavedToo() throws Exception {
        EditInfoActivity activity = open("1");
        // A cleared fee field does not block the save, as the stored signature shows.
        TestHelper.typeText(activity, R.id.jin_dou_phone, "");
        TestHelper.typeText(activity, R.id.sign_tv, "没有话费");
        TestHelper.click(activity, R.id.title_right);

        TestHelper.await(activity::isFinishing);
        assertEquals("没有话费", member.getString("signature"));
    }

    @Test
    public void aNewHeadPictureIsUploadedAndSaved() throws Exception {
        EditInfoActivity activity = open("1");
        TestHelper.click(activity, R.id.ad_head_img);
        // Picking a picture saves at once, with no tap on save; the stored imgUrl must resolve to
        // the uploaded bytes, and the app's cached user must follow it.
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile("-me.jpg", "image me.jpg"));
        TestHelper.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("image me.jpg", TestHelper.fetchUploadedFile(member.getString("imgUrl")));
        TestHelper.await(() -> member.getString("imgUrl").equals(App.getUser_2().getImgUrl()));
    }

    @Test
    public void membersEditTheirNicknameElsewhereAndTheNewOneIsShown() throws Exception {
        EditInfoActivity activity = open("1");
        TestHelper.click(activity, R.id.nickname_lin);
        // The nickname editor receives the current nickname under "content".
        Intent editor = TestHelper.nextStartedScreenIntent(activity, EditorNickNameActivity.class);
        assertEquals("小美", editor.getStringExtra("content"));

        // Changed in the store as the editor would do; an empty result intent is enough for the
        // screen to fetch and show the new nickname.
        member.put("nickName", "美美");
        TestHelper.answerScreenStartedForResult(activity, new Intent());
        TestHelper.await(() -> "美美".equals(TestHelper.textOf(activity, R.id.nickname_tv)));
        assertEquals("美美", App.getUser_2().getNickName());
    }

    @Test
    public void nonMembersKeepTheirNicknameAndNobodyChangesSex() {
        // Member 2 is handled as a non-member: the nickname row is refused with a toast and no
        // screen is started.
        EditInfoActivity activity = open("2");
        TestHelper.click(activity, R.id.nickname_lin);
        assertEquals("非会员用户不可修改昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The sex row is refused as well, and the shown value stays unchanged.
        TestHelper.click(activity, R.id.line_sex);
        assertEquals("十分抱歉，暂不支持修改性别", ShadowToast.getTextOfLatestToast());
        assertEquals("男", TestHelper.textOf(activity, R.id.sex_tv));
    }
}
