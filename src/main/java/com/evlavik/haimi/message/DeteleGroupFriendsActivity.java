/*
 * Lists a group's members with checkboxes, lets the user search them by name, and removes the
 * checked ones from the group. The group id comes from the extras, and requestFriends appends the
 * server's member records to friendList, which the adapter renders. Toggling a checkbox writes the
 * choice onto the item and refreshes the count in numTv. delete gathers the member ids of checked
 * items and posts them with type "1", closing the screen on success. A search clears the list and
 * reloads it filtered by the typed name.
 */
package com.evlavik.haimi.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.GroupInviteMemberRequestObject;
import com.evlavik.haimi.joggle.object.request.GroupMemberListRequestObject;
import com.evlavik.haimi.joggle.object.response.MyMemberListResponseObject;
import com.evlavik.haimi.joggle.param.request.GroupInviteMemberRequestParam;
import com.evlavik.haimi.joggle.param.request.GroupMemberListRequestParam;
import com.evlavik.haimi.joggle.param.response.MyMemberListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除群好友
 */

public class DeteleGroupFriendsActivity extends BaseActivity {

    @Bind(R.id.list_friends)
    RecyclerView listFriends;
    @Bind(R.id.search_friends)
    EditText search;
    @Bind(R.id.af_num_tv)
    TextView numTv;
    @Bind(R.id.af_sure_tv)
    TextView sureTv;
    /**
     * Set once in getBundleExtras and sent with both the member-list request and the removal
     * request.
     */
    private String groupId;//群组id
    /**
     * Stays null until the first search, so the first load goes out without a name filter.
     */
    private String name;//搜索名称
    /**
     * The adapter is built over this same list object, so clear or addAll followed by
     * notifyDataSetChanged redraws the rows. chooseFriend also scans this list.
     */
    private List<MyMemberListResponseParam> friendList = new ArrayList<>();
    private BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder> adapter;
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Expects extras to be passed in; a missing "groupId" key leaves groupId null.
        groupId = extras.getString("groupId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_friends;
    }

    @Override
    protected void initViewsAndEvents() {
        listFriends.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder>(R.layout.item_choose_friend, friendList) {
            @Override
            protected void convert(BaseViewHolder helper, final MyMemberListResponseParam item) {
                ImageView head_image = helper.getView(R.id.if_head_img);
                TextView name = helper.getView(R.id.if_name_tv);
                TextView sex = helper.getView(R.id.if_age_sex_tv);
                CheckBox checkBox = helper.getView(R.id.if_choose_box);
                // An item already marked chosen at bind time shows the fixed selected icon and is
                // made unclickable.
                if (item.isChoose()){
                    checkBox.setButtonDrawable(R.mipmap.icon_dx_yixuan);
                    checkBox.setClickable(false);
                }else {
                    checkBox.setButtonDrawable(R.drawable.select_protocol);
                    // The old listener is removed before setChecked because a recycled row may
                    // still carry a listener for a different item. Without this, that listener
                    // would fire and change the other item's flag.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(item.isChoose());
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            item.setChoose(isChecked);
                            // The count is rebuilt by scanning the whole list on every toggle;
                            // checking a third box shows "3".
                            numTv.setText(chooseFriend().size()+"");
                        }
                    });
                }

                // getSex must not be null. "1" picks the female placeholder and badge, "0" the
                // male ones, and any other value leaves the avatar and badge as this recycled row
                // last showed them.
                if (item.getSex().equals("1")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_woman_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_woman);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_girl), null);
                } else if (item.getSex().equals("0")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.cornerImg(head_image, R.mipmap.icon_man_head, item.getImgurl());
                    }
                    sex.setBackgroundResource(R.drawable.bg_corner_blue);
                    sex.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_boy), null);
                }
                name.setText(item.getNickname());
            }
        };
        listFriends.setAdapter(adapter);

        requestFriends();

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action reloads. The list is emptied and redrawn before the
                // request so old results vanish at once. Returning false lets the editor's default
                // handling still run.
                if (i == EditorInfo.IME_ACTION_SEARCH) {//点击搜索时调用接口
                    friendList.clear();
                    adapter.notifyDataSetChanged();
                    name = search.getText().toString().trim();
                    requestFriends();
                }
                return false;
            }
        });
    }

    /**
     * Returns a new list of the items whose flag is set, in list order; it is empty when nothing
     * is checked.
     */
    private List<MyMemberListResponseParam> chooseFriend(){
        List<MyMemberListResponseParam> choose = new ArrayList<>();
        for (MyMemberListResponseParam item : friendList) {
            if (item.isChoose()){
                choose.add(item);
            }
        }
        return choose;
    }

    //删除成员
    @OnClick(R.id.af_sure_tv)
    void delete(){
        final List<MyMemberListResponseParam> choose = chooseFriend();
        // With nothing checked, only a prompt is shown and no request is sent.
        if (choose.size()>0){
            List<String> ids = new ArrayList<>();
            for (MyMemberListResponseParam item : choose) {
                // Ids are collected in the same order as the chosen items.
                ids.add(item.getMemberid());
            }
            showLoading();
            GroupInviteMemberRequestParam param=new GroupInviteMemberRequestParam();
            param.setMemberList(ids);
            param.setType("1");//1-踢出群组
            param.setGroupid(groupId);
            GroupInviteMemberRequestObject object=new GroupInviteMemberRequestObject();
            object.setParam(param);
            showLoading();
            // The confirm text stays unclickable while the request runs so a second tap cannot
            // send it again. Both callbacks make it clickable again.
            sureTv.setClickable(false);
            httpTool.post(object, "http://203.0.113.10:8080/aiya_interface/do?c=1061", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject responseObject) {
                    hideLoading();
                    sureTv.setClickable(true);
                    showToast("删除成功");
                    // On success the screen closes instead of reloading the list.
                    finish();
                }

                @Override
                public void onError(String errMsg,String errCode) {
                    hideLoading();
                    sureTv.setClickable(true);
                    showToast(errMsg);
                }
            });
        }else {
            showToast("请选择好友") ;
        }
    }

    //请求好友
    private void requestFriends(){
        showLoading();
        GroupMemberListRequestParam param=new GroupMemberListRequestParam();
        param.setGroupid(groupId);//群ID
        param.setName(name);//搜索名称
        GroupMemberListRequestObject requestObject=new GroupMemberListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1060", new HttpTool.HttpCallBack<MyMemberListResponseObject>() {
            @Override
            public void onSuccess(MyMemberListResponseObject responseObject) {
                hideLoading();
                // Records are appended, not replaced, so a fresh result needs friendList cleared
                // first, as the search handler does. An empty or null record list adds nothing.
                if (responseObject.getRecordList()!=null&&responseObject.getRecordList().size()>0){
                    friendList.addAll(responseObject.getRecordList());
                    adapter.notifyDataSetChanged();
                }
                // Compares rows held with the server's total. For example, 20 held of 20 calls
                // loadMoreEnd, while 20 held of 35 calls loadMoreComplete.
                if (friendList.size()>=responseObject.getTotalCount()){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(String errMsg,String errCode) {
                hideLoading();
                showToast(errMsg);
            }
        });
    }
}
