package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void myCommentsThenCommentsOnMeWhichClearTheBadge() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class).putExtra("hasCommentMe", true);
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class, intent).setup().get();
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 1);
        assertEquals(Arrays.asList("小美"), TestHelper.textsOfDataRows(activity.findViewById(R.id.inv_recycle), R.id.ic_name_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fd_comment_me_img).getVisibility());

        TestHelper.click(activity, R.id.fd_comment_me_lyt);
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 2);

        assertEquals(Arrays.asList("下次叫上我", "唱得真好听"), TestHelper.textsOfDataRows(activity.findViewById(R.id.inv_recycle), R.id.ic_content_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.fd_comment_me_img).getVisibility());
    }
}
