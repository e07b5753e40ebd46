package com.evlavik.aiya.wxapi;

import android.content.Intent;

import com.evlavik.haimi.TestHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private BackendStub backend;
    private final Payer payer = new Payer();

    /** Stands for the paying screen, which listens for WeChat's answer on EventBus. */
    public static class Payer {
        final List<BaseResp> answers = new ArrayList<>();

        @Subscribe
        public void onPaid(BaseResp resp) {
            answers.add(resp);
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        EventBus.getDefault().register(payer);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
        EventBus.getDefault().unregister(payer);
    }

    /** The screen as WeChat starts it with a pay answer (the extras its SDK writes). */
    private WXPayEntryActivity answer(int command, int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", command)
                .putExtra("_wxapi_baseresp_errcode", errCode);
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void payAnswerGoesToThePayingScreen() {
        WXPayEntryActivity activity = answer(ConstantsAPI.COMMAND_PAY_BY_WX, 0);

        assertEquals(1, payer.answers.size());
        assertEquals(0, payer.answers.get(0).errCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherIntentsCloseWithoutAnAnswer() {
        WXPayEntryActivity activity = answer(0, 0);

        assertTrue(payer.answers.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
