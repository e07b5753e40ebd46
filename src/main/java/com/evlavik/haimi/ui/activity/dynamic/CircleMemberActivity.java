/*
 * Lists a circle's members from the list handed over in the extras, and lets the circle creator
 * switch into a delete mode, tick members and remove them on the server. The delete flag links the
 * toggle and the adapter: edit flips it and redraws all rows, and convert shows a checkbox per row
 * only while it is set. Each tick is written into the member's choose flag, and chooseFriend
 * rebuilds the selection from those flags for both the counter and the delete request.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CircleMemberRequestObject;
import com.evlavik.haimi.model.request.CircleMemberRequestParam;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态---群详情---成员页
 */
public class CircleMemberActivity extends BaseActivity {

    @Bind(R.id.am_bottom_lyt)
    RelativeLayout bottomLyt;
    @Bind(R.id.af_friend_list)
    RecyclerView friendList;
    @Bind(R.id.af_num_tv)
    TextView numTv;
    @Bind(R.id.af_sure_tv)
    TextView deleteTv;
    @Bind(R.id.title_right)
    TextView editTv;

    private String groupId;
    /**
     * Members passed in by the caller; the adapter is built over this same list, so removing from
     * it and notifying the adapter updates the rows.
     */
    private List<FriendListResponseParam> friends;
    private boolean creator;
    private boolean delete;

    private BaseQuickAdapter<FriendListResponseParam,BaseViewHolder> mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void getBundleExtras(Bundle extras) {
        groupId = extras.getString("groupId");
        // An absent "member" extra yields null here, which initViewsAndEvents replaces with an
        // empty list.
        friends = (List<FriendListResponseParam>) extras.getSerializable("member");
        creator = extras.getBoolean("create");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_member;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only the creator gets the delete label and an explicitly visible toggle; for others its
        // visibility is left as the layout sets it.
        if (creator){
            editTv.setText("删除");
            editTv.setVisibility(View.VISIBLE);
        }
        if (friends == null){
            friends = new ArrayList<>();
        }
        mAdapter = new BaseQuickAdapter<FriendListResponseParam, BaseViewHolder>(R.layout.item_choose_friend,friends) {
            @Override
            protected void convert(final BaseViewHolder helper, final FriendListResponseParam item) {
                CheckBox box = helper.getView(R.id.if_choose_box);
                ImageView headImg = helper.getView(R.id.if_head_img);
                // The listener is cleared before setChecked because a recycled row still holds the
                // listener of the member it showed before, and setting the box would otherwise
                // overwrite that member's choose flag.
                box.setOnCheckedChangeListener(null);
                if (delete){
                    box.setVisibility(View.VISIBLE);
                    if (item.isChoose()){
                        box.setChecked(true);
                    }else {
                        box.setChecked(false);
                    }
                }else {
                    box.setVisibility(View.GONE);
                }
                TextView ageSexTv = helper.getView(R.id.if_age_sex_tv);
                // The badge shows the age value with an Lv prefix, e.g. age 5 shows Lv5.
                ageSexTv.setText("Lv" + item.getAge());
                // Sex 0 gets the woman head and badge; any other value gets the man head and blue
                // badge.
                if (item.getSex() == 0){
                    if (StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                }else  {
                    if (StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                }
                helper.setText(R.id.if_name_tv,item.getNickName());
                helper.setText(R.id.if_distance_tv, DateUtils.showTime(item.getLoginTime()) + "•" + CommUtils.showDistance(item.getDistance()));
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        item.setChoose(b);
                        // The counter is recounted over all members on each change, e.g. ticking
                        // two rows shows 2.
                        numTv.setText(chooseFriend().size()+"");
                    }
                });
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId",item.getMemberId());
                        go(MemberDetailActivity.class,bundle);
                    }
                });
            }
        };
        friendList.setLayoutManager(new LinearLayoutManager(this));
        friendList.setAdapter(mAdapter);
    }

    /**
     * Collects members whose choose flag is set, in list order, into a new list on each call.
     */
    private List<FriendListResponseParam> chooseFriend(){
        List<FriendListResponseParam> choose = new ArrayList<>();
        for (FriendListResponseParam item:friends){
            if (item.isChoose()){
                choose.add(item);
            }
        }
        return choose;
    }

    @OnClick(R.id.af_sure_tv)
    void delete(){
        final List<FriendListResponseParam> choose = chooseFriend();
        // With nothing ticked no request is sent and the user is asked to pick members.
        if (choose.size() <= 0 ){
            showToast("请选择好友");
            return;
        }
        List<String> ids = new ArrayList<>();
        for (FriendListResponseParam item:choose){
            ids.add(item.getMemberId());
        }
        CircleMemberRequestObject requestObject = new CircleMemberRequestObject();
        CircleMemberRequestParam param = new CircleMemberRequestParam();
        param.setGroupId(groupId);
        param.setMemberIds(ids);
        requestObject.setParam(param);
        showLoading();
        // deleteTv is disabled for the request so a repeated tap cannot send the same removal
        // twice; both callbacks re-enable it.
        deleteTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1095", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                deleteTv.setClickable(true);
                showToast("删除成功");
                // removeAll matches the selected entries by equals, after which the counter is
                // recounted from the remaining members.
                friends.removeAll(choose);
                mAdapter.notifyDataSetChanged();
                numTv.setText(chooseFriend().size()+"");
                // RESULT_OK is set without finishing, so the info screen reloads once the user
                // goes back.
                setResult(RESULT_OK);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                deleteTv.setClickable(true);
                showToast(message);
            }
        });
    }

    @OnClick(R.id.title_right)
    void edit(){
        // Toggles delete mode, swapping the label between 删除 and 完成 and showing or hiding the
        // bottom bar; choose flags are kept, so earlier ticks reappear when the mode is turned on
        // again.
        if (delete){
            delete = false;
            editTv.setText("删除");
            bottomLyt.setVisibility(View.GONE);
        }else {
            delete = true;
            editTv.setText("完成");
            bottomLyt.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }
}
