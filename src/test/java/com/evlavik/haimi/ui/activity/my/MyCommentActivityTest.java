/*
 * Opens MyCommentActivity from the Me tab for member "1". It checks that the first tab lists one
 * comment whose name is "小美". It then checks that switching to the comments-on-me tab reloads the
 * same RecyclerView with two comments in the order asserted.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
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

    @Test
    public void myCommentsThenCommentsOnMe() throws Exception {
        MyCommentActivity activity = TestHelper.openFromMeTab(R.id.layout_comment);
        // inv_recycle is looked up again inside each lambda rather than kept, and the test waits
        // for one data row before reading names.
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 1);
        assertEquals(Arrays.asList("小美"), TestHelper.textsOfDataRows(activity.findViewById(R.id.inv_recycle), R.id.ic_name_tv));

        // Switching tabs reloads the same list, so the test waits for its row count to become two
        // before reading the contents.
        TestHelper.click(activity, R.id.fd_comment_me_lyt);
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 2);

        assertEquals(Arrays.asList("下次叫上我", "唱得真好听"), TestHelper.textsOfDataRows(activity.findViewById(R.id.inv_recycle), R.id.ic_content_tv));
    }
}
