/*
 * Hosts the DIDI portal: a title bar with 接单 and 帮助 actions above a fixed three-tab strip that
 * drives a pager of the mutual-follow, voice and video pages. Tab taps set the pager page
 * directly. Selecting the first tab also posts TopEvent(1) so DiDiPageOneFragment reloads its user
 * data. initViewsAndEvents sets up the bar, then the tabs, then the pager.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.DIDISetctivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.HomeTopHelpctivity;
import com.evlavik.haimi.ui.adapter.BaseFragmentPagerAdapter;
import com.evlavik.haimi.view.DisabledScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 滴滴主页，包含互粉、语音、视频三个标签
 */
public class DiDiPortalFragment extends BaseFragment {

    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    @Bind(R.id.am_content_lyt)
    DisabledScrollViewPager contentLyt;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.actionbar_back)
    ImageButton actionbarBack;
    @Bind(R.id.title_left)
    TextView titleLeft;

    /**
     * The order must match the fragments list in initData, because tab position is used directly
     * as the pager index.
     */
    private String[] tabTitles = {"互粉", "语音", "视频"};
    private ArrayList<Fragment> fragments;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_didi_portal;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTvMessage.setText("DIDI");
        actionbarBack.setVisibility(View.GONE);
        titleLeft.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        titleLeft.setText("接单");
        titleRight.setText("帮助");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
            // Set inside the loop, so each pass replaces the previous listener and the last one
            // stays; all three are identical. It is attached after the first addTab, so the
            // selection TabLayout gives that first tab does not reach it and no TopEvent is posted
            // at startup.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        EventBus.getDefault().post(new TopEvent(1));
                        contentLyt.setCurrentItem(0);
                    } else if (tab.getPosition() == 1) {
                        contentLyt.setCurrentItem(1);
                    } else {
                        contentLyt.setCurrentItem(2);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        initData();

    }

    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(new DiDiPageOneFragment());
        fragments.add(new DiDiPageTwoFragment());
        fragments.add(new DiDiPageThreeFragment());
        // Uses the child fragment manager so the three pages belong to this fragment.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        contentLyt.setAdapter(adapter);
        // A limit of 2 covers every page from any position when there are three, so none of the
        // pages is dropped while another is shown.
        contentLyt.setOffscreenPageLimit(2);
        contentLyt.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.actionbar_back})
    public void onViewClicked() {
        goBackFragment();
    }
    @OnClick(R.id.title_right)
    void help() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        go(HomeTopHelpctivity.class, bundle);
    }

    @OnClick(R.id.title_left)
    public void onBarLeft() {
        if (App.getUser_2() != null) {
            go(DIDISetctivity.class);
        } else {
            go(LoginActivity.class);
        }
    }

}
