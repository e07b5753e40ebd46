/*
 * Shows the signed-in user's avatar and nickname with a membership tag. A tap on the help button
 * or any of seven rows fetches the app-wide dictionary and then opens a web page holding its
 * MEMBER_HELP entry. Profile data is read from App.getUser_2() and redrawn in onResume, so changes
 * to the stored user show when the screen returns. requestDataIndex replaces the whole shared
 * App.getDataIndex() map, so other screens reading it see the fresh values once the call succeeds.
 * The member row opens UpdateMemberActivity instead.
 */
package com.evlavik.haimi.ui.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity {


    /**
     * These fields are filled by the matching ViewBinder when the layout is bound, and they are
     * null before that and after unbind.
     */
    @Bind(R.id.image_user_head)
    ImageView headImg;
    @Bind(R.id.text_user_name)
    TextView user_name;
    @Bind(R.id.title_right) TextView title_right;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_menber_center;
    }

    @Override
    protected void initViewsAndEvents() {
        // The right-hand title button is made visible and labelled here, and its clicks go through
        // onClick like the rows.
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("帮助");
        showInfo();
    }

    private void showInfo() {
        // Sex 1 picks the woman placeholder avatar and every other value picks the man one. An
        // empty image URL shows just the placeholder; otherwise the URL is passed along with the
        // placeholder.
        if(App.getUser_2().getSex()==1){
            if(StringUtils.isEmpty(App.getUser_2().getImgUrl())){
                GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
            }else{
                GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,App.getUser_2().getImgUrl());
            }
        // Type 0 shows the bare nickname, while types 1 and 2 append a membership tag and recolour
        // the text; any other type leaves the name view as it was.
        if(App.getUser_2().getType()==0){
            user_name.setText(App.getUser_2().getNickName());
        }else if(App.getUser_2().getType()==1){
            user_name.setText(App.getUser_2().getNickName()+"(会员)");
            user_name.setTextColor(Color.parseColor("#C52AFE"));
        }else if(App.getUser_2().getType()==2){
            user_name.setText(App.getUser_2().getNickName()+"(白金会员)");
            user_name.setTextColor(Color.parseColor("#C52AFE"));
        }
        }
        else{
            // The name logic below repeats the branch above, and only the placeholder image
            // differs.
            if(StringUtils.isEmpty(App.getUser_2().getImgUrl())){
                GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
            }else{
                GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,App.getUser_2().getImgUrl());
            }
            if(App.getUser_2().getType()==0){
                user_name.setText(App.getUser_2().getNickName());
            }else if(App.getUser_2().getType()==1){
                user_name.setText(App.getUser_2().getNickName()+"(会员)");
                user_name.setTextColor(Color.parseColor("#C52AFE"));
            }else if(App.getUser_2().getType()==2){
                user_name.setText(App.getUser_2().getNickName()+"(白金会员)");
                user_name.setTextColor(Color.parseColor("#C52AFE"));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads App.getUser_2() each time the screen comes back to the front, so changes made
        // to the stored user on another screen are shown.
        showInfo();
    }

    @OnClick({R.id.title_right, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4,R.id.layout_5, R.id.layout_6,R.id.layout_7,R.id.onclick_member})
    void onClick(View v) {
        // All seven rows and the title button share one path: none opens a page of its own. For
        // example, tapping layout_4 fetches the dictionary and ends in WebActivity with the
        // MEMBER_HELP text, exactly as tapping title_right does.
        switch (v.getId()){
            case R.id.layout_1:
            case R.id.layout_2:
            case R.id.layout_3:
            case R.id.layout_4:
            case R.id.layout_5:
            case R.id.layout_6:
            case R.id.layout_7:
            case R.id.title_right:
                requestDataIndex();
                break;
            case R.id.onclick_member:
                go(UpdateMemberActivity.class);
                break;

        }
    }
    private void requestDataIndex() {

        // Each string is a dictionary key requested from the server. The response is stored under
        // whatever names the server returns, and only MEMBER_HELP is read on this screen.
        List<String> paramList= new ArrayList<>();
        paramList.add("PRODUCT_IMG");
        paramList.add("SHOP_IMG");
        paramList.add("RESOURCE_PATH");
        paramList.add("MEMBER_IMG");
        paramList.add("CATEGORY_IMG");
        paramList.add("AD_IMG");
        paramList.add("SYS_PROTOCOL");
        paramList.add("SERVICE_PHONE");
        paramList.add("ABOUT_US");
        paramList.add("SHARE_LINK");
        paramList.add("RECOMMEND_CONTENT");
        paramList.add("ALIYUN_UPLOAD_ID");
        paramList.add("ALIYUN_UPLOAD_KEY");
        paramList.add("ALIYUN_UPLOAD_ENDPOINT");
        paramList.add("ALIYUN_UPLOAD_BUCKETNMAE");
        paramList.add("WITHDRAW_FEE");
        paramList.add("WEIXIN_PAY_NOTIFY_URL");
        paramList.add("VIDEO_MONEY");
        paramList.add("VOICE_MONEY");
        paramList.add("HUFEN_MONEY");
        paramList.add("DI_HUFEN_MONEY");
        paramList.add("DI_VOICE_MONEY");
        paramList.add("DI_VIDEO_MONEY");
        paramList.add("WITHDRAW_MULTIPLE");

        paramList.add("MEMBER_HELP");
        paramList.add("BANGDAN_HELP");//榜单
        paramList.add("DIYIDI_HELP");//第一滴
        paramList.add("EXCHANGE_HELP");//兑换
        paramList.add("DYNAMIC_IMG");//个人空间背景
        paramList.add("GROUPS_IMG");//群聊背景
        final AppDicInfoParam param = new AppDicInfoParam();
        param.setRequestType(paramList);
        AppDicInfoRequestObject requestObj = new AppDicInfoRequestObject();
        requestObj.setParam(param);
        // Loading is shown before the post and hidden in both callbacks, so each outcome must keep
        // its hideLoading call.
        showLoading();
        httpTool.post(requestObj, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // Clearing first means keys absent from this response drop out of the shared map
                // instead of keeping their older values.
                App.getDataIndex().clear();
                for(DataIndexResponseParam dataIndexResponseParam:resp.getDataList()){
                    App.getDataIndex().put(dataIndexResponseParam.getName(), dataIndexResponseParam.getContent());
                }
                final Bundle b = new Bundle();
                b.putString("title","会员说明");
                b.putInt("showType", 0);
                // The bundle carries a fixed title, showType 0 and the freshly stored MEMBER_HELP
                // text to WebActivity.
                b.putString("content", App.getDataIndex().get("MEMBER_HELP"));
                go(WebActivity.class,b);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // On failure the shared dictionary is left untouched, since clear only runs in
                // onSuccess, and no page opens.
                showToast(message);
            }
        });
    }
}
