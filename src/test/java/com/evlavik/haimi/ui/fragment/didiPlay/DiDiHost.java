package com.evlavik.haimi.ui.fragment.didiPlay;

import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import stub.backend.BackendStub;

/** The DIDI hub where the app shows it: the DIDI tab of MainActivity. */
public class DiDiHost {

    /** Opens MainActivity on its DIDI tab, logged in as this seed member (null: nobody). */
    static MainActivity open(BackendStub backend, String memberId) {
        TestHelper.logInSeedMember(backend, memberId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_didi_tv);
        return main;
    }

    /** The view of the hub itself (the other tabs use some of the same ids). */
    static View hub(MainActivity main) {
        return TestHelper.findFragment(main, DiDiPortalFragment.class).getView();
    }

    /** The view of page 0 (mutual follow), 1 (voice) or 2 (video). */
    static View page(MainActivity main, int index) {
        return TestHelper.findFragment(main, DiDiPortalFragment.class).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.am_content_lyt + ":" + index).getView();
    }
}
