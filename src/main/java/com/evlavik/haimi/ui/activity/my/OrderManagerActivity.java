/*
 * Order management screen that shows one OrderManagerFragment at a time in the content container
 * and swaps it as the user checks a state radio button. The unfiltered fragment has no arguments
 * and is committed when the views are set up. The three filtered fragments are created on first
 * selection with a state argument of 0, 1 or 2, then reused. Each switch starts a new transaction
 * from the shared manager, because a transaction can be committed only once.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.me.OrderManagerFragment;

/**
 *名称：订单管理页面
 */
public class OrderManagerActivity extends BaseActivity {
    @Bind(R.id.ao_state_rg)
    RadioGroup stateRg;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * The fragments are cached here so that switching back to a state reuses the same instance;
     * only allFragment is created up front, and the others stay null until their button is first
     * checked.
     */
    private OrderManagerFragment allFragment,waitConsumeFragment,hasConsumeFragment,payFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_manager;
    }

    @Override
    protected void initViewsAndEvents() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        allFragment = new OrderManagerFragment();
        // The unfiltered list is shown before the listener is attached, so the screen has content
        // before any button is checked.
        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();

        stateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.ao_all_rb:
                        // A fresh transaction is required here because the one created during
                        // setup has already been committed.
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, allFragment).commit();
                        break;
                    case R.id.ao_wait_pay_rb:
                        // The fragment is built only on the first selection; the state string 0
                        // goes into its arguments, and later clicks reuse this same fragment with
                        // those arguments.
                        if (payFragment == null){
                            payFragment = new OrderManagerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("state","0");
                            payFragment.setArguments(bundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, payFragment).commit();
                        break;
                    case R.id.ao_wait_consume_rb:
                        if (waitConsumeFragment == null){
                            waitConsumeFragment = new OrderManagerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("state","1");
                            waitConsumeFragment.setArguments(bundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, waitConsumeFragment).commit();
                        break;
                    case R.id.ao_has_consume_rb:
                        if (hasConsumeFragment == null){
                            hasConsumeFragment = new OrderManagerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("state","2");
                            hasConsumeFragment.setArguments(bundle);
                        }
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.ao_content_lyt, hasConsumeFragment).commit();
                        break;
                    // Any other checked id, including -1 when the group is cleared, leaves the
                    // current fragment in place.
                    default:
                        break;
                }
            }
        });
    }

}
