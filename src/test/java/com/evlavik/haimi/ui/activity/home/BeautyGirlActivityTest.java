/*
 * Tests the photo screen opened from the home tab for member 1. Choosing an album photo uploads it
 * and marks it under review, after which a second attempt is refused. The camera opens when its
 * permissions are held, a refused review shows its status image, back leads to the main screen,
 * and a guest is sent to log in. open keeps the ActivityController so tearDown can destroy the
 * activity before the backend stops; tests that build the activity themselves leave it null.
 */
package com.evlavik.haimi.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeautyGirlActivityTest {
    private BackendStub backend;
    /**
     * Set only by open; tearDown destroys the activity through it when it is set.
     */
    private ActivityController<BeautyGirlActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // The activity is destroyed before the backend stops.
            controller.destroy();
        }
        TestHelper.stop(backend);
    }

    /** Opens the screen as HomeFragment does for the logged-in member 1. */
    private BeautyGirlActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeautyGirlActivity.class).putExtra("memberId", "1");
        controller = Robolectric.buildActivity(BeautyGirlActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void albumPhotoIsUploadedForReviewOnlyOnce() throws Exception {
        // The data dictionary is loaded before the screen opens.
        TestHelper.loadDataDictionary(backend);
        BeautyGirlActivity activity = open();
        TestHelper.click(activity, R.id.api_head_img);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "从手机相册获取");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The album option starts a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File photo = File.createTempFile("face", ".png");
        // A real 64x48 PNG is written so the upload sends actual image bytes.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // The picker's result is built in PictureSelector's own result format and carries one
        // LocalMedia pointing at the file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        TestHelper.await(() -> "靓照上传成功，正在审核!".equals(ShadowToast.getTextOfLatestToast()));

        // After the upload, indexFace holds a URL the backend must serve with status 200 and a
        // non-empty body, and checkStatus must be 1.
        String face = backend.store.find("members", "memberId", "1").getString("indexFace");
        assertEquals("1", backend.store.find("members", "memberId", "1").getString("checkStatus"));
        HttpURLConnection get = (HttpURLConnection) new URL(face).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(get.getContentLength() > 0);

        // Waits for the app's cached user to reach checkStatus 1 before the second click, which
        // must then be refused with a toast.
        TestHelper.await(() -> "1".equals(App.getUser_2().getCheckStatus()));
        TestHelper.click(activity, R.id.api_head_img);
        assertEquals("靓照审核中,请勿重复上传！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraOpensOnceItIsAllowed() {
        // All three permissions are granted up front, so no permission request stands between the
        // option and the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BeautyGirlActivity activity = open();
        TestHelper.click(activity, R.id.api_head_img);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "拍照");

        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedPhotoShowsTheFailedReview() throws Exception {
        // Status 3 is set both in the backend row and on the app's cached user before the screen
        // opens.
        backend.store.find("members", "memberId", "1").put("checkStatus", "3");
        App.getUser_2().setCheckStatus("3");
        BeautyGirlActivity activity = open();
        ImageView status = activity.findViewById(R.id.ahb_chcek_status_img);

        assertEquals(View.VISIBLE, status.getVisibility());
        // The status image must be visible and created from the failed-review drawable.
        assertEquals(R.drawable.ay_icon_lzsc_shsb, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backGoesToTheMainScreen() {
        BeautyGirlActivity activity = open();
        TestHelper.click(activity, R.id.actionbar_back);

        assertTrue(activity.isFinishing());
        // Back starts the main screen and closes this one.
        assertEquals(MainActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void guestIsAskedToLogIn() {
        // Passing null leaves no member logged in.
        TestHelper.logInSeedMember(backend, null);
        // Opened without a memberId extra and without open, so controller stays null.
        BeautyGirlActivity activity = Robolectric.buildActivity(BeautyGirlActivity.class).setup().get();

        // The screen starts the login screen.
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}
