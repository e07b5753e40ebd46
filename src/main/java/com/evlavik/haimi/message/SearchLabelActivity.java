/*
 * Shows a searchable, paged list of groups and records fetched from the server, and opens a detail
 * or chat screen when an item is tapped. The list, the adapter and the pagination object are
 * shared by every path. The first load, load-more, pull-to-refresh and the keyboard search action
 * all end in requestGroup, which posts the current name and page. refreshGroup resets paging and
 * empties the list before asking again, and a generation counter lets each reply check whether a
 * refresh has started since it was sent.
 */
package com.evlavik.haimi.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

public class SearchLabelActivity extends BaseActivity {
    @Bind(R.id.refresh_layout)
    XRefreshLayout refresh_layout;
    @Bind(R.id.group_list)
    RecyclerView group_list;
    @Bind(R.id.edit_search_group)
    ClearEditText edit_search_group;

    /**
     * The adapter reads this list directly, so every change to it is followed by a notify call.
     */
    private List<GroupListResponseParam> groupList = new ArrayList<>();
    private BaseQuickAdapter<GroupListResponseParam,BaseViewHolder> adapter;
    private PaginationBaseObject page = new PaginationBaseObject();
    private String name = "";
    /**
     * Bumped by each refresh and captured by each request, so replies from an earlier search or
     * refresh can be told apart.
     */
    private int requestGeneration;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_label;
    }

    @Override
    protected void initViewsAndEvents() {
        group_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GroupListResponseParam, BaseViewHolder>(R.layout.item_group,groupList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupListResponseParam item) {
                ImageView salon_img =  helper.getView(R.id.ig_head_img);
                // With no image url only the default picture is set; otherwise the url is loaded
                // with the default passed as well.
                if (StringUtils.isEmpty(item.getImgurl())){
                    GlideUtils.cornerImg(salon_img,R.mipmap.aiya_default);
                }else {
                    GlideUtils.cornerImg(salon_img,R.mipmap.aiya_default,item.getImgurl());
                }
                helper.setText(R.id.ig_name_tv,item.getName());
                helper.setText(R.id.ig_content_tv,item.getInfo());
            }
        };
        group_list.setAdapter(adapter);
        requestGroup();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isGroup "0" opens the record's detail screen, and "1" opens a chat of type 2
                // where the group number serves as both chatId and userId. Any other value does
                // nothing.
                if (groupList.get(position).getIsGroup().equals("0")){
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId",groupList.get(position).getRecordId());
                    go(GroupDataActivity.class,bundle);
                }else  if (groupList.get(position).getIsGroup().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);
                    bundle.putString("chatId", groupList.get(position).getGroupNo());
                    bundle.putString("chatName", groupList.get(position).getName());
                    bundle.putString("groupId",groupList.get(position).getRecordId());
                    bundle.putString("userId",groupList.get(position).getGroupNo());
                    go(ConversationActivity.class,bundle);
                }
            }
        });
        // Load-more asks for whatever page the last non-empty reply advanced to.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGroup();
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshGroup();
            }
        });
        edit_search_group.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    // Only the search key changes the query: the trimmed text replaces the name
                    // filter and the listing restarts from the first page.
                    name = edit_search_group.getText().toString().trim();
                    refreshGroup();
                }
                // Returning false leaves the event unconsumed, so the widget's default handling of
                // the action still runs.
                return false;
            }
        });
    }
    /**
     * 刷新
     */
    private void refreshGroup(){
        // Incremented first so that replies to requests already in flight fail their generation
        // check and cannot append to the emptied list. The page is reset to 1 and the first query
        // time is cleared so that the listing starts anew.
        requestGeneration++;
        page.setPage(1);
        page.setFirstQueryTime(null);
        groupList.clear();
        adapter.notifyDataSetChanged();
        requestGroup();
    }
    private void requestGroup() {
        // Captured when the request is built. For example, if a search sets the counter to 2 while
        // a reply captured at 1 is pending, that reply is ignored.
        final int generation = requestGeneration;
        GroupListRequestParam param = new GroupListRequestParam();
        param.setLabelid("");
        param.setName(name);
        GroupListRequestObject requestObject = new GroupListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1055", new HttpTool.HttpCallBack<GroupListResponseObject>() {
            @Override
            public void onSuccess(GroupListResponseObject resp) {
                if (generation != requestGeneration) {
                    return;
                }
                // Stops the pull-to-refresh spinner, whichever path started the request.
                if(refresh_layout.isRefreshing()){
                    refresh_layout.setRefreshing(false);
                }
                // Only a non-empty page advances the page number and stores the reply's first
                // query time, which the shared pagination object sends with the next request.
                if (resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    groupList.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    adapter.notifyDataSetChanged();
                }
                // With a total count of 25 and pages of 10, the first two replies leave 10 and 20
                // items and call loadMoreComplete. The third reaches 25, and loadMoreEnd stops
                // further load-more requests.
                if (groupList.size() >= resp.getTotalCount()) {
                    adapter.loadMoreEnd();
                } else {
                   adapter.loadMoreComplete();
                }
            }
            @Override
            public void onError(String message, String errorCode) {
                // A stale error is dropped just like a stale result. A current one stops the
                // spinner and shows the server's message.
                if (generation != requestGeneration) {
                    return;
                }
                if(refresh_layout.isRefreshing()){
                    refresh_layout.setRefreshing(false);
                }
                showToast(message);
            }
        });
    }

}
