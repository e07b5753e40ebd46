/*
 * Lists the entries returned by the group member list request for a user who is a group master,
 * and lets that master audit one entry. initViewsAndEvents hides the search box and calls
 * initMessage only if ismaster is "1". initMessage sets up the adapter over infoList,
 * pull-to-refresh and a reusable dialog, then makes the first load. Tapping a row stores its group
 * id and record id in fields, and the dialog buttons set type and call auditMember. On success
 * auditMember clears the list and reloads it through showMessage, which fetches the whole list in
 * one unpaged request.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.AuditMemberRequestObject;
import com.evlavik.haimi.joggle.object.request.GroupMemberListRequestObject;
import com.evlavik.haimi.joggle.object.response.GroupMemberListResponseObject;
import com.evlavik.haimi.joggle.param.request.AuditMemberRequestParam;
import com.evlavik.haimi.joggle.param.request.GroupMemberListRequestParam;
import com.evlavik.haimi.joggle.param.response.GroupMemberListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class GroupMessageActivity extends BaseActivity {


    @Bind(R.id.list_visitor_fans)
    RecyclerView recyclerView;

    @Bind(R.id.edit_search_fans)
    ClearEditText search;

    @Bind(R.id.refresh_layout)
    XRefreshLayout refreshLayout;

    /**
     * Exists only after initMessage has run; for non-masters it stays null.
     */
    private BaseQuickAdapter<GroupMemberListResponseParam, BaseViewHolder> adapter;
    private List<GroupMemberListResponseParam> infoList;

    /**
     * Created on the first row click and reused after that. Its button listeners are attached
     * once, so they read groupId and memberId from fields, not from the click that built the
     * dialog.
     */
    private Dialog addGroupDialog;

    private String groupId;
    private String memberId;
    /**
     * Audit value sent by auditMember: "1" from the send button and "2" from the cancel button.
     */
    private String type;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_visitor_fans;
    }

    @Override
    protected void initViewsAndEvents() {
        // The member list request sends no name filter, so the search box is hidden.
        search.setVisibility(View.GONE);
        // Non-masters get no adapter, no listeners and no request, so their list stays empty.
        if (App.getUser_2().getIsmaster().equals("1")) {
            initMessage();
        }
    }

    private void initMessage() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        infoList = new ArrayList<>();
        adapter = new BaseQuickAdapter<GroupMemberListResponseParam, BaseViewHolder>(R.layout.item_choose_friend, infoList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupMemberListResponseParam item) {
                ImageView head_image = helper.getView(R.id.if_head_img);
                TextView name = helper.getView(R.id.if_name_tv);
                TextView sex = helper.getView(R.id.if_age_sex_tv);
                CheckBox checkBox = helper.getView(R.id.if_choose_box);
                // The row layout is shared with FriendsActivity, and its check box is unused here.
                checkBox.setVisibility(View.GONE);

                // Uses the same sex-based avatar and badge styling as FriendsActivity, without the
                // member type badge.
                if (item.getSex().equals("0")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_blue);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_boy), null);

                } else if (item.getSex().equals("1")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_woman_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_woman);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_girl), null);
                }
                name.setText(item.getNickName());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // showMessage appends the full list, so the old rows are cleared first; otherwise
                // every entry would appear twice.
                infoList.clear();
                adapter.notifyDataSetChanged();
                showMessage();
            }
        });


        showMessage();

        // Each tap records the clicked row's group id and record id, then shows the same dialog,
        // which is built only on the first tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                groupId = infoList.get(position).getGroupid();
                memberId = infoList.get(position).getRecordId();
                if (addGroupDialog == null) {
                    addGroupDialog = new Dialog(GroupMessageActivity.this, R.style.NoTitleDialogStyle);
                    addGroupDialog.setContentView(R.layout.dialog_add_group);
                    // Taps outside do not close the dialog. Each of its two buttons sends a
                    // decision and then dismisses it.
                    addGroupDialog.setCanceledOnTouchOutside(false);

                    TextView cancelTv = (TextView) addGroupDialog.findViewById(R.id.cancel_tv);
                    TextView sendTv = (TextView) addGroupDialog.findViewById(R.id.send_tv);

                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel still sends a request, with type "2".
                            type = "2";
                            auditMember();
                            addGroupDialog.dismiss();
                        }
                    });

                    sendTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "1";
                            auditMember();
                            addGroupDialog.dismiss();
                        }
                    });


                }
                addGroupDialog.show();
            }
        });
    }

    /**
     * Sends the stored groupId, memberId and type, so a row click and a button press must both
     * have set them first.
     */
    private void auditMember() {
        showLoading();
        AuditMemberRequestParam param = new AuditMemberRequestParam();
        param.setGroupid(groupId);
        param.setMemberid(memberId);
        param.setType(type);
        AuditMemberRequestObject requestObject = new AuditMemberRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1092", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // A successful audit reloads the whole list, clearing it first because showMessage
                // appends.
                infoList.clear();
                adapter.notifyDataSetChanged();
                showMessage();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // On failure the list is left as it was and only the message is shown.
                showToast(message);
            }
        });
    }

    /**
     * Fetches the whole list with type "0" and no pagination object, then appends every returned
     * row to infoList.
     */
    private void showMessage() {
        showLoading();
        GroupMemberListRequestParam param = new GroupMemberListRequestParam();
        param.setType("0");
        GroupMemberListRequestObject requestObject = new GroupMemberListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1060", new HttpTool.HttpCallBack<GroupMemberListResponseObject>() {
            @Override
            public void onSuccess(GroupMemberListResponseObject resp) {
                hideLoading();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A null or empty record list adds nothing but still reaches the end check below.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    infoList.addAll(resp.getRecordList());
                    adapter.notifyDataSetChanged();
                }
                // Example: a totalCount of 4 with 4 rows in infoList marks load-more as ended;
                // with 3 rows it is marked complete instead.
                if (infoList.size() >= resp.getTotalCount()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Unlike FriendsActivity, an error here leaves the load-more state unchanged.
                showToast(message);
            }
        });
    }
}
