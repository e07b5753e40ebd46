/*
 * Lets the user post an invitation to another member: pick a location, a date and time, and a
 * number of hours, add notes, agree to the protocol, and submit. The hourly price comes in the
 * launch bundle, and the shown amount is recomputed as price times hours whenever the hours
 * change. The location comes back from StrongholdActivity through onActivityResult. The protocol
 * text is read from the app-wide data dictionary, which is fetched first if it is empty. Submit
 * checks its inputs in order, posts the request, and on one error code offers a recharge screen.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PostInviteRequestObject;
import com.evlavik.haimi.model.request.PostInviteRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiRechargeActivity;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PostInviteActivity extends BaseActivity {

  @Bind(R.id.ai_address_tv) TextView addressTv;
  @Bind(R.id.ai_time_tv) TextView timeTv;
  @Bind(R.id.ai_hour_tv) TextView hourTv;
  @Bind(R.id.ai_money_tv) TextView moneyTv;
  @Bind(R.id.ai_info_et) EditText infoEt;
  @Bind(R.id.ai_submit_tv) TextView submitTv;
  @Bind(R.id.ai_agree_box) CheckBox agreeBox;
  @Bind(R.id.ai_protocol_tv) TextView protocolTv;

  /**
   * Starts at 1, and onClick never lets it drop below 1.
   */
  private int hour = 1; // 邀约时长
  /**
   * Set only from the location result; submit refuses to post while it is empty.
   */
  private String shopId; // 金据点

  private float tips; // 邀约价格
  private String postMemberTips; // 被邀约用户的每小时价格
  private TimePickerView timePickerView;
  private String postMemberId; // 被邀约的用户Id

  @Override protected void getBundleExtras(Bundle bundle) {
    postMemberId = bundle.getString("postMemberId");
    postMemberTips = bundle.getString("postMemberTips");
    // Parsed once so the hour buttons can multiply it without parsing the string again.
    tips = Float.valueOf(postMemberTips);
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_post_invite;
  }

  @Override protected void initViewsAndEvents() {
    // The starting amount is the per-hour price as given, which matches hour's starting value of
    // 1.
    moneyTv.setText(postMemberTips);
  }

  /**
   * 请求数据字典并打开邀约协议
   */
  private void requestDataIndex() {
    showLoading();
    // Disabled while fetching so repeated taps start no further requests; both callbacks re-enable
    // it.
    protocolTv.setClickable(false);
    httpTool.post(new BaseRequestObject(), "http://203.0.113.1:8080/aiya_interface/do?c=1021",
        new HttpTool.HttpCallBack<DataIndexResponseObject>() {
          @Override public void onSuccess(DataIndexResponseObject resp) {
            hideLoading();
            protocolTv.setClickable(true);
            // The whole dictionary is replaced with the server's list, so later protocol taps
            // reuse it without another request.
            App.getDataIndex().clear();
            for (DataIndexResponseParam data : resp.getDataList()) {
              App.getDataIndex().put(data.getName(), data.getContent());
            }

            Bundle bundle = new Bundle();
            bundle.putString("title", "金迷邀约协议");
            bundle.putInt("showType", 0);
            // The protocol body is the dictionary entry stored under DIYIDI_HELP.
            bundle.putString("content", (String) App.getDataIndex().get("DIYIDI_HELP"));
            go(WebActivity.class, bundle);
          }

          @Override public void onError(String message, String errorCode) {
            hideLoading();
            protocolTv.setClickable(true);
            showToast(message);

          }
        });

  }

  @OnClick({ R.id.ai_time_tv, R.id.ai_address_tv, R.id.ai_add_tv, R.id.ai_delete_tv,
      R.id.ai_protocol_tv }) void onClick(View view) {
    switch (view.getId()) {
      case R.id.ai_add_tv: // 加
        hour++;
        hourTv.setText(hour + "");
        // The amount is price times hours; e.g. a price of 50 at 3 hours shows the formatted value
        // of 150.
        moneyTv.setText(NumberFormatTool.floatFormat(tips * hour));
        break;
      case R.id.ai_delete_tv: // 减
        // Decrement stops at 1 hour.
        if (hour <= 1) return;
        hour--;
        hourTv.setText(hour + "");
        moneyTv.setText(NumberFormatTool.floatFormat(tips * hour));
        break;
      case R.id.ai_time_tv: // 时间
        // The picker is built once and reused; its select callback writes the formatted time into
        // timeTv.
        if (timePickerView == null) {
          timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override public void onTimeSelect(Date date, View v) {
              timeTv.setText(formatDate(date));
            }
          }).setCancelText("取消")
              .setSubmitText("确认")
              .setTitleText("选择时间")
              .setType(new boolean[] { true, true, true, true, true, false })
              .isCenterLabel(false)
              .build();
        }
        // Resets the picker to the current time each time it opens.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
        break;
      case R.id.ai_address_tv: // 位置
        // Request code 0x20 is the one onActivityResult checks for.
        goForResult(StrongholdActivity.class, 0x20);
        break;
      case R.id.ai_protocol_tv:
        // Fetches the dictionary only when it is empty; otherwise the protocol opens straight
        // away.
        if (App.getDataIndex().size() <= 0) {
          requestDataIndex();
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("title", "金迷邀约协议");
          bundle.putInt("showType", 0);
          bundle.putString("content", (String) App.getDataIndex().get("DIYIDI_HELP"));
          go(WebActivity.class, bundle);
        }
        break;
    }
  }

  /**
   * 时间转字符串
   */
  private String formatDate(Date date) {
    // Produces year-month-day hour:minute text, which submit later sends as the activity time.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    return dateFormat.format(date);
  }

  @OnClick(R.id.ai_submit_tv) void submit() {
    //邀约人不能是自己
    if (TextUtils.equals(postMemberId, App.getUser_2().getMemberId())) {
      showToast("不能给自己发布邀约");
      return;
    }
    if (!agreeBox.isChecked()) {
      showToast("请同意金迷邀约协议");
      return;
    }
    // The amount sent is read back from moneyTv, which holds the last price-times-hours value
    // shown.
    float money = Float.valueOf(moneyTv.getText().toString());
    if (StringUtils.isEmpty(shopId)) {
      showToast("请选择金据点");
      return;
    }
    String time = timeTv.getText().toString().trim();
    if (StringUtils.isEmpty(time)) {
      showToast("请选择时间");
      return;
    }

    PostInviteRequestParam param = new PostInviteRequestParam();
    param.setBeInvitedId(postMemberId);
    param.setShopId(shopId);
    param.setActTime(time);
    param.setActHour(hour);
    param.setActGold(money);
    param.setNotes(StringUtils.getEditString(infoEt));

    PostInviteRequestObject requestObject = new PostInviteRequestObject();
    requestObject.setParam(param);

    // Submit stays disabled until a callback returns, which blocks duplicate posts in the
    // meantime.
    submitTv.setClickable(false);
    showLoading();
    httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1013", new HttpTool.HttpCallBack<BaseResponseObject>() {
      @Override public void onSuccess(BaseResponseObject resp) {
        hideLoading();
        submitTv.setClickable(true);
        showToast("发布成功");
        finish();
      }

      @Override public void onError(String message, String errorCode) {
        hideLoading();
        submitTv.setClickable(true);

        // Error code 101304 gets a dialog that offers to open the recharge screen instead of a
        // plain toast.
        if (TextUtils.equals(errorCode, "101304")) {
          new AlertDialog.Builder(PostInviteActivity.this).setTitle("温馨提示")
              .setMessage(message)
              .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                  dialogInterface.dismiss();
                  go(HaiBiRechargeActivity.class);
                }
              })
              .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                  dialogInterface.dismiss();
                }
              })
              .create()
              .show();
        } else {
          showToast(message);
        }
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful return from the location request updates the shown name and the id that
    // submit requires.
    if (resultCode == RESULT_OK && requestCode == 0x20) {
      addressTv.setText(data.getStringExtra("shopName"));
      shopId = data.getStringExtra("shopId");
    }
  }
}
