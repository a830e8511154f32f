package backend;

import com.google.gson.JsonArray;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settle-in and certification: merchant types, the ID number check, the ID card step
 * (the stand-in for OCR answers with the identity held for the caller, see {@link Model#identities}),
 * the register that turns a user into a merchant, on-site certification with the staff member's SMS
 * code, online applications and their status, and the division tree. An online application stays
 * under review until {@link #review} is called (by a test, or by a person through POST
 * debug/certification/review?mobile=..&pass=true|false&remark=..).
 */
public class CertificationRoutes {

    private static final String[] IDENTITY_FIELDS = {"name", "sex", "nationality", "birthday", "addr", "depInfo",
            "effDate", "effBeginDate", "effEndDate"};

    static void register(BackendServer s) {
        // 入驻类型
        s.route("GET", "app/common/business/v1.0/type/get", ex -> {
            JsonArray out = new JsonArray();
            for (Model.MerchantType t : ex.store().model.merchantTypes) {
                out.add(Exchange.obj("type", t.type, "name", t.name));
            }
            ex.ok(out);
        });

        // 校验姓名和身份证号
        s.route("GET", "app/common/idCard/v1.0/check", ex -> {
            if (blank(ex.query("name"))) {
                ex.fail("请输入姓名");
            } else if (!isIdNumber(ex.query("idCard"))) {
                ex.fail("身份证号码不正确");
            } else {
                ex.okMsg("校验通过");
            }
        });

        // 身份证照片：两面都要已上传；识别结果是为该用户存下的身份信息
        s.authRoute("POST", "app/business/regist/v1.0/idcard", ex -> {
            String man = ex.param("idCardMan");
            String emblem = ex.param("idCardEmblem");
            if (ex.store().object(man) == null || ex.store().object(emblem) == null) {
                ex.fail("请上传身份证正反面");
                return;
            }
            Map<String, String> identity = ex.store().model.identities.getOrDefault(ex.user().id, new LinkedHashMap<>());
            String idNo = identity.getOrDefault("idNo", "");
            if (!idNo.isEmpty() && !isIdNumber(idNo)) {
                ex.fail("身份证号码不正确");
                return;
            }
            com.google.gson.JsonObject out = Exchange.obj("idNo", idNo, "idCardMan", man, "idCardEmblem", emblem);
            for (String f : IDENTITY_FIELDS) {
                out.addProperty(f, identity.getOrDefault(f, ""));
            }
            ex.ok(out);
        });

        // 商家入驻
        s.authRoute("POST", "app/business/regist/v1.0/add", ex -> {
            Store.User u = ex.user();
            Model model = ex.store().model;
            int type = ex.intParam("type", 0);
            String idCard = ex.param("idCard");
            String siteMobile = ex.param("siteStaffMobile");
            if (blank(ex.param("businessName"))) {
                ex.fail("请输入店铺名称");
                return;
            } else if (blank(ex.param("businessAddress")) || blank(ex.param("lng")) || blank(ex.param("lat"))) {
                ex.fail("请标记店铺地址");
                return;
            } else if (blank(ex.param("contactNumber"))) {
                ex.fail("请输入手机号");
                return;
            } else if (type < 2 || type > 6) {
                ex.fail("请选择商户类型");
                return;
            } else if (!blank(idCard) && !isIdNumber(idCard)) {
                ex.fail("身份证号码不正确");
                return;
            } else if (!blank(siteMobile) && !ex.store().checkCode("site", siteMobile, ex.param("code"))) {
                ex.fail("验证码错误");
                return;
            }
            Model.Merchant m = model.merchant(u.id);
            if (m == null) {
                m = new Model.Merchant();
                m.userId = u.id;
                m.registerTime = Model.now();
                model.merchants.put(u.id, m);
            }
            m.businessName = ex.param("businessName");
            m.address = ex.param("businessAddress");
            m.lng = Double.parseDouble(ex.param("lng"));
            m.lat = Double.parseDouble(ex.param("lat"));
            m.contact = orEmpty(ex.param("contact"));
            m.contactNumber = ex.param("contactNumber");
            m.introduction = orEmpty(ex.param("businessIntroduction"));
            m.type = type;
            Map<String, String> identity = new LinkedHashMap<>();
            identity.put("idNo", orEmpty(idCard));
            identity.put("idCardMan", orEmpty(ex.param("idCardMan")));
            identity.put("idCardEmblem", orEmpty(ex.param("idCardEmblem")));
            for (String f : IDENTITY_FIELDS) {
                if (ex.param(f) != null) {
                    identity.put(f, ex.param(f));
                }
            }
            m.identity = identity;
            model.identities.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).putAll(identity);
            u.type = type;
            u.userName = m.businessName;
            if (!blank(siteMobile)) {
                // 入驻时带现场认证码：直接认证通过
                approveOnSite(model, u.id, type, siteMobile, ex.param("authenticDetail"));
            }
            ex.ok(Exchange.obj("id", u.id, "token", ex.token(), "type", u.type, "password", u.passwordFlag(), "mobile", u.mobile));
        });

        // 现场认证：工作人员手机收到的验证码
        s.authRoute("POST", "app/business/regist/v1.0/authentic", ex -> {
            Model.Merchant m = ex.store().model.merchant(ex.user().id);
            String mobile = ex.param("siteStaffMobile");
            if (m == null) {
                ex.fail("请先入驻成为商家");
            } else if (blank(ex.param("authenticDetail"))) {
                ex.fail("请输入认证信息");
            } else if (!ex.store().checkCode("site", mobile, ex.param("code"))) {
                ex.fail("验证码错误");
            } else {
                approveOnSite(ex.store().model, m.userId, m.type, mobile, ex.param("authenticDetail"));
                ex.okMsg("认证成功");
            }
        });

        // 在线认证申请：按商户类型要求的材料，存为审核中
        s.authRoute("POST", "app/business/authentic/v1.0/apply", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = model.merchant(ex.user().id);
            if (m == null) {
                ex.fail("请先入驻成为商家");
                return;
            }
            String[] needed = m.type == 4 ? new String[]{"missive"}
                    : m.type == 3 ? new String[]{"businessLicense", "environmentUrl", "shopFrontUrl", "missive"}
                    : new String[]{"businessLicense", "environmentUrl", "shopFrontUrl"};
            for (String f : needed) {
                if (ex.store().object(ex.param(f)) == null) {
                    ex.fail("请上传认证材料");
                    return;
                }
            }
            if (blank(ex.param("authenticDetail"))) {
                ex.fail("请填写认证信息");
                return;
            }
            if (m.type == 4 && findDivision(model, ex.param("divisionId")) == null) {
                ex.fail("请选择区域");
                return;
            }
            Model.Certification old = model.certifications.get(m.userId);
            String id = ex.param("id");
            if (id != null && (old == null || !id.equals(old.id))) {
                ex.fail("认证申请不存在");
                return;
            }
            if (old != null && old.status == 1) {
                ex.fail("认证正在审核中");
                return;
            }
            Model.Certification c = new Model.Certification();
            c.id = id != null ? id : model.nextId();
            c.userId = m.userId;
            c.type = m.type;
            for (String f : new String[]{"businessLicense", "environmentUrl", "shopFrontUrl", "missive", "authenticDetail"}) {
                if (ex.param(f) != null) {
                    c.fields.put(f, ex.param(f));
                }
            }
            c.divisionId = ex.param("divisionId");
            c.submittedAt = Model.now();
            model.certifications.put(m.userId, c);
            m.authenticStatus = 1;
            ex.ok("提交成功", Exchange.obj("status", model.homepage(m.userId) != null ? 1 : 0));
        });

        // 我的认证情况
        s.authRoute("GET", "app/business/authentic/v1.0/info", ex -> {
            Model.Certification c = ex.store().model.certifications.get(ex.user().id);
            if (c == null) {
                ex.ok(Exchange.obj("status", 0, "remark", "", "type", ex.user().type, "id", null));
            } else {
                ex.ok(Exchange.obj("status", c.status, "remark", c.remark, "type", c.type, "id", c.id));
            }
        });

        // 行政区划的下一级
        s.route("GET", "app/common/division/v1.0/get", ex -> {
            String parent = String.valueOf(ex.intParam("id", 0));
            JsonArray out = new JsonArray();
            for (Model.Division d : ex.store().model.divisions) {
                if (d.parentId.equals(parent)) {
                    out.add(Exchange.obj("id", d.id, "name", d.name));
                }
            }
            ex.ok(out);
        });

        // 审核（给运行服务的人用）
        s.route("POST", "debug/certification/review", ex -> {
            Store.User u = ex.store().userByMobile(ex.param("mobile"));
            if (u == null || !review(ex.server(), u.id, "true".equals(ex.param("pass")), orEmpty(ex.param("remark")))) {
                ex.fail("没有待审核的认证");
            } else {
                ex.okMsg("已审核");
            }
        });
    }

    /**
     * Reviews the user's pending online application: pass sets it and the merchant to approved (2),
     * fail to rejected (-1) with the remark; either way the user gets a message. False when nothing
     * is pending.
     */
    public static boolean review(BackendServer server, String userId, boolean pass, String remark) {
        Store store = server.store();
        synchronized (store) {
            Model model = store.model;
            Model.Certification c = model.certifications.get(userId);
            if (c == null || c.status != 1) {
                return false;
            }
            c.status = pass ? 2 : -1;
            c.remark = pass ? "" : remark;
            Model.Merchant m = model.merchant(userId);
            if (m != null) {
                m.authenticStatus = c.status;
            }
            model.addMessage(userId, 1, pass ? "你的商家认证已通过" : "你的商家认证未通过：" + remark, "certification");
            return true;
        }
    }

    private static void approveOnSite(Model model, String userId, int type, String staffMobile, String detail) {
        Model.Certification c = new Model.Certification();
        c.id = model.nextId();
        c.userId = userId;
        c.type = type;
        c.fields.put("siteStaffMobile", staffMobile);
        c.fields.put("authenticDetail", orEmpty(detail));
        c.status = 2;
        c.submittedAt = Model.now();
        model.certifications.put(userId, c);
        model.merchant(userId).authenticStatus = 2;
        model.addMessage(userId, 1, "你的商家已通过现场认证", "certification");
    }

    private static Model.Division findDivision(Model model, String id) {
        for (Model.Division d : model.divisions) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** An 18-character PRC ID number: 17 digits, a real birth date, and the ISO 7064 mod 11-2 check character. */
    static boolean isIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
