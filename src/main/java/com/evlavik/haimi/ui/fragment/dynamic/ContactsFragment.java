/*
 * Shows the logged-in user's friends in a RecyclerView with pull-to-refresh. requestFriends
 * fetches the list, replaces the contents of friends, sorts it with CommonUtil.sortData and
 * notifies the adapter. convert then shows a group letter on the first row of each run of equal
 * index tags. A header row opens CreateCircleActivity with the current friends, and tapping a
 * friend opens a ConversationActivity keyed by the friend's phone.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.FriendListResponseObject;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.dynamic.CreateCircleActivity;
import com.evlavik.haimi.utils.CommonUtil;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人：好友列表，按昵称拼音首字母分组，点击进入单聊；顶行"创建圈子"带好友列表去创建圈子
 */
public class ContactsFragment extends BaseFragment {
    private XRefreshLayout refreshLyt;
    private RecyclerView contactList;

    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled in place, so
     * changes go to the list object the adapter was given.
     */
    private List<FriendListResponseParam> friends;
    private BaseQuickAdapter<FriendListResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLyt = (XRefreshLayout) getView().findViewById(R.id.refresh_lyt);
        contactList = (RecyclerView) getView().findViewById(R.id.inv_recycle);
        friends = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<FriendListResponseParam, BaseViewHolder>(R.layout.item_contact, friends) {
            @Override
            protected void convert(BaseViewHolder helper, FriendListResponseParam item) {
                // The position is found by value within friends. The header row is not in friends,
                // so index 0 is the first friend.
                int position = friends.indexOf(item);
                // 每组第一个显示字母
                helper.setGone(R.id.ict_index_tv, position == 0 || !TextUtils.equals(friends.get(position - 1).getIndexTag(), item.getIndexTag()));
                helper.setText(R.id.ict_index_tv, item.getIndexTag());
                // Sex 0 gets the woman placeholder and any other value the man placeholder until
                // the image URL loads.
                GlideUtils.circleImg((ImageView) helper.getView(R.id.ict_head_img), item.getSex() == 0 ? R.mipmap.icon_woman_head : R.mipmap.icon_man_head, item.getImgUrl());
                helper.setText(R.id.ict_name_tv, StringUtils.avoidNull(item.getNickName()));
            }
        };
        contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactList.setAdapter(mAdapter);
        // Shown while friends is empty, for example before login or after an empty response.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.rv_nodata_empty, null));
        // 创建圈子：带上好友列表
        View createView = getLayoutInflater().inflate(R.layout.item_contact, null);
        createView.findViewById(R.id.ict_index_tv).setVisibility(View.GONE);
        ((TextView) createView.findViewById(R.id.ict_name_tv)).setText("创建圈子");
        createView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The list object itself goes into the bundle. The circle screen therefore gets
                // whatever friends are loaded at tap time, possibly none.
                bundle.putSerializable("friends", (Serializable) friends);
                go(CreateCircleActivity.class, bundle);
            }
        });
        mAdapter.addHeaderView(createView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendListResponseParam friend = friends.get(position);
                Bundle bundle = new Bundle();
                // Chat type 1, with the phone number serving as both chatId and userId.
                bundle.putInt("chatType", 1);
                bundle.putString("chatId", friend.getPhone());
                bundle.putString("chatName", friend.getNickName());
                bundle.putString("userId", friend.getPhone());
                go(ConversationActivity.class, bundle);
            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFriends();
            }
        });
        requestFriends();
    }

    private void requestFriends() {
        // When not logged in, only the spinner is stopped; the current list is left as it is.
        if (App.getUser_2() == null) {
            refreshLyt.setRefreshing(false);
            return;
        }
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1024", new HttpTool.HttpCallBack<FriendListResponseObject>() {
            @Override
            public void onSuccess(FriendListResponseObject resp) {
                refreshLyt.setRefreshing(false);
                friends.clear();
                // A null record list still clears the old friends, so the empty view appears.
                if (resp.getRecordList() != null) {
                    friends.addAll(resp.getRecordList());
                    CommonUtil.sortData(friends);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                refreshLyt.setRefreshing(false);
                showToast(message);
            }
        });
    }
}
