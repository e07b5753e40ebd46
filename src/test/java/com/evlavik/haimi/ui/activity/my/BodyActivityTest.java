/*
 * Robolectric tests for the body-part picker that the profile editor opens. Each test starts a
 * fresh backend stub, logs in seed member 1, builds EditInfoActivity, taps its body row and takes
 * the screen that row starts. One test picks a tile and confirms. It then passes the result back
 * to the editor and checks both the editor's label and the stored member. The other test confirms
 * with nothing picked and expects a toast while the picker stays open.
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
public class BodyActivityTest {
    private BackendStub backend;
    private EditInfoActivity editInfo;
    /**
     * The save test reads this object again after saving and expects the new value in it, so the
     * stub's find must hand back the stored row itself.
     */
    private JSONObject member;
    private BodyActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        member = backend.store.find("members", "memberId", "1");
        TestHelper.logInSeedMember(backend, "1");
        editInfo = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        TestHelper.click(editInfo, R.id.body_tv);
        activity = TestHelper.next(editInfo);
        grid = (GridView) activity.findViewById(R.id.ab_body_grid);
        // Both tests index into the grid by position, so setUp does not go on until all four tiles
        // are shown.
        TestHelper.await(() -> TestHelper.textsOfShownRows(grid, R.id.ic_content_tv).size() == 4);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void aChosenPartIsSaved() throws Exception {
        assertEquals(Arrays.asList("眼睛", "笑容", "长腿", "双手"), TestHelper.textsOfShownRows(grid, R.id.ic_content_tv));

        // Index 1 is the second tile, "笑容". Both the editor label and the member's "body" field
        // must show that value afterwards.
        TestHelper.clickListItem(grid, 1);
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Robolectric does not deliver a finished screen's result to the screen that started it,
        // so the result intent is handed to the editor here.
        TestHelper.answerScreenStartedForResult(editInfo, shadowOf(activity).getResultIntent());
        TestHelper.await(() -> "笑容".equals(TestHelper.textOf(editInfo, R.id.body_tv)));
        assertEquals("笑容", member.getString("body"));
    }

    @Test
    public void nothingChosenIsNotSaved() {
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请选择您一个最满意的部位", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
