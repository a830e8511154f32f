/*
 * Sends WeChat shares in three ways. sharewx passes a mini-program card straight to the caller's
 * WeChat API object. shareWechat and shareWebpager go through ShareSDK's Wechat platform, the
 * first as a mini-program share and the second as a web-page share. The class has no fields: each
 * public method builds its own parameters and starts the share at once. shareWebpager registers
 * Wechat developer info with ShareSDK before fetching the platform, and setSharePlatform fills
 * title, text and image on a ShareParams it is given.
 */
package com.dorteto.where.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorteto.where.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;

public class SharesUtils {

    /**
     * Builds a mini-program message and sends it to a WeChat chat session through api, which must
     * be non-null. userId is joined unchanged to the page path as its userId query value, so "42"
     * gives path pages/index/business/business?userId=42. The result of sendReq is not checked.
     */
    public static void sharewx(IWXAPI api, String title, String text,String userId) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始ID
        miniProgramObj.path = "pages/index/business/business?userId="+userId;            //小程序页面路径

        miniProgramObj.miniprogramType = 2;// 正式版:0，测试版:1，体验版:2

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = text;               // 小程序消息desc
        Resources r = ResUtils.getResources();
        Bitmap pic = BitmapFactory.decodeResource(r, R.mipmap.logo);
        Bitmap thumb = Bitmap.createScaledBitmap(pic, 200, 200, true);
        pic.recycle();
        msg.thumbData = Util.bmpToByteArray(thumb, true);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";   // transaction字段用于唯一标识一个请求
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        req.message = msg;
        Log.e("分享", "sharewx: 分享");
        api.sendReq(req);
    }

    /**
     * Only dataTitle, dataMask and img reach the share parameters: dataMask becomes the text and
     * img the image URL. The page path is fixed and is not built from the arguments. The method
     * returns once the share starts, and its outcome is only logged by the listener below.
     */
    public static final void shareWechat(final String dataTitle, final String dataName, final String dataMask, final String img, final String dataText) {

        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(dataTitle);
        sp.setText(dataMask);
        sp.setUrl("http://sharesdk.cn");
        sp.setImageUrl(img);
        sp.setWxMiniProgramType(2);//体验版
        sp.setWxPath("pages/index/main/main");
        sp.setWxUserName("YOUR_MINI_PROGRAM_ID");
        sp.setWxWithShareTicket(true);
        sp.setShareType(11);//小程序分享字段

        // Logs the whole parameter map at error level on every call.
        Log.e("ShareSDK", sp.toMap().toString());

        final Platform win = ShareSDK.getPlatform(Wechat.NAME);

        // The listener is set before share is called, so this share's result is reported to it.
        win.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getName();
                Log.d("ShareSDK", "onComplete ----> 分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                Log.d("ShareSDK", "onError ----> 分享失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ----> 分享失败" + throwable.getMessage());
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ----> 分享取消");
            }

        }); // 设置分享事件回调
// 执行分享
        win.share(sp);
    }

    /**
     * Shares a web page whose link is url, with title, content as text and imgurl as image. The
     * result goes to the caller's listener.
     */
    public static void shareWebpager(String title, String url, String imgurl, String content, PlatformActionListener platformActionListener) {

        final HashMap<String, Object> deatils = new HashMap<>();
        deatils.put("Id", "5");
        deatils.put("SortId", "5");
        deatils.put("AppId", "YOUR_WECHAT_APP_ID");
        deatils.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        deatils.put("BypassApproval", false);
        deatils.put("Enable", true);
        // Developer info for Wechat is registered again on each call, before the platform is
        // fetched and shared.
        ShareSDK.setPlatformDevInfo(Wechat.NAME, deatils);

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imgurl);
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        platform.share(sp);
    }

    /**
     * Always sets the title. Text and image are set only when they are non-null and non-empty,
     * because comparing with "" ignoring case is the same as an emptiness check. The image string
     * is used as both image URL and image path.
     */
    private void setSharePlatform(Platform.ShareParams shareParams, String shareTitle, String shareContent, String shareImg) {
        shareParams.setTitle(shareTitle);
        if (shareContent != null && !shareContent.equalsIgnoreCase("")) {
            shareParams.setText(shareContent);
        }

        if (shareImg != null && !shareImg.equalsIgnoreCase("")) {
            shareParams.setImageUrl(shareImg);
            shareParams.setImagePath(shareImg);
        }
    }

}
