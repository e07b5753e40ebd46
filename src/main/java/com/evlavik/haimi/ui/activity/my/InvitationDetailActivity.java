/*
 * Shows one invitation's details. The activity reads an activity id and a type label from its
 * extras, posts the id to the server and, on success, fills the bound views from the returned
 * record. The type label decides whose profile fields are shown and which member id a tap on the
 * avatar opens. Two status codes on the record select the status text and colour, and whether the
 * cancellation lines appear. While an invitation is waiting, a title-bar action opens
 * CancelAppointmentActivity, and a successful result from it triggers a fresh request.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InviteDetailsRequestObject;
import com.evlavik.haimi.model.request.InviteDetailsRequestParam;
import com.evlavik.haimi.model.response.InviteDetailsResponseObject;
import com.evlavik.haimi.model.response.InviteListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

public class InvitationDetailActivity extends BaseActivity {

    @Bind(R.id.ad_head_img)
    ImageView headImg;
    @Bind(R.id.ad_name_tv)
    TextView nameTv;
    @Bind(R.id.ad_age_sex_tv)
    TextView ageSexTv;
    @Bind(R.id.ad_state_tv)
    TextView stateTv;
    @Bind(R.id.ad_ceate_time_tv)
    TextView createTimeTv;
    @Bind(R.id.ad_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.ad_act_time_tv)
    TextView actTimeTv;
    @Bind(R.id.ad_hour_tv)
    TextView hourTv;
    @Bind(R.id.ad_money_tv)
    TextView moneyTv;
    @Bind(R.id.ad_info_tv)
    TextView infoTv;
    @Bind(R.id.ad_start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.ad_end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.ad_real_hour_tv)
    TextView realHourTv;
    @Bind(R.id.ad_real_money_tv)
    TextView realMoneyTv;
    @Bind(R.id.ad_return_tv)
    TextView returnTv;
    @Bind(R.id.ad_cancel_time_tv)
    TextView cancelTimeTv;
    @Bind(R.id.ad_cancel_reason_tv)
    TextView cancelReasonTv;

    /**
     * Set from the "type" extra. It is compared against the literal "我邀约的" in show() and in the
     * avatar click handler, and it is appended to the creation-time line.
     */
    private String type;
    /**
     * Invitation id from the "actId" extra. It is sent as the request parameter and forwarded to
     * the cancel screen.
     */
    private String actId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        actId = extras.getString("actId");
        type = extras.getString("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invitation_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        // The screen starts empty; every text view is filled only once the detail request
        // succeeds.
        requestInfo();
    }


    private void requestInfo() {
        InviteDetailsRequestObject requestObject = new InviteDetailsRequestObject();
        InviteDetailsRequestParam param = new InviteDetailsRequestParam();
        param.setActId(actId);
        requestObject.setParam(param);
        // showLoading before posting is paired with hideLoading in both callbacks, so the
        // indicator is cleared whether the request succeeds or fails.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1017", new HttpTool.HttpCallBack<InviteDetailsResponseObject>() {
            @Override
            public void onSuccess(InviteDetailsResponseObject resp) {
                hideLoading();

                // The record is an InviteListResponseParam, and show() reads every displayed value
                // from it.
                show(resp.getRecord());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // On failure only a toast with the server message appears, and the views keep what
                // they showed before.
                showToast(message);
            }
        });
    }


    /**
     * A cancel that went through (RESULT_OK from CancelAppointmentActivity) reloads the invitation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 48 is the request code passed to goForResult by the cancel action's listener. Other
        // request codes, and results other than RESULT_OK, are ignored.
        if (requestCode == 48 && resultCode == RESULT_OK) {
            // The cancel action is hidden before reloading because show() only ever makes it
            // visible, in the waiting branch. Without this step it would stay on screen even when
            // the reloaded state no longer offers cancelling.
            findViewById(R.id.title_right).setVisibility(View.GONE);
            requestInfo();
        }
    }

    private void show(final InviteListResponseParam item) {
        // When type equals "我邀约的", the profile comes from the invited* getters; otherwise it comes
        // from the record's plain nickName, age, sex and imgUrl getters. The two halves run the
        // same steps on different fields.
        if (type.equals("我邀约的")) {
            nameTv.setText(item.getInvitedNickName());
            // The age value gets an "Lv" prefix, so an age of 3 is shown as "Lv3".
            ageSexTv.setText("Lv" + item.getInvitedAge());
            // Sex 0 takes the woman placeholder and background; any other value, not just 1, falls
            // into the man branch.
            if (item.getInvitedSex() == 0) {
                //女
                if (StringUtils.isEmpty(item.getInvitedImgurl())) {
                    // With no image URL only the placeholder is loaded; otherwise the placeholder
                    // is passed together with the URL.
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getInvitedImgurl());
                }
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
            } else
            {
                //男
                if (StringUtils.isEmpty(item.getInvitedImgurl())) {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getInvitedImgurl());
                }
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
            }
        } else
        {
            nameTv.setText(item.getNickName());
            ageSexTv.setText("Lv" + item.getAge());
            if (item.getSex() == 0) {
                //女
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgUrl());
                }
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
            } else {
                //男
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                } else {
                    GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgUrl());
                }
                ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
            }
        }
        // State picks the branch first, and haiState refines it only for states 0 and 1. A state
        // outside 0 to 4, or state 1 with a haiState outside 0 to 3, leaves stateTv with its
        // layout text.
        if (item.getState() == 0) {
            // Within state 0, haiState 1 is shown as cancelled with time and reason. Any other
            // haiState counts as waiting and offers the cancel action.
            if (item.getHaiState() == 1) {
                stateTv.setText("已取消");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                cancelTimeTv.setText("取消时间: " + item.getCancelTime());
                cancelReasonTv.setText("取消理由: " + item.getReason());
                // show() only ever makes the cancel time and reason lines visible, never hides
                // them. The same set of lines repeats for state 0 with haiState 1, state 1 with
                // haiState 1, and state 3.
                cancelTimeTv.setVisibility(View.VISIBLE);
                cancelReasonTv.setVisibility(View.VISIBLE);
            } else {
                stateTv.setText("等待中");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                // 等待中可取消邀约
                TextView cancelTv = (TextView) findViewById(R.id.title_right);
                cancelTv.setText("取消邀约");
                cancelTv.setVisibility(View.VISIBLE);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("actId", actId);
                        // Request code 48 must match the check in onActivityResult for the reload
                        // after a cancel to happen.
                        goForResult(CancelAppointmentActivity.class, bundle, 48);
                    }
                });
            }
        } else if (item.getState() == 1) {
            if (item.getHaiState() == 3) {
                stateTv.setText("已接受");
                stateTv.setTextColor(getResources().getColor(R.color.colorMain));
            } else if (item.getHaiState() == 0) {
                stateTv.setText("正在金");
                stateTv.setTextColor(getResources().getColor(R.color.colorMain));
            } else if (item.getHaiState() == 1) {
                stateTv.setText("已取消");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
                cancelTimeTv.setText("取消时间: " + item.getCancelTime());
                cancelReasonTv.setText("取消理由: " + item.getReason());
                cancelTimeTv.setVisibility(View.VISIBLE);
                cancelReasonTv.setVisibility(View.VISIBLE);
            } else if (item.getHaiState() == 2) {
                stateTv.setText("已完成");
                stateTv.setTextColor(getResources().getColor(R.color.colorTime));
            }
        } else if (item.getState() == 2) {
            stateTv.setText("已完成");
            stateTv.setTextColor(getResources().getColor(R.color.colorTime));
        } else if (item.getState() == 3) {
            stateTv.setText("已取消");
            stateTv.setTextColor(getResources().getColor(R.color.colorTime));
            cancelTimeTv.setText("取消时间: " + item.getCancelTime());
            cancelReasonTv.setText("取消理由: " + item.getReason());
            cancelTimeTv.setVisibility(View.VISIBLE);
            cancelReasonTv.setVisibility(View.VISIBLE);
        } else if (item.getState() == 4) {
            stateTv.setText("已拒绝");
            stateTv.setTextColor(getResources().getColor(R.color.colorRed));
        }

        // DateUtils.showTime formats the creation date, and the type label is appended after a
        // bar. The line therefore reads as the formatted time, then "|", then the label passed in
        // the extras.
        createTimeTv.setText(DateUtils.showTime(item.getCreateDate()) + "|" + type);
        shopNameTv.setText("金据点: " + item.getActAdds());
        actTimeTv.setText("时间: " + item.getActTime());
        hourTv.setText("时长: " + item.getActHour());
        // The planned, actual and returned gold amounts all go through
        // NumberFormatTool.floatFormat, while the hour and time fields are printed as returned.
        moneyTv.setText("打赏: " + NumberFormatTool.floatFormat(item.getActGold()));
        infoTv.setText("备注: " + item.getNotes());
        startTimeTv.setText("开始时间: " + item.getRealStartTime());
        endTimeTv.setText("结束时间: " + item.getRealEndTime());
        realHourTv.setText("实际时长: " + item.getRealHours());
        realMoneyTv.setText("实际打赏: " + NumberFormatTool.floatFormat(item.getRealGold()));
        returnTv.setText("退还金币: " + NumberFormatTool.floatFormat(item.getReturnGold()));


        // The listener captures item, so each call to show() after a reload replaces it with one
        // bound to the new record. It opens MemberDetailActivity with beInvitedId when type is
        // "我邀约的" and memberId otherwise, matching whose profile is displayed.
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (type.equals("我邀约的")) {
                    bundle.putString("memberId", item.getBeInvitedId());
                } else {
                    bundle.putString("memberId", item.getMemberId());
                }
                go(MemberDetailActivity.class, bundle);
            }
        });
    }
}
