package com.evlavik.haimi.ui.activity.home;

import android.arch.lifecycle.LifecycleRegistry;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.home.HomeTopBestKingFragment;
import com.evlavik.haimi.ui.fragment.home.HomeTopDayKingFragment;
import com.evlavik.haimi.ui.fragment.home.HomeTopMonthKingFragment;
import com.evlavik.haimi.utils.comm.DMLog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeTopKingctivity extends BaseActivity {
    @Bind(R.id.fhtg_hot_tv)
    TextView fhHotTv;
    @Bind(R.id.fhtg_hot_view)
    View fhHotView;
    @Bind(R.id.fhtg_hot_lyt)
    LinearLayout fhHotLyt;
    @Bind(R.id.fhtg_gz_tv)
    TextView fhGzTv;
    @Bind(R.id.fhtg_gz_view)
    View fhGzView;
    @Bind(R.id.fhtg_gz_lyt)
    LinearLayout fhGzLyt;
    @Bind(R.id.fhtg_video_tv)
    TextView fhVideoTv;
    @Bind(R.id.fhtg_video_view)
    View fhVideoView;
    @Bind(R.id.fhtg_video_lyt)
    LinearLayout fhVideoLyt;
    @Bind(R.id.fhtg_content)
    ViewPager contentPager;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.title_right)
    TextView titletvRight;

    private LifecycleRegistry mLifecycleRegistry;
    private int type = 1;//1 土豪榜, otherwise 魅力榜

    @Override
    protected int getContentViewLayoutID() {
        getLifecycle();
        return R.layout.fragment_home_top_girl;
    }

    @Override
    protected void initViewsAndEvents() {
        if (type == 1) {
            titleTvMessage.setText("土豪榜");
        } else {
            titleTvMessage.setText("魅力榜");
        }
        titletvRight.setVisibility(View.VISIBLE);
        titletvRight.setText("帮助");
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = {"日榜", "月榜", "总榜"};
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        HomeTopDayKingFragment dayKingFragment = new HomeTopDayKingFragment();
        HomeTopMonthKingFragment monthKingFragment = new HomeTopMonthKingFragment();
        HomeTopBestKingFragment bestKingFragment = new HomeTopBestKingFragment();
        dayKingFragment.setArguments(mBundle);
        monthKingFragment.setArguments(mBundle);
        bestKingFragment.setArguments(mBundle);
        fragments.add(dayKingFragment);
        fragments.add(monthKingFragment);
        fragments.add(bestKingFragment);
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragments, titles, getSupportFragmentManager());
        contentPager.setAdapter(tabAdapter);
        contentPager.setOffscreenPageLimit(fragments.size());
    }
    @OnClick(R.id.title_right)
    void help() {
        Bundle bundle=new Bundle();
        bundle.putInt("type",1);
        go(HomeTopHelpctivity.class,bundle);
    }
    @Override
    public void onResume() {
        if (App.getUser_2() != null) {
            unread();
        }
        super.onResume();
        DMLog.d("onResume");
    }

    private void unread() {
        int unreadCount = 0;
        List<EMConversation> list = EMClient.getInstance().chatManager().getConversationsByType(EMConversation.EMConversationType.GroupChat);
        if (list != null && list.size() > 0) {
            for (EMConversation item : list) {//用一个for语句把所有对会话遍历。
                unreadCount += item.getUnreadMsgCount();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void refreshUI(EaseEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unread();
            }
        });
    }

    @OnClick(R.id.fhtg_hot_lyt)
    void dynamic() {
        fhHotView.setVisibility(View.VISIBLE);
        fhGzView.setVisibility(View.INVISIBLE);
        fhVideoView.setVisibility(View.INVISIBLE);
        fhHotTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        fhGzTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhVideoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhHotTv.setTextSize(18);
        fhGzTv.setTextSize(16);
        fhVideoTv.setTextSize(16);
        fhGzTv.setTextColor(getResources().getColor(R.color.black));
        fhHotTv.setTextColor(getResources().getColor(R.color.colorMain));
        fhVideoTv.setTextColor(getResources().getColor(R.color.black));
        contentPager.setCurrentItem(0);

    }

    @OnClick(R.id.fhtg_gz_lyt)
    void circle() {
        fhHotView.setVisibility(View.INVISIBLE);
        fhGzView.setVisibility(View.VISIBLE);
        fhVideoView.setVisibility(View.INVISIBLE);
        fhGzTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        fhHotTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhVideoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhHotTv.setTextSize(16);
        fhGzTv.setTextSize(18);
        fhVideoTv.setTextSize(16);
        fhHotTv.setTextColor(getResources().getColor(R.color.black));
        fhGzTv.setTextColor(getResources().getColor(R.color.colorMain));
        fhVideoTv.setTextColor(getResources().getColor(R.color.black));
        contentPager.setCurrentItem(1);
    }

    @OnClick(R.id.fhtg_video_lyt)
    void video() {
        fhHotView.setVisibility(View.INVISIBLE);
        fhGzView.setVisibility(View.INVISIBLE);
        fhVideoView.setVisibility(View.VISIBLE);
        fhVideoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        fhHotTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhGzTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fhHotTv.setTextSize(16);
        fhVideoTv.setTextSize(18);
        fhGzTv.setTextSize(16);
        fhHotTv.setTextColor(getResources().getColor(R.color.black));
        fhVideoTv.setTextColor(getResources().getColor(R.color.colorMain));
        fhGzTv.setTextColor(getResources().getColor(R.color.black));
        contentPager.setCurrentItem(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 48:
                    go(PerfectInfoActivity.class);
                    break;
                default:
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (null != extras) {
            type = extras.getInt("type");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
