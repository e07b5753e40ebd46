package com.evlavik.haimi.ui.fragment.didiPlay;

import android.support.v4.app.Fragment;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.BaseActivity;

import org.robolectric.Robolectric;

import stub.backend.BackendStub;

/** A plain screen hosting the DIDI hub (nothing in the tree hosts it), opened as the DIDI tests need it. */
public class DiDiHost extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_shopmarket;
    }

    @Override
    protected void initViewsAndEvents() {
        getSupportFragmentManager().beginTransaction().replace(R.id.main, new DiDiPortalFragment()).commit();
    }

    /** Opens the hub logged in as this seed member (null: nobody). */
    static DiDiHost open(BackendStub backend, String memberId) {
        TestHelper.logInSeedMember(backend, memberId);
        return Robolectric.buildActivity(DiDiHost.class).setup().get();
    }

    /** The view of page 0 (mutual follow), 1 (voice) or 2 (video). */
    View page(int index) {
        Fragment portal = getSupportFragmentManager().findFragmentById(R.id.main);
        return portal.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.am_content_lyt + ":" + index).getView();
    }
}
