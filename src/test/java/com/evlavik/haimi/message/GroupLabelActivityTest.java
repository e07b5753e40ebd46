/*
 * Drives the label picker screen under Robolectric against a backend stub, with seed member 1
 * logged in. The screen is opened with a "father" extra that decides what a tapped label does.
 * With "groupCreate", a tap ends the screen and returns the label's name and id as its result.
 * With "groupList", a tap starts GroupLabelListActivity for that label, and the title's right icon
 * starts SearchLabelActivity. Each test starts a fresh stub in setUp and stops it in tearDown.
 */
package com.evlavik.haimi.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupLabelActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Returns only once the three seeded labels are shown, because they arrive from the stub after
     * setup; asserting straight after setup could see an empty list.
     */
    private GroupLabelActivity open(String father) throws Exception {
        Intent intent = new Intent().putExtra("father", father);
        GroupLabelActivity activity = Robolectric.buildActivity(GroupLabelActivity.class, intent).setup().get();
        TestHelper.await(() -> TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.text_item).size() == 3);
        return activity;
    }

    @Test
    public void labelsAreShownInColourAndThePickedOneGoesBackToTheNewGroup() throws Exception {
        GroupLabelActivity activity = open("groupCreate");
        assertEquals(Arrays.asList("K歌", "夜店", "旅行"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.text_item));
        ColorDrawable first = (ColorDrawable) TestHelper.findShownViewWithText(TestHelper.rootView(activity), "K歌").getBackground();
        // The colour is read from the row's ColorDrawable background, so this cast fails if the
        // row is given any other kind of drawable.
        assertEquals(Color.parseColor("#8957A1"), first.getColor());

        TestHelper.clickText(TestHelper.rootView(activity), "夜店");

        // 夜店 is the second label, and its id l2 must come back, which shows the result is taken
        // from the tapped row rather than the first one.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("夜店", shadowOf(activity).getResultIntent().getStringExtra("labelName"));
        assertEquals("l2", shadowOf(activity).getResultIntent().getStringExtra("labelId"));
    }

    @Test
    public void fromTheGroupListALabelOpensItsGroupsAndSearchIsOffered() throws Exception {
        GroupLabelActivity activity = open("groupList");

        TestHelper.clickText(TestHelper.rootView(activity), "K歌");
        Intent groups = TestHelper.nextStartedScreenIntent(activity, GroupLabelListActivity.class);
        assertEquals("K歌", groups.getStringExtra("labelName"));
        assertEquals("l1", groups.getStringExtra("labelId"));

        // The right-hand title icon is the search entry; only the class of the screen it starts is
        // checked here.
        TestHelper.click(activity, R.id.title_iv_right);
        Intent search = TestHelper.nextStartedScreenIntent(activity, SearchLabelActivity.class);
    }
}
