// Stand-in for XUpdate (com.xuexiang.xupdate, not served by Maven Central): only the members this app calls.
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

/**
 * 版本更新：这里没有更新服务，检查结果总是"没有新版本"，不弹窗也不下载。
 */
public class UpdateManager {

    public static class Builder {

        private String updateUrl;

        Builder(Context context) {
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public void update() {
            Log.i("XUpdate", "no new version: " + updateUrl);
        }
    }
}
