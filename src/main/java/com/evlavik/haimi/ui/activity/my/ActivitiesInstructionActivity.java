/*
 * Lets a shop edit a notice text. On start it fetches the shop details and fills the edit box with
 * the stored notice. The title bar's right view then posts the edited text back. Each request
 * shows a loading indicator, and both callbacks of each request hide it again.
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
import com.evlavik.haimi.model.request.ShopActRequestObject;
import com.evlavik.haimi.model.request.ShopActRequestParam;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

public class ActivitiesInstructionActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView saveTv;
    @Bind(R.id.ai_info_et)
    EditText infoEt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_activities_instruction;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar's shared right view is reused as the save button, so it gets its label and
        // is made visible here.
        saveTv.setText("保存");
        saveTv.setVisibility(View.VISIBLE);
        requestShop();
    }

    private void requestShop() {
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        // The detail request carries no fields of its own, and its param is attached empty.
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                // The loading indicator is hidden before the notice is written into the box, which
                // lets the user edit the prefilled text right away.
                hideLoading();
                infoEt.setText(StringUtils.avoidNull(resp.getRecord().getNotice()));
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.title_right)
    void onClick() {
        String info = StringUtils.getEditString(infoEt);
        // Empty input is rejected before any request is built: a toast prompts for content and
        // nothing is sent.
        if (TextUtils.isEmpty(info)) {
            showToast("请输入活动内容");
            return;
        }
        ShopActRequestParam param = new ShopActRequestParam();
        param.setInfo(info);
        ShopActRequestObject requestObject = new ShopActRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Save stays disabled while the request is in flight, which blocks duplicate posts. Both
        // callbacks enable it again.
        saveTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1083", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                saveTv.setClickable(true);
                showToast("添加成功");
                // On success the screen closes without setting any result.
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the screen stays open with the typed text kept, so the user can
                // retry.
                hideLoading();
                saveTv.setClickable(true);
                showToast(message);
            }
        });
    }
}
