/*
 * Exercises the favourite-places chooser in the same way as the hobby chooser, but through the
 * editor's love row and the member's "love" field. Setup seeds that field, logs member 1 in, taps
 * the row in the profile editor and waits for four place tiles. The first test toggles tiles,
 * saves, and follows the result back into the editor and the stored record. The second feeds bad
 * text and expects a refusal toast for each case while the screen stays open.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseLoveAddressActivityTest {
    private BackendStub backend;
    private EditInfoActivity editInfo;
    /**
     * The backend writes into this same object, so the final assertion can read the saved value
     * from it.
     */
    private JSONObject member;
    private ChooseLoveAddressActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        member = backend.store.find("members", "memberId", "1");
        // Seeded with a trailing comma, which the field is expected to show without.
        member.put("love", "海边,");
        TestHelper.logInSeedMember(backend, "1");
        editInfo = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        TestHelper.click(editInfo, R.id.love_tv);
        // Opened from the editor so the result intent can later be returned to editInfo by hand.
        activity = TestHelper.next(editInfo);
        grid = (GridView) activity.findViewById(R.id.aj_like_grid);
        // The grid fills asynchronously; waiting for four rows keeps the list assertion from
        // running early.
        TestHelper.await(() -> TestHelper.textsOfShownRows(grid, R.id.ic_content_tv).size() == 4);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void tappedTilesAreListedAndSaved() throws Exception {
        assertEquals(Arrays.asList("海边", "咖啡馆", "电影院", "公园"), TestHelper.textsOfShownRows(grid, R.id.ic_content_tv));
        assertEquals("海边", TestHelper.textOf(activity, R.id.aj_like_et));

        // Tiles 1 and 3 are appended after the seeded entry; tile 0 is then removed because it is
        // already listed, leaving "咖啡馆,公园".
        TestHelper.clickListItem(grid, 1);
        TestHelper.clickListItem(grid, 3);
        assertEquals("海边,咖啡馆,公园", TestHelper.textOf(activity, R.id.aj_like_et));
        TestHelper.clickListItem(grid, 0);
        assertEquals("咖啡馆,公园", TestHelper.textOf(activity, R.id.aj_like_et));

        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Handing the result to the editor makes it save the list; the editor row then shows it
        // without a trailing comma.
        TestHelper.answerScreenStartedForResult(editInfo, shadowOf(activity).getResultIntent());
        TestHelper.await(() -> "咖啡馆,公园".equals(TestHelper.textOf(editInfo, R.id.love_tv)));
        // Stored form ends with a comma, matching the seed format.
        assertEquals("咖啡馆,公园,", member.getString("love"));
    }

    @Test
    public void emptyMissingOrTooManyEntriesAreRefused() {
        TestHelper.typeText(activity, R.id.aj_like_et, "");
        TestHelper.click(activity, R.id.title_right);
        assertEquals("请选择您一个喜欢去的地方", ShadowToast.getTextOfLatestToast());

        // An empty entry between two commas is refused on save.
        TestHelper.typeText(activity, R.id.aj_like_et, "海边,,咖啡馆");
        TestHelper.click(activity, R.id.title_right);
        assertEquals("不能有空的喜欢去的地方，请重新输入", ShadowToast.getTextOfLatestToast());

        // A full-width comma plus a trailing ASCII comma is refused with the same message.
        TestHelper.typeText(activity, R.id.aj_like_et, "海边，咖啡馆,");
        TestHelper.click(activity, R.id.title_right);
        assertEquals("不能有空的喜欢去的地方，请重新输入", ShadowToast.getTextOfLatestToast());

        // With ten entries typed, tapping another tile is refused before anything is added.
        TestHelper.typeText(activity, R.id.aj_like_et, "a,b,c,d,e,f,g,h,i,j");
        TestHelper.clickListItem(grid, 1);
        assertEquals("最多只能选10个喜欢去的地方", ShadowToast.getTextOfLatestToast());
        // The full-width comma splits off k as an eleventh entry, so saving is refused too.
        TestHelper.typeText(activity, R.id.aj_like_et, "a,b,c,d,e,f,g,h,i,j，k");
        TestHelper.click(activity, R.id.title_right);
        assertEquals("最多只能选10个喜欢去的地方", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
