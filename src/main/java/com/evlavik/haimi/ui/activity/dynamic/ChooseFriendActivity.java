/*
 * Lets the user pick people from two lists loaded from the server, friends and fans, either to
 * invite them into an existing group or to hand them back for creating a new group. Both lists
 * come from the same request and differ only in the type parameter. Each response is appended to
 * the list behind its adapter, and groupMember then marks friends who are already in the group so
 * their boxes cannot be ticked. Ticking a box sets that item's choose flag, copies the flag to any
 * entry with the same member id in the other list, and rebuilds checkFriends, which drives a
 * horizontal strip of chosen avatars. sure gathers the chosen ids without duplicates, then either
 * posts an invite or returns the ids as the activity result.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.GroupInviteMemberRequestObject;
import com.evlavik.haimi.joggle.object.request.MyMemberListRequestObject;
import com.evlavik.haimi.joggle.object.response.MyMemberListResponseObject;
import com.evlavik.haimi.joggle.param.request.GroupInviteMemberRequestParam;
import com.evlavik.haimi.joggle.param.request.MyMemberListRequestParam;
import com.evlavik.haimi.joggle.param.response.MyMemberListResponseParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友页
 */
public class ChooseFriendActivity extends BaseActivity {

    @Bind(R.id.af_friend_list)
    RecyclerView friendList;
    @Bind(R.id.af_fans_list)
    RecyclerView fansList;
    @Bind(R.id.af_sure_tv)
    TextView sureTv;
    @Bind(R.id.image_friend)
    ImageView imageFriend;
    @Bind(R.id.image_fans)
    ImageView imageFans;
    /**
     * Horizontal strip of the chosen members' avatars. The checkbox listeners make it visible and
     * hide it again when nothing in either list is chosen.
     */
    @Bind(R.id.friends_choose)
    RecyclerView friends_choose;

    /**
     * mAdapter draws friends in friendList, fansAdapter draws fans in fansList, and checkAdapter
     * draws checkFriends in friends_choose. All three adapters hold these same list instances, so
     * changing a list and notifying its adapter is enough to refresh it.
     */
    private BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder> fansAdapter;
    private BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder> checkAdapter;
    /**
     * Unlike fans and checkFriends, friends stays null until initFriends runs.
     */
    private List<MyMemberListResponseParam> friends;
    private List<MyMemberListResponseParam> fans = new ArrayList<>();
    /**
     * Rebuilt from scratch on every checkbox change. Entries chosen in the list that was tapped
     * come first, followed by chosen entries from the other list whose member id is not already
     * present.
     */
    private List<MyMemberListResponseParam> checkFriends = new ArrayList<>();
    /**
     * Both list requests send this same pagination object, and nothing in this class changes it
     * after it is built.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    /**
     * Set from the extras. In sure, 222 selects the invite-into-existing-group path and any other
     * value selects the path that returns ids for a new group.
     */
    private int type;
    private String groupId;
    private List<FriendListResponseParam> members;//群组内成员
    private String createId;//群主Id

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt gives 0 when "type" is absent, which leads to the new-group path. members may end
        // up null, and groupMember checks for that.
        type = extras.getInt("type");
        groupId = extras.getString("groupId");
        createId = extras.getString("createId");
        members = (List<FriendListResponseParam>) extras.getSerializable("member");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_choose_friend;
    }

    @Override
    protected void initViewsAndEvents() {
        // initFriends has to come first because it creates friends. The fans checkbox listener and
        // groupMember (which runs when the fans response arrives) both loop over friends.
        initFriends();
        initFans();
        friendList.setNestedScrollingEnabled(false);
        fansList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        friends_choose.setLayoutManager(layoutManager);
        // Avatar cell for the strip. Sex "0" uses the man placeholder and "1" the woman
        // placeholder. An empty imgurl loads only the placeholder, otherwise the URL is loaded
        // with the placeholder behind it. Any other sex value loads nothing.
        checkAdapter = new BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder>(R.layout.item_friends_check, checkFriends) {
            @Override
            protected void convert(BaseViewHolder helper, MyMemberListResponseParam item) {
                ImageView ivHead = helper.getView(R.id.image_check);
                if (item.getSex().equals("0")) {
                    if (TextUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(ivHead, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.cornerImg(ivHead, R.mipmap.icon_man_head, item.getImgurl());
                    }
                } else if (item.getSex().equals("1")) {
                    if (TextUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.cornerImg(ivHead, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.cornerImg(ivHead, R.mipmap.icon_woman_head, item.getImgurl());
                    }
                }
            }
        };
        friends_choose.setAdapter(checkAdapter);
    }

    /**
     * 展开或收起好友、粉丝分组
     */
    @OnClick({R.id.text_fans, R.id.text_friends})
    void onClick(View v) {
        // Each header flips its own state. Collapsing sets the list to GONE and shows the fzsq
        // icon, expanding sets it VISIBLE and shows the fzzk icon. Both states start at
        // SHRINK_UP_STATE, so the first tap on a header makes its list visible.
        switch (v.getId()) {
            //粉丝
            case R.id.text_fans:
                if (mFansState == SPREAD_STATE) {
                    mFansState = SHRINK_UP_STATE;
                    fansList.setVisibility(View.GONE);
                    imageFans.setImageResource(R.mipmap.icon_xx_yqxcy_fzsq);
                } else if (mFansState == SHRINK_UP_STATE) {
                    mFansState = SPREAD_STATE;
                    fansList.setVisibility(View.VISIBLE);
                    imageFans.setImageResource(R.mipmap.icon_xx_yqxcy_fzzk);
                }
                break;
            //好友
            case R.id.text_friends:
                if (mState == SPREAD_STATE) {
                    mState = SHRINK_UP_STATE;
                    friendList.setVisibility(View.GONE);
                    imageFriend.setImageResource(R.mipmap.icon_xx_yqxcy_fzsq);
                } else if (mState == SHRINK_UP_STATE) {
                    mState = SPREAD_STATE;
                    friendList.setVisibility(View.VISIBLE);
                    imageFriend.setImageResource(R.mipmap.icon_xx_yqxcy_fzzk);
                }
                break;
        }
    }

    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private int mState = SHRINK_UP_STATE;//好友分组状态
    private int mFansState = SHRINK_UP_STATE;//粉丝分组状态

    private void initFans() {
        fansList.setLayoutManager(new LinearLayoutManager(this));
        fansAdapter = new BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder>(R.layout.item_choose_friend, fans) {
            @Override
            protected void convert(BaseViewHolder helper, MyMemberListResponseParam item) {
                final CheckBox box = helper.getView(R.id.if_choose_box);
                final ImageView headImg = helper.getView(R.id.if_head_img);
                // Members already in the group get a fixed icon and a box that cannot be clicked.
                // Other rows are re-enabled because rows are recycled.
                if (item.isInGroup()) {
                    box.setButtonDrawable(R.mipmap.icon_dx_yixuan);
                    box.setClickable(false);
                } else {
                    box.setButtonDrawable(R.drawable.select_protocol);
                    box.setClickable(true);
                    // The old listener is removed before setChecked. Otherwise restoring a
                    // recycled row's state would fire the previous row's listener, rewrite that
                    // item's choose flag and rebuild the strip.
                    box.setOnCheckedChangeListener(null);
                    if (item.isChoose()) {
                        box.setChecked(true);
                    } else {
                        box.setChecked(false);
                    }
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            item.setChoose(isChecked);
                            friends_choose.setVisibility(View.VISIBLE);
                            // The item's flag is already set, so these counts include this tap.
                            // Unticking the last chosen person in both lists clears checkFriends
                            // and hides the strip.
                            if (chooseFans().size() == 0 && chooseFriend().size() == 0) {
                                checkAdapter.notifyDataSetChanged();
                                checkFriends.clear();
                                friends_choose.setVisibility(View.GONE);
                            } else {
                                checkFriends.clear();
                                //粉丝选中的移动到选中列表最前面
                                checkFriends.addAll(chooseFans());
                                //点击选中，将好友中也关联的进行选中
                                for (int i = 0; i < friends.size(); i++) {
                                    // Copies the tick to the same member id in friends, so a
                                    // person who is in both lists stays ticked or unticked in
                                    // both, and refreshes the friends list.
                                    if (item.getMemberid().equals(friends.get(i).getMemberid())) {
                                        friends.get(i).setChoose(isChecked);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                //将选中且未在列表中的好友追加到选中列表
                                for (int i = 0; i < chooseFriend().size(); i++) {
                                    if (checkFriends.isEmpty()) {
                                        checkFriends.add(chooseFriend().get(i));
                                    }
                                    for (int j = 0; j < checkFriends.size(); j++) {
                                        if (chooseFriend().get(i).getMemberid().equals(checkFriends.get(j).getMemberid())) {
                                            break;
                                        }
                                        if (j == checkFriends.size() - 1) {
                                            checkFriends.add(chooseFriend().get(i));
                                        }
                                    }
                                }
                                // Gives the adapter the same list instance and refreshes the
                                // strip.
                                checkAdapter.setNewData(checkFriends);
                            }
                        }
                    });
                }

                final TextView ageSexTv = helper.getView(R.id.if_age_sex_tv);
                // The badge shows "Lv" followed by getAge(), for example "3" becomes "Lv3".
                ageSexTv.setText("Lv" + item.getAge());
                // Sex "1" gets the woman style with no side icon. Every other value gets the man
                // style with the boy icon drawn on the right.
                if (item.getSex().equals("1")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgurl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgurl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_boy), null);
                }
                helper.setText(R.id.if_name_tv, item.getNickname());
                // Tapping the avatar opens MemberDetailActivity with this row's member id under
                // "memberId".
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", item.getMemberid());
                        go(MemberDetailActivity.class, bundle);
                    }
                });

            }
        };
        fansList.setAdapter(fansAdapter);
        requestFans();
    }

    /**
     * 初始化朋友
     */
    private void initFriends() {
        // Allocated here instead of at the field, so every reader of friends depends on this
        // method having run.
        friends = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MyMemberListResponseParam, BaseViewHolder>(R.layout.item_choose_friend, friends) {
            @Override
            protected void convert(BaseViewHolder helper, MyMemberListResponseParam item) {
                final CheckBox box = helper.getView(R.id.if_choose_box);
                final ImageView headImg = helper.getView(R.id.if_head_img);
                // Same row logic as the fans adapter, with the roles swapped: chosen friends are
                // placed first, and the tick is copied into fans.
                if (item.isInGroup()) {
                    box.setButtonDrawable(R.mipmap.icon_dx_yixuan);
                    box.setClickable(false);
                } else {
                    box.setButtonDrawable(R.drawable.select_protocol);
                    box.setClickable(true);
                    box.setOnCheckedChangeListener(null);
                    if (item.isChoose()) {
                        box.setChecked(true);
                    } else {
                        box.setChecked(false);
                    }
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            item.setChoose(isChecked);
                            friends_choose.setVisibility(View.VISIBLE);
                            // The item's flag is already set, so these counts include this tap.
                            // When nothing is chosen in either list, the strip is emptied and
                            // hidden.
                            if (chooseFriend().size() == 0 && chooseFans().size() == 0) {
                                checkAdapter.notifyDataSetChanged();
                                checkFriends.clear();
                                friends_choose.setVisibility(View.GONE);
                            } else {
                                checkFriends.clear();
                                //将好友排在前面
                                checkFriends.addAll(chooseFriend());
                                //点击选中，将粉丝中也关联的进行选中
                                for (int i = 0; i < fans.size(); i++) {
                                    // Keeps a person who appears in both lists in the same ticked
                                    // state, then refreshes the fans list.
                                    if (item.getMemberid().equals(fans.get(i).getMemberid())) {
                                        fans.get(i).setChoose(isChecked);
                                        fansAdapter.notifyDataSetChanged();
                                    }
                                }

                                // Appends chosen fans that are not yet in checkFriends, using the
                                // same scan as in the fans listener: a fan is added when the last
                                // index is reached without a matching member id.
                                for (int i = 0; i < chooseFans().size(); i++) {
                                    if (checkFriends.isEmpty()) {
                                        checkFriends.add(chooseFans().get(i));
                                    }
                                    for (int j = 0; j < checkFriends.size(); j++) {
                                        if (chooseFans().get(i).getMemberid().equals(checkFriends.get(j).getMemberid())) {
                                            break;
                                        }
                                        if (j == checkFriends.size() - 1) {
                                            checkFriends.add(chooseFans().get(i));
                                        }
                                    }
                                }
                                checkAdapter.setNewData(checkFriends);
                            }
                        }
                    });
                }

                TextView ageSexTv = helper.getView(R.id.if_age_sex_tv);
                ageSexTv.setText("Lv" + item.getAge());
                if (item.getSex().equals("1")) {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgurl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (StringUtils.isEmpty(item.getImgurl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgurl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                    ageSexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_xb_boy), null);
                }
                helper.setText(R.id.if_name_tv, item.getNickname());
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", item.getMemberid());
                        go(MemberDetailActivity.class, bundle);
                    }
                });

            }
        };
        friendList.setLayoutManager(new LinearLayoutManager(this));
        friendList.setAdapter(mAdapter);
        // requestFans calls showLoading as well, and each response calls hideLoading, on success
        // or error.
        showLoading();
        requestFriend();
    }

    /**
     * 请求好友列表
     */
    private void requestFriend() {
        // Differs from requestFans only in type "0" versus "1".
        MyMemberListRequestParam param = new MyMemberListRequestParam();
        param.setType("0");
        param.setQueryType("1");
        param.setGroupid("");
        MyMemberListRequestObject requestObject = new MyMemberListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1062", new HttpTool.HttpCallBack<MyMemberListResponseObject>() {
            @Override
            public void onSuccess(MyMemberListResponseObject resp) {
                hideLoading();
                // A null or empty record list returns before groupMember and the refresh, so the
                // list stays as it was.
                if (resp.getRecordList() == null || resp.getRecordList().size() <= 0) {
                    return;
                }
                // Records are appended to the list the adapter holds. The group marking runs
                // before the refresh so that in-group rows are drawn with locked boxes.
                friends.addAll(resp.getRecordList());
                groupMember();
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Loads fans into the list behind fansAdapter, the same way requestFriend loads friends.
     */
    private void requestFans() {
        showLoading();
        MyMemberListRequestParam param = new MyMemberListRequestParam();
        param.setType("1");
        param.setQueryType("1");
        param.setGroupid("");
        MyMemberListRequestObject requestObject = new MyMemberListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1062", new HttpTool.HttpCallBack<MyMemberListResponseObject>() {
            @Override
            public void onSuccess(MyMemberListResponseObject resp) {
                hideLoading();
                if (resp.getRecordList() == null || resp.getRecordList().size() <= 0) {
                    return;
                }
                fans.addAll(resp.getRecordList());
                // groupMember loops over friends, so when this response arrives it re-marks
                // friends, not fans.
                groupMember();
                fansAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 比对好友与群内成员
     */
    private void groupMember() {
        // With no group members passed in, no friend is marked, and every friend's box stays
        // clickable.
        if (members == null || members.size() <= 0) {
            return;
        }
        for (final MyMemberListResponseParam param : friends) {
            for (FriendListResponseParam member : members) {
                // A friend is marked if their id matches any member, or if they are the group
                // creator. The creator check does not depend on member, so with a non-empty
                // members list the creator is marked on the first pass of the inner loop.
                if (TextUtils.equals(param.getMemberid(), member.getMemberId())
                        || TextUtils.equals(createId, param.getMemberid())) {
                    param.setInGroup(true);
                    break;
                }
            }
        }

    }

    /**
     * 获取选中的朋友
     */
    private List<MyMemberListResponseParam> chooseFriend() {
        // Builds a new list in friends order on every call. The checkbox listeners call it
        // repeatedly, so each call reflects the current flags.
        List<MyMemberListResponseParam> choose = new ArrayList<>();
        for (MyMemberListResponseParam param : friends) {
            if (param.isChoose()) {//被点选中
                choose.add(param);
            }
        }
        return choose;
    }

    /**
     * 获取选中的粉丝
     */
    private List<MyMemberListResponseParam> chooseFans() {
        // Builds a new list in fans order on every call, holding the fans whose choose flag is
        // set.
        List<MyMemberListResponseParam> choose = new ArrayList<>();
        for (MyMemberListResponseParam group : fans) {
            if (group.isChoose()) {//被点选中
                choose.add(group);
            }
        }
        return choose;
    }

    /**
     * 点击确定按钮，返回创建群组或者拉人回去
     */
    @OnClick(R.id.af_sure_tv)
    void sure() {
        // With nothing chosen in either list, a toast is shown and nothing is sent or returned.
        List<MyMemberListResponseParam> chooseFriends = chooseFriend();
        List<MyMemberListResponseParam> chooseFans = chooseFans();
        List<String> ids = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        if (chooseFriends.size() <= 0 && chooseFans.size() <= 0) {
            showToast("请选择好友");
            return;
        } else {
            for (MyMemberListResponseParam param : chooseFriends) {
                ids.add(param.getMemberid());
                phones.add(param.getPhone());
            }
            //好友中已选的粉丝(点选时已关联选中)只算一次
            for (MyMemberListResponseParam param : chooseFans) {
                if (!ids.contains(param.getMemberid())) {
                    ids.add(param.getMemberid());
                }
            }
        }
        // Invite path: posts ids with type "0" and groupId. The confirm view stays unclickable
        // until the response arrives, and either callback makes it clickable again.
        if (type == 222) {
            GroupInviteMemberRequestParam requestParam = new GroupInviteMemberRequestParam();
            requestParam.setMemberList(ids);
            requestParam.setType("0");
            requestParam.setGroupid(groupId);
            GroupInviteMemberRequestObject requestObject = new GroupInviteMemberRequestObject();
            requestObject.setParam(requestParam);
            showLoading();
            sureTv.setClickable(false);
            httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1061", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    hideLoading();
                    sureTv.setClickable(true);
                    showToast("邀请成功");
                    Intent intent = new Intent();
                    // The cast holds because ids was created as an ArrayList. The caller receives
                    // the ids under "memberList" with RESULT_OK.
                    intent.putStringArrayListExtra("memberList", (ArrayList<String>) ids);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(String message, String errorCode) {
                    hideLoading();
                    sureTv.setClickable(true);
                    showToast(message);
                }
            });

        } else {
            // New-group path: no request is sent. At least two distinct ids are needed to return a
            // result; with only one person chosen, a toast is shown and the screen stays open.
            if (ids.size() >= 2) {
                showToast("邀请成功");
                Intent intent = new Intent();
                intent.putStringArrayListExtra("memberList", (ArrayList<String>) ids);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast("至少邀请两个人才能创建群组");
            }
        }


    }
}
