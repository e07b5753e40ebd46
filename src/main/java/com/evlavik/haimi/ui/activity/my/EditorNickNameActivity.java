/*
 * Lets the user edit a nickname and send it to the server. The current value arrives as the
 * 'content' extra and is placed in the field with the cursor at its end. The title-bar save action
 * posts the field's text. On success the activity reports RESULT_OK to its caller and closes. On
 * failure it hides the loading indicator and shows the server's message, leaving the screen open
 * for another try.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.hyphenate.easeui.model.BaseResponseObject;

public class EditorNickNameActivity extends BaseActivity{

    @Bind(R.id.up_nickname_edt)
    ClearEditText nameEt;
    @Bind(R.id.title_right)
    TextView completeTv;
    @Bind(R.id.tips)
    TextView tips;

    /**
     * Initial nickname passed in by the caller through the extras, shown in the editor at start.
     */
    private String content;
    private String sign;


    @Override
    protected void getBundleExtras(Bundle extras) {
        content = extras.getString("content");
        sign = extras.getString("sign");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_editor_nick_name;
    }

    @Override
    protected void initViewsAndEvents() {
        tips.setVisibility(View.VISIBLE);

        nameEt.setText(content);
        // Puts the cursor after the last character, so new typing appends. For example, a
        // 5-character name places it at index 5.
        nameEt.setSelection(content.length());
        completeTv.setVisibility(View.VISIBLE);
        completeTv.setText("保存");
    }

    @OnClick(R.id.title_right)
    void save(){
        String info = StringUtils.getEditString(nameEt);
        // An empty field stops here with a prompt toast, and no request is sent.
        if (TextUtils.isEmpty(info)){
            showToast("请输入昵称");
            return;
        }
       AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setNickname(info);
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        // The loading indicator stays up until one of the two callbacks answers.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // Signals the change to whichever activity started this one for a result.
                EditorNickNameActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }
}
