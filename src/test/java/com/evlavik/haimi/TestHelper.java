package com.evlavik.haimi;


import android.app.Activity;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stub.backend.BackendStub;

import static org.junit.Assert.assertTrue;

/**
 * Starts the backend stand-in on a free port and points the setting haimi.server at it; clicks and waits on the main
 * looper.
 */
public class TestHelper {

    public static BackendStub start() throws Exception {
        BackendStub stub = new BackendStub(0).start();
        System.setProperty("haimi.server", stub.url());
        return stub;
    }

    /** Runs the main looper until the condition holds (answers arrive from a background thread). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Clicks a view and runs the main looper (ButterKnife's click debouncing re-enables itself there). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.shadowMainLooper().idle();
    }
}
