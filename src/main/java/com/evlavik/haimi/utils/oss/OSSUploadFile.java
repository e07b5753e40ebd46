/*
 * Uploads one or more local files to Alibaba Cloud OSS on a worker thread and reports the outcome
 * on the main thread. Each batch reads endpoint, credentials and bucket from App.getDataIndex(),
 * builds a fresh client and puts the files one after another under the given directory with random
 * names. upload wraps a single file and goes through the same list path. The callback receives
 * either the complete result list in input order or one error message, never a partial list.
 */
package com.evlavik.haimi.utils.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.utils.comm.DMLog;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 阿里云OSS上传: 地址、bucket和密钥取自数据字典(App.getDataIndex())。
 * 文件依次上传到"目录/随机文件名"，结果与传入顺序一致，回调在主线程。
 */
public class OSSUploadFile {

    private Context context;
    /**
     * Bound to the main looper so callbacks run on the UI thread although the upload runs on a
     * worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public OSSUploadFile(Context context) {
        // Keeping the application context means the worker thread holds no reference to the
        // Activity that was passed in.
        this.context = context.getApplicationContext();
    }

    public void upload(OSSFileBean file, String dir, OSSResultCallback callback) {
        uploadFileList(Collections.singletonList(file), dir, callback);
    }

    public void uploadFileList(final List<OSSFileBean> files, final String dir, final OSSResultCallback callback) {
        // Each call starts its own thread with its own client, so concurrent calls upload in
        // parallel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedList<OSSFileResultBean> results = new LinkedList<>();
                String error = null;
                try {
                    OSSClient client = new OSSClient(context, App.getDataIndex().get("ALIYUN_UPLOAD_ENDPOINT"),
                            new OSSPlainTextAKSKCredentialProvider(App.getDataIndex().get("ALIYUN_UPLOAD_ID"),
                                    App.getDataIndex().get("ALIYUN_UPLOAD_KEY")));
                    String bucket = App.getDataIndex().get("ALIYUN_UPLOAD_BUCKETNMAE");
                    // Normalizes the directory so "avatar" and "avatar/" both produce keys shaped
                    // like "avatar/<name>.jpg".
                    String folder = dir.endsWith("/") ? dir : dir + "/";
                    for (OSSFileBean bean : files) {
                        // A UUID with its dashes stripped gives 32 hex characters, followed by the
                        // source extension, so photo.PNG becomes <32 hex>.PNG and a file without a
                        // dot gets none.
                        String name = UUID.randomUUID().toString().replace("-", "") + extension(bean.getFile().getName());
                        // putObject blocks until the file is stored, so files go up strictly in
                        // list order and the loop stops at the first failure.
                        client.putObject(new PutObjectRequest(bucket, folder + name, bean.getFile().getAbsolutePath()));
                        // Added only after a successful put, which keeps results aligned with the
                        // input order.
                        results.add(new OSSFileResultBean(name, bean.getType()));
                    }
                } catch (ClientException | ServiceException | RuntimeException e) {
                    DMLog.e("OSS上传失败: " + e.getMessage());
                    error = "上传失败，请重试";
                }
                // An effectively final copy is needed so the posted Runnable can read the outcome.
                final String errorMsg = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorMsg == null) {
                            callback.onSuccess(results);
                        } else {
                            callback.onFailure(errorMsg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the text from the last dot on, including the dot: "a.b.jpg" gives ".jpg", "README"
     * gives "", and ".gitignore" gives the whole name.
     */
    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /**
     * Called on the main thread; a batch that finishes reports through exactly one of the two
     * methods.
     */
    public interface OSSResultCallback {
        void onSuccess(LinkedList<OSSFileResultBean> list);

        void onFailure(String errorMsg);
    }
}
