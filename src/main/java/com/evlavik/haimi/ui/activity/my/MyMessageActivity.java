/*
 * Hosts an EaseConversationListFragment in am_content_lyt and opens ConversationActivity when a
 * conversation is clicked. The list refreshes on pull-to-refresh and on any EaseEvent received
 * through EventBus. Contacts stored through UserDao are cleared on each pull-to-refresh and again
 * when the activity is destroyed.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.utils.db.UserDao;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import org.greenrobot.eventbus.Subscribe;

public class MyMessageActivity extends BaseActivity {
    @Bind(R.id.am_refresh_lyt)
    XRefreshLayout refreshLyt;
    private EaseConversationListFragment conversationListFragment;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initViewsAndEvents() {
        conversationListFragment=new EaseConversationListFragment();
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Bundle bundle=new Bundle();
                // A clicked conversation opens with chatType 1 and its conversation id as chatId.
                bundle.putInt("chatType",1);
                bundle.putString("chatId",conversation.conversationId());
                go(ConversationActivity.class,bundle);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.am_content_lyt,conversationListFragment).commit();
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears stored contacts and reloads the fragment, then stops the spinner right
                // after the call instead of in a callback.
                UserDao userDao=new UserDao(MyMessageActivity.this);
                userDao.clearContact();
                if(conversationListFragment!=null){
                    conversationListFragment.refresh();
                }
                refreshLyt.setRefreshing(false);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
    @Subscribe
    public void refreshUI(EaseEvent event){
        if(conversationListFragment!=null){
            conversationListFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Contacts are cleared before super.onDestroy, while this activity is still usable as the
        // Context for UserDao.
        UserDao userDao=new UserDao(MyMessageActivity.this);
        userDao.clearContact();
        super.onDestroy();
    }
}
