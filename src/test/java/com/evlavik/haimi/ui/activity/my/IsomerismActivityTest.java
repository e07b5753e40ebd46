/*
 * Drives the "isomerism" picker end to end against the in-process backend. setUp stores a value on
 * member "1", logs in, opens EditInfoActivity, taps its isomerism field and keeps the screen that
 * tap started. The first test checks that the stored value prefills the text field, and that
 * tapping a row copies its text there. It then checks that saving finishes with RESULT_OK,
 * refreshes the edit screen once the result is handed back, and updates the member row. The second
 * shows that an empty field gives a toast and keeps the screen open.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.widget.ListView;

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
public class IsomerismActivityTest {
    private BackendStub backend;
    private EditInfoActivity editInfo;
    private JSONObject member;
    private IsomerismActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        member = backend.store.find("members", "memberId", "1");
        // Set before logging in, so the picker opens with this value already in av_content_et, as
        // asserted at the start of the first test.
        member.put("isomerism", "温柔体贴");
        TestHelper.logInSeedMember(backend, "1");
        editInfo = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        TestHelper.click(editInfo, R.id.isomerism_tv);
        activity = TestHelper.next(editInfo);
        list = (ListView) activity.findViewById(R.id.av_list);
        // setUp only returns once all three option rows are shown, so neither test races the list
        // load.
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.iv_content_tv).size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void aTappedViewIsTakenAndSaved() throws Exception {
        assertEquals(Arrays.asList("温柔体贴", "成熟稳重", "阳光开朗"), TestHelper.textsOfShownRows(list, R.id.iv_content_tv));
        assertEquals("温柔体贴", TestHelper.textOf(activity, R.id.av_content_et));

        // Position 2 is the third row, "阳光开朗", given the order asserted just above.
        TestHelper.clickListItem(list, 2);
        assertEquals("阳光开朗", TestHelper.textOf(activity, R.id.av_content_et));
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The finished screen's result intent is passed back to editInfo by hand, so its isomerism
        // field can update from it.
        TestHelper.answerScreenStartedForResult(editInfo, shadowOf(activity).getResultIntent());
        TestHelper.await(() -> "阳光开朗".equals(TestHelper.textOf(editInfo, R.id.isomerism_tv)));
        // member is the row object fetched in setUp, so this check relies on the backend writing
        // the saved value into that same object.
        assertEquals("阳光开朗", member.getString("isomerism"));
    }

    @Test
    public void anEmptyViewIsNotSaved() {
        // Clearing the prefilled text is the case under test; because the toast is read with no
        // await, the empty check must run on the click itself, before any request.
        TestHelper.typeText(activity, R.id.av_content_et, "");
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入您喜欢的异性类型", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
