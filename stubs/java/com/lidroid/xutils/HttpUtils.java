// Stands in for xUtils 2's HttpUtils (not served by any registry): real HTTP on HttpURLConnection.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Sends a request on a background thread and calls back on the main thread. */
public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private DefaultHttpClient httpClient;

    public HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }

    /**
     * The scheme only reaches the DefaultHttpClient, which send never uses because it goes through
     * HttpURLConnection, so a registered SSL socket factory has no effect here, unlike xUtils,
     * which sends through that client.
     */
    public void configRegisterScheme(Scheme scheme) {
        ((DefaultHttpClient) getHttpClient()).getConnectionManager().getSchemeRegistry().register(scheme);
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        // Each call starts its own thread and returns nothing, whereas xUtils runs requests on a
        // thread pool and returns a handler that can cancel them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = execute(method, url, params);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private String execute(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(method.name());
        if (params != null) {
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (method == HttpRequest.HttpMethod.POST && params.getBodyEntity() != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                params.getBodyEntity().writeTo(out);
                out.close();
            }
        }
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException("HTTP " + code);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), "UTF-8");
    }
}
