/*
 * Shows a group's profile fetched by initData and sets up the bottom button from the response. The
 * choice depends on whether the screen was opened from chat and whether the logged-in user is the
 * group master. Opened from chat, the master gets a confirmed dissolve that calls deleteGroup,
 * while others get a quit that calls joinGroup with type "1". Opened from anywhere else, the
 * button sends a join request with type "0". The members row opens the member list, and the
 * join-request row, shown only to the master, opens the pending applications.
 */
package com.evlavik.haimi.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.activity.dynamic.GroupMessageActivity;
import com.evlavik.haimi.joggle.object.request.GroupAddMemberRequestObject;
import com.evlavik.haimi.joggle.object.request.GroupDelRequestObject;
import com.evlavik.haimi.joggle.object.request.GroupInfoRequestObject;
import com.evlavik.haimi.joggle.object.response.GroupInfoResponseObject;
import com.evlavik.haimi.joggle.param.request.GroupAddMemberRequestParam;
import com.evlavik.haimi.joggle.param.request.GroupDelRequestParam;
import com.evlavik.haimi.joggle.param.request.GroupInfoRequestParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 群资料
 */

public class GroupDataActivity extends BaseActivity {
    @Bind(R.id.image_group)
    ImageView imageGroup;
    @Bind(R.id.group_name)
    TextView name;
    @Bind(R.id.group_number)
    TextView group_number;
    @Bind(R.id.group_man)
    TextView group_man;
    @Bind(R.id.group_family_num)
    TextView group_family_num;
    @Bind(R.id.group_message)
    TextView group_message;
    @Bind(R.id.group_label)
    TextView group_label;
    @Bind(R.id.group_time)
    TextView group_time;
    @Bind(R.id.button_group)
    Button button_group;
    @Bind(R.id.group_family)
    LinearLayout group_family;
    @Bind(R.id.group_apply)
    LinearLayout group_apply;
    private String groupId;
    /**
     * When set to "chat", the bottom button becomes dissolve or quit instead of join.
     */
    private String father;
    /**
     * Set by the button handlers just before joinGroup reads it, so its value belongs only to the
     * latest tap.
     */
    private String type;
    /**
     * "0" makes the members row unclickable.
     */
    private String isGroup;
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        groupId = extras.getString("groupId");
        father = extras.getString("father");
        isGroup = extras.getString("isGroup");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_data;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
        // A missing or empty isGroup, or any value other than "0", leaves the members row
        // clickable.
        if (!TextUtils.isEmpty(isGroup)){
            if (isGroup.equals("0")){
                group_family.setClickable(false);
            }
        }
    }

    @OnClick({R.id.group_family, R.id.group_apply})
    void onClick(View view){
        // Both row ids are routed here by the binder; any other id does nothing.
        switch (view.getId()){
            case R.id.group_family:
                Bundle bundle=new Bundle();
                // Passes the group id under the "groupId" key for the member screen.
                bundle.putString("groupId",groupId);
                go(GroupFriendsActivity.class,bundle);
                break;
            case R.id.group_apply://入群申请
                go(GroupMessageActivity.class);
                break;
        }
    }

    //加入群组
    private void joinGroup(){
        // Reads type from the field rather than a parameter, so every caller must set it first;
        // both button handlers do.
        showLoading();
        GroupAddMemberRequestParam param=new GroupAddMemberRequestParam();
        param.setGroupid(groupId);
        param.setType(type);//1-退出 0-申请
        GroupAddMemberRequestObject requestObject=new GroupAddMemberRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1059", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject responseObject) {
                hideLoading();
                // The apply and the quit request both end in this same message and close the
                // screen.
                showToast("申请成功");
                finish();
            }

            @Override
            public void onError(String errMsg,String errCode) {
                hideLoading();
                showToast(errMsg);
            }
        });
    }

    private void initData(){
        showLoading();
        GroupInfoRequestParam param=new GroupInfoRequestParam();
        param.setObjid(groupId);//群ID
        GroupInfoRequestObject requestObject=new GroupInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1057", new HttpTool.HttpCallBack<GroupInfoResponseObject>() {
            @Override
            public void onSuccess(GroupInfoResponseObject responseObject) {
                hideLoading();
                // Assumes getRecord is not null. An empty image URL loads only the default group
                // picture.
                if (TextUtils.isEmpty(responseObject.getRecord().getImgurl())){
                    GlideUtils.cornerImg(imageGroup, R.mipmap.aiya_default);
                }else {
                    GlideUtils.cornerImg(imageGroup, R.mipmap.aiya_default,responseObject.getRecord().getImgurl());
                }
                name.setText(responseObject.getRecord().getName());
                group_number.setText(responseObject.getRecord().getGroupNo());
                group_man.setText(responseObject.getRecord().getGroupMaster());
                // Wraps the member count; 12 members shows "成员(12)".
                group_family_num.setText("成员("+responseObject.getRecord().getGroupNum()+")");
                group_message.setText(responseObject.getRecord().getInfo());
                // Wraps the label in '#' marks; a label of X shows "#X#".
                group_label.setText("#"+responseObject.getRecord().getLabelName()+"#");
                group_time.setText(responseObject.getRecord().getCreateDate());
                // The user counts as master when the master text equals their nickname. With no
                // logged-in user the row stays as the layout sets it.
                if (App.getUser_2() != null && responseObject.getRecord().getGroupMaster().equals(App.getUser_2().getNickName())) {
                    group_apply.setVisibility(View.VISIBLE);
                }
                // A null father, or any value other than "chat", falls to the join branch.
                if (father!=null&&father.equals("chat")){
                    if (App.getUser_2() != null && responseObject.getRecord().getGroupMaster().equals(App.getUser_2().getNickName())){
                        button_group.setVisibility(View.VISIBLE);
                        button_group.setText("解散群组");
                        button_group.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(GroupDataActivity.this);
                                // The negative button does nothing beyond the dialog closing
                                // itself.
                                builder.setTitle("确定解散该群组？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dissolving runs only after the user confirms.
                                        deleteGroup();
                                    }
                                });
                                builder.show();
                            }
                        });
                    }else {
                        button_group.setVisibility(View.VISIBLE);
                        button_group.setText("退出群组");
                        button_group.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "1";
                                joinGroup();
                            }
                        });
                    }
                }else {
                    // This branch sets no text, so the button keeps the text from its layout.
                    button_group.setVisibility(View.VISIBLE);
                    button_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            type = "0";
                            joinGroup();
                        }
                    });
                }
            }

            @Override
            public void onError(String errMsg,String errCode) {
                hideLoading();
                showToast(errMsg);
            }
        });
    }

    //解散群组
    private void deleteGroup(){
        // Dissolve request by group id; it closes the screen on success and shows the server
        // message on error.
        showLoading();
        GroupDelRequestParam param=new GroupDelRequestParam();
        param.setGroupid(groupId);//群ID
        GroupDelRequestObject requestObject=new GroupDelRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1078", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject responseObject) {
                hideLoading();
                showToast("解散群组成功");
                finish();
            }

            @Override
            public void onError(String errMsg,String errCode) {
                hideLoading();
                showToast(errMsg);
            }
        });
    }
}
