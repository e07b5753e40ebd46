/*
 * Shows the user's orders, with a radio group of filters above a shared content container. The
 * activity opens on an unfiltered MyOrderFragment, and each checked radio button swaps a cached
 * fragment into ao_content_lyt. The three filtered fragments are built the first time their button
 * is checked, with a "state" argument of "0", "1" or "2", and are reused on every later switch.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.me.MyOrderFragment;

/**
 * 功能描述：我的订单页面
 */
public class MyOrderActivity extends BaseActivity {
    @Bind(R.id.ao_state_rg)
    RadioGroup stateRg;

    private FragmentManager fragmentManager;
    /**
     * Replaced with a fresh transaction before each switch, because a transaction that has already
     * been committed cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Built once at startup without arguments, so it carries no "state" and serves as the
     * all-orders view.
     */
    private MyOrderFragment allFragment;
    private MyOrderFragment payFragment;
    private MyOrderFragment waitConsumeFragment;
    private MyOrderFragment hasConsumeFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViewsAndEvents() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        allFragment = new MyOrderFragment();
        // Fills the container before the listener is registered, so the first screen shows this
        // fragment without any radio change event.
        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();
        stateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.ao_wait_pay_rb:
                        // Created lazily so the fragment and its arguments are built once, and the
                        // same instance is shown on every later switch to this tab.
                        if (payFragment == null) {
                            payFragment = new MyOrderFragment();
                            Bundle payBundle = new Bundle();
                            payBundle.putString("state", "0");
                            payFragment.setArguments(payBundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        //替换fragment
                        fragmentTransaction.replace(R.id.ao_content_lyt, payFragment).commit();
                        break;
                    case R.id.ao_wait_consume_rb:
                        if (waitConsumeFragment == null) {
                            waitConsumeFragment = new MyOrderFragment();
                            Bundle waitBundle = new Bundle();
                            waitBundle.putString("state", "1");
                            waitConsumeFragment.setArguments(waitBundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        //替换fragment
                        fragmentTransaction.replace(R.id.ao_content_lyt, waitConsumeFragment).commit();
                        break;
                    case R.id.ao_has_consume_rb:
                        if (hasConsumeFragment == null) {
                            hasConsumeFragment = new MyOrderFragment();
                            Bundle hasBundle = new Bundle();
                            hasBundle.putString("state", "2");
                            hasConsumeFragment.setArguments(hasBundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        //替换fragment
                        fragmentTransaction.replace(R.id.ao_content_lyt, hasConsumeFragment).commit();
                        break;
                    // No null check is needed here, since allFragment is created before the
                    // listener exists. The switch has no default, so an id outside these four
                    // leaves the content unchanged.
                    case R.id.ao_all_rb:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        //替换fragment
                        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();
                        break;
                }
            }
        });
    }
}
