/*
 * Screen for reporting another member. It reads the reported member's id from the launching extras
 * and shows a submit label in the title bar. On submit it checks that a reason was typed, then
 * posts the reason, a fixed object type and the id to the report endpoint through the shared
 * httpTool. On success it confirms with a toast and closes; on error it shows the server message
 * and stays open for another try.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.ReportRequestObject;
import com.evlavik.haimi.model.request.ReportRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

public class ReportActivity extends BaseActivity {

    @Bind(R.id.ar_content_et)
    EditText contentEt;
    @Bind(R.id.ar_pic_grid)
    GridView picGrid;
    @Bind(R.id.title_right)
    TextView reportTv;
    private String objectId;//被举报人id

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The id comes from the "memberId" extra and is sent unchanged as objid in submitReport.
        objectId = extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViewsAndEvents() {
        reportTv.setText("提交");
        reportTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_right)
    void submit() {
        // Only an empty reason is rejected here. submitReport reads the field again, so what is
        // sent is the field's content at that moment.
        String content = StringUtils.getEditString(contentEt);
        if (TextUtils.isEmpty(content)) {
            showToast("请输入举报原因");
        } else {
            submitReport();
        }
    }

    private void submitReport() {
        ReportRequestObject reportRequestObject = new ReportRequestObject();
        ReportRequestParam reportRequestParam = new ReportRequestParam();
        reportRequestParam.setInfo(StringUtils.getEditString(contentEt));
        // The object type is fixed at 1 for every report sent from this screen.
        reportRequestParam.setObjtype(1);
        reportRequestParam.setObjid(objectId);
        reportRequestObject.setParam(reportRequestParam);

        httpTool.post(reportRequestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1029", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject object) {
                reportTv.setClickable(true);
                hideLoading();
                Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                showToast(message);
            }
        });
    }
}
