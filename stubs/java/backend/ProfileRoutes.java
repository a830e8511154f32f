package backend;

/**
 * A user's profile: the header of the "me" tab and of a friend's page, and the
 * avatar, background and signature a user sets for themselves.
 */
public class ProfileRoutes {

    static void register(BackendServer s) {
        // the app calls it with a double slash ("app//userCenter/..."); BackendServer.split drops the empty segment
        s.authRoute("GET", "app/userCenter/user/head/v1.0/get", ex -> {
            Store.User u = ex.store().user(ex.query("userId"));
            if (u == null) {
                ex.fail("用户不存在");
                return;
            }
            Model model = ex.store().model;
            ex.ok(Exchange.obj("userId", u.id, "userName", u.userName, "personalSignature", u.personalSignature,
                    "headUrl", ex.server().fileUrl(u.headKey), "backgroundUrl", ex.server().fileUrl(u.backgroundKey),
                    "fansNum", model.fansNum(u.id), "followNum", model.followNum(u.id), "lovingNum", model.lovingNum(u.id)));
        });

        s.authRoute("PUT", "app/userCenter/user/head/v1.0/update", ex -> {
            String key = ex.param("url");
            if (!uploaded(ex, key)) {
                ex.fail("请先上传头像");
                return;
            }
            ex.user().headKey = key;
            ex.okMsg("设置成功");
        });

        s.authRoute("PUT", "app/userCenter/user/password/v1.0/background", ex -> {
            String key = ex.param("backgroundUrl");
            if (!uploaded(ex, key)) {
                ex.fail("请先上传背景图");
                return;
            }
            ex.user().backgroundKey = key;
            ex.okMsg("设置成功");
        });

        // personalSignature comes in the query (ApiUrl) or the form (APIService)
        s.authRoute("PUT", "app/userCenter/user/personalSignature/v1.0/update", ex -> {
            String signature = ex.param("personalSignature");
            if (CertificationRoutes.blank(signature)) {
                ex.fail("请输入个性签名");
                return;
            }
            ex.user().personalSignature = signature;
            ex.okMsg("修改成功");
        });
    }

    /** Whether the key names a file this user uploaded (getOSS gives each user their own prefix). */
    private static boolean uploaded(Exchange ex, String key) {
        return key != null && key.contains("/" + ex.user().id + "/") && ex.store().object(key) != null;
    }
}
