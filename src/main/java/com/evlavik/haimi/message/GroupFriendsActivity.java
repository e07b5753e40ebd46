/*
 * Shows the members of one group, whose id comes from the extras, as a list with a name, a head
 * image and a sex badge for each. requestFriends posts the group id and an optional search name,
 * then appends the reply to friendList, which backs the adapter. A search action on the keyboard
 * empties the list and requests again with the typed name. When a reply marks the current user as
 * the group's master, a title button appears; it opens an action sheet whose invite and delete
 * entries lead to other screens through onClick.
 */
package com.evlavik.haimi.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.GroupMemberListRequestObject;
import com.evlavik.haimi.joggle.object.response.GroupMemberListResponseObject;
import com.evlavik.haimi.joggle.param.request.GroupMemberListRequestParam;
import com.evlavik.haimi.joggle.param.response.GroupMemberListResponseParam;
import com.evlavik.haimi.ui.activity.dynamic.ChooseFriendActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class GroupFriendsActivity extends BaseActivity implements PromptButtonListener {


    @Bind(R.id.list_friends)
    RecyclerView listFriends;
    @Bind(R.id.search_friends)
    EditText search;
    @Bind(R.id.layout_sure)
    RelativeLayout layout_sure;
    @Bind(R.id.title_iv_right)
    ImageButton title_right;
    /**
     * Created once and reused for the management action sheet.
     */
    private PromptDialog promptDialog;
    private BaseQuickAdapter<GroupMemberListResponseParam, BaseViewHolder> adapter;
    /**
     * Backs the adapter directly. Requests append to it, so a caller that wants a fresh list
     * clears it first.
     */
    private List<GroupMemberListResponseParam> friendList = new ArrayList<>();
    private String groupId;
    /**
     * Search text. It is null until the first search, so the first request sends a null name.
     */
    private String name;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The group id is read once and sent with every member request.
        groupId = extras.getString("groupId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_friends;
    }

    @Override
    protected void initViewsAndEvents() {
        // The confirm bar is hidden here, and nothing in this class shows it again.
        layout_sure.setVisibility(View.GONE);
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0f);
        listFriends.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<GroupMemberListResponseParam, BaseViewHolder>(R.layout.item_choose_friend, friendList) {
            @Override
            protected void convert(BaseViewHolder helper, GroupMemberListResponseParam item) {
                ImageView head_image = helper.getView(R.id.if_head_img);
                TextView name = helper.getView(R.id.if_name_tv);
                TextView sex = helper.getView(R.id.if_age_sex_tv);
                CheckBox box = helper.getView(R.id.if_choose_box);
                // The row's check box is hidden because nothing on this screen handles selection.
                box.setVisibility(View.GONE);
                // Sex "1" gets the woman placeholder and badge, and "0" gets the man's. The
                // placeholder is used alone when there is no image URL; otherwise it is passed
                // along with the URL. Any other value leaves the head image and the badge
                // untouched.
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
                name.setText(item.getNickName());
            }
        };
        listFriends.setAdapter(adapter);
        requestFriends();

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Clearing and refreshing first makes the new results replace the old ones
                    // rather than being appended to them.
                    friendList.clear();
                    adapter.notifyDataSetChanged();
                    name = search.getText().toString().trim();
                    requestFriends();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    void choosePic() {
        // The cancel button has no listener; only the two action buttons report to onClick below.
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#c085d1"));


        promptDialog.showAlertSheet("", true,
                cancle,
                new PromptButton("邀请新成员", GroupFriendsActivity.this),
                new PromptButton("删除成员", GroupFriendsActivity.this)
        );
    }

    private void requestFriends() {
        showLoading();
        GroupMemberListRequestParam param = new GroupMemberListRequestParam();
        param.setGroupid(groupId);
        param.setName(name);
        param.setType("1");
        final GroupMemberListRequestObject requestObject = new GroupMemberListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1060", new HttpTool.HttpCallBack<GroupMemberListResponseObject>() {
            @Override
            public void onSuccess(GroupMemberListResponseObject resp) {
                hideLoading();
                // Non-empty pages are appended; the list is never cleared here.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    friendList.addAll(resp.getRecordList());
                    adapter.notifyDataSetChanged();
                }
                // Once the list holds at least totalCount items, the adapter is told there is
                // nothing more to load; for example, 20 held of 20 total ends loading, while 10 of
                // 20 only completes this page.
                if (friendList.size() >= resp.getTotalCount()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // A null record list skips the owner check below.
                if (resp.getRecordList() == null) {
                    return;
                }
                // 群主显示管理按钮
                for (int i=0;i<resp.getRecordList().size();i++) {
                    // A record must be both marked master ("1") and belong to the logged-in
                    // member. The button is set up again for each such record and is never hidden
                    // by a later reply.
                    if (resp.getRecordList().get(i).getIsMaster().equals("1")
                            && App.getUser_2().getMemberId().equals(resp.getRecordList().get(i).getMemberId())){
                        title_right.setVisibility(View.VISIBLE);
                        title_right.setImageResource(R.mipmap.icon_xx_qlcy_gd);
                        title_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                choosePic();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    @Override
    public void onClick(PromptButton promptButton) {
        // Both actions pass the group id. The action is chosen by matching the button text, so
        // these strings must stay identical to the labels given in choosePic.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        if ("邀请新成员".equals(promptButton.getText())) {
            bundle.putInt("type", 222);
            go(ChooseFriendActivity.class, bundle);
        } else if (promptButton.getText().equals("删除成员")) {
            go(com.evlavik.haimi.message.DeteleGroupFriendsActivity.class, bundle);
        }
    }

}
