package com.evlavik.haimi.ui.activity.stronghold;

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
public class StrongholdActActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsTheActivityText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrongholdActActivity.class)
                .putExtra("content", "周末欢唱八折");
        StrongholdActActivity activity = Robolectric.buildActivity(StrongholdActActivity.class, intent).setup().get();

        assertEquals("周末欢唱八折", TestHelper.textOf(activity, R.id.aa_content_tv));
    }
}
