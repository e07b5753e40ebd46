/*
 * Robolectric tests for the sex-view editor, opened from EditInfoActivity. setUp sets seed member
 * "1"'s "sexView" in the backend store before logging in, then taps the edit row and waits for
 * three preset options to load into the grid. Picking a preset replaces the text and moves the
 * choice mark. Saving finishes with RESULT_OK, and the test passes that result back to the edit
 * screen, which then shows the new value. Empty text is refused with a toast.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.CardModel;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SexViewActivityTest {
    private BackendStub backend;
    private EditInfoActivity editInfo;
    /**
     * The member record from the backend store, changed before login to seed the current value. It
     * is read again after saving to see what the backend wrote.
     */
    private JSONObject member;
    private SexViewActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        member = backend.store.find("members", "memberId", "1");
        member.put("sexView", "保守传统");
        TestHelper.logInSeedMember(backend, "1");
        editInfo = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        TestHelper.click(editInfo, R.id.sex_view_tv);
        activity = TestHelper.next(editInfo);
        grid = activity.findViewById(R.id.av_grid);
        // The options load asynchronously, so setUp waits until the adapter holds three.
        TestHelper.await(() -> grid.getAdapter().getCount() == 3);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Returns the adapter item at a grid position as a CardModel, to check which option is marked
     * chosen.
     */
    private CardModel option(int position) {
        return (CardModel) grid.getAdapter().getItem(position);
    }

    @Test
    public void presetIsPickedAndSaved() throws Exception {
        assertEquals("保守传统", TestHelper.textOf(activity, R.id.av_content_et));
        // The seeded text matches the option at position 1, so that option opens marked.
        assertTrue(option(1).isChoose());

        // Clicks position 2 with id 2 and no view. The content field takes that option's text, and
        // the choice mark leaves position 1.
        grid.performItemClick(null, 2, 2);
        assertEquals("开放包容", TestHelper.textOf(activity, R.id.av_content_et));
        assertEquals("46", TestHelper.textOf(activity, R.id.av_num_tv));
        assertFalse(option(1).isChoose());

        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The finished screen's result intent is handed to the edit screen by hand, which then
        // refreshes its row.
        TestHelper.answerScreenStartedForResult(editInfo, shadowOf(activity).getResultIntent());
        TestHelper.await(() -> "开放包容".equals(TestHelper.textOf(editInfo, R.id.sex_view_tv)));
        assertEquals("开放包容", member.getString("sexView"));
    }

    @Test
    public void emptyViewIsNotSaved() {
        // Clearing the field and then saving is refused with a toast, and the screen stays open.
        TestHelper.typeText(activity, R.id.av_content_et, "");
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入您对性的看法", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
