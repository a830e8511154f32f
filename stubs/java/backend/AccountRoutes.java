package backend;

import com.google.gson.JsonObject;

/**
 * Accounts: SMS codes, code login (creates the user on first login) and password login.
 */
public class AccountRoutes {

    static void register(BackendServer s) {
        s.route("GET", "app/message/code/login/v1.0/get", ex -> {
            String mobile = ex.query("mobile");
            if (!isMobile(mobile)) {
                ex.fail("手机号格式不正确");
                return;
            }
            ex.store().sendCode("login", mobile);
            ex.okMsg("验证码已发送");
        });

        s.route("GET", "app/message/code/password/v1.0/get", ex -> {
            String mobile = ex.query("mobile");
            if (ex.store().userByMobile(mobile) == null) {
                ex.fail("该手机号未注册");
                return;
            }
            ex.store().sendCode("password", mobile);
            ex.okMsg("验证码已发送");
        });

        // on-site certification: the code goes to the staff member's phone
        s.route("GET", "app/message/code/site/v1.0/get", ex -> {
            String mobile = ex.query("mobile");
            if (!isMobile(mobile)) {
                ex.fail("手机号格式不正确");
                return;
            }
            ex.store().sendCode("site", mobile);
            ex.okMsg("获取成功");
        });

        s.route("POST", "app/login/v1.0/code", ex -> {
            String mobile = ex.param("mobile");
            if (!isMobile(mobile) || !ex.store().checkCode("login", mobile, ex.param("code"))) {
                ex.fail("验证码错误");
                return;
            }
            Store.User u = ex.store().userByMobile(mobile);
            if (u == null) {
                u = ex.store().createUser(mobile);
            }
            ex.ok(loginResult(ex.store(), u));
        });

        s.route("POST", "app/login/v1.0/password", ex -> {
            Store.User u = ex.store().userByMobile(ex.param("mobile"));
            String password = ex.param("password");
            if (u == null || u.password == null || !u.password.equals(password)) {
                ex.fail("账号或密码错误");
                return;
            }
            ex.ok(loginResult(ex.store(), u));
        });
    }

    /** CodeLoginBean / PasswordLoginBean: a new token plus the user's id, type and password-set flag. */
    static JsonObject loginResult(Store store, Store.User u) {
        return Exchange.obj("token", store.issueToken(u),
                "data", Exchange.obj("id", u.id, "type", u.type, "password", u.passwordFlag()));
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
