// Stand-in for the WeChat open SDK's BaseReq (the served SDK does not load under Robolectric): a request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
