// Stand-in for the WeChat open SDK's BaseResp (the served SDK does not load under Robolectric): WeChat's answer, 0 = done.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
