/*
 * Hosts two order lists in a ViewPager tied to a TabLayout: MyOrderFirstFragment first, then
 * MyOrderFourthFragment. Switching pages posts an OrderEvent on the default EventBus. The event
 * carries status 0 for the first page and 3 for any other page.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.response.event.OrderEvent;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的商城订单：全部、待收货两个标签，切换标签时通知对应列表刷新
 */
public class MyOrderListFragment extends BaseFragment {

    public static MyOrderListFragment newInstance() {
        return new MyOrderListFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_my_order_list;
    }

    @Override
    protected void initViewsAndEvents() {
        View view = getView();
        ((TextView) view.findViewById(R.id.title_tv_message)).setText("我的订单");
        view.findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops this fragment rather than finishing the activity.
                goBackFragment();
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyOrderFirstFragment.newInstance());
        fragments.add(MyOrderFourthFragment.newInstance());
        // Titles are matched to fragments by index, so both must stay in the same order.
        String[] titles = {"全部", "待收货"};
        ViewPager contentPager = (ViewPager) view.findViewById(R.id.mol_content_vp);
        contentPager.setAdapter(new TabFragmentAdapter(fragments, titles, getChildFragmentManager()));
        // Keeps every page alive offscreen, so switching tabs does not destroy an already loaded
        // list.
        contentPager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) view.findViewById(R.id.mol_tab_lyt)).setupWithViewPager(contentPager);
        contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 待收货页(状态3)只在收到 OrderEvent(3) 时加载
                EventBus.getDefault().post(new OrderEvent(position == 0 ? 0 : 3));
            }
        });
    }
}
