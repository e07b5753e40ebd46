/*
 * Real-name verification screen. submit checks that the name and ID-card number are non-empty
 * after trimming, wraps them in a request object and posts it. On success it saves the current
 * user, returns RESULT_OK and closes. As set up in initViewsAndEvents, neither field can take
 * focus and the submit view is hidden, so the screen is read-only unless those settings change.
 */
package com.evlavik.haimi.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.RealNameRequestObject;
import com.evlavik.haimi.model.request.RealNameRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.hyphenate.easeui.model.BaseResponseObject;

/**
 *名称：实名认证页面
 */
public class RealNameActivity extends BaseActivity {
    @Bind(R.id.name_et)
    ClearEditText nameEt;
    @Bind(R.id.code_et)
    ClearEditText codeEt;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initViewsAndEvents() {
        // 编辑框设置为不可编辑的，并隐藏提交按钮
        nameEt.setFocusable(false);

        codeEt.setFocusable(false);

        submitTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.submit_tv)
    void submit(){
        // Because of the trim, input made only of spaces counts as empty and is rejected with a
        // toast before any request is built.
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            showToast("请输入真实姓名");
            return;
        }

        String cardNo = codeEt.getText().toString().trim();
        if (StringUtils.isEmpty(cardNo)){
            showToast("请输入身份证号码");
            return;
        }

        RealNameRequestParam param = new RealNameRequestParam();
        param.setName(name);
        param.setIdcardNo(cardNo);
        RealNameRequestObject requestObject = new RealNameRequestObject();
        requestObject.setParam(param);
        showLoading("正在认证...");
        // The submit view stays unclickable while the request is in flight so a second tap cannot
        // send a duplicate request; both callbacks make it clickable again.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1102", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                submitTv.setClickable(true);
                showToast("已认证");
                // This persists whatever App.getUser_2 returns; the response body itself is not
                // read.
                SaveUserTool.saveObject(App.getUser_2());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                submitTv.setClickable(true);
                showToast(message);
            }
        });

    }
}
