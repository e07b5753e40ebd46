/*
 * Logs in member 1, waits for the two system messages loaded from the stub and checks their order,
 * then taps one and reads the detail screen it opens. The title, time and content there all come
 * from the tapped message.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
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
    public void listsTheSystemMessagesAndOpensOne() throws Exception {
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.am_msg_list);
        // Messages load asynchronously, so the row count is awaited before the texts are compared.
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.im_content_tv).size() == 2);

        assertEquals(Arrays.asList("您的靓照已通过审核", "欢迎来到金迷，完善资料可获得更多关注"),
                TestHelper.textsOfShownRows(list, R.id.im_content_tv));
        TestHelper.clickRowShowingText(list, "您的靓照已通过审核");
        // next hands back the screen the tap started, so its views can be read.
        SystemDetailsActivity details = TestHelper.next(activity);
        assertEquals("系统消息", TestHelper.textOf(details, R.id.ad_title_tv));
        assertEquals("2024-03-03 09:00:00", TestHelper.textOf(details, R.id.ad_time_tv));
        assertEquals("您的靓照已通过审核", TestHelper.textOf(details, R.id.ad_content_tv));
    }
}
