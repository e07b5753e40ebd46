/*
 * Tests MyAlbumActivity against album rows inserted in setUp: two for member "1" and one for
 * member "2", so the list must show only the logged-in member's two. Deleting after confirmation
 * drops one row from both the list and the store. Deleting a photo already removed from the store
 * is refused, and the list keeps both rows. Uploading two picked files adds two rows and sets
 * RESULT_OK, and stores URLs under RESOURCE_PATH plus "member/" that serve the file content.
 * Tapping a row starts the preview for a result with its position and the full image list.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.joggle.param.response.MultifileListResponseParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    private BackendStub backend;
    private MyAlbumActivity activity;
    private RecyclerView list;

    /**
     * Inserts one album row with an empty fileurl and isBg "0", owned by memberId.
     */
    private void photo(String recordId, String memberId) {
        JSONObject row = new JSONObject();
        row.put("recordId", recordId);
        row.put("memberId", memberId);
        row.put("fileurl", "");
        row.put("isBg", "0");
        backend.store.insert("albums", row);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // Loads the data dictionary, which the upload test reads through App.getDataIndex() for
        // RESOURCE_PATH.
        TestHelper.loadDataDictionary(backend);
        photo("p1", "1");
        photo("p2", "1");
        // p3 belongs to member "2", so a count of two proves the list holds only the logged-in
        // member's photos.
        photo("p3", "2");
        activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        list = activity.findViewById(R.id.aa_pic_list);
        // setUp returns only once both of member "1"'s photos are listed.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Taps the delete icon on the row at position, checks the dialog text, then confirms, so every
     * delete test passes through the same dialog.
     */
    private void confirmDelete(int position) {
        TestHelper.rowViewAt(list, position).findViewById(R.id.id_delete_img).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该图片", shadowOf(dialog).getMessage().toString());
        TestHelper.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void deletingAPhotoAfterConfirming() throws Exception {
        confirmDelete(0);
        TestHelper.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, TestHelper.countDataRows(list));
        // Only one of member "1"'s album rows remains in the store.
        assertEquals(1, TestHelper.backendRowsWhere(backend, "albums", "memberId", "1").size());
    }

    @Test
    public void photoDeletedElsewhereIsRefusedAndStays() throws Exception {
        // The row is removed from the store after the list loaded, so row 0 still shows p1 while
        // the backend no longer has it.
        backend.store.table("albums").remove(backend.store.find("albums", "recordId", "p1"));
        confirmDelete(0);
        TestHelper.await(() -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The refused delete leaves both rows in the list.
        assertEquals(2, TestHelper.countDataRows(list));
    }

    @Test
    public void uploadedPicturesJoinTheAlbum() throws Exception {
        TestHelper.click(activity, R.id.aa_upload_tv);
        // Two local files, with contents "first" and "second", are answered to the picker in that
        // order.
        TestHelper.answerPicturePicker(activity, TestHelper.createLocalFile(".jpg", "first"), TestHelper.createLocalFile(".jpg", "second"));
        TestHelper.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two seeded plus two uploaded gives four rows.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 4);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<JSONObject> mine = TestHelper.backendRowsWhere(backend, "albums", "memberId", "1");
        assertEquals(4, mine.size());
        // Index 2 is the first row after the two seeded ones; the content check below shows it
        // holds the file "first".
        String url = mine.get(2).getString("fileurl");
        assertTrue(url, url.startsWith(App.getDataIndex().get("RESOURCE_PATH") + "member/"));
        assertEquals("first", TestHelper.fetchUploadedFile(url));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingAPhotoOpensThePreviewAtIt() {
        TestHelper.rowViewAt(list, 1).performClick();

        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyAlbumPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(48, preview.requestCode);
        // The position extra equals the tapped row, 1; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(1, preview.intent.getIntExtra("position", -1));
        List<MultifileListResponseParam> imgs = (List<MultifileListResponseParam>) preview.intent.getSerializableExtra("imgs");
        // The whole list is sent, not just the tapped photo; index 1 is p2, matching the row that
        // was tapped.
        assertEquals("p2", imgs.get(1).getRecordId());
    }
}
