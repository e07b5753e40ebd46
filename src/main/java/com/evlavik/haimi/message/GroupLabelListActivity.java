/*
 * Lists the groups that carry one label, page by page, and opens either the group's details or its
 * group chat for a tapped row. The label name and id arrive as extras; the name becomes the title,
 * and the id is sent with every request. initViewsAndEvents creates the cursor and the list,
 * builds the adapter, sends the first requestGroup, and then attaches the tap, refresh and
 * load-more listeners. requestGroup appends each page to groupList and advances the cursor, and
 * refreshGroup resets both before loading again.
 */
package com.evlavik.haimi.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.GroupListRequestObject;
import com.evlavik.haimi.joggle.object.response.GroupListResponseObject;
import com.evlavik.haimi.joggle.param.request.GroupListRequestParam;
import com.evlavik.haimi.joggle.param.response.GroupListResponseParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签群列表
 */
public class GroupLabelListActivity extends BaseActivity {
    private String labelName;//标签名称
    private String labelId;//标签id
    @Bind(R.id.title_tv_message)
    TextView title_message;
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        labelName = extras.getString("labelName");
        labelId = extras.getString("labelId");
    }
    //搜索框
    @Bind(R.id.edit_search_fans)
    ClearEditText search;
    @Bind(R.id.refresh_layout)
    XRefreshLayout refresh_layout;
    private BaseQuickAdapter<GroupListResponseParam,BaseViewHolder>adapter;
    @Bind(R.id.list_visitor_fans)
    RecyclerView group_list;
    private List<GroupListResponseParam> groupList;
    private PaginationBaseObject page;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_visitor_fans;
    }

    @Override
    protected void initViewsAndEvents() {
        page=new PaginationBaseObject();
        groupList=new ArrayList<>();
        // The shared layout includes a search box, which this screen hides.
        search.setVisibility(View.GONE);
        title_message.setText(labelName);//标签名称
        group_list.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BaseQuickAdapter<GroupListResponseParam, BaseViewHolder>(R.layout.item_group,groupList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupListResponseParam item) {
                ImageView headImg=helper.getView(R.id.ig_head_img);
                // Rows with an empty image URL show only the default image. Otherwise the URL is
                // loaded, with the default passed as well.
                if (StringUtils.isEmpty(item.getImgurl())){
                    GlideUtils.cornerImg(headImg,R.mipmap.aiya_default);
                }else{
                    GlideUtils.cornerImg(headImg,R.mipmap.aiya_default,item.getImgurl());
                }
                helper.setText(R.id.ig_name_tv,item.getName());
                helper.setText(R.id.ig_content_tv,item.getInfo());
            }
        };
        group_list.setAdapter(adapter);
        // The first request is sent before the listeners below are registered.
        requestGroup();//群列表
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose isGroup is neither "0" nor "1" do nothing when tapped.
                if(groupList.get(position).getIsGroup().equals("0")) {
                    //不在群内跳转群数据界面
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupList.get(position).getRecordId());
                    bundle.putString("isGroup",groupList.get(position).getIsGroup());
                    go(GroupDataActivity.class,bundle);
                }
                else if (groupList.get(position).getIsGroup().equals("1")){
                    //在群内跳转群聊界面
                    Bundle bundle = new Bundle();
                    // Chat type 2 selects group chat. chatId and userId both carry the group
                    // number, while groupId carries the record id.
                    bundle.putInt("chatType", 2);//群聊
                    bundle.putString("chatId", groupList.get(position).getGroupNo());
                    bundle.putString("chatName", groupList.get(position).getName());
                    bundle.putString("groupId", groupList.get(position).getRecordId());
                    bundle.putString("userId",groupList.get(position).getGroupNo());
                    go(ConversationActivity.class,bundle);
                }
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshGroup();
            }
        });
        // No RecyclerView is passed here, and no empty view is set, so an empty result shows a
        // blank list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGroup();
            }
        });
    }
    /**
     * Goes back to page 1 with no first-query time and an empty list, so the reload starts from
     * the beginning instead of appending.
     */
    private void refreshGroup(){
        page.setPage(1);
        page.setFirstQueryTime(null);
        groupList.clear();
        adapter.notifyDataSetChanged();
        requestGroup();
    }
    private void requestGroup(){
        showLoading();
        GroupListRequestParam param=new GroupListRequestParam();
        param.setLabelid(labelId);
        // Only the label id is given; the name is always sent empty.
        param.setName("");
        GroupListRequestObject requestObject=new GroupListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1055", new HttpTool.HttpCallBack<GroupListResponseObject>() {
            @Override
            public void onSuccess(GroupListResponseObject resp) {
                hideLoading();
                if(refresh_layout.isRefreshing()){
                    refresh_layout.setRefreshing(false);
                }
                // A null or empty page leaves the cursor unchanged, so load-more asks for the same
                // page again.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    groupList.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    adapter.notifyDataSetChanged();
                }
                // For example, with a total of 12, a first page of 10 calls loadMoreComplete; a
                // second page of 2 makes 12 >= 12 and calls loadMoreEnd.
                if(groupList.size()>=resp.getTotalCount()){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // Errors only hide loading, stop the spinner and show the message; the adapter's
                // load-more state is not changed here.
                hideLoading();
                if(refresh_layout.isRefreshing()){
                    refresh_layout.setRefreshing(false);
                }
                showToast(message);
            }
        });
    }

}
