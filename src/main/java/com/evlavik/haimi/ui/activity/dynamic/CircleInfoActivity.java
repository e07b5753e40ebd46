/*
 * Shows one circle's details and lets the user open its creator, manage its members, invite
 * friends, or leave or dissolve it. On start it first gets a device location and only then posts
 * the group id with latitude and longitude to fetch the circle record, which fills the views and
 * is kept in info. All four click handlers do nothing until that record has arrived. The member
 * and invite screens are started for a result, and a RESULT_OK on return re-runs the
 * location-then-fetch sequence.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.CircleInfoRequestObject;
import com.evlavik.haimi.model.request.CircleInfoRequestParam;
import com.evlavik.haimi.model.request.ExitCircleRequestObject;
import com.evlavik.haimi.model.request.ExitCircleRequestParam;
import com.evlavik.haimi.model.response.CircleInfoResponseObject;
import com.evlavik.haimi.model.response.CircleInfoResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

/**
 * 动态---圈子详情-页面
 */
public class CircleInfoActivity extends BaseActivity {

    @Bind(R.id.ai_head_Img)
    ImageView headImg;
    @Bind(R.id.ai_name_tv)
    TextView nameTv;
    @Bind(R.id.ai_create_name_tv)
    TextView createNameTv;
    @Bind(R.id.ai_member_num_tv)
    TextView memberNumTv;
    @Bind(R.id.ai_member_tv)
    TextView memberTv;
    @Bind(R.id.ai_exit_tv)
    TextView exitTv;

    private BaiduLocationTool baiduLocationTool;

    /**
     * Group id from the launching extras; it is sent with both the info request and the leave or
     * dissolve request.
     */
    private String groupId;
    /**
     * Circle record from the latest successful fetch; null until the first response, which is what
     * every click handler tests before acting.
     */
    private CircleInfoResponseParam info;
    /**
     * True when the launcher passed create=true; it picks dissolving over leaving and is forwarded
     * to the member screen.
     */
    private boolean creator;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "create" extra reads as false, so the screen then behaves as for an ordinary
        // member.
        groupId = extras.getString("groupId");
        creator = extras.getBoolean("create");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_info;
    }

    @Override
    protected void initViewsAndEvents() {
        if (creator){
            exitTv.setText("解散圈子");
        }else {
            exitTv.setText("退出圈子");
        }
        // The loading indicator stays up across the location lookup and is hidden only in a
        // request callback.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(CircleInfoActivity.this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                requestInfo(location.getLatitude(),location.getLongitude());
            }
        });
    }

    /**
     * Builds the info request from groupId and the given coordinates; the reply replaces info and
     * rewrites the views it fills, so calling this again after a change redraws the screen.
     */
    private void requestInfo(double lat,double lon){
        CircleInfoRequestObject requestObject = new CircleInfoRequestObject();
        CircleInfoRequestParam param = new CircleInfoRequestParam();
        param.setGroupId(groupId);
        param.setLat(lat);
        param.setLon(lon);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1032", new HttpTool.HttpCallBack<CircleInfoResponseObject>() {
            @Override
            public void onSuccess(CircleInfoResponseObject resp) {
                hideLoading();
                info = resp.getRecord();
                // With no image URL the head view keeps what the layout shows; otherwise the URL
                // is handed to GlideUtils.circleImg together with the default head resource.
                if (!StringUtils.isEmpty(info.getImgUrl())){
                    GlideUtils.circleImg(headImg,R.mipmap.icon_default_head,info.getImgUrl());
                }
                nameTv.setText(StringUtils.avoidNull(info.getName()));
                createNameTv.setText(StringUtils.avoidNull(info.getCreateName()));
                // Names are joined with commas and the trailing comma is cut off, e.g. [Ann, Bo]
                // builds "Ann,Bo," and shows "Ann,Bo"; an empty or absent list leaves the earlier
                // text in place.
                if (info.getMemberArr() != null && info.getMemberArr().size() > 0){
                    StringBuilder builder = new StringBuilder();
                    for (String item:info.getMemberArr()){
                        builder.append(item);
                        builder.append(",");
                    }
                    memberTv.setText(builder.substring(0,builder.length()-1));
                }
                // The count comes from memberNum, not from the name list, so a value of 3 shows
                // 成员(3) whatever the number of names returned.
                memberNumTv.setText("成员("+info.getMemberNum()+")");
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the screen stays open with its views unchanged and the server message
                // shown.
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * type 0 leaves the circle and type 1 dissolves it; the two use different endpoints but the
     * same request holding only the group id.
     */
    private void exitGroup(int type){
        ExitCircleRequestParam param= new ExitCircleRequestParam();
        param.setGroupId(groupId);
        ExitCircleRequestObject requestObject = new ExitCircleRequestObject();
        requestObject.setParam(param);
        String url;
        if (type == 0){
            url = "http://203.0.113.10:8080/aiya_interface/do?c=1031";
        }else {
            url = "http://203.0.113.10:8080/aiya_interface/do?c=1033";
        }
        showLoading();
        // The exit button is disabled while the request runs so a second tap cannot send it twice;
        // both callbacks enable it again.
        exitTv.setClickable(false);
        httpTool.post(requestObject, url, new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                exitTv.setClickable(true);
                if (type == 0){
                    showToast("已退出");
                }else {
                    showToast("已解散");
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                exitTv.setClickable(true);
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // 48: member list changed, 64: friends invited
            if (requestCode == 48 ||
                requestCode == 64){
                showLoading();
                // A new location is requested instead of reusing the earlier coordinates, and
                // requestInfo runs only once it arrives.
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        requestInfo(location.getLatitude(),location.getLongitude());
                    }
                });
            }
        }
    }

    @OnClick(R.id.ai_create_name_tv)
    void creatorInfo(){
        if (info != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId",info.getCreateMemberId());
            go(MemberDetailActivity.class,bundle);
        }
    }

    @OnClick(R.id.ai_member_tv)
    void memberOption(){
        if (info != null){
            Bundle bundle = new Bundle();
            bundle.putString("groupId",groupId);
            // The member list goes in as a Serializable extra, so its runtime type must be
            // serializable or the cast throws; request code 48 brings the result back to
            // onActivityResult.
            bundle.putSerializable("member", (Serializable) info.getMemberList());
            bundle.putBoolean("create",creator);
            goForResult(CircleMemberActivity.class,bundle,48);
        }
    }

    @OnClick(R.id.ai_invite_tv)
    void invite(){
        if (info != null){
            Bundle bundle = new Bundle();
            // type 1 and the creator id go to the friend picker with the current members; request
            // code 64 routes its result to the same reload.
            bundle.putInt("type",1);
            bundle.putString("groupId",groupId);
            bundle.putString("createId",info.getCreateMemberId());
            bundle.putSerializable("member", (Serializable) info.getMemberList());
            goForResult(ChooseFriendActivity.class,bundle,64);
        }
    }

    @OnClick(R.id.ai_exit_tv)
    void exitCircle(){
        if (info != null){
            // Both branches show a confirmation dialog; cancelling only dismisses it, while
            // confirming calls exitGroup with 1 for the creator (dissolve) or 0 for a member
            // (leave).
            if (creator){
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要解散金圈")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                exitGroup(1);
                            }
                        })
                        .create().show();
            }else {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要退出金圈")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                exitGroup(0);
                            }
                        })
                        .create().show();
            }
        }
    }
}
