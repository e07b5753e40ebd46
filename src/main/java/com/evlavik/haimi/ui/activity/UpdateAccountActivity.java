/*
 * Lets the user edit the WeChat and Alipay values stored on the current user. initViewsAndEvents
 * fills both inputs from App.getUser_2(), and the confirm click posts the trimmed values as a
 * user-info update. On success the screen closes; on failure the server message is shown.
 */
package com.evlavik.haimi.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 修改账户
 */

public class UpdateAccountActivity extends BaseActivity {

    @Bind(R.id.am_wechat_et)
    EditText wechat;
    @Bind(R.id.am_ali_et)
    EditText aliPay;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_account;
    }

    @Override
    protected void initViewsAndEvents() {
        // App.getUser_2() must be non-null here, since its getters are called directly.
        // TextUtils.isEmpty covers both null and "", and either case leaves the input blank.
        if(TextUtils.isEmpty(App.getUser_2().getWeixin())){
            wechat.setText("");
        }else{
            wechat.setText(App.getUser_2().getWeixin());
        }
        if(TextUtils.isEmpty(App.getUser_2().getAlipay())){
            aliPay.setText("");
        }else{
            aliPay.setText(App.getUser_2().getAlipay());
        }
    }

    @OnClick(R.id.sure_tv)
    void sure(){
        perfectInfo();
    }

    /**
     * 修改账户
     */
    private void perfectInfo() {
        AlterUserInfoRequestParam  alterUserInfoRequestParam = new AlterUserInfoRequestParam();
        AlterUserInfoRequestObject alterUserInfoRequestObject = new AlterUserInfoRequestObject();
        // Both values are trimmed, so whitespace-only input is sent as an empty string; only these
        // two fields are set on the parameter object.
        alterUserInfoRequestParam.setWeixin(wechat.getText().toString().trim());
        alterUserInfoRequestParam.setAlipay(aliPay.getText().toString().trim());
        alterUserInfoRequestObject.setParam(alterUserInfoRequestParam);
        httpTool.post(alterUserInfoRequestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {

            @Override
            public void onSuccess(BaseResponseObject resp) {
                // The success toast is shown after finish and uses the activity as its context.
                hideLoading();
                finish();
                Toast.makeText(UpdateAccountActivity.this,"账户修改成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
