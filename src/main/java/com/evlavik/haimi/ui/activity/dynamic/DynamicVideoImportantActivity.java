/*
 * Hosts DynamicVideoImportantFragment in R.id.main without arguments. A new fragment is made on
 * first launch, and the saved instance is reused after recreation.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicVideoImportantFragment;
import com.evlavik.haimi.utils.comm.DMLog;

public class DynamicVideoImportantActivity extends BaseActivity {

    private DynamicVideoImportantFragment mMainFragment;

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
        // This key must match the one onCreate reads, or the restore finds nothing.
        getSupportFragmentManager().putFragment(outState, "DynamicVideoImportantFragment", mMainFragment);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DMLog.d("onCreate");
        // A non-null state means the activity is being recreated, so the fragment manager's
        // earlier instance is fetched instead of building a new one.
        if (savedInstanceState != null)
        {
            mMainFragment = (DynamicVideoImportantFragment) getSupportFragmentManager().getFragment(savedInstanceState, "DynamicVideoImportantFragment");
        }
        else
        {
            mMainFragment = DynamicVideoImportantFragment.newInstance();
        }

        // replace removes any fragment already in R.id.main before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.main, mMainFragment).commit();

        ButterKnife.bind(this);

    }




}
