package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Favourites and circle: likes, my follows and my private tags on them, friends,
 * the mobile look-up, and a friend's follows / circle / likes under that friend's privacy switches.
 * Following a merchant (setFollowMerchants) is in the explore group.
 */
public class CircleRoutes {

    static void register(BackendServer s) {
        // 点赞 / 取消点赞
        s.authRoute("PUT", "app/userlover/v1.0/edit", ex -> {
            Model m = ex.store().model;
            String userId = ex.user().id;
            Model.Post post = m.posts.get(ex.param("talkingId"));
            if (post == null) {
                ex.fail("动态不存在");
                return;
            }
            if (ex.intParam("loving", 0) == 1) {
                if (!m.isLiked(userId, post.id)) {
                    Model.Like like = new Model.Like();
                    like.userId = userId;
                    like.postId = post.id;
                    like.createdAt = Model.now();
                    m.likes.add(like);
                }
                ex.okMsg("点赞成功");
            } else {
                m.likes.removeIf(l -> l.userId.equals(userId) && l.postId.equals(post.id));
                ex.okMsg("取消成功");
            }
        });

        // 我的关注（未登录为空列表）
        s.route("GET", "app/myfollow/v1.0/page", ex -> {
            List<JsonObject> rows = new ArrayList<>();
            if (ex.user() != null) {
                for (Model.Follow f : ex.store().model.followsOf(ex.user().id)) {
                    rows.add(myFollowRow(ex, f.merchantUserId));
                }
            }
            ex.ok(page(ex, rows));
        });

        // 按我的标签或商家名称搜索我的关注
        s.authRoute("GET", "app/follow/searchlabel/v1.0/page", ex -> {
            Model m = ex.store().model;
            String userId = ex.user().id;
            String labelId = ex.param("labelId");
            String name = ex.param("businessName");
            List<JsonObject> rows = new ArrayList<>();
            for (Model.Follow f : m.followsOf(userId)) {
                Model.Merchant merchant = m.merchant(f.merchantUserId);
                boolean match;
                if (labelId != null && !labelId.isEmpty()) {
                    match = false;
                    for (Model.UserTag t : m.tagsOn(userId, f.merchantUserId)) {
                        match |= t.id.equals(labelId);
                    }
                } else {
                    match = name != null && merchant != null
                            && merchant.businessName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT));
                }
                if (match) {
                    rows.add(myFollowRow(ex, f.merchantUserId));
                }
            }
            ex.ok(page(ex, rows));
        });

        // 我的喜欢（未登录为空列表）
        s.route("GET", "app/mylove/v1.0/page", ex -> {
            List<JsonObject> rows = new ArrayList<>();
            if (ex.user() != null) {
                for (Model.Like l : likesOf(ex.store().model, ex.user().id)) {
                    rows.add(loveRow(ex, l));
                }
            }
            ex.ok(page(ex, rows));
        });

        // 我的标签，count 为打了该标签的商家数
        s.authRoute("GET", "app/userlabel/v1.0/list", ex -> {
            Model m = ex.store().model;
            JsonArray data = new JsonArray();
            for (Model.UserTag t : m.userTags.values()) {
                if (t.ownerUserId.equals(ex.user().id)) {
                    data.add(Exchange.obj("id", t.id, "name", t.name, "count", m.tagCount(t.ownerUserId, t.id)));
                }
            }
            ex.ok(Exchange.obj("data", data));
        });

        // 新建标签
        s.authRoute("POST", "app/userlabel/v1.0/save", ex -> {
            Model m = ex.store().model;
            String name = ex.param("labelName");
            if (CertificationRoutes.blank(name)) {
                ex.fail("请输入标签");
                return;
            }
            for (Model.UserTag t : m.userTags.values()) {
                if (t.ownerUserId.equals(ex.user().id) && t.name.equals(name)) {
                    ex.fail("标签已存在");
                    return;
                }
            }
            Model.UserTag t = new Model.UserTag();
            t.id = m.nextId();
            t.ownerUserId = ex.user().id;
            t.name = name;
            m.userTags.put(t.id, t);
            ex.okMsg("添加成功");
        });

        // 删除标签及其全部分配
        s.authRoute("DELETE", "app/userlabel/v1.0/delete", ex -> {
            Model m = ex.store().model;
            Model.UserTag t = m.userTags.get(ex.param("labelId"));
            if (t == null || !t.ownerUserId.equals(ex.user().id)) {
                ex.fail("标签不存在");
                return;
            }
            m.userTags.remove(t.id);
            m.tagAssignments.removeIf(a -> a.tagId.equals(t.id));
            ex.okMsg("删除成功");
        });

        // 替换我给某个已关注商家打的标签
        s.authRoute("PUT", "app/userlabel/v1.0/business/set", ex -> {
            Model m = ex.store().model;
            String userId = ex.user().id;
            String businessId = ex.param("businessId");
            if (!m.isFollowing(userId, businessId)) {
                ex.fail("请先关注该商家");
                return;
            }
            List<String> tagIds = new ArrayList<>();
            JsonElement ids = ex.json().get("labelIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    Model.UserTag t = m.userTags.get(e.getAsString());
                    if (t == null || !t.ownerUserId.equals(userId)) {
                        ex.fail("标签不存在");
                        return;
                    }
                    tagIds.add(t.id);
                }
            }
            m.tagAssignments.removeIf(a -> a.ownerUserId.equals(userId) && a.merchantUserId.equals(businessId));
            for (String tagId : tagIds) {
                Model.TagAssignment a = new Model.TagAssignment();
                a.ownerUserId = userId;
                a.merchantUserId = businessId;
                a.tagId = tagId;
                m.tagAssignments.add(a);
            }
            ex.okMsg("设置成功");
        });

        // 我的好友（未登录为空列表）
        s.route("GET", "app/friendship/v1.0/page", ex -> {
            Model m = ex.store().model;
            List<JsonObject> rows = new ArrayList<>();
            if (ex.user() != null) {
                String me = ex.user().id;
                for (Model.Friend f : friendsOf(m, me)) {
                    Store.User u = ex.store().user(f.friendUserId);
                    rows.add(Exchange.obj("userId", u.id, "userName", u.userName, "remarkName", f.remark,
                            "withFollow", m.withFollow(me, u.id), "headUrl", ExploreRoutes.headUrl(ex, u.id)));
                }
            }
            ex.ok(page(ex, rows));
        });

        // 按手机号查找用户
        s.authRoute("GET", "app/friendship/v1.0/mobile", ex -> {
            Store.User u = ex.store().userByMobile(ex.param("mobile"));
            if (u == null) {
                ex.fail("未查询到用户");
                return;
            }
            Model m = ex.store().model;
            ex.ok(Exchange.obj("data", Exchange.obj("userId", u.id, "userName", u.userName,
                    "personalSignature", u.personalSignature, "fans", m.fansNum(u.id), "headUrl", ExploreRoutes.headUrl(ex, u.id),
                    "follow", m.isFriend(ex.user().id, u.id) ? 1 : 0)));
        });

        // 添加好友：已添加为 10002，并通知对方
        s.authRoute("POST", "app/friendship/v1.0/add", ex -> {
            Model m = ex.store().model;
            Store.User me = ex.user();
            Store.User u = ex.store().user(ex.param("userId"));
            if (u == null) {
                ex.fail("用户不存在");
                return;
            }
            if (u.id.equals(me.id)) {
                ex.fail("不能添加自己");
                return;
            }
            if (m.isFriend(me.id, u.id)) {
                ex.fail(10002, "请勿重复添加");
                return;
            }
            Model.Friend f = new Model.Friend();
            f.userId = me.id;
            f.friendUserId = u.id;
            f.createdAt = Model.now();
            m.friends.add(f);
            m.addMessage(u.id, 2, me.userName + " 添加你为好友", "friend");
            ex.okMsg("添加成功");
        });

        // 删除好友
        s.authRoute("DELETE", "app/friendship/v1.0/delete", ex -> {
            Model m = ex.store().model;
            Model.Friend f = m.friend(ex.user().id, ex.param("userId"));
            if (f == null) {
                ex.fail("还未添加该好友");
                return;
            }
            m.friends.remove(f);
            ex.okMsg("取消关注成功");
        });

        // 设置备注
        s.authRoute("PUT", "app/friendship/v1.0/update", ex -> {
            Model.Friend f = ex.store().model.friend(ex.user().id, ex.param("userId"));
            if (f == null) {
                ex.fail("请先添加该好友");
                return;
            }
            f.remark = CertificationRoutes.orEmpty(ex.param("userRemark"));
            ex.okMsg("设置成功");
        });

        // 好友关注的商家（受其 followSwitch 限制）
        s.authRoute("GET", "app/friendfollow/v1.0/page", ex -> {
            Model m = ex.store().model;
            String viewer = ex.user().id;
            Store.User owner = ex.store().user(ex.param("userId"));
            List<JsonObject> rows = new ArrayList<>();
            if (owner != null && m.canSee(owner.followSwitch, viewer, owner.id)) {
                for (Model.Follow f : m.followsOf(owner.id)) {
                    Model.Merchant merchant = m.merchant(f.merchantUserId);
                    rows.add(Exchange.obj("businessUserId", merchant.userId, "myFollow", m.followFlag(viewer, merchant.userId),
                            "businessName", merchant.businessName, "businessIntroduction", merchant.introduction,
                            "fans", m.fans(merchant.userId), "headUrl", ExploreRoutes.headUrl(ex, merchant.userId)));
                }
            }
            ex.ok(page(ex, rows));
        });

        // 好友的圈子（受其 friendSwitch 限制）
        s.authRoute("GET", "app/friendcircel/v1.0/page", ex -> {
            Model m = ex.store().model;
            String viewer = ex.user().id;
            Store.User owner = ex.store().user(ex.param("userId"));
            List<JsonObject> rows = new ArrayList<>();
            if (owner != null && m.canSee(owner.friendSwitch, viewer, owner.id)) {
                for (Model.Friend f : friendsOf(m, owner.id)) {
                    Store.User u = ex.store().user(f.friendUserId);
                    rows.add(Exchange.obj("userId", u.id, "myFollow", m.isFriend(viewer, u.id) ? 1 : -1,
                            "userName", u.userName, "personalSignature", u.personalSignature,
                            "fans", m.fansNum(u.id), "headUrl", ExploreRoutes.headUrl(ex, u.id)));
                }
            }
            ex.ok(page(ex, rows));
        });

        // 好友喜欢的动态（受其 lovingSwitch 限制）
        s.authRoute("GET", "app/friendlove/v1.0/page", ex -> {
            Model m = ex.store().model;
            String viewer = ex.user().id;
            Store.User owner = ex.store().user(ex.param("userId"));
            List<JsonObject> rows = new ArrayList<>();
            if (owner != null && m.canSee(owner.lovingSwitch, viewer, owner.id)) {
                for (Model.Like l : likesOf(m, owner.id)) {
                    JsonObject row = loveRow(ex, l);
                    row.addProperty("myLoving", m.likeFlag(viewer, l.postId));
                    rows.add(row);
                }
            }
            ex.ok(page(ex, rows));
        });
    }

    /** One MyFollowBean row: the merchant, my tags on it and its homepage labels. */
    private static JsonObject myFollowRow(Exchange ex, String merchantUserId) {
        Model m = ex.store().model;
        String me = ex.user().id;
        Model.Merchant merchant = m.merchant(merchantUserId);
        JsonArray userLabel = new JsonArray();
        for (Model.UserTag t : m.tagsOn(me, merchantUserId)) {
            userLabel.add(Exchange.obj("id", t.id, "name", t.name));
        }
        return Exchange.obj("businessUserId", merchant.userId, "businessName", merchant.businessName,
                "businessIntroduction", merchant.introduction, "businessAddress", merchant.address,
                "contactNumber", merchant.contactNumber, "headUrl", ExploreRoutes.headUrl(ex, merchantUserId),
                "lat", merchant.lat, "lng", merchant.lng, "follow", m.followFlag(me, merchantUserId),
                "followNum", m.followsNear(me, merchantUserId), "userLabel", userLabel,
                "businessLabel", ExploreRoutes.labelNames(m, merchantUserId));
    }

    /** One MyLoveBean / FriendLoveBean row: the liked post, its merchant and photos. */
    private static JsonObject loveRow(Exchange ex, Model.Like l) {
        Model m = ex.store().model;
        Model.Post p = m.posts.get(l.postId);
        Model.Merchant merchant = m.merchant(p.merchantUserId);
        return Exchange.obj("talkingId", p.id, "userId", p.merchantUserId, "businessName", merchant.businessName,
                "headUrl", ExploreRoutes.headUrl(ex, p.merchantUserId), "lng", merchant.lng, "lat", merchant.lat,
                "talkingTitle", p.title, "talkingContent", p.content, "followTime", String.valueOf(l.createdAt),
                "businessLabel", ExploreRoutes.labelNames(m, p.merchantUserId), "talkingPhoto", ExploreRoutes.postPhotos(ex, p, "photoUrl"));
    }

    /** A user's likes of existing posts, newest first. */
    private static List<Model.Like> likesOf(Model m, String userId) {
        List<Model.Like> out = new ArrayList<>();
        for (Model.Like l : m.likes) {
            if (l.userId.equals(userId) && m.posts.containsKey(l.postId)) {
                out.add(0, l);
            }
        }
        return out;
    }

    /** The users a user has added, newest first. */
    private static List<Model.Friend> friendsOf(Model m, String userId) {
        List<Model.Friend> out = new ArrayList<>();
        for (Model.Friend f : m.friends) {
            if (f.userId.equals(userId)) {
                out.add(0, f);
            }
        }
        return out;
    }

    /** {"list":[...], "totalCount":n} for the 1-based page and limit of the request. */
    private static JsonObject page(Exchange ex, List<JsonObject> rows) {
        return Exchange.obj("list", ex.page(rows), "totalCount", rows.size());
    }
}
