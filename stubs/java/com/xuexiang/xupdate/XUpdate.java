// Stand-in for XUpdate (com.xuexiang.xupdate, not served by Maven Central): only the members this app calls.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
