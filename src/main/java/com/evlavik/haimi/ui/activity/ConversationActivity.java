/*
 * Hosts a chat screen. It reads the chat type, id, name and group id from the launch extras and
 * sets the title, masking names that look like mobile numbers. It then shows a title-bar entry
 * that fits the chat type and adds a ChatFragment that receives the same extras. For type 1 chats
 * it also fetches the peer's member id over HTTP, which the settings tap later forwards. A static
 * reference to the live screen is kept until onDestroy, and a new intent for a different userId
 * replaces the screen.
 */
package com.evlavik.haimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.message.GroupDataActivity;
import com.evlavik.haimi.message.MessageSettingActivity;
import com.evlavik.haimi.model.request.EaseUserRequestObject;
import com.evlavik.haimi.model.request.EaseUserRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.EaseUserResponseObject;
import com.evlavik.haimi.runtimepermissions.PermissionsManager;
import com.evlavik.haimi.ui.fragment.me.ChatFragment;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天页面
 */
public class ConversationActivity extends BaseActivity {
    private EaseChatFragment chatFragment;
    private int chatType;
    private String chatId;
    private String chatName;
    private boolean create;
    /**
     * Set in initViewsAndEvents and cleared in onDestroy, so it is null whenever no chat screen is
     * initialized.
     */
    public static ConversationActivity activityInstance;
    String toChatUsername;
    @Bind(R.id.title_iv_right)
    ImageButton groupImg;
    @Bind(R.id.title_right)
    TextView optionTv;
    private PaginationBaseObject page = new PaginationBaseObject();
    /**
     * groupId comes from the launch extras and goes to the group data screen; memberId is set only
     * by the userContent reply and stays null until one arrives.
     */
    private String groupId,memberId;
    @Override
    protected void getBundleExtras(Bundle extras) {
        chatType = extras.getInt("chatType");
        chatId = extras.getString("chatId");
        chatName = extras.getString("chatName");
        create = extras.getBoolean("create");
        groupId = extras.getString("groupId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initViewsAndEvents() {
        // Type 1 gets the settings text plus the member id lookup, type 2 gets the group icon, and
        // any other type shows neither.
        if(chatType == 1){
            //详细信息
            userContent();
            optionTv.setVisibility(View.VISIBLE);
            optionTv.setText("设置");
        }else if(chatType == 2){
            groupImg.setVisibility(View.VISIBLE);
            groupImg.setImageResource(R.mipmap.icon_qzlt_qzl);
        }

        if (StringUtils.isEmpty(chatName)) {
            setCustomTitle(chatId);
        } else if (isMobile(chatName)) {
            //mask the middle digits of a phone number
            chatName = chatName.substring(0, 3) + "****" + chatName.substring(7, chatName.length());
            // A name that passed isMobile was masked first: 13512345678 becomes 135****5678,
            // keeping the first three and last four digits.
            setCustomTitle(chatName);
        } else {
            setCustomTitle(chatName);
        }
        activityInstance = this;
        //get user id or group id
        toChatUsername = getIntent().getExtras().getString("userId");
        chatFragment = new ChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
    /**
     * Accepts exactly 11 digits: a leading 1, then one of 3 to 9, then nine more. matches() needs
     * the whole string to fit, so longer or padded text fails.
     */
    private static boolean isMobile(String mobiles) {

        Pattern p = Pattern.compile("^1(3|5|7|8|4|6|9)\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    private void userContent() {
        showLoading();
        final EaseUserRequestParam param = new EaseUserRequestParam();
        List<String> phoneList = new ArrayList<>();
        phoneList.add(chatId);
        param.setPhoneList(phoneList);

        EaseUserRequestObject requestObject = new EaseUserRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1085", new HttpTool.HttpCallBack<EaseUserResponseObject>() {
            @Override
            public void onSuccess(EaseUserResponseObject resp) {
                hideLoading();
                // The loop is capped by both list sizes, and only one phone is sent. memberId
                // therefore ends up as the first record's id, or keeps its old value if the record
                // list is empty.
                for (int i = 0; i < phoneList.size() && i < resp.getRecordList().size(); i++) {
                    memberId = resp.getRecordList().get(i).getMemberId();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast("" + message);
            }
        });
    }

    /**
     * title_right opens single-chat settings with memberId and chatId. title_iv_right opens group
     * data for groupId with fixed father and noJoin values.
     */
    @OnClick({R.id.title_iv_right, R.id.title_right})
    void setting(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                //单聊设置
                Bundle bundle = new Bundle();
                bundle.putString("memberId", memberId);
                bundle.putString("chatId", chatId);
                go(MessageSettingActivity.class, bundle);
                break;
            case R.id.title_iv_right:
                //跳转到群资料
                bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("father", "chat");
                bundle.putString("noJoin", "no");
                go(GroupDataActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    /**
     * A new intent with the same userId goes to the default handling and keeps this screen. A
     * different userId finishes this screen and starts a fresh one with the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // get user id or group id
        String username = intent.getStringExtra("userId");
        //same user: keep this page, otherwise close current page and start new.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    /**
     * Back is handled entirely by the chat fragment and the activity's own back handling is not
     * called, so whether the screen closes depends on the fragment.
     */
    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
