/*
 * Sends POST requests whose JSON body is gzip-compressed then DES-encrypted, and decodes replies
 * in reverse before handing them to a typed callback. Each instance holds a weak Activity
 * reference and an xUtils client; callers get one from newInstance, call post, and may call clear
 * to stop delivery. post fills the request object in buildRequestParams, sends it to the address
 * ServerConfig.map gives for url, then decodes with parseData. fastjson parses the reply into the
 * callback's type argument, and the result goes to onSuccess or onError on the Activity's UI
 * thread, depending on the error code.
 */
package com.evlavik.haimi.utils.http;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.utils.comm.DMLog;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mob.tools.network.SSLSocketFactoryEx;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyStore;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;

/**
 * Http请求类
 */
public class HttpTool {

    public static HttpTool newInstance(Activity context) {
        return new HttpTool(context);
    }

    /**
     * After clearing, pending requests find no Activity, so network failures and accepted replies
     * are dropped; only the parse-failure path still reaches the callback.
     */
    public void clear() {
        weakReference.clear();
    }

    /**
     * Weak so an in-flight request does not keep a finished Activity alive; results are posted to
     * its UI thread only while it is still reachable.
     */
    private WeakReference<Activity> weakReference;
    private HttpUtils httpUtils;
    private HttpRequest.HttpMethod requestMethod;

    private HttpTool(Activity activity) {
        weakReference = new WeakReference<Activity>(activity);
        httpUtils = new HttpUtils();
        // 5.0以下系统重新注册https协议
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Replaces the client's https scheme on port 443 with SSLSocketFactoryEx over an empty
            // default-type key store, using browser-compatible host name checks; any exception is
            // only printed.
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                SSLSocketFactory socketFactory = new SSLSocketFactoryEx(trustStore);
                socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                httpUtils.getHttpClient().getConnectionManager().getSchemeRegistry().unregister("https");
                httpUtils.configRegisterScheme(new Scheme("https", socketFactory, 443));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Nothing else sets this, so every call to post uses POST.
        requestMethod = HttpRequest.HttpMethod.POST;
    }

    public void post(final BaseRequestObject requestObject, final String url, final HttpCallBack mCallBack) {
        final RequestParams params = buildRequestParams(requestObject, url);
        httpUtils.send(requestMethod, ServerConfig.map(url), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                final String responseText = parseData(responseInfo.result);
                // 取回调接口泛型参数作为解析类型
                Type typeClazz = mCallBack.getClass().getGenericInterfaces()[0];
                // Requires mCallBack's class to implement HttpCallBack directly, as its first
                // interface, with a concrete type argument, such as an anonymous HttpCallBack<X>;
                // otherwise this cast throws outside the try.
                Type type = ((ParameterizedType) typeClazz).getActualTypeArguments()[0];
                try {
                    Object result = JSON.parseObject(responseText, type);
                    // When parseData fails it returns an empty string and fastjson returns null,
                    // so a failed decode lands in the catch below as a parse failure.
                    if (result == null) {
                        throw new IllegalStateException("empty response");
                    }
                    Activity activity = weakReference.get();
                    // If the Activity is gone the reply is dropped without any callback.
                    if (result != null && activity != null) {
                        // The parsed type must extend BaseResponseObject; any other type throws
                        // here and is reported as a parse failure.
                        final BaseResponseObject baseResponse = (BaseResponseObject) result;
                        final String errorCode = baseResponse.getErrorCode();
                        final String errorMsg = baseResponse.getErrorMsg();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the code "00000" counts as success; any other code,
                                // including null, goes to onError with the server's message.
                                if (TextUtils.equals(errorCode, "00000")) {
                                    mCallBack.onSuccess(baseResponse);
                                    DMLog.e(url + "==请求的返回:----" + responseText);
                                } else {
                                    DMLog.e("请求失败"+ url+ "==" + errorMsg);
                                    mCallBack.onError(errorMsg, errorCode);
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DMLog.e("解析失败");
                    // Called directly, not through runOnUiThread, and even when the Activity is
                    // gone.
                    mCallBack.onError("解析失败", "10086");
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.onError("网络错误", "-1");
                        }
                    });
                }
            }
        });
    }

    /**
     * Overwrites device number, platform, version, token and user id on the caller's object before
     * serializing it. The saved user wins and is also copied into App; otherwise App.getUser_2 is
     * used, else both fields become null.
     */
    private RequestParams buildRequestParams(BaseRequestObject requestObject, String url) {
        UserModel user = SaveUserTool.openUserInfoResponseParam();
        requestObject.setAppDeviceNumber(SystemUtil.getIMEI());
        requestObject.setPlatform("0");
        requestObject.setVersion("1.0");
        if (user != null) {
            requestObject.setToken(user.getToken());
            requestObject.setUserId(user.getMemberId());
            App.setUser(user);
        } else if(App.getUser_2() !=null){
            requestObject.setToken(App.getUser_2().getToken());
            requestObject.setUserId(App.getUser_2().getMemberId());
        }else {
            requestObject.setToken(null);
            requestObject.setUserId(null);
        }
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        String jsonParams = JSON.toJSONString(requestObject);
        DMLog.e("请求参数---" + url);
        // 请求体先gzip压缩再DES加密
        byte[] compressedBytes = CompressUtil.compressByGzip(jsonParams.getBytes());
        // If encryption or entity creation throws, no body is set and the request goes out with
        // only the header.
        try {
            byte[] encryptedBytes = EncryptUtil.encryptDES(compressedBytes, "YOUR_KEY");
            StringEntity entity = new StringEntity(new String(encryptedBytes, "utf-8"));
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Reverses buildRequestParams: DES-decrypts the UTF-8 bytes, then gunzips them; any failure
     * yields the empty string.
     */
    private String parseData(String encryptedText) {
        String responseText = "";
        try {
            byte[] decryptedBytes = EncryptUtil.decryptDES(encryptedText.getBytes("UTF-8"), "YOUR_KEY");
            byte[] uncompressedBytes = CompressUtil.uncompressByGzip(decryptedBytes, "UTF-8");
            responseText = new String(uncompressedBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseText;
    }

    public interface HttpCallBack<T> {
        void onError(String message, String errorCode);

        void onSuccess(T t);
    }
}
