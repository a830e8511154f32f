package backend;

/**
 * Settings: setting, changing and resetting the password, the three
 * privacy switches, the user agreement, and the app's newest version. A person publishes a newer one,
 * as the platform's staff would: POST debug/appversion/publish?code=N&force=1|-1.
 */
public class SettingRoutes {

    static void register(BackendServer s) {
        // the newest version published (UpdateManager's check reads code and isForce)
        s.route("GET", "app/common/appversion/v1.0/get", ex -> {
            Model model = ex.store().model;
            ex.ok(Exchange.obj("code", model.appVersionCode, "isForce", model.appVersionForce));
        });

        s.route("POST", "debug/appversion/publish", ex -> {
            Model model = ex.store().model;
            int code = ex.intParam("code", 0);
            if (code <= model.appVersionCode) {
                ex.fail("版本号须大于 " + model.appVersionCode);
                return;
            }
            model.appVersionCode = code;
            model.appVersionForce = "1".equals(ex.param("force")) ? 1 : -1;
            ex.okMsg("已发布");
        });

        // forgotten password: the code from getModifyCode ("password" purpose); sent with or without a token
        s.route("PUT", "app/userCenter/user/password/v1.0/updateByCode", ex -> {
            String mobile = ex.param("mobile");
            String password = ex.param("password");
            Store.User u = ex.store().userByMobile(mobile);
            if (u == null) {
                ex.fail("该手机号未注册");
                return;
            }
            if (password == null || password.isEmpty()) {
                ex.fail("密码不能为空");
                return;
            }
            if (!ex.store().checkCode("password", mobile, ex.param("code"))) {
                ex.fail("验证码错误或已过期");
                return;
            }
            u.password = password;
            ex.okMsg("密码修改成功");
        });

        // success is code 10000 (SettingPasswordActivity reads it so): the user logs in again
        s.authRoute("PUT", "app/userCenter/user/password/v1.0/updateByPassword", ex -> {
            Store.User u = ex.user();
            String newPassword = ex.param("newPassword");
            if (u.password == null || !u.password.equals(ex.param("oldPassword"))) {
                ex.fail("原密码错误");
                return;
            }
            if (newPassword == null || newPassword.isEmpty()) {
                ex.fail("密码不能为空");
                return;
            }
            u.password = newPassword;
            ex.store().revokeTokens(u);
            ex.fail(10000, "修改成功，请重新登录");
        });

        s.authRoute("PUT", "app/userCenter/user/password/v1.0/setPassword", ex -> {
            Store.User u = ex.user();
            String password = ex.param("password");
            if (u.password != null) {
                ex.fail("已设置过密码");
                return;
            }
            if (password == null || password.isEmpty()) {
                ex.fail("密码不能为空");
                return;
            }
            u.password = password;
            ex.okMsg("设置成功");
        });

        s.authRoute("GET", "app/userCenter/user/privacy/v1.0/get", ex -> {
            Store.User u = ex.user();
            ex.ok(Exchange.obj("followSwitch", u.followSwitch, "friendSwitch", u.friendSwitch,
                    "lovingSwitch", u.lovingSwitch));
        });

        // who sees my circle (friends), my likes and my follows: -1 only me, 1 everyone, 2 people I follow
        s.authRoute("PUT", "app/userCenter/user/friend/v1.0/switch/{value}", ex -> {
            Integer v = privacyValue(ex);
            if (v != null) {
                ex.user().friendSwitch = v;
                ex.okMsg("设置成功");
            }
        });

        s.authRoute("PUT", "app/userCenter/user/loving/v1.0/switch/{value}", ex -> {
            Integer v = privacyValue(ex);
            if (v != null) {
                ex.user().lovingSwitch = v;
                ex.okMsg("设置成功");
            }
        });

        s.authRoute("PUT", "app/userCenter/user/follow/v1.0/switch/{value}", ex -> {
            Integer v = privacyValue(ex);
            if (v != null) {
                ex.user().followSwitch = v;
                ex.okMsg("设置成功");
            }
        });

        s.route("GET", "app/common/agreement/v1.0/get", ex -> {
            Model.Agreement a = ex.store().model.agreement;
            ex.ok(Exchange.obj("name", a.name, "value", a.value));
        });
    }

    /** The path's switch value when it is -1, 1 or 2; otherwise replies with an error and gives null. */
    private static Integer privacyValue(Exchange ex) {
        String v = ex.path("value");
        if (!"-1".equals(v) && !"1".equals(v) && !"2".equals(v)) {
            ex.fail("可见范围不正确");
            return null;
        }
        return Integer.valueOf(v);
    }
}
