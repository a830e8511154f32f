/*
 * Holds app-wide storage paths and a single shared instance that caches the logged-in user's uid,
 * token, type, mobile and a further stored flag. getUid reloads all five from SpUtil, setLoginInfo
 * fills them and can persist them, and clearLoginInfo wipes both memory and storage. The other
 * getters only return what one of those calls last set, so they are null until one runs. A send
 * flag is set back to true every five seconds by a self-reposting runnable that getUid starts.
 */
package com.dorteto.where.utils.picture;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.dorteto.where.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class CommonAppConfig {

    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Resolved once, when the class loads.
     */
    public static final String DCMI_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    private static final String DIR_NAME = "Where";
    public static final String CAMERA_IMAGE_PATH = DCMI_PATH + "/" + DIR_NAME + "/camera/";
    public static final String LOG_PATH = DCMI_PATH + "/" + DIR_NAME + "/log/";

    public static final String LOCAL_TOKEN_NAME = "local_token";

    public final static boolean UPLOAD_GIF = false;
    public final static int COMPRESSION_RATIO = 100;
    public final static int PHOTO_SIZE = 1024;

    private static CommonAppConfig sInstance;
    private boolean isSend = true;
    /**
     * A Handler built without a Looper binds to the creating thread's looper, so the first
     * getInstance call must run on a thread that has one.
     */
    private Handler mHandler = new Handler();
    // Re-enables sending every 5 seconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isSend =true;
            mHandler.postDelayed(this, 5000);
        }
    };


    private CommonAppConfig() {
    }

    /**
     * The first call creates the instance and every later call returns that same one.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }
    public String getUid() {
        // The assignments below assume the returned array follows this key order.
        String[] stringArray = SpUtil.getInstance().getMultiStringValue("uid", "token", "type", "-1", "mobile");
        mUid = stringArray[0];
        mToken = stringArray[1];
        mtype = stringArray[2];
        mis_setting_psd = stringArray[3];
        mMobile = stringArray[4];
        // Each call posts one more run of the runnable, and each run then keeps rescheduling
        // itself.
        mHandler.postDelayed(runnable, 5000);
        return mUid;
    }
    private String mUid;
    private String mToken;
    private String mtype;
    private String mMobile;
    private String mis_setting_psd;

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getToken() {
        return mToken;
    }

    public String getmUid() {
        return mUid;
    }

    public String getMtype() {
        return mtype;
    }

    public String getMis_setting_psd() {
        return mis_setting_psd;
    }

    public String getmMobile() {
        return mMobile;
    }

    public boolean isSend() {
        return isSend;
    }

    /**
     * A false value lasts only until the runnable's next run.
     */
    public void setSend(boolean send) {
        isSend = send;
    }

    public void setLoginInfo(String uid, String token, String type, String is_setting_psd,String mobile,boolean isSave) {
        Log.e("登录成功", "uid------>" + uid);
        this.mUid = uid;
        this.mToken = token;
        this.mtype = type;
        this.mMobile = mobile;
        this.mis_setting_psd = is_setting_psd;
        // Without isSave, the values live only in this instance, and the next getUid call
        // overwrites them with whatever is stored.
        if (isSave) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("token", token);
            map.put("type", type);
            // Stored under the same "-1" key getUid reads.
            map.put("-1", is_setting_psd);
            map.put("mobile",mobile);
            SpUtil.getInstance().setMultiStringValue(map);
        }
    }
    public void clearLoginInfo() {
        mUid = null;
        mToken = null;
        mtype = null;
        mis_setting_psd = null;
        mMobile = null;
        // Removes the same five keys that getUid reads and setLoginInfo writes.
        SpUtil.getInstance().removeValue("uid", "token", "type", "-1", "mobile");
    }
}
