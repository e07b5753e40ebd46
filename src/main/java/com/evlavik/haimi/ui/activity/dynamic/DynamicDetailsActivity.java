/*
 * Shows one dynamic's details in R.id.main. The "type" extra "1" selects the video fragment; any
 * other value, including a missing or empty one that is set to "0", selects the image-and-text
 * fragment. The "recordId" extra is passed to a new fragment as its "recordId" argument. The
 * fragment is saved under a key chosen by type, and the same key is used to fetch it back when the
 * activity is recreated. Back pops the fragment back stack before finishing.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicDetailFragment;
import com.evlavik.haimi.ui.fragment.dynamic.DynamicVideoDetailFragment;
import com.evlavik.haimi.utils.comm.DMLog;

public class DynamicDetailsActivity extends BaseActivity {

    private BaseFragment mMainFragment;

    private String dynamicId;
    private String type;
    @Override
    protected void getBundleExtras(Bundle extras) {

        dynamicId =  extras.getString("recordId");
        type =  extras.getString("type");
        // Only "1" selects the video fragment, so this default always leads to
        // DynamicDetailFragment.
        if(TextUtils.isEmpty(type)){
            type = "0";
            DMLog.d("动态详情界面，默认是图文详情界面");
        }
        DMLog.d("getBundleExtras"+dynamicId);
    }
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
        // The key depends on type and must match the key onCreate reads for the same type, or the
        // restore finds nothing.
        if(type.equals("1")){
            getSupportFragmentManager().putFragment(outState, "DynamicVideoDetailFragment", mMainFragment);
        }
        else{
            getSupportFragmentManager().putFragment(outState, "DynamicDetailFragment", mMainFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DMLog.d("onCreate");

        // After recreation the fragment manager still holds the earlier instance, so it is fetched
        // by key instead of being built again.
        if (savedInstanceState != null)
        {
            if(type.equals("1")){
                mMainFragment = (DynamicVideoDetailFragment) getSupportFragmentManager().getFragment(savedInstanceState, "DynamicVideoDetailFragment");
            }
            else{
                mMainFragment = (DynamicDetailFragment) getSupportFragmentManager().getFragment(savedInstanceState, "DynamicDetailFragment");
            }
        }
        else
        {
            if(type.equals("1")){
                mMainFragment = DynamicVideoDetailFragment.newInstance();
            }
            else{
                mMainFragment = DynamicDetailFragment.newInstance();
            }


        }
        // dynamicId must not be null here. Arguments are only set on a new fragment when the id is non-empty.
        if (savedInstanceState == null && dynamicId.length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("recordId", dynamicId);
            mMainFragment.setArguments(bundle);
        }
        // replace removes whatever fragment R.id.main currently holds before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.main, mMainFragment).commit();

        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        // Fragments pushed onto the back stack are closed one at a time; the activity finishes
        // only when none are left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

}
