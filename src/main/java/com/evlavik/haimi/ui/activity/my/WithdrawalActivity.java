/*
 * Withdrawal screen where the user enters an amount or fills in the whole balance, picks a payout
 * method with the radio group, and confirms. The radio listener keeps payType in step with the
 * checked button. withdraw checks the amount and posts it together with payType. On success it
 * opens WithdrawalSuccessActivity with payType in the bundle, so that screen can name the chosen
 * method.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.AccentModel;
import com.evlavik.haimi.model.request.WithdrawRequestObject;
import com.evlavik.haimi.model.request.WithdrawRequestParam;
import com.evlavik.haimi.model.response.BankInfo;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class WithdrawalActivity extends BaseActivity {

    @Bind(R.id.aw_money_et)
    ClearEditText moneyEt;
    @Bind(R.id.aw_poundage_tv)
    TextView poundageTv;
    @Bind(R.id.sure_charge_tv)
    TextView sureTv;
    @Bind(R.id.group_pay)
    RadioGroup group_pay;
    @Bind(R.id.wechat_pay)
    RadioButton whchat_pay;
    @Bind(R.id.ali_pay)
    RadioButton ali_pay;


    private List<AccentModel> accents;
    private BaseQuickAdapter<AccentModel, BaseViewHolder> mAdapter;

    /**
     * Fee rate per unit of amount; the text listener multiplies it by the entered amount and
     * stores the result in fee.
     */
    private float poundage;
    private double fee;
    private BankInfo bankInfo;
    /**
     * Payout method sent with the request and passed on to the success screen: "0" for the
     * wechat_pay button and "1" for ali_pay. It stays "0" until the radio group reports a change.
     */
    private String payType = "0";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViewsAndEvents() {
        initData();
    }

    private void initData() {
        //支付方式
        group_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ali_pay){
                    //支付宝支付
                    payType = "1";
                }else if (checkedId == R.id.wechat_pay){
                    //微信支付
                    payType = "0";
                }
            }
        });


        moneyEt.setTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onChanged() {
                String moneyStr = StringUtils.getEditString(moneyEt);
                // An empty field or a lone "." cannot be parsed as a number, so these cases only
                // hide the fee text and never reach parseDouble.
                if (TextUtils.isEmpty(moneyStr) || TextUtils.equals(moneyStr, "."))
                    poundageTv.setVisibility(View.GONE);
                else {
                    double money = Double.parseDouble(moneyStr);
                    fee = poundage * money;
                }
            }
        });
    }


    @OnClick(R.id.money_all)
    void money_all(){
        // The balance is truncated, not rounded, before it is shown, so 1234.56 becomes "1234";
        // the multiple-of-100 rule is checked only in withdraw.
        double money = App.getUser_2().getMoney();
        int allMoney = (int) money;
        moneyEt.setText(String.valueOf(allMoney));
    }


    @OnClick(R.id.sure_charge_tv)
    void withdraw() {
       String moneyStr = StringUtils.getEditString(moneyEt);
        if (StringUtils.isEmpty(moneyStr)) {
            showToast("请输入提现金额");
            return;
        }
        // Integer.valueOf rejects decimals such as "150.5", which become -1 and fail the check
        // below. "300" passes, while "50" (below 100) and "250" (remainder 50) are refused with a
        // toast.
        int money;
        try {
            money = Integer.valueOf(moneyStr);
        } catch (NumberFormatException e) {
            // not a whole number: treated as an invalid amount
            money = -1;
        }
        if(money < 100|| money%100 != 0){
            showToast("请输入100的倍数");
            return;
        }
        WithdrawRequestParam param = new WithdrawRequestParam();
        param.setNum(Double.parseDouble(moneyEt.getText().toString().trim()));
        param.setType("0");
        param.setWithdrawType(payType);
        WithdrawRequestObject requestObject = new WithdrawRequestObject();
        requestObject.setParam(param);
        showLoading();
        // The confirm button stays unclickable while the request is pending, and both callbacks
        // re-enable it, so a second tap cannot send a duplicate withdrawal.
        sureTv.setClickable(false);
        httpTool.post(requestObject,  "http://203.0.113.10:8080/aiya_interface/do?c=1038",  new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                sureTv.setClickable(true);
                hideLoading();
                Bundle bundle = new Bundle();
                bundle.putString("payType",payType);
                go(WithdrawalSuccessActivity.class, bundle);
            }

            @Override
            public void onError(String message, String errorCode) {
                sureTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }


}
