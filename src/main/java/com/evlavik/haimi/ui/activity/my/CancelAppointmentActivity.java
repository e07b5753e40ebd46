/*
 * Lets the user cancel an appointment by typing a reason and pressing the title-bar submit button.
 * The activity id arrives in the launching bundle. submit() checks the reason and posts a state
 * change for that id. On success it returns RESULT_OK to the caller and closes; on failure it
 * stays open so the user can try again.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InviteStateRequestObject;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * @desc: 取消预约
 */

public class CancelAppointmentActivity extends BaseActivity {

    @Bind(R.id.aa_reason_et)
    EditText reasonEt;
    @Bind(R.id.title_right)
    TextView submitTv;

    /**
     * Id read from the 'actId' extra and sent unchanged with the request; it stays null if that
     * extra is absent.
     */
    private String actId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        actId = extras.getString("actId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancel_appointment;
    }

    @Override
    protected void initViewsAndEvents() {
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_right)
    void submit(){
        String reason = StringUtils.getEditString(reasonEt);
        // An empty reason stops here, so no request is ever sent without one.
        if(TextUtils.isEmpty(reason)){
            showToast("请输入您的取消理由");
            return;
        }
        InviteStateRequestParam param = new InviteStateRequestParam();
        param.setState("3");
        param.setReason(reason);
        param.setActId(actId);
        InviteStateRequestObject requestObject = new InviteStateRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Submit is made unclickable while the request is in flight so repeated taps cannot post
        // twice; both callbacks make it clickable again.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                submitTv.setClickable(true);
                showToast("已取消");
                hideLoading();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                submitTv.setClickable(true);
                showToast(message);
                hideLoading();
            }
        });
    }

}
