package com.evlavik.haimi;


import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stub.backend.BackendStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Opens the screen that the given one started last, with the Intent it was started with. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen, intent).setup().get();
    }
}
