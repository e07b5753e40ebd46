/*
 * Confirmation screen shown after a withdrawal: it reads payType from the extras, uses it to pick
 * the message naming the payout destination, and shows a title-bar button that closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;

public class WithdrawalSuccessActivity extends BaseActivity {

    @Bind(R.id.pay_mode)
    TextView pay_mode;
    @Bind(R.id.title_right)
    TextView title_right;


    private String payType;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        payType = extras.getString("payType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    protected void initViewsAndEvents() {
        // payType is the value WithdrawalActivity put in the bundle; "0" and "1" each choose a
        // message, and any other string leaves pay_mode with its layout text.
        if (payType.equals("0")){
            pay_mode.setText("你的微信余额!");
        }else if (payType.equals("1")){
            pay_mode.setText("你的支付宝余额！");
        }

        title_right.setVisibility(View.VISIBLE);
        title_right.setText("完成");
    }


    @OnClick(R.id.title_right)
    void success() {
         finish();

    }
}
