/*
 * Uploads a local file to an OSS bucket using temporary STS credentials. upImage builds a new
 * client on each call, starts an asynchronous put and returns the generated object key at once.
 * Progress is forwarded as the SDK reports it, while success and failure are posted to the main
 * thread, so callers see them after upImage has returned.
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 阿里云OSS上传
 */
public class OSSUtils {

    /**
     * OSS地址；系统属性 where.ossEndpoint 设置时替换它（如本机的 http://127.0.0.1:8080/oss）
     */
    private static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

    /**
     * The instance carries no state; every upload builds its own credentials, configuration and
     * client.
     */
    private static OSSUtils instance;

    public static synchronized OSSUtils getInstance() {
        if (instance == null) {
            instance = new OSSUtils();
        }
        return instance;
    }

    /**
     * 异步上传，立即返回对象key；上传完成后回调 successImg(图片地址)，失败时回调 failure()
     */
    public String upImage(Context context, final OssUpCallback callback, String fileName, String localPath, String accessKeyId,
                          String accessKeySecret, String securityToken, final String bucketName, String objectName) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // 地址里的路径（如 /oss）保留在请求地址中
        conf.setCustomPathPrefixEnable(true);
        // The system property is read on each call, so setting it changes the endpoint for every
        // later upload.
        final OSS oss = new OSSClient(context, System.getProperty("where.ossEndpoint", ENDPOINT), credentialProvider, conf);
        // The key is objectName + current millis + "_" + fileName. For example, objectName "img/"
        // and fileName "a.jpg" give "img/<millis>_a.jpg", so repeated uploads of one file get
        // distinct keys unless they start in the same millisecond.
        final String objectKey = objectName + System.currentTimeMillis() + "_" + fileName;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // This is not posted to the main thread, so inProgress runs on whichever thread
                // the SDK calls back on. callback is dereferenced without a null check in this and
                // both completion paths.
                callback.inProgress(currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 地址形如 https://bucket.oss-cn-hangzhou.aliyuncs.com/key，调用方截取 "com/" 之后的key
                final String url = oss.presignPublicObjectURL(bucketName, objectKey);
                // 回到主线程回调：调用方在 upImage 返回后才记下 key，回调要在那之后
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.successImg(url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Logs whichever exception is non-null, preferring the client-side one.
                Log.e("OSSUtils", "upload failed: " + objectKey, clientException != null ? clientException : serviceException);
                // 失败也回到主线程告诉调用方，调用方不再等这张图
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failure();
                    }
                });
            }
        });
        // Returned before the upload has finished, so the object may not exist yet when the caller
        // reads this key.
        return objectKey;
    }

    public interface OssUpCallback {

        void successImg(String img_url);

        void successVideo(String video_url);

        void inProgress(long progress, long zong_progress);

        // 上传失败
        void failure();
    }
}
