package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A merchant's own things and the photo uploads: the homepage with its labels and
 * sections, business information, posts, the photos of the shop (its own and the ones other users
 * took, and the shops near a point to take them for), and the statistics.
 */
public class MerchantRoutes {

    /** at most this many labels on a homepage */
    static final int MAX_LABELS = 6;

    static void register(BackendServer s) {
        // 业务主页；没有主页时 data 为 null
        s.route("GET", "app/business/homepage/v1.0/get", ex -> {
            Model model = ex.store().model;
            Model.Homepage h = model.homepage(ex.query("userId"));
            if (h == null) {
                ex.ok(Exchange.obj("data", null));
                return;
            }
            List<Model.Detail> details = new ArrayList<>(h.details);
            details.sort(Comparator.comparingInt(d -> d.sort));
            JsonArray detailList = new JsonArray();
            for (Model.Detail d : details) {
                StringBuilder urls = new StringBuilder();
                for (String key : d.photoKeys) {
                    urls.append(ex.server().fileUrl(key)).append(';');
                }
                detailList.add(Exchange.obj("id", d.id, "title", d.title, "content", d.content, "photoUrl", urls.toString(), "sort", d.sort));
            }
            JsonArray labelList = new JsonArray();
            for (Model.MerchantLabel l : model.labelsOf(h.merchantUserId)) {
                labelList.add(Exchange.obj("id", l.id, "name", l.name, "type", l.type));
            }
            ex.ok(Exchange.obj("data", Exchange.obj("businessIntroduction", h.title, "detailList", detailList, "labelList", labelList)));
        });

        // 发布主页：主题和新增的内容
        s.authRoute("PUT", "app/business/homepage/v1.0/edit", ex -> {
            Model.Merchant m = merchant(ex);
            if (m == null) {
                return;
            }
            if (!m.userId.equals(ex.param("userId"))) {
                ex.fail("只能编辑自己的主页");
                return;
            }
            if (CertificationRoutes.blank(ex.param("businessIntroduction"))) {
                ex.fail("请输入主题");
                return;
            }
            JsonElement list = ex.json().get("businessDetail");
            List<Model.Detail> added = new ArrayList<>();
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Model.Detail d = detail(ex, str(o, "title"), str(o, "content"), str(o, "photoUrl"));
                    if (d == null) {
                        return;
                    }
                    d.sort = parseInt(str(o, "sort"), 0);
                    added.add(d);
                }
            }
            Model.Homepage h = ex.store().model.homepageOrNew(m.userId);
            h.title = ex.param("businessIntroduction");
            h.details.addAll(added);
            ex.okMsg("发布成功");
        });

        // 修改主页中的一段内容
        s.authRoute("PUT", "app/business/homepage/detail/v1.0/edit", ex -> {
            Model.Detail old = ownDetail(ex);
            if (old == null) {
                return;
            }
            Model.Detail d = detail(ex, ex.param("title"), ex.param("content"), ex.param("photoUrl"));
            if (d == null) {
                return;
            }
            old.title = d.title;
            old.content = d.content;
            old.photoKeys = d.photoKeys;
            int sort = ex.intParam("sort", -1);
            if (sort >= 0) {
                old.sort = sort;
            }
            ex.okMsg("修改成功");
        });

        // 删除主页中的一段内容
        s.authRoute("DELETE", "app/business/homepage/detail/v1.0/delete", ex -> {
            Model.Detail d = ownDetail(ex);
            if (d != null) {
                ex.store().model.homepage(ex.user().id).details.remove(d);
                ex.okMsg("删除成功");
            }
        });

        // 标签：系统标签和自己的标签
        s.authRoute("GET", "app/businesslabel/v1.0/get", ex -> {
            JsonArray out = new JsonArray();
            for (Model.MerchantLabel l : ex.store().model.labels.values()) {
                if (l.type == 0 || ex.user().id.equals(l.ownerUserId)) {
                    out.add(Exchange.obj("id", l.id, "name", l.name, "type", l.type));
                }
            }
            ex.ok(out);
        });

        // 新建自己的标签
        s.authRoute("POST", "app/businesslabel/v1.0/add", ex -> {
            Model model = ex.store().model;
            String name = ex.param("labelName");
            if (CertificationRoutes.blank(name)) {
                ex.fail("请输入标签");
                return;
            }
            for (Model.MerchantLabel l : model.labels.values()) {
                if (l.name.equals(name.trim()) && (l.type == 0 || ex.user().id.equals(l.ownerUserId))) {
                    ex.fail("标签已存在");
                    return;
                }
            }
            Model.MerchantLabel l = new Model.MerchantLabel();
            l.id = model.nextId();
            l.name = name.trim();
            l.type = 1;
            l.ownerUserId = ex.user().id;
            model.labels.put(l.id, l);
            ex.okMsg("添加成功");
        });

        // 主页标签：1 到 6 个，至少一个系统标签，只能用系统标签和自己的标签
        s.authRoute("PUT", "app/business/homepage/label/v1.0/edit", ex -> {
            Model model = ex.store().model;
            if (merchant(ex) == null) {
                return;
            }
            JsonElement list = ex.json().get("businessLabel");
            List<String> ids = new ArrayList<>();
            boolean system = false;
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    Model.MerchantLabel l = model.labels.get(str(e.getAsJsonObject(), "id"));
                    if (l == null || l.type != 0 && !ex.user().id.equals(l.ownerUserId)) {
                        ex.fail("标签不存在");
                        return;
                    }
                    system |= l.type == 0;
                    if (!ids.contains(l.id)) {
                        ids.add(l.id);
                    }
                }
            }
            if (ids.isEmpty()) {
                ex.fail("请选择标签");
            } else if (ids.size() > MAX_LABELS) {
                ex.fail("最多选择" + MAX_LABELS + "个标签");
            } else if (!system) {
                ex.fail("必须包含一个系统标签");
            } else {
                model.homepageOrNew(ex.user().id).labelIds = ids;
                ex.okMsg("设置成功");
            }
        });

        // 修改简介
        s.authRoute("PUT", "app/business/introduction/v1.0/update", ex -> {
            Model.Merchant m = merchant(ex);
            if (m == null) {
                return;
            }
            if (CertificationRoutes.blank(ex.query("introduction"))) {
                ex.fail("请输入信息");
                return;
            }
            m.introduction = ex.query("introduction");
            ex.okMsg("修改成功");
        });

        // 修改联系人和电话
        s.authRoute("PUT", "app/business/contact/v1.0/update", ex -> {
            Model.Merchant m = merchant(ex);
            if (m == null) {
                return;
            }
            if (CertificationRoutes.blank(ex.param("contact")) || CertificationRoutes.blank(ex.param("contactNumber"))) {
                ex.fail("请输入联系人和电话");
                return;
            }
            m.contact = ex.param("contact");
            m.contactNumber = ex.param("contactNumber");
            ex.okMsg("修改成功");
        });

        // 我的动态，新的在前
        s.authRoute("GET", "app/business/businesstalking/v1.0/page", ex -> {
            Model model = ex.store().model;
            List<Model.Post> posts = model.postsOf(ex.user().id);
            JsonArray list = new JsonArray();
            for (Model.Post p : ex.page(posts)) {
                list.add(Exchange.obj("talkingId", p.id, "title", p.title, "content", p.content,
                        "pushTime", String.valueOf(p.createTime), "photoList", ExploreRoutes.postPhotos(ex, p, "photoUrl")));
            }
            ex.ok(Exchange.obj("list", list, "totalCount", posts.size()));
        });

        // 删除动态
        s.authRoute("DELETE", "app/business/businesstalking/v1.0/delete", ex -> {
            Model.Post p = ex.store().model.posts.get(ex.query("id"));
            if (p == null || !p.merchantUserId.equals(ex.user().id)) {
                ex.fail("动态不存在");
                return;
            }
            ex.store().model.posts.remove(p.id);
            ex.okMsg("删除成功");
        });

        // 发布动态：照片都要是本店的；用了别人拍的照片就算采用，给拍照的人奖励
        s.authRoute("POST", "app/business/businesstalking/v1.0/save", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = merchant(ex);
            if (m == null) {
                return;
            }
            if (CertificationRoutes.blank(ex.param("title"))) {
                ex.fail("请输入标题");
                return;
            } else if (CertificationRoutes.blank(ex.param("content"))) {
                ex.fail("请输入内容");
                return;
            }
            List<Model.Photo> photos = new ArrayList<>();
            JsonElement ids = ex.json().get("photoIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    Model.Photo ph = model.photos.get(e.getAsString());
                    if (ph == null || !m.userId.equals(ph.subjectMerchantUserId)) {
                        ex.fail("照片不存在");
                        return;
                    }
                    photos.add(ph);
                }
            }
            if (photos.isEmpty()) {
                ex.fail("请选择图片");
                return;
            }
            Model.Post p = new Model.Post();
            p.id = model.nextId();
            p.merchantUserId = m.userId;
            p.title = ex.param("title");
            p.content = ex.param("content");
            p.createTime = Model.now();
            for (Model.Photo ph : photos) {
                p.photoIds.add(ph.id);
                if (!ph.adopted && !m.userId.equals(ph.uploaderUserId)) {
                    ph.adopted = true;
                    ph.adoptedAt = p.createTime;
                    award(ex.store(), ph.uploaderUserId, "照片被" + m.businessName + "采用", model.adoptAward);
                }
            }
            model.posts.put(p.id, p);
            ex.okMsg("发布成功");
        });

        // 别人为本店拍的照片，新的在前
        s.authRoute("GET", "app/photo/business/v1.0/get", ex -> {
            List<Model.Photo> photos = new ArrayList<>();
            for (Model.Photo ph : ex.store().model.photos.values()) {
                if (ex.user().id.equals(ph.subjectMerchantUserId) && !ex.user().id.equals(ph.uploaderUserId)) {
                    photos.add(ph);
                }
            }
            photos.sort(Comparator.comparingLong((Model.Photo ph) -> ph.createTime).reversed());
            JsonArray data = new JsonArray();
            for (Model.Photo ph : ex.page(photos)) {
                data.add(Exchange.obj("id", ph.id, "photoUrl", ex.server().fileUrl(ph.key),
                        "userName", ex.store().user(ph.uploaderUserId).userName, "createTime", String.valueOf(ph.createTime)));
            }
            ex.ok(Exchange.obj("data", data, "total", String.valueOf(photos.size())));
        });

        // 记下一张上传的照片：商家自己的（发动态用，须在店铺附近拍），或别人为商家拍的（助力）
        s.authRoute("POST", "app/photo/help/v1.0/upload", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = model.merchant(ex.param("businessUserId"));
            String key = ex.param("photoUrl");
            if (m == null) {
                ex.fail("商家不存在");
                return;
            } else if (ex.store().object(key) == null) {
                ex.fail("照片未上传");
                return;
            }
            Model.Photo ph = new Model.Photo();
            ph.lng = ExploreRoutes.parse(ex.param("lng"));
            ph.lat = ExploreRoutes.parse(ex.param("lat"));
            boolean own = m.userId.equals(ex.user().id);
            // 与 EditDynamicActivity 相同的界限：离店 3001 米（户外/拍摄 2000001 米）起只能用在线照片
            if (own && Model.distance(ph.lat, ph.lng, m.lat, m.lng) >= (m.type == 6 ? 2000001 : 3001)) {
                ex.fail("距离店铺太远，请选择在线照片");
                return;
            }
            ph.id = model.nextId();
            ph.key = key;
            ph.uploaderUserId = ex.user().id;
            ph.subjectMerchantUserId = m.userId;
            ph.businessDistance = Math.round(ExploreRoutes.parse(ex.param("businessDistance")));
            ph.takePhotoTime = (long) ExploreRoutes.parse(ex.param("takePhotoTime"));
            ph.createTime = Model.now();
            model.photos.put(ph.id, ph);
            if (!own) {
                award(ex.store(), ex.user().id, "为" + m.businessName + "拍照助力", model.helpAward);
                model.addMessage(m.userId, 1, ex.user().userName + "为你的店铺拍了照片，可在发布动态时选用", "help");
            }
            // PhotoUploadBean 在信封顶层读 id
            JsonObject env = Exchange.obj("code", 200, "msg", "上传成功", "id", ph.id);
            ex.raw(200, "application/json; charset=utf-8", Exchange.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        });

        // 某点附近可以去拍照的商家（不含自己）
        s.route("GET", "app/photo/help/v1.0/business", ex -> {
            Model model = ex.store().model;
            JsonArray out = new JsonArray();
            for (Model.Merchant m : model.near(ExploreRoutes.parse(ex.query("lat")), ExploreRoutes.parse(ex.query("lng")), model.nearbyRadius,
                    ExploreRoutes.viewerId(ex))) {
                out.add(Exchange.obj("name", m.businessName, "userId", m.userId, "lat", m.lat, "lng", m.lng));
            }
            ex.ok(out);
        });

        // 我的数据：关注、点赞、浏览的总数、今天和单日最多
        s.authRoute("GET", "app/statistic/business/v1.0/get", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = merchant(ex);
            if (m == null) {
                return;
            }
            List<Long> follows = new ArrayList<>();
            for (Model.Follow f : model.followEvents) {
                if (f.merchantUserId.equals(m.userId)) {
                    follows.add(f.createdAt);
                }
            }
            List<Long> likes = new ArrayList<>();
            for (Model.Like l : model.likes) {
                Model.Post p = model.posts.get(l.postId);
                if (p != null && p.merchantUserId.equals(m.userId)) {
                    likes.add(l.createdAt);
                }
            }
            List<Long> browses = new ArrayList<>();
            for (Model.BrowseEvent e : model.browseEvents) {
                if (e.merchantUserId.equals(m.userId)) {
                    browses.add(e.time);
                }
            }
            ex.ok(Exchange.obj("totalFollow", model.fans(m.userId), "dayFollow", today(follows), "mostFollow", most(follows),
                    "totalLoving", likes.size(), "dayLoving", today(likes), "mostLoving", most(likes),
                    "totalBrowse", browses.size(), "dayBrowse", today(browses), "mostBrowse", most(browses)));
        });
    }

    /** The caller's merchant profile; answers the failure and gives null when the caller is no merchant. */
    private static Model.Merchant merchant(Exchange ex) {
        Model.Merchant m = ex.store().model.merchant(ex.user().id);
        if (m == null || ex.user().type < 2) {
            ex.fail("请先入驻成为商家");
            return null;
        }
        return m;
    }

    /** The section named by param id on the caller's homepage; answers the failure and gives null when there is none. */
    private static Model.Detail ownDetail(Exchange ex) {
        Model.Homepage h = ex.store().model.homepage(ex.user().id);
        if (h != null) {
            for (Model.Detail d : h.details) {
                if (d.id.equals(ex.param("id"))) {
                    return d;
                }
            }
        }
        ex.fail("内容不存在");
        return null;
    }

    /** A new section from title, content and "k1;k2;" (keys of uploaded files); answers the failure and gives null when one is missing. */
    private static Model.Detail detail(Exchange ex, String title, String content, String photoUrl) {
        if (CertificationRoutes.blank(title) || CertificationRoutes.blank(content)) {
            ex.fail("请输入标题和内容");
            return null;
        }
        Model.Detail d = new Model.Detail();
        d.id = ex.store().model.nextId();
        d.title = title;
        d.content = content;
        for (String key : CertificationRoutes.orEmpty(photoUrl).split(";")) {
            if (key.isEmpty()) {
                continue;
            }
            if (ex.store().object(key) == null) {
                ex.fail("照片未上传");
                return null;
            }
            d.photoKeys.add(key);
        }
        return d;
    }

    /** Credits beans with a record and tells the user. */
    private static void award(Store store, String userId, String event, int count) {
        store.user(userId).leDou += count;
        WalletRoutes.addRecord(store.model, userId, event, count, 1);
        store.model.addMessage(userId, 1, event + "，获得" + count + "乐豆", "leDou");
    }

    private static int today(List<Long> times) {
        LocalDate now = LocalDate.now();
        int n = 0;
        for (long t : times) {
            n += day(t).equals(now) ? 1 : 0;
        }
        return n;
    }

    private static int most(List<Long> times) {
        Map<LocalDate, Integer> perDay = new HashMap<>();
        int most = 0;
        for (long t : times) {
            most = Math.max(most, perDay.merge(day(t), 1, Integer::sum));
        }
        return most;
    }

    private static LocalDate day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

}
