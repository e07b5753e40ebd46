/*
 * Lets a member submit an exit-margin application to a chosen account. On start it sets up the
 * list and fetches the member's profile, adding one row for each non-empty Weixin or Alipay
 * account. Tapping a row marks it chosen. submit checks that accounts exist, that one is chosen
 * and that a reason is typed. It then posts the reason with the chosen account's type. On success
 * it saves the current user, returns RESULT_OK and closes.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.AccentModel;
import com.evlavik.haimi.model.request.ExitMarginRequestObject;
import com.evlavik.haimi.model.request.ExitMarginRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class ApplyBackMarginActivity extends BaseActivity {

    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;
    @Bind(R.id.am_submit_tv)
    TextView submitTv;
    @Bind(R.id.am_reason_et)
    EditText reasonEt;
    /**
     * The adapter renders the accents list directly, so list changes appear only after
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<AccentModel, BaseViewHolder> mAdapter;
    private List<AccentModel> accents;
    /** The account tapped last: its type is sent. */
    private AccentModel chosen;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_back_margin;
    }

    @Override
    protected void initViewsAndEvents() {
        initList();
        requestAccounts();
    }

    private void initList() {
        hdRecycle.setLayoutManager(new LinearLayoutManager(this));
        accents = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AccentModel, BaseViewHolder>(R.layout.item_withdrawal, accents) {
            @Override
            protected void convert(BaseViewHolder helper, AccentModel item) {
                helper.setText(R.id.iw_name_tv, item.getTitle());
                helper.setText(R.id.iw_detailed_tv, item.getNum());
                // Only the chosen row shows the status text, and chosen is compared by identity.
                // requestAccounts builds new models on each fetch, so after a refetch the old
                // choice matches no row.
                helper.setText(R.id.iw_time_tv, item == chosen ? "已选择" : "");
            }
        };
        // Tapping a row chooses that account.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Redrawing all rows removes the marker from the previously chosen row.
                chosen = accents.get(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        hdRecycle.setAdapter(mAdapter);
    }

    //会员的微信、支付宝账户(同ModifyAccountActivity所示)
    private void requestAccounts() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        // The profile request is keyed by the logged-in member's id.
        requestObject.setParam(new UserInfoRequestParam(App.getUser_2().getMemberId()));
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // The list is cleared first so that a repeat fetch replaces the rows instead of
                // appending duplicates.
                accents.clear();
                // Each row stores its account type as a string, "0" for Weixin and "1" for Alipay.
                // submit later parses this string to an int and sends it.
                addAccount("0", "微信", resp.getRecord().getWeixin());
                addAccount("1", "支付宝", resp.getRecord().getAlipay());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void addAccount(String type, String title, String num) {
        // A null or blank account number adds no row. A member with only Alipay set therefore gets
        // a single row of type "1".
        if (!TextUtils.isEmpty(num)) {
            AccentModel model = new AccentModel();
            model.setType(type);
            model.setTitle(title);
            model.setNum(num);
            accents.add(model);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.am_submit_tv)
    void submit() {
        // With no account rows, the user is told to add account info and nothing is sent.
        if (accents.size() <= 0) {
            showToast("请添加账户信息");
            return;
        }
        // The value -1 means nothing is chosen. The loop finds the chosen model among the current
        // rows: choosing the Alipay row gives type 1, which is sent as "1".
        int type = -1;
        for (AccentModel model : accents) {
            if (model == chosen) {
                type = Integer.valueOf(model.getType());
            }
        }
        if (type == -1) {
            showToast("请选择退回账户");
            return;
        }
        // The reason is checked only after an account is chosen, so the account prompt comes
        // first.
        String reason = StringUtils.getEditString(reasonEt);
        if (TextUtils.isEmpty(reason)) {
            showToast("请输入申请理由");
            return;
        }
        ExitMarginRequestParam param = new ExitMarginRequestParam();
        param.setReason(reason);
        param.setType(type + "");
        ExitMarginRequestObject requestObject = new ExitMarginRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Submit is disabled while the request runs, and both callbacks enable it again.
        submitTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1070", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                submitTv.setClickable(true);
                showToast("申请已发出,请耐心等待");
                // Before returning, the current user object is saved through SaveUserTool.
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
