/*
 * Robolectric tests of the profile-completion screen for a member who has no nickname yet. setUp
 * starts the stub, loads the data dictionary and logs in seed member 3. It also keeps that
 * member's JSONObject from the stub's store, so the assertions can read what the server wrote. The
 * helpers pick a head picture through the picture picker and choose a city by answering the
 * ProvinceActivity request. The main test then fills sex, the SM field, the constellation, the
 * nickname and the contact, and saves. It checks the stored member, the uploaded bytes, the
 * in-memory and saved user, and the move to MainActivity. The other tests check that saving stops
 * with a toast at the first missing part, or when a head upload has failed.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.backend.BackendStub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {
    private BackendStub backend;
    private PerfectInfoActivity activity;
    private JSONObject member;

    /**
     * Opened as LoginActivity opens it for seed member 3, who has no nickname yet; the app holds the dictionary (with
     * it, the loading shown for the picture ends only when the picture is uploaded).
     */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.loadDataDictionary(backend);
        // The row is fetched before any request. Later assertions read this same object, so they
        // rely on the stub changing the stored row in place.
        member = backend.store.find("members", "memberId", "3");
        TestHelper.logInSeedMember(backend, "3");
        Intent intent = new Intent().putExtra("memberId", "3").putExtra("userId", "3").putExtra("token", "token-3");
        activity = Robolectric.buildActivity(PerfectInfoActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void pickHead() throws Exception {
        // A temporary file holds four known bytes, so the uploaded copy can be compared byte for
        // byte later.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        TestHelper.click(activity, R.id.api_head_img);
        TestHelper.answerPicturePicker(activity, picture);
        // As the setUp comment says, the loading dialog closes only once the upload is done.
        // Waiting for it therefore ensures the upload has finished before the next step.
        TestHelper.awaitLoadingDialogGone();
    }

    private void pickCity() {
        TestHelper.click(activity, R.id.api_city_tv);
        ShadowActivity.IntentForResult province = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), province.intent.getComponent().getClassName());
        // The answer matches what ProvinceActivity returns: cityName joins the province 上海市 and
        // the city 上海. The save is expected to store only 上海 as cityName.
        Intent picked = new Intent().putExtra("cityId", "310100").putExtra("cityType", "1")
                .putExtra("cityName", "上海市上海");
        // Delivering the result against the original request intent makes it reach the activity as
        // if the province screen had finished.
        shadowOf(activity).receiveResult(province.intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void completedProfileIsSavedAndTheMemberEntersMain() throws Exception {
        pickHead();
        pickCity();
        TestHelper.click(activity, R.id.api_sex_tv);
        // Sex is chosen from a popup window. The stored sex of 0 asserted below is what choosing 男
        // is expected to save.
        TestHelper.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "男");
        TestHelper.click(activity, R.id.api_sm_tv);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "SM");
        TestHelper.click(activity, R.id.api_constellations_Tv);
        // The constellation dialog is confirmed unchanged. The assertions below expect the saved
        // birthday to be today's date in yyyy-MM-dd.
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确认");
        TestHelper.typeText(activity, R.id.api_nick_et, "小新");
        TestHelper.typeText(activity, R.id.api_lxfs_et, "wx123");
        assertEquals("上海市上海", TestHelper.textOf(activity, R.id.api_city_tv));

        TestHelper.click(activity, R.id.api_save_tv);
        TestHelper.await(activity::isFinishing);

        assertEquals("小新", member.getString("nickName"));
        assertEquals("wx123", member.getString("lxfs"));
        assertEquals("SM", member.getString("xinzuo"));
        assertEquals(0, member.getIntValue("sex"));
        assertEquals("上海", member.getString("cityName"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), member.getString("birthday"));
        // imgUrl must serve the uploaded copy. Exactly four bytes followed by end of stream (-1)
        // show that nothing was added or lost.
        URL url = new URL(member.getString("imgUrl"));
        try (DataInputStream picture = new DataInputStream(url.openStream())) {
            byte[] bytes = new byte[4];
            picture.readFully(bytes);
            assertArrayEquals(new byte[]{1, 2, 3, 4}, bytes);
            assertEquals(-1, picture.read());
        }
        // Both the user that App holds in memory and the copy saved by SaveUserTool must carry the
        // new nickname.
        assertEquals("小新", App.getUser_2().getNickName());
        assertEquals("小新", SaveUserTool.openUserInfoResponseParam().getNickName());
        assertTrue(TestHelper.next(activity) instanceof MainActivity);
    }

    @Test
    public void aHeadWhoseUploadFailedIsNotTakenAsChosen() throws Exception {
        TestHelper.click(activity, R.id.api_head_img);
        // A path that cannot exist makes the upload fail. Saving must then still ask for a head
        // picture.
        TestHelper.answerPicturePicker(activity, new File("/nonexistent/head.png"));
        TestHelper.awaitLoadingDialogGone();
        TestHelper.click(activity, R.id.api_save_tv);
        assertEquals("请选择个人头像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsSentUntilEachPartIsGiven() throws Exception {
        // App.getUser_2 is still null here even after logInSeedMember, so the non-null user
        // checked in the full test comes from the save.
        assertNull(App.getUser_2());
        TestHelper.click(activity, R.id.api_save_tv);
        assertEquals("请选择个人头像", ShadowToast.getTextOfLatestToast());

        pickHead();
        pickCity();
        TestHelper.click(activity, R.id.api_save_tv);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        assertFalse(activity.isFinishing());
        // The nickname is still the seed's empty string and the city is not the picked 310100, so
        // no save request reached the stub.
        assertEquals("", member.getString("nickName"));
        assertNotEquals("310100", member.getString("cityId"));
    }
}
