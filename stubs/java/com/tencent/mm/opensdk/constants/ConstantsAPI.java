// Stand-in for the WeChat open SDK's ConstantsAPI: the served SDK 6.6.4 does not load under Robolectric (VerifyError:
// classes such as PayReq lack stack map frames), so the WeChat calls the app makes are replaced, answering unpaid.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
