/*
 * Shows a paged list of groups in a RecyclerView with pull-to-refresh. initView builds an adapter
 * over groupList. requestGroup posts the shared page object and appends the returned records to
 * that same list, so the adapter must exist before the first request. A refresh resets paging,
 * empties the list and requests again, or opens login when there is no user. Tapping a row opens
 * either group details or a group chat depending on its isGroup value, and the header layout opens
 * the group label screen.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.joggle.object.request.GroupListRequestObject;
import com.evlavik.haimi.joggle.object.response.GroupListResponseObject;
import com.evlavik.haimi.joggle.param.request.GroupListRequestParam;
import com.evlavik.haimi.joggle.param.response.GroupListResponseParam;
import com.evlavik.haimi.message.GroupDataActivity;
import com.evlavik.haimi.message.GroupLabelActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.event.EaseEvent;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//高端人脉群
public class HighCircleFragment extends BaseFragment {
    @Bind(R.id.fc_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.fc_list)
    RecyclerView list;

    private BaseQuickAdapter<GroupListResponseParam,BaseViewHolder> adapter;
    /**
     * The adapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<GroupListResponseParam> groupList=new ArrayList<>();
    /**
     * Pagination state sent with every request; only the refresh handler changes it, setting page
     * 1 and no first-query time.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_high_circle;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    private void initView(){
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<GroupListResponseParam,BaseViewHolder>(R.layout.item_group,groupList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupListResponseParam item) {
                ImageView headImg=helper.getView(R.id.ig_head_img);
                // A group with no image URL shows only the default mipmap; otherwise the URL is
                // loaded with the default as placeholder.
                if (StringUtils.isEmpty(item.getImgurl())){
                    GlideUtils.cornerImg(headImg,R.mipmap.aiya_default);
                }else {
                    GlideUtils.cornerImg(headImg,R.mipmap.aiya_default,item.getImgurl());
                }
                helper.setText(R.id.ig_name_tv,item.getName());
                helper.setText(R.id.ig_content_tv,item.getInfo());
            }
        };
        list.setAdapter(adapter);
        // Without a user no request is made and the list stays empty until a refresh, which then
        // sends the user to login.
        if (App.getUser_2() != null) {
            requestGroup();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For "0" the details screen gets the record id and flag; for "1" a chat opens
                // with chatType 2, using the group number as both chatId and userId; any other
                // value does nothing.
                if (groupList.get(position).getIsGroup().equals("0")){
                    Bundle bundle=new Bundle();
                    bundle.putString("groupId",groupList.get(position).getRecordId());
                    bundle.putString("isGroup", groupList.get(position).getIsGroup());
                    go(GroupDataActivity.class,bundle);
                }else if (groupList.get(position).getIsGroup().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 2);
                    bundle.putString("chatId", groupList.get(position).getGroupNo());
                    bundle.putString("chatName",groupList.get(position).getName());
                    bundle.putString("groupId",groupList.get(position).getRecordId());
                    bundle.putString("userId",groupList.get(position).getGroupNo());
                    go(ConversationActivity.class, bundle);
                }

            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (App.getUser_2() != null) {
                    page.setFirstQueryTime(null);
                    page.setPage(1);
                    // Clearing first matters because onSuccess appends; without it a refresh would
                    // list the same groups twice.
                    groupList.clear();
                    adapter.notifyDataSetChanged();
                    requestGroup();
                }else {
                    go(LoginActivity.class);
                    // No request is started on this path, so the spinner has to be stopped here.
                    refreshLyt.setRefreshing(false);
                }
            }
        });
    }

    private void requestGroup(){
        GroupListRequestParam param=new GroupListRequestParam();
        param.setLabelid("");
        param.setName("");
        GroupListRequestObject requestObject=new GroupListRequestObject();
        requestObject.setPagination(page);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1055", new HttpTool.HttpCallBack<GroupListResponseObject>() {
            @Override
            public void onSuccess(GroupListResponseObject resp) {
                // Both callbacks stop the refresh spinner, so a pull ends whether the request
                // works or fails.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
               // A null or empty record list leaves the rows unchanged, but the adapter is still
               // notified.
               if (resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                   groupList.addAll(resp.getRecordList());
               }
               adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
              if (refreshLyt.isRefreshing()){
                  refreshLyt.setRefreshing(false);
              }
              // On error the current rows stay and only the server message is shown.
              showToast(message);
            }
        });
    }

    /**
     * Called through the debounced listener set in the view binder; "father" tells the label
     * screen which list it came from.
     */
    @OnClick(R.id.layout_group_all)
    void allGroup(){
        Bundle bundle=new Bundle();
        bundle.putString("father","groupList");
        go(GroupLabelActivity.class,bundle);
    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void refreshUI(EaseEvent event) {

    }

    private float x;
}
