/*
 * Tests for the job picker that the profile editor opens for member 1, whose stored job is first
 * set to "教师" so the field opens prefilled. Tapping a tile replaces the field's text rather than
 * adding to it. Confirming sends the job back through the editor to the stored member. A blank
 * entry raises a toast and keeps the screen open.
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

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseJobActivityTest {
    private BackendStub backend;
    private EditInfoActivity editInfo;
    private JSONObject member;
    private ChooseJobActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        member = backend.store.find("members", "memberId", "1");
        // The job is set before the editor is built, so the picker opens with it already filled
        // in.
        member.put("job", "教师");
        TestHelper.logInSeedMember(backend, "1");
        editInfo = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        TestHelper.click(editInfo, R.id.job_tv);
        activity = TestHelper.next(editInfo);
        grid = (GridView) activity.findViewById(R.id.aj_job_grid);
        TestHelper.await(() -> TestHelper.textsOfShownRows(grid, R.id.ic_content_tv).size() == 4);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void aTappedJobReplacesTheOldOneAndIsSaved() throws Exception {
        assertEquals("教师", TestHelper.textOf(activity, R.id.aj_job_et));
        // Index 3 is the fourth tile, "设计师", and it replaces "教师" entirely.
        TestHelper.clickListItem(grid, 3);
        assertEquals("设计师", TestHelper.textOf(activity, R.id.aj_job_et));

        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is handed to the editor by hand. The stored job checked afterwards shows that
        // the save through the editor went through.
        TestHelper.answerScreenStartedForResult(editInfo, shadowOf(activity).getResultIntent());
        TestHelper.await(() -> "设计师".equals(TestHelper.textOf(editInfo, R.id.job_tv)));
        assertEquals("设计师", member.getString("job"));
    }

    @Test
    public void noJobIsNotSaved() {
        // A lone space is treated as no job at all.
        TestHelper.typeText(activity, R.id.aj_job_et, " ");
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入职业", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
