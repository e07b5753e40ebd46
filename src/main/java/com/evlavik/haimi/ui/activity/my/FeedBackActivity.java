/*
 * Collects a feedback text and posts it to the server. submit rejects empty input with a toast.
 * Otherwise it shows a loading indicator and disables the submit button until the request answers.
 * Success shows a confirmation toast and closes the screen. Failure shows the server's message and
 * turns the button back on for another try.
 */
package com.evlavik.haimi.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.FeedBackRequestObject;
import com.evlavik.haimi.model.request.FeedBackRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

public class FeedBackActivity extends BaseActivity{


    @Bind(R.id.af_content_et)
    EditText contentEt;
    @Bind(R.id.title_right)
    TextView submitTv;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {

        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
    }



    @OnClick(R.id.title_right)
    void submit(){
        final String content = StringUtils.getEditString(contentEt);
        // Empty content returns before any request or indicator is started.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        FeedBackRequestParam param = new FeedBackRequestParam();
        param.setContent(content);
        FeedBackRequestObject requestObject = new FeedBackRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Blocks a second submission while the first is in flight. Both callbacks make the button
        // clickable again.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                submitTv.setClickable(true);
                showToast("您的意见反馈已提交成功");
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
