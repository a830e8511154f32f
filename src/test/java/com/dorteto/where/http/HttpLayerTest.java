/*
 * Tests the app's HTTP stack in Robolectric against the in-process backend that BackendTestBase
 * provides as server. Every test first logs in by SMS code: getCode goes through RetrofitClient,
 * and the code the backend stored is read back from server.store() and sent to codeLogin through
 * RetrofitUtil. Calls that need results pass through RxHelper's IO-to-main transformer into a
 * MyObserver whose callbacks fill AtomicReferences, and waitFor polls until the expected ones are
 * set. The cases are a parsed success, a server failure message, a revoked token that triggers the
 * login broadcast and toast, and an OSS upload that the backend serves back.
 */
package com.dorteto.where.http;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorteto.where.BackendTestBase;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.CodeLoginBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.OSSUtils;
import com.dorteto.where.utils.StringIntercept;
import com.dorteto.where.utils.picture.CommonAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The HTTP layer (RetrofitClient/RetrofitUtil(s), MyObserver, LogInterceptor, OSSUtils) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest extends BackendTestBase {

    /**
     * An 11-digit number starting with 1, the form the backend's code routes require.
     */
    private static final String MOBILE = "13800000001";

    /**
     * onSuccess fills ok, while onFailure fills both error and failure. A reply that reaches
     * neither callback, such as the 10000 case below, leaves all three empty, so callers must wait
     * on a condition that can still come true.
     */
    private <T> void call(io.reactivex.Observable<BaseResponse<T>> observable, AtomicReference<T> ok, AtomicReference<String> failure,
                          AtomicReference<Throwable> error) {
        observable.compose(RxHelper.<T>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<T>(App.getContext(), false) {
                    @Override
                    public void onSuccess(T response) {
                        ok.set(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        error.set(e);
                        failure.set(errorMsg);
                    }
                });
    }

    /** Asks for a login code (RetrofitClient, no token) and logs in with it (RetrofitUtil, no token). */
    private AtomicReference<CodeLoginBean> login(AtomicReference<String> failure, String code) {
        AtomicReference<APIServiceBean> sent = new AtomicReference<>();
        // Subscribed without MyObserver, so the raw APIServiceBean arrives whatever its code. The
        // wait is needed because lastCode only has a value once the backend has handled this
        // request.
        RetrofitClient.getInstance().getApi().getCode(MOBILE).subscribeOn(Schedulers.io()).subscribe(sent::set);
        waitFor(() -> sent.get() != null);
        assertEquals(200, sent.get().getCode());
        List<Object> keys = new ArrayList<>(Arrays.asList("mobile", "code"));
        // A null code takes the code the backend stored for MOBILE; any other string is sent as
        // given. For example, "000000x" does not match, so the login fails.
        List<Object> values = new ArrayList<>(Arrays.asList(MOBILE, code != null ? code : server.store().lastCode(MOBILE)));
        AtomicReference<CodeLoginBean> ok = new AtomicReference<>();
        call(RetrofitUtil.getApiUrl().codeLogin(MaptoJson.toJsonBody(keys, values)), ok, failure, new AtomicReference<>());
        // Waits for either outcome, so a rejected code also ends the wait and the caller gets an
        // empty reference.
        waitFor(() -> ok.get() != null || failure.get() != null);
        return ok;
    }

    @Test
    public void successReachesOnSuccessWithTheParsedBean() {
        CodeLoginBean bean = login(new AtomicReference<>(), null).get();
        assertNotNull(bean);
        assertEquals(server.store().userByMobile(MOBILE).id, bean.getData().getId());
        assertEquals(1, bean.getData().getType());
        assertEquals(-1, bean.getData().getPassword());
        // The returned token must map back to the same user in the backend's store.
        assertEquals(bean.getData().getId(), server.store().userByToken(bean.getToken()).id);
    }

    @Test
    public void serverErrorReachesOnFailureWithItsMessage() {
        AtomicReference<String> failure = new AtomicReference<>();
        // A wrong code gives no bean, and onFailure receives the server's msg text unchanged.
        assertNull(login(failure, "000000x").get());
        assertEquals("验证码错误", failure.get());
    }

    @Test
    public void staleTokenSendsTheLoginBroadcast() {
        // This activity is registered with AppManager for the duration of the test and is finished
        // through it at the end.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(current);
        CommonAppConfig.getInstance().setSend(true);
        List<Intent> received = new ArrayList<>();
        // Collects every intent sent with the login action. The exported flag is required for
        // receivers registered at runtime on recent Android versions.
        App.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.dorteto.where.login"), Context.RECEIVER_EXPORTED);

        String token = login(new AtomicReference<>(), null).get().getToken();
        // Revoking makes this token unknown to the backend, so the token-guarded getOSS route
        // answers with code 10000.
        server.store().revokeTokens(server.store().userByToken(token));
        AtomicReference<OSSBean> ok = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call(RetrofitUtils.getApiUrl(token).getOSS(4), ok, failure, error);
        // the 10000 reply reaches BaseObserver, which shows its toast and calls neither callback
        waitFor(() -> !received.isEmpty() && "登录失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ok.get());
        assertNull(failure.get());
        AppManager.getAppManager().finishActivity(current);
    }

    @Test
    public void uploadThroughOssUtilsIsServedBack() throws Exception {
        String token = login(new AtomicReference<>(), null).get().getToken();
        AtomicReference<OSSBean> oss = new AtomicReference<>();
        // A valid token returns an OSSBean whose credentials, bucket and object name prefix feed
        // upImage below.
        call(RetrofitUtils.getApiUrl(token).getOSS(4), oss, new AtomicReference<>(), new AtomicReference<>());
        waitFor(() -> oss.get() != null);

        // The content is arbitrary bytes, since only a byte-for-byte round trip is checked.
        byte[] bytes = "not really a jpeg".getBytes("UTF-8");
        File file = File.createTempFile("avatar", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<>();
        OSSBean b = oss.get();
        // upImage returns the object key at once and later reports the file's URL through
        // successImg; the other callbacks are ignored here.
        String key = OSSUtils.getInstance().upImage(App.getContext(), new OSSUtils.OssUpCallback() {
            @Override
            public void successImg(String img_url) {
                url.set(img_url);
            }

            @Override
            public void successVideo(String video_url) {
            }

            @Override
            public void inProgress(long progress, long zong_progress) {
            }

            @Override
            public void failure() {
            }
        }, file.getName(), file.getPath(), b.getAccessKeyId(), b.getAccessKeySecret(), b.getSecurityToken(), b.getBucketName(), b.getObjectName());
        waitFor(() -> url.get() != null);

        assertTrue(key.startsWith(b.getObjectName()));
        // Cutting the URL back with keyFromUrl must give the same key, which ties the URL format
        // to StringIntercept.
        assertEquals(key, StringIntercept.keyFromUrl(url.get()));
        assertEquals(server.fileUrl(key), url.get());
        // Fetched with a plain OkHttp client, outside the app's stack, to show the backend stored
        // the exact bytes.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url.get()).build()).execute()) {
            assertArrayEquals(bytes, r.body().bytes());
        }
    }
}
