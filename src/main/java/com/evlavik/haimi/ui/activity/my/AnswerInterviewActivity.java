/*
 * Lets a user add an answer to an interview question, or edit an existing one. The question object
 * and an editor flag arrive through the launch extras. initViewsAndEvents shows the question's
 * title and prefills any stored answer. submit posts the text to one of two endpoints, chosen by
 * the flag, and returns the answer to the caller through setResult.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.InterviewEditRequestObject;
import com.evlavik.haimi.model.request.InterviewEditRequestParam;
import com.evlavik.haimi.model.response.InterviewEditResponseObject;
import com.evlavik.haimi.model.response.InterviewListResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

public class AnswerInterviewActivity extends BaseActivity {

    @Bind(R.id.ai_title_tv)
    TextView titleTv;
    @Bind(R.id.ai_answer_et)
    EditText answerEt;
    @Bind(R.id.title_right)
    TextView submitTv;
    private InterviewListResponseParam interview;
    private boolean editor;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The launch extras must carry "interview", because initViewsAndEvents reads it without a
        // null check.
        interview = (InterviewListResponseParam) extras.getSerializable("interview");
        // If the flag is missing it defaults to false, which means a new answer is added.
        editor = extras.getBoolean("editor", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_interview;
    }

    @Override
    protected void initViewsAndEvents() {
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
        titleTv.setText(interview.getTitle());
        // The stored answer is shown only when answerType is 1. The cursor is then placed at its
        // end: a 12-character answer gets selection 12.
        if (interview.getAnswerType() == 1) {
            answerEt.setText(interview.getAnswer());
            answerEt.setSelection(interview.getAnswer().length());
        }
    }

    @OnClick(R.id.title_right)
    void submit() {
        final String answer = StringUtils.getEditString(answerEt);
        if (TextUtils.isEmpty(answer)) {
            showToast("请输入你的答案");
            return;
        }
        String url;
        InterviewEditRequestParam param = new InterviewEditRequestParam();
        param.setAnswer(answer);
        // Both branches fill the same recordId field. An edit uses the existing answerId, while an
        // add uses the question's recordId, so swapping them changes which record the server
        // updates.
        if (editor) {//编辑
            url = "http://203.0.113.10:8080/aiya_interface/do?c=1080";
            param.setRecordId(interview.getAnswerId());
        } else {//添加
            param.setRecordId(interview.getRecordId());
            url = "http://203.0.113.10:8080/aiya_interface/do?c=1059";
        }
        InterviewEditRequestObject requestObject = new InterviewEditRequestObject();
        requestObject.setParam(param);
        // Submit is disabled during the request. Only onError enables it again, because on success
        // the screen closes.
        submitTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, url, new HttpTool.HttpCallBack<InterviewEditResponseObject>() {

            @Override
            public void onSuccess(InterviewEditResponseObject resp) {
                hideLoading();
                Intent intent = new Intent();
                // The caller receives the submitted text under "result". Only a new answer also
                // carries the server-assigned "answerId", because an edited answer already has
                // one.
                intent.putExtra("result", answer);
                if (!editor) {
                    intent.putExtra("answerId", resp.getRecord().getAnswerId());
                }
                showToast("提交成功");
                setResult(RESULT_OK, intent);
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
