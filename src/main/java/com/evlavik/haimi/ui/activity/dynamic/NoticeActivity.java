/*
 * Hosts one DynamicInformationFragment in the R.id.main container and keeps the same fragment
 * instance when the activity is recreated. onSaveInstanceState stores it under the key
 * "HomeMarketFragment" and onCreate reads it back with that key, so the two keys must match. When
 * there is no saved state, a new instance is made.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicInformationFragment;
import com.evlavik.haimi.utils.comm.DMLog;

/**
 * 通知页
 */
public class NoticeActivity extends BaseActivity {

    private DynamicInformationFragment mMainFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_shopmarket;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, "HomeMarketFragment", mMainFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DMLog.d("onCreate");

        // replace runs on both paths, so the container always ends up holding mMainFragment.
        if (savedInstanceState != null) {
            mMainFragment = (DynamicInformationFragment) getSupportFragmentManager().getFragment(savedInstanceState, "HomeMarketFragment");

        } else {
            mMainFragment = DynamicInformationFragment.newInstance();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main, mMainFragment)
                .commit();

        ButterKnife.bind(this);
    }
}
