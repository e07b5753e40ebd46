/*
 * Changes the login password. submit() reads the old, new and repeated password and stops at the
 * first empty field or at a mismatch, with a toast. Otherwise it posts an EditPwdRequestObject
 * holding the old and the new password. The submit button is unclickable while the request runs
 * and is re-enabled in both callbacks. Success closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.EditPwdRequestObject;
import com.evlavik.haimi.model.request.EditPwdRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.hyphenate.easeui.model.BaseResponseObject;

public class ModfiLoginPswActivity extends BaseActivity {

    @Bind(R.id.ap_old_pwd_et)
    ClearEditText oldPwdEt;
    @Bind(R.id.ap_pwd_et)
    ClearEditText pwdEt;
    @Bind(R.id.ap_re_pwd_et)
    ClearEditText rePwdEt;
    @Bind(R.id.submit_tv)
    TextView submitTv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modfi_login_psw_layout;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Checks run in the order old, new, repeat, match, and only the first failure is reported.
     * Example: with old filled, new "abc" and repeat "abd", the three empty checks pass and the
     * mismatch toast appears.
     */
    @OnClick(R.id.submit_tv)
    void submit() {
        String oldPwd = StringUtils.getEditString(oldPwdEt);
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入旧密码");
            return;
        }
        String pwd = StringUtils.getEditString(pwdEt);
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        String rePwd = StringUtils.getEditString(rePwdEt);
        if (TextUtils.isEmpty(rePwd)) {
            showToast("请再次输入密码");
            return;
        }
        // TextUtils.equals compares the text contents. Only the new password is sent, so the
        // repeat field exists just for this check.
        if (!TextUtils.equals(pwd, rePwd)) {
            showToast("两次密码输入不一致");
            return;
        }
        EditPwdRequestParam param = new EditPwdRequestParam();
        param.setOldPwd(oldPwd);
        param.setNewPwd(pwd);
        EditPwdRequestObject requestObject = new EditPwdRequestObject();
        requestObject.setParam(param);
         showLoading();
        // Blocks a second submit while the first is in flight, since the debouncing listener alone
        // only drops taps that arrive close together.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1016", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                submitTv.setClickable(true);
                hideLoading();
                showToast("密码修改成功");
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                // Without re-enabling here, a failed attempt would leave the button dead and the
                // user unable to retry.
                submitTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }
}
