/*
 * Checks the text of the ranking help screen, read trimmed from ahh_content_tv. One test reaches
 * the screen from the ranking's title button with no data dictionary loaded and waits for the
 * fetched text. The other loads the dictionary first and opens the screen directly with type 2.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTopHelpctivityTest {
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

    private static String help(HomeTopHelpctivity activity) {
        // The text is trimmed so that surrounding whitespace cannot break the equality checks.
        return TestHelper.textOf(activity, R.id.ahh_content_tv).trim();
    }

    @Test
    public void rankingHelpIsFetchedWhenTheDictionaryIsEmpty() throws Exception {
        HomeTopKingctivity ranking = Robolectric.buildActivity(HomeTopKingctivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeTopKingctivity.class).putExtra("type", 1)).setup().get();
        TestHelper.click(ranking, R.id.title_right);
        // next returns the help activity that the ranking screen started.
        HomeTopHelpctivity activity = TestHelper.next(ranking);

        // The test waits because, with an empty dictionary, the text has to come from the backend.
        TestHelper.await(() -> "榜单说明".equals(help(activity)));
    }

    @Test
    public void didiHelpShowsFromTheLoadedDictionary() {
        TestHelper.loadDataDictionary(backend);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTopHelpctivity.class).putExtra("type", 2);
        HomeTopHelpctivity activity = Robolectric.buildActivity(HomeTopHelpctivity.class, intent).setup().get();

        // No wait is needed here: the dictionary is already loaded, so the text is set during
        // setup.
        assertEquals("第一滴说明", help(activity));
    }
}
