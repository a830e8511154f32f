package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Explore: home tags, the nearby feed, a merchant's header and posts, search,
 * nearby merchants, browsing history, call log, reports, and following a merchant.
 */
public class ExploreRoutes {

    /** the feed's page size (the app sends no page) */
    static final int FEED_PAGE = 10;
    /** two opens of a merchant within this time count as one view (its card tab reads the header too) */
    static final long VIEW_WINDOW = 10000;

    static void register(BackendServer s) {
        // 首页标签：系统标签
        s.route("GET", "app/business/homepagelabel/v1.0/get", ex -> {
            JsonArray out = new JsonArray();
            for (Model.MerchantLabel l : ex.store().model.systemLabels()) {
                out.add(Exchange.obj("id", l.id, "name", l.name, "url", ex.server().fileUrl(l.iconKey)));
            }
            ex.ok(out);
        });

        // 首页探索：按距离由近及远，按标签过滤；没有页码，按 localToken 记住位置，翻到底后从头再来
        s.route("GET", "app/index/explore/v1.0/get", ex -> {
            Model model = ex.store().model;
            double lng = parse(ex.query("lng"));
            double lat = parse(ex.query("lat"));
            String labelId = blankToNull(ex.query("labelId"));
            String viewer = viewerId(ex);
            List<Model.Merchant> candidates = new ArrayList<>();
            for (Model.Merchant m : model.merchants.values()) {
                boolean shown = model.latestPost(m.userId) != null || model.homepage(m.userId) != null;
                if (shown && (labelId == null || model.hasLabel(m.userId, labelId))) {
                    candidates.add(m);
                }
            }
            long now = Model.now();
            candidates.sort(Comparator
                    .comparing((Model.Merchant m) -> pushing(ex.store(), m.userId, now) ? 0 : 1)
                    .thenComparingDouble(m -> Model.distance(lat, lng, m.lat, m.lng))
                    .thenComparing(m -> -latestTime(model, m.userId)));
            String key = ex.query("localToken") == null ? "" : ex.query("localToken");
            Model.FeedCursor cursor = model.feedCursors.get(key);
            if (cursor == null || cursor.lng != lng || cursor.lat != lat || !Objects.equals(cursor.labelId, labelId)) {
                cursor = new Model.FeedCursor();
                cursor.lng = lng;
                cursor.lat = lat;
                cursor.labelId = labelId;
                model.feedCursors.put(key, cursor);
            }
            if (cursor.offset >= candidates.size()) {
                cursor.offset = 0;
            }
            List<Model.Merchant> page = candidates.subList(cursor.offset, Math.min(cursor.offset + FEED_PAGE, candidates.size()));
            cursor.offset += page.size();
            JsonArray out = new JsonArray();
            for (Model.Merchant m : page) {
                Model.Post post = model.latestPost(m.userId);
                JsonArray photos = new JsonArray();
                if (post != null) {
                    for (Model.Photo p : model.photosOf(post)) {
                        photos.add(ex.server().fileUrl(p.key));
                    }
                }
                out.add(Exchange.obj("userId", m.userId, "isFollow", model.followFlag(viewer, m.userId),
                        "businessName", m.businessName, "head", headUrl(ex, m.userId),
                        "contactNumber", m.contactNumber, "address", m.address, "lat", m.lat, "lng", m.lng,
                        "createTime", post == null ? "" : String.valueOf(post.createTime),
                        "talkingContent", post == null ? "" : post.content,
                        "distance", String.valueOf(Math.round(Model.distance(lat, lng, m.lat, m.lng))),
                        "followNum", model.fans(m.userId), "photoList", photos,
                        "authenticStatus", m.authenticStatus, "type", m.type, "labelList", labelNames(model, m.userId)));
            }
            ex.ok(out);
        });

        // 探索（旧页面）：按距离排序、按标签过滤，页码从 0 开始
        s.route("GET", "app/business/explore/v1.0/get", ex -> {
            Model model = ex.store().model;
            double lng = parse(ex.query("lng"));
            double lat = parse(ex.query("lat"));
            String labelId = blankToNull(ex.query("labelid"));
            List<Model.Merchant> all = model.near(lat, lng, Double.MAX_VALUE, null);
            List<String> ids = new ArrayList<>();
            for (Model.Merchant m : all) {
                if (labelId == null || model.hasLabel(m.userId, labelId)) {
                    ids.add(m.userId);
                }
            }
            int page = ex.intParam("page", 0);
            int limit = ex.intParam("limit", 10);
            ex.ok(Exchange.obj("total", ids.size(), "data", Exchange.slice(ids, page * limit, limit)));
        });

        // 商家头部信息；登录用户看别人时记一次浏览
        s.route("GET", "app/business/index/v1.0/getHead", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = model.merchant(ex.query("userId"));
            if (m == null) {
                ex.fail("商家不存在");
                return;
            }
            String viewer = viewerId(ex);
            if (viewer != null && !viewer.equals(m.userId)) {
                browse(model, viewer, m.userId);
            }
            Store.User u = ex.store().user(m.userId);
            JsonArray labels = labelNames(model, m.userId);
            ex.ok(Exchange.obj("userId", m.userId, "name", m.businessName, "headUrl", headUrl(ex, m.userId),
                    "backgroundUrl", ex.server().fileUrl(u.backgroundKey), "introduction", m.introduction,
                    "contact", m.contact, "contactNumber", m.contactNumber, "address", m.address,
                    "lat", m.lat, "lng", m.lng, "follow", model.followFlag(viewer, m.userId),
                    "authenticStatus", m.authenticStatus, "type", m.type, "fans", model.fans(m.userId),
                    "loving", model.merchantLoving(m.userId), "browseNum", model.browseNum(m.userId),
                    "registerTime", String.valueOf(m.registerTime), "label", labels));
        });

        // 商家动态，新的在前
        s.route("GET", "app/business/index/v1.0/getTalking", ex -> {
            Model model = ex.store().model;
            String viewer = viewerId(ex);
            List<Model.Post> posts = model.postsOf(ex.query("userId"));
            JsonArray data = new JsonArray();
            for (Model.Post p : ex.page(posts)) {
                data.add(Exchange.obj("talkingId", p.id, "loving", model.likeFlag(viewer, p.id), "title", p.title,
                        "content", p.content, "createTime", String.valueOf(p.createTime), "photos", postPhotos(ex, p, "phtotUrl")));
            }
            ex.ok(Exchange.obj("data", data, "total", String.valueOf(posts.size())));
        });

        // 搜索：名称包含（不分大小写）或带有该标签
        s.route("GET", "app/business/search/v1.0/get", ex -> {
            Model model = ex.store().model;
            String name = blankToNull(ex.query("businessName"));
            String labelId = blankToNull(ex.query("labelId"));
            String viewer = viewerId(ex);
            JsonArray out = new JsonArray();
            for (Model.Merchant m : model.merchants.values()) {
                boolean hit = name != null ? m.businessName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))
                        : labelId != null && model.hasLabel(m.userId, labelId);
                if (hit) {
                    Model.Homepage h = model.homepage(m.userId);
                    out.add(Exchange.obj("userId", m.userId, "follow", model.followFlag(viewer, m.userId),
                            "businessName", m.businessName, "businessIntroduction", h != null && !h.title.isEmpty() ? h.title : m.introduction,
                            "followNum", model.fans(m.userId), "headUrl", headUrl(ex, m.userId),
                            "lng", m.lng, "lat", m.lat, "type", m.type));
                }
            }
            ex.ok(out);
        });

        // 某商家附近的商家
        s.route("GET", "app/business/neighbouring/v1.0/get", ex -> {
            Model model = ex.store().model;
            Model.Merchant center = model.merchant(ex.query("userId"));
            String viewer = viewerId(ex);
            JsonArray out = new JsonArray();
            if (center != null) {
                for (Model.Merchant m : model.near(center.lat, center.lng, model.nearbyRadius, center.userId)) {
                    out.add(Exchange.obj("userId", m.userId, "name", m.businessName, "address", m.address,
                            "follow", model.followFlag(viewer, m.userId), "lat", m.lat, "lng", m.lng));
                }
            }
            ex.ok(out);
        });

        // 某点附近的商家
        s.route("GET", "app/business/neighbouring/v1.0/getByPoint", ex -> {
            Model model = ex.store().model;
            JsonArray out = new JsonArray();
            for (Model.Merchant m : model.near(parse(ex.query("lat")), parse(ex.query("lng")), model.nearbyRadius, null)) {
                out.add(Exchange.obj("name", m.businessName, "address", m.address, "userId", m.userId, "lat", m.lat, "lng", m.lng));
            }
            ex.ok(out);
        });

        // 记录浏览
        s.authRoute("GET", "app/browserecords/v1.0/save", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = model.merchant(ex.query("businessUserId"));
            if (m == null) {
                ex.fail("商家不存在");
                return;
            }
            if (!m.userId.equals(ex.user().id)) {
                browse(model, ex.user().id, m.userId);
            }
            ex.okMsg("success");
        });

        // 浏览记录，最近看的在前
        s.authRoute("GET", "app/browserecords/v1.0/page", ex -> {
            Model model = ex.store().model;
            String me = ex.user().id;
            List<Model.BrowseRecord> mine = new ArrayList<>();
            for (Model.BrowseRecord r : model.browseRecords) {
                if (r.userId.equals(me) && model.merchant(r.merchantUserId) != null) {
                    mine.add(r);
                }
            }
            mine.sort(Comparator.comparingLong((Model.BrowseRecord r) -> r.lastTime).reversed());
            JsonArray list = new JsonArray();
            for (Model.BrowseRecord r : ex.page(mine)) {
                Model.Merchant m = model.merchant(r.merchantUserId);
                list.add(Exchange.obj("businessUserId", m.userId, "follow", model.followFlag(me, m.userId),
                        "headUrl", headUrl(ex, m.userId), "businessName", m.businessName,
                        "followNum", model.fans(m.userId), "businessIntroduction", m.introduction));
            }
            ex.ok(Exchange.obj("list", list, "totalCount", mine.size()));
        });

        // 删除浏览记录，路径里是逗号分隔的商家 id
        s.authRoute("DELETE", "app/browserecords/v1.0/delete/{businessId}", ex -> {
            List<String> ids = List.of(ex.path("businessId").split(","));
            String me = ex.user().id;
            int before = ex.store().model.browseRecords.size();
            ex.store().model.browseRecords.removeIf(r -> r.userId.equals(me) && ids.contains(r.merchantUserId));
            if (ex.store().model.browseRecords.size() == before) {
                ex.fail("记录不存在");
                return;
            }
            ex.okMsg("删除成功");
        });

        // 拨打商家电话：记一次
        s.authRoute("GET", "app/message/mobile/v1.0/call", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = model.merchant(ex.query("userId"));
            if (m == null) {
                ex.fail("商家不存在");
                return;
            }
            Model.CallEvent e = new Model.CallEvent();
            e.callerId = ex.user().id;
            e.merchantUserId = m.userId;
            e.time = Model.now();
            model.callEvents.add(e);
            ex.okMsg("success");
        });

        // 举报商家
        s.authRoute("POST", "app/business/accusation/v1.0/save", ex -> {
            Model model = ex.store().model;
            Model.Merchant m = model.merchant(ex.param("businessUserId"));
            String typeId = ex.param("accusationId");
            boolean known = false;
            for (Model.ReportType t : model.reportTypes) {
                known |= t.id.equals(typeId);
            }
            if (m == null || !known) {
                ex.fail(m == null ? "商家不存在" : "请选择举报类型");
                return;
            }
            Model.Report r = new Model.Report();
            r.id = model.nextId();
            r.userId = ex.user().id;
            r.merchantUserId = m.userId;
            r.typeId = typeId;
            r.content = CertificationRoutes.orEmpty(ex.param("content"));
            r.createTime = Model.now();
            model.reports.add(r);
            ex.okMsg("举报成功");
        });

        // 举报类型
        s.route("GET", "app/common/accusation/v1.0/get", ex -> ex.ok(ex.store().model.reportTypes));

        // 关注 / 取消关注商家
        s.authRoute("PUT", "app/userfollow/business/v1.0/edit", ex -> {
            Model model = ex.store().model;
            String me = ex.user().id;
            Model.Merchant m = model.merchant(ex.param("userId"));
            int follow = ex.intParam("follow", 0);
            if (m == null || (follow != 1 && follow != -1)) {
                ex.fail(m == null ? "商家不存在" : "参数错误");
                return;
            }
            if (m.userId.equals(me)) {
                ex.fail("不能关注自己");
                return;
            }
            if (follow == 1 && !model.isFollowing(me, m.userId)) {
                Model.Follow f = new Model.Follow();
                f.userId = me;
                f.merchantUserId = m.userId;
                f.createdAt = Model.now();
                model.follows.add(f);
                model.followEvents.add(f);
                model.addMessage(m.userId, 1, ex.user().userName + " 关注了你", "follow");
            } else if (follow == -1) {
                model.follows.removeIf(f -> f.userId.equals(me) && f.merchantUserId.equals(m.userId));
                model.tagAssignments.removeIf(a -> a.ownerUserId.equals(me) && a.merchantUserId.equals(m.userId));
            }
            ex.okMsg(follow == 1 ? "关注成功" : "取消成功");
        });
    }

    /** Upserts the viewer's history entry and counts a view, once per opening. */
    static void browse(Model model, String viewer, String merchantUserId) {
        long now = Model.now();
        Model.BrowseRecord record = null;
        for (Model.BrowseRecord r : model.browseRecords) {
            if (r.userId.equals(viewer) && r.merchantUserId.equals(merchantUserId)) {
                record = r;
            }
        }
        if (record == null) {
            record = new Model.BrowseRecord();
            record.userId = viewer;
            record.merchantUserId = merchantUserId;
            model.browseRecords.add(record);
        } else if (now - record.lastTime < VIEW_WINDOW) {
            record.lastTime = now;
            return;
        }
        record.lastTime = now;
        Model.BrowseEvent e = new Model.BrowseEvent();
        e.merchantUserId = merchantUserId;
        e.viewerId = viewer;
        e.time = now;
        model.browseEvents.add(e);
    }

    static String viewerId(Exchange ex) {
        Store.User u = ex.user();
        return u == null ? null : u.id;
    }

    static String headUrl(Exchange ex, String userId) {
        Store.User u = ex.store().user(userId);
        return u == null ? "" : ex.server().fileUrl(u.headKey);
    }

    /** [{name}] of a merchant's homepage labels. */
    static JsonArray labelNames(Model model, String merchantUserId) {
        JsonArray out = new JsonArray();
        for (Model.MerchantLabel l : model.labelsOf(merchantUserId)) {
            JsonObject o = new JsonObject();
            o.addProperty("name", l.name);
            out.add(o);
        }
        return out;
    }

    /** The photos of a post: [{id, urlName, takePhotoTime, businessDistance}]. */
    static JsonArray postPhotos(Exchange ex, Model.Post p, String urlName) {
        JsonArray out = new JsonArray();
        for (Model.Photo ph : ex.store().model.photosOf(p)) {
            out.add(Exchange.obj("id", ph.id, urlName, ex.server().fileUrl(ph.key),
                    "takePhotoTime", String.valueOf(ph.takePhotoTime), "businessDistance", String.valueOf(ph.businessDistance)));
        }
        return out;
    }

    static boolean pushing(Store store, String userId, long now) {
        Store.User u = store.user(userId);
        return u != null && u.pushEndTime > now;
    }

    static long latestTime(Model model, String merchantUserId) {
        Model.Post p = model.latestPost(merchantUserId);
        return p == null ? 0 : p.createTime;
    }

    static double parse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
