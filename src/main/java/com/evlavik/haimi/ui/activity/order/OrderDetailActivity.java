/*
 * Order detail screen: it reads orderId from the extras and shows an OrderDetailFragment in
 * R.id.main. After recreation it reuses the saved fragment, and it hands the fragment the id
 * through its arguments.
 */
package com.evlavik.haimi.ui.activity.order;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.OrderManager.OrderDetailFragment;
import com.evlavik.haimi.utils.comm.DMLog;

public class OrderDetailActivity extends BaseActivity {
    private String type;
    private OrderDetailFragment mMainFragment;
    /**
     * Starts as an empty string; getBundleExtras overwrites it with the orderId extra.
     */
    private String orderId = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_shopmarket;
    }

    // 保存fragment状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the reference lets onCreate get the same fragment back instead of building a
        // fresh one.
        getSupportFragmentManager().putFragment(outState, "OrderDetailFragment", mMainFragment);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getString("orderId");
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DMLog.d("onCreate");
        if (savedInstanceState != null) {
            mMainFragment = (OrderDetailFragment) getSupportFragmentManager().getFragment(savedInstanceState, "OrderDetailFragment");
        } else {
            mMainFragment = OrderDetailFragment.newInstance();
        }
        // A new arguments bundle is built on every creation, restored or not, carrying orderId as
        // it stands at this point.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        mMainFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.main, mMainFragment).commit();
        ButterKnife.bind(this);
    }

}
