package com.evlavik.haimi.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.fragment.DynamicFragment;
import com.evlavik.haimi.ui.fragment.HomeFragment;
import com.evlavik.haimi.ui.fragment.MeFragment;
import com.evlavik.haimi.ui.fragment.MessageFragment;
import com.evlavik.haimi.ui.fragment.didiPlay.DiDiPortalFragment;
import com.hyphenate.chat.EMClient;

/**
 * description: 主页，五个标签：首页、动态、DIDI、消息、我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final Fragment[] fragments = {new HomeFragment(), new DynamicFragment(), new DiDiPortalFragment(), new MessageFragment(), new MeFragment()};
    private TextView[] tabs;
    private TextView unreadTv;
    private View meDotView;
    private int currentIndex = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        tabs = new TextView[]{(TextView) findViewById(R.id.am_home_tv), (TextView) findViewById(R.id.am_dynamic_tv),
                (TextView) findViewById(R.id.am_didi_tv),
                (TextView) findViewById(R.id.am_message_tv), (TextView) findViewById(R.id.am_me_tv)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        unreadTv = (TextView) findViewById(R.id.am_unread_tv);
        meDotView = findViewById(R.id.am_me_dot);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.am_content, fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorMain : R.color.colorHint));
        }
        currentIndex = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadLabel();
        // 上传、价格等都要用到数据字典
        if (App.getDataIndex().isEmpty()) {
            requestDicDataIndex();
        }
    }

    /**
     * 我的标签上的红点
     */
    public void meDot(boolean show) {
        meDotView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 消息标签上的未读数
     */
    public void updateUnreadLabel() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        unreadTv.setText(String.valueOf(count));
        unreadTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
