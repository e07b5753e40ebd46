package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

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
    private ChooseJobActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(ChooseJobActivity.class, new Intent().putExtra("job", "教师")).setup().get();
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
        TestHelper.clickListItem(grid, 3);
        assertEquals("设计师", TestHelper.textOf(activity, R.id.aj_job_et));

        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noJobIsNotSaved() {
        TestHelper.typeText(activity, R.id.aj_job_et, " ");
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入职业", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
