/*
 * Receives WeChat Pay result callbacks. onCreate and onNewIntent hand the incoming intent to the
 * SDK, which calls onResp with the result. onResp posts that BaseResp on the default EventBus for
 * the paying screen, then closes this screen.
 */
package com.evlavik.aiya.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页(微信按包名.wxapi.WXPayEntryActivity 回调): 把结果 BaseResp 经 EventBus 发给发起支付的界面后关闭。
 * 支付的 appId 来自服务器下单结果(WXPayTool)，这里不再注册，只解析回调。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // When the intent is not a WeChat callback, onResp will never run, so the screen closes at
        // once instead of staying empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest callback when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The post is not sticky, so only subscribers registered at this moment get the result.
        EventBus.getDefault().post(resp);
        finish();
    }
}
