/*
 * Chat settings screen for one other member: it shows that member's avatar and nickname and lets
 * the user pin the chat, mute it, follow or unfollow, open the member's detail page or report
 * them. On start it loads the profile and the per-chat flags. The flag load stores, for each
 * setting, the value to send on the next tap, so a tap sends the opposite of the last state the
 * server reported. After every successful toggle the flags are fetched again, which keeps those
 * stored values in step with the server.
 */
package com.evlavik.haimi.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.CheckIsShieldRequeseObject;
import com.evlavik.haimi.joggle.object.request.CheckIsTopRequestObject;
import com.evlavik.haimi.joggle.object.request.MemberFriendsRequestObject;
import com.evlavik.haimi.joggle.param.request.CheckIsShieldRequestParam;
import com.evlavik.haimi.joggle.param.request.CheckIsTopRequestParam;
import com.evlavik.haimi.joggle.param.request.MemberFriendsRequestParam;
import com.evlavik.haimi.model.request.EaseUserRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.EaseUserResponseObject;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MessageSettingActivity
 * @Description 聊天设置
 */

public class MessageSettingActivity extends BaseActivity{

    @Bind(R.id.image_user_head)
    ImageView head;
    @Bind(R.id.text_user_name)
    TextView user_name;
    @Bind(R.id.button_top)
    ToggleButton is_top;
    @Bind(R.id.button_shield)
    ToggleButton disturb;
    @Bind(R.id.button_friends)
    Button friends;
    /**
     * memberId identifies the other member in every request except the flag lookup, which uses
     * chatId.
     */
    private String memberId;
    /**
     * Raw flag strings from the last flag lookup, expected to be "0" or "1". Any other value
     * leaves the matching widget and next-value field unchanged.
     */
    private String isTop ;
    private String isShield ;
    private String isFriends ;

    private String chatId;


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Both keys are read without a check; a missing key leaves the field null, and that null
        // goes into the requests.
        memberId = extras.getString("memberId");
        chatId = extras.getString("chatId");
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both requests are sent one after the other without waiting. Each calls showLoading and
        // hideLoading on its own.
        refreshUser();
        userContent();
    }


    /**
     * One handler serves all five views and tells them apart by id.
     */
    @OnClick({R.id.button_friends,R.id. button_shield,R.id. button_top,R.id.layout_user_message,R.id.layout_user_report})
    void onClick(View view){
        switch (view.getId()){
            case R.id.button_friends:
                isFriends();
                break;
            case R.id.button_shield:
                isShield();
                break;
            case R.id.button_top:
                isTop();
                break;
            case R.id.layout_user_message:
                // The detail and report pages both receive only the member id, under the key
                // memberId.
                Bundle bundle = new Bundle();
                bundle.putString("memberId",memberId);
                go(MemberDetailActivity.class,bundle);
                break;
            case R.id.layout_user_report:
                Bundle s = new Bundle();
                s.putString("memberId",memberId);
                go(ReportActivity.class,s);
                break;
        }
    }

    /**
     * disType and friendType hold the value to send on the next mute or follow tap. userContent
     * sets each to the opposite of the server's current state; until it first succeeds, both are
     * 0.
     */
    private int disType;
    private int friendType;
    /**
     * Sends friendType for memberId, relabels the button from the type just sent, then reloads the
     * flags so that friendType flips for the next tap.
     */
    private void isFriends(){
        MemberFriendsRequestParam param = new MemberFriendsRequestParam();
        param.setMemberId(memberId);
        param.setType(friendType);
        MemberFriendsRequestObject requestObject = new MemberFriendsRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1030", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // The label set here is provisional: the reload in userContent sets it again from
                // the server's isFriend value.
                if (friendType == 0 ){
                    friends.setText("取消关注");
                }else if (friendType == 1){
                    friends.setText("关注");
                }
                userContent();
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
            }
        });

    }

    /**
     * Sends disType for memberId. On success the toggle is set to match what was sent (1 checked,
     * 0 unchecked) and the flags are reloaded. On error the message and the error code are shown
     * joined together.
     */
    private void isShield(){
        CheckIsShieldRequestParam param = new CheckIsShieldRequestParam();
        param.setIsDisturb(disType);
        param.setOtherMemberId(memberId);
        CheckIsShieldRequeseObject requeseObject = new CheckIsShieldRequeseObject();
        requeseObject.setParam(param);
        httpTool.post(requeseObject, "http://203.0.113.1:8080/aiya_interface/do?c=1087", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                if ( disType== 1){
                    showToast("设置成功");
                    disturb.setChecked(true);
                }else if (disType == 0){
                    showToast("取消成功");
                    disturb.setChecked(false);
                }
                userContent();
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message+errorCode);
            }
        });

    }

    /**
     * Next value for the pin request, on the same scheme as disType: 1 when the chat is not
     * pinned, 0 when it is.
     */
    private int topType;

    /**
     * Same flow as isShield, but for the pin flag. Example: a lookup that returns isTop "0" leaves
     * topType at 1, so a tap sends 1 and checks is_top. The reload that follows then sets topType
     * to 0.
     */
    private void isTop(){
        CheckIsTopRequestParam param = new CheckIsTopRequestParam();
        param.setIsTop(topType);
        param.setOtherMemberId(memberId);
        CheckIsTopRequestObject object = new CheckIsTopRequestObject();
        object.setParam(param);
        httpTool.post(object, "http://203.0.113.1:8080/aiya_interface/do?c=1086", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                if (topType == 1 ){
                    showToast("置顶成功");
                    is_top.setChecked(true);


                }else if (topType == 0){
                    showToast("取消置顶成功");
                    is_top.setChecked(false);

                }
               userContent();
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message+errorCode);
            }
        });

    }

    /**
     * Looks up the chat flags for chatId, sent as a one-item list, and reads only the first
     * record. The loading indicator is hidden on both the success and the error path.
     */
    private void userContent(){
        showLoading();
        EaseUserRequestParam param =new EaseUserRequestParam();
        List<String> phoneList = new ArrayList<>();
        phoneList.add(chatId);
        if (phoneList.size() == 0) return;
        param.setPhoneList(phoneList);
        EaseUserRequestObject requestObject = new EaseUserRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1085", new HttpTool.HttpCallBack<EaseUserResponseObject>() {
            @Override
            public void onSuccess(EaseUserResponseObject resp) {
                hideLoading();
                // Requires the record list to hold at least one entry and each of the three flags
                // to be non-null, because they are read by index and compared with equals.
                isTop = resp.getRecordList().get(0).getIsTop();
                isShield = resp.getRecordList().get(0).getIsDisturb();
                isFriends = resp.getRecordList().get(0).getIsFriend();
                // Each flag sets its widget to the server state and stores the opposite as the
                // next value to send: "0" gives unchecked and 1, "1" gives checked and 0.
                if (isTop.equals("0")){
                    is_top.setChecked(false);
                    topType = 1;
                }else if (isTop.equals("1")){
                    is_top.setChecked(true);
                    topType = 0;
                }
                if (isShield.equals("0")){
                    disturb.setChecked(false);
                    disType = 1;

                }else if (isShield.equals("1")){
                    disturb.setChecked(true);
                    disType = 0;
                }
                // Follow works the same way but drives the button text: "0" shows 取消关注 and stores
                // friendType 1, while "1" shows 关注 and stores 0.
                if (isFriends.equals("0")){
                    friends.setText("取消关注");
                    friendType = 1;
                }else if (isFriends.equals("1")){
                    friends.setText("关注");
                    friendType = 0;
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(""+message);
            }
        });




    }

    /**
     * Loads the member's profile by memberId for the header: the avatar, with a placeholder chosen
     * by sex, and the nickname.
     */
    private void refreshUser(){
        showLoading();
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(memberId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // Sex 1 picks the woman placeholder; any other value picks the man placeholder.
                // When imgUrl is null only the placeholder is used; otherwise the URL is passed
                // along with the placeholder.
                if( resp.getRecord().getSex() == 1 ){
                    if (resp.getRecord().getImgUrl() != null){
                        GlideUtils.cornerImg(head,R.mipmap.icon_woman_head,resp.getRecord().getImgUrl());
                    }else {
                        //性别，1表示女，0表示男
                        //初始化头像
                        GlideUtils.cornerImg(head,R.mipmap.icon_woman_head);
                    }
                }else  {
                    if (resp.getRecord().getImgUrl() != null){
                        GlideUtils.cornerImg(head,R.mipmap.icon_man_head,resp.getRecord().getImgUrl());
                    }else {
                        //初始化头像
                        GlideUtils.cornerImg(head,R.mipmap.icon_man_head);
                    }
                }
                user_name.setText(resp.getRecord().getNickName());
            }

            @Override
            public void onError(String message, String errorCode) {
               hideLoading();
                showToast(message+errorCode);
            }
        });

    }



}
