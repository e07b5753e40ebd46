/*
 * Report screen for one member. On open it fetches the report types from the server and adds a
 * radio button for each. The title-bar submit button then sends the chosen type name, plus any
 * typed detail, as a report on the memberId from the launch bundle. Each radio button id is its
 * list index plus one, which is how submit maps the checked id back to a type.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ReportRequestObject;
import com.evlavik.haimi.model.request.ReportRequestParam;
import com.evlavik.haimi.model.response.member.JBTypeListResponseObject;
import com.evlavik.haimi.model.response.member.JBTypeListResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * 举报用户: 选择举报类型(服务器下发)并可补充说明后提交
 */
public class HomeJuBaoctivity extends BaseActivity {

    private String memberId;
    private RadioGroup typeRg;
    private EditText contentEt;
    private TextView submitTv;
    /**
     * Filled by requestTypes. If the request fails or returns no list, it stays null and no
     * buttons are added, so submit stops at the "choose a type" check.
     */
    private List<JBTypeListResponseParam> types;

    @Override
    protected void getBundleExtras(Bundle extras) {
        memberId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_jubao;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("举报");
        typeRg = (RadioGroup) findViewById(R.id.ajb_type_rg);
        contentEt = (EditText) findViewById(R.id.ajb_content_et);
        submitTv = (TextView) findViewById(R.id.title_right);
        submitTv.setText("提交");
        submitTv.setVisibility(View.VISIBLE);
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        requestTypes();
    }

    private void requestTypes() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1088", new HttpTool.HttpCallBack<JBTypeListResponseObject>() {
            @Override
            public void onSuccess(JBTypeListResponseObject resp) {
                hideLoading();
                // A null list just ends the callback with no buttons. An empty list also adds
                // none.
                types = resp.getRecordList();
                if (types == null) {
                    return;
                }
                for (int i = 0; i < types.size(); i++) {
                    RadioButton button = new RadioButton(HomeJuBaoctivity.this);
                    // Offset by one so submit can subtract one again. For example, index 2 gets id
                    // 3.
                    button.setId(i + 1);
                    button.setText(types.get(i).getName());
                    typeRg.addView(button);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void submit() {
        int checked = typeRg.getCheckedRadioButtonId();
        // -1 means no button is checked.
        if (checked == -1) {
            showToast("请选择举报类型");
            return;
        }
        String content = StringUtils.getEditString(contentEt);
        // Reverses the id offset, so id 3 reads types.get(2).
        String info = types.get(checked - 1).getName();
        if (!TextUtils.isEmpty(content)) {
            // The detail is joined with a full-width colon: type "X" with detail "Y" gives "X：Y".
            // With no detail, only the name is sent.
            info = info + "：" + content;
        }
        ReportRequestParam param = new ReportRequestParam();
        param.setInfo(info);
        param.setObjtype(1);
        param.setObjid(memberId);
        ReportRequestObject requestObject = new ReportRequestObject();
        requestObject.setParam(param);
        // Disabled while the request is in flight so no duplicate report can be sent. It is
        // re-enabled only on error, since success closes the screen.
        submitTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1029", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                showToast("举报成功");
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
