// Stand-in for ShareSDK (cn.sharesdk, Mob repository only, not served by Maven Central): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
    }
}
