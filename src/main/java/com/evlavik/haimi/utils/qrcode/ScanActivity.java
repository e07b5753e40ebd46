/*
 * Lets the user type a voucher code by hand and returns it to the starting activity as the "code"
 * extra with RESULT_OK. The confirm button rejects empty input with a toast; otherwise the
 * activity finishes with the result.
 */
package com.evlavik.haimi.utils.qrcode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.StringUtils;

/**
 * 扫码: 没有相机扫码，输入券码后确定，以 "code" 返回调用方
 */
public class ScanActivity extends BaseActivity {

    private EditText codeEt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("扫一扫");
        codeEt = (EditText) findViewById(R.id.as_code_et);
        findViewById(R.id.as_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = StringUtils.getEditString(codeEt);
                // Empty input keeps the screen open, so a caller only ever receives RESULT_OK
                // together with a non-empty code.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入券码");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("code", code));
                finish();
            }
        });
    }
}
