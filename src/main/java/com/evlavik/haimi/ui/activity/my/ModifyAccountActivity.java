/*
 * Shows which WeChat and Alipay accounts are bound to the current member, fetching the user record
 * from the server on start and again on every resume. The title button, relabelled, opens
 * UpdateAccountActivity. Because onResume refetches, values changed there are shown on return.
 * Each fetch shows loading, and both callbacks hide it.
 */
package com.evlavik.haimi.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.ui.activity.UpdateAccountActivity;
import com.evlavik.haimi.utils.http.HttpTool;

public class ModifyAccountActivity extends BaseActivity {

    private OptionsPickerView bankPicker;

    @Bind(R.id.am_wechat_et)
    TextView wechatEt;
    @Bind(R.id.am_ali_et)
    TextView aliEt;
    @Bind(R.id.title_right) TextView title_right;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyaccount;
    }

    @Override
    protected void initViewsAndEvents() {
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("修改");
        refreshUser();
    }
    @Override
    protected void onResume() {
        super.onResume();
        refreshUser();
    }
    /**
     * The request is keyed only by the member id from App.getUser_2(), and the response record,
     * not the stored user, supplies the account names.
     */
    private void refreshUser() {
        showLoading();
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        final UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // An empty or null account value shows a not-bound text. Otherwise the value is
                // wrapped after the service name, so weixin "abc" is shown as 微信(abc).
                if(TextUtils.isEmpty(resp.getRecord().getWeixin())){
                    wechatEt.setText("暂未绑定微信");
                }else{
                    wechatEt.setText("微信("+resp.getRecord().getWeixin()+")");
                }
                if(TextUtils.isEmpty(resp.getRecord().getAlipay())){
                    aliEt.setText("暂未绑定支付宝");
                }else{
                    aliEt.setText("支付宝("+resp.getRecord().getAlipay()+")");
                }
            }
            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // On error the two views keep whatever text they had, so a failed refresh on
                // resume leaves the previous values visible.
                showToast(message);
            }
        });
    }
    @OnClick(R.id.title_right)
    void update(){
        go(UpdateAccountActivity.class);
    }
}
