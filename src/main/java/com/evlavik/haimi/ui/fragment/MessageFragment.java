/*
 * Shows a three-page ViewPager under three tab layouts, plus a text_found action and an image_gg
 * button. initViewsAndEvents builds the pages and the adapter. onClick needs a logged-in user: it
 * highlights the chosen tab and switches the pager. A highlighted tab has its indicator view
 * visible and text size 20, while the other two get size 18 and a hidden indicator. dataUpdate
 * receives TopEvent on the main thread and applies the same state as the dynamic tab when the
 * event type is 120.
 */
package com.evlavik.haimi.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.message.GroupFoundActivity;
import com.evlavik.haimi.message.NoticeMessageActivity;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.adapter.TabFragmentAdapter;
import com.evlavik.haimi.ui.fragment.dynamic.ContactsFragment;
import com.evlavik.haimi.ui.fragment.dynamic.HighCircleFragment;
import com.evlavik.haimi.ui.fragment.me.MessageTabFragment;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {
    /**
     * Page order sets the pager indices used below: 0 is ContactsFragment, 1 is
     * MessageTabFragment, 2 is HighCircleFragment.
     */
    private List<Fragment> fragments;
    private EaseUser easeUser;
    @Bind(R.id.fd_dynamic_tv)
    TextView dynamicTv;
    @Bind(R.id.fd_dynamic_view)
    View dynamicView;
    @Bind(R.id.fd_circle_tv)
    TextView circleTv;
    @Bind(R.id.fd_circle_view)
    View circleView;
    @Bind(R.id.fd_content)
    ViewPager contentPager;
    @Bind(R.id.fd_group_tv)
    TextView groupTv;
    @Bind(R.id.fd_group_view)
    View groupView;
    @Bind(R.id.text_found)
    TextView text_found;
    private String userName;

    /**
     * dataUpdate gets TopEvent only while this fragment is registered on the event bus; returning
     * true asks for that.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the view calls in this handler need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataUpdate(TopEvent topEvent) {
        // Matches the fd_dynamic_lyt branch of onClick, with page 1 shown and text_found hidden,
        // but skips the login check.
        if (topEvent.getType() == 120) {// 指定页面
            dynamicView.setVisibility(View.VISIBLE);
            dynamicTv.setTextSize(20);
            circleView.setVisibility(View.GONE);
            circleTv.setTextSize(18);
            groupTv.setTextSize(18);
            groupView.setVisibility(View.GONE);
            contentPager.setCurrentItem(1);
            text_found.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_high_address;
    }

    @Override
    protected void initViewsAndEvents() {
        easeUser = new EaseUser(userName);

        fragments = new ArrayList<>();
        // The adapter pairs titles with fragments by index, so both are passed in matching order.
        String[] titles = new String[]{"消息", "群组", "联系人"};

        fragments.add(new ContactsFragment());
        fragments.add(new MessageTabFragment());
        fragments.add(new HighCircleFragment());

        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragments, titles, getChildFragmentManager());
        contentPager.setAdapter(tabAdapter);
        // With the limit at the page count (3), every page stays alive offscreen, so switching
        // tabs does not recreate them.
        contentPager.setOffscreenPageLimit(fragments.size());
        // text_found starts hidden; only the fd_circle_lyt branch makes it visible.
        text_found.setVisibility(View.GONE);
    }

    /**
     * A single handler serves five views; each case below is picked by the clicked view's id.
     */
    @OnClick({R.id.fd_dynamic_lyt, R.id.fd_circle_lyt, R.id.text_found, R.id.fd_group_lyt, R.id.image_gg})
    void onClick(View view) {
        // With no user, every click, including the tabs, just opens login and returns, so nothing
        // below runs; this also keeps the getUser_2() call in the text_found case non-null.
        if (null == App.getUser_2()) {
            go(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.fd_dynamic_lyt:
                dynamicView.setVisibility(View.VISIBLE);
                dynamicTv.setTextSize(20);
                circleView.setVisibility(View.GONE);
                circleTv.setTextSize(18);
                groupTv.setTextSize(18);
                groupView.setVisibility(View.GONE);
                // Tapping the dynamic layout shows index 1, MessageTabFragment.
                contentPager.setCurrentItem(1);

                text_found.setVisibility(View.GONE);
                break;
            case R.id.fd_circle_lyt:
                circleView.setVisibility(View.VISIBLE);
                circleTv.setTextSize(20);
                dynamicView.setVisibility(View.GONE);
                dynamicTv.setTextSize(18);
                groupTv.setTextSize(18);
                groupView.setVisibility(View.GONE);
                // Index 2 is HighCircleFragment, and this is the only tab that shows text_found.
                contentPager.setCurrentItem(2);

                text_found.setVisibility(View.VISIBLE);
                break;
            case R.id.fd_group_lyt:
                groupView.setVisibility(View.VISIBLE);
                groupTv.setTextSize(20);
                circleView.setVisibility(View.GONE);
                circleTv.setTextSize(18);
                dynamicView.setVisibility(View.GONE);
                dynamicTv.setTextSize(18);
                // Index 0 is ContactsFragment.
                contentPager.setCurrentItem(0);

                text_found.setVisibility(View.GONE);
                break;
            case R.id.text_found:
                // A user of type 0 gets the toast and stays on this screen; any other type opens
                // GroupFoundActivity.
                if (App.getUser_2().getType() == 0) {
                    showToast("暂仅支持会员用户创建群组");
                    return;
                }
                go(GroupFoundActivity.class);
                break;
            case R.id.image_gg:
                // Opens NoticeMessageActivity without changing the tab state.
                go(NoticeMessageActivity.class);
                break;
        }

    }

}
