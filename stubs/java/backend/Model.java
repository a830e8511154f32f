package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's shared domain model: the entities every endpoint group
 * works on, the reference data the server starts with, and the derived values and the privacy
 * rule as methods. Users live in {@link Store#users}; here they are named by user id (a
 * merchant's id is its user's id). Plain data: call it under the Store's lock (handlers do); the test
 * hooks that take the Store lock it themselves. Ids are digit strings from one counter.
 */
public class Model {

    // ---- entities ----

    /** One per user whose type is 2..6; userId is the user's id. */
    public static class Merchant {
        public String userId;
        public String businessName;
        public String address;
        public double lng;
        public double lat;
        public String contact = "";
        public String contactNumber = "";
        public String introduction = "";
        /** 2 商家, 3 景区, 4 政府, 5 农户, 6 户外/拍摄 */
        public int type = 2;
        /** 0 none, 1 under review, 2 approved, -1 rejected */
        public int authenticStatus;
        public long registerTime;
        /** identity fields sent at settle-in (idCard, name, sex, ...) */
        public Map<String, String> identity = new LinkedHashMap<>();
    }

    /** A merchant's homepage (0..1 per merchant). */
    public static class Homepage {
        public String merchantUserId;
        /** the homepage title (businessIntroduction) */
        public String title = "";
        /** MerchantLabel ids */
        public List<String> labelIds = new ArrayList<>();
        public List<Detail> details = new ArrayList<>();
    }

    /** One section of a homepage. */
    public static class Detail {
        public String id;
        public String title;
        public String content;
        public List<String> photoKeys = new ArrayList<>();
        public int sort;
    }

    /** A merchant label: type 0 system (with an icon; also the home tags), 1 a merchant's own. */
    public static class MerchantLabel {
        public String id;
        public String name;
        public int type;
        /** owner for type 1 */
        public String ownerUserId;
        /** icon, system labels only */
        public String iconKey;
    }

    /** A post (talking) of a merchant. */
    public static class Post {
        public String id;
        public String merchantUserId;
        public String title = "";
        public String content = "";
        public List<String> photoIds = new ArrayList<>();
        public long createTime;
    }

    /** A photo: the merchant's own, or a "help" photo another user took of it. */
    public static class Photo {
        public String id;
        public String key;
        public String uploaderUserId;
        public String subjectMerchantUserId;
        public double lng;
        public double lat;
        /** whole metres */
        public long businessDistance;
        public long takePhotoTime;
        public long createTime;
        public boolean adopted;
        public long adoptedAt;
    }

    /** user → merchant */
    public static class Follow {
        public String userId;
        public String merchantUserId;
        public long createdAt;
    }

    /** user → post */
    public static class Like {
        public String userId;
        public String postId;
        public long createdAt;
    }

    /** A user's private tag for merchants they follow. */
    public static class UserTag {
        public String id;
        public String ownerUserId;
        public String name;
    }

    public static class TagAssignment {
        public String ownerUserId;
        public String merchantUserId;
        public String tagId;
    }

    /** Directed edge: userId added friendUserId. */
    public static class Friend {
        public String userId;
        public String friendUserId;
        public String remark = "";
        public long createdAt;
    }

    /** A user's history entry for a merchant. */
    public static class BrowseRecord {
        public String userId;
        public String merchantUserId;
        public long lastTime;
    }

    /** One profile view, for the statistics. */
    public static class BrowseEvent {
        public String merchantUserId;
        public String viewerId;
        public long time;
    }

    /** A tap on "call merchant". */
    public static class CallEvent {
        public String callerId;
        public String merchantUserId;
        public long time;
    }

    public static class Message {
        public String id;
        public String toUserId;
        /** 1 system, 2 friend */
        public int type = 1;
        public String content;
        public long createTime;
        public boolean read;
        /** what caused it, e.g. "follow" for a new follower (the tip's follow count) */
        public String event = "";
    }

    /** A certification application (0..1 current per user). */
    public static class Certification {
        public String id;
        public String userId;
        /** the merchant type it is for (2 商家, 3 景区, 4 政府) or 0 for on-site */
        public int type;
        /** keys and texts as sent (businessLicense, missive, authenticDetail, ...) */
        public Map<String, String> fields = new LinkedHashMap<>();
        public String divisionId;
        /** 1 under review, 2 approved, -1 rejected */
        public int status = 1;
        public String remark = "";
        public long submittedAt;
    }

    /** A 乐豆 record. */
    public static class BeanRecord {
        public String id;
        public String userId;
        public String event;
        public int count;
        /** 1 earned, -1 spent */
        public int status;
        public long createTime;
    }

    /** A push-days order. */
    public static class Order {
        public String id;
        public String userId;
        public int days;
        public int priceCents;
        public boolean paid;
        public long createdAt;
    }

    public static class Report {
        public String id;
        public String userId;
        public String merchantUserId;
        public String typeId;
        public String content;
        public long createTime;
    }

    public static class CommonAddress {
        public int id;
        public String userId;
        public String addressName;
        public String addressRemark;
        public double lng;
        public double lat;
    }

    /** A device's place in the feed; it starts over when the position or the label changes. */
    public static class FeedCursor {
        public double lng;
        public double lat;
        public String labelId;
        public int offset;
    }

    // ---- reference data entities ----

    public static class MerchantType {
        public int type;
        public String name;

        MerchantType(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    public static class Division {
        public String id;
        public String parentId;
        public String name;

        Division(String id, String parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }

    public static class ReportType {
        public String id;
        public String name;

        ReportType(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class Agreement {
        public String name;
        public String value;
    }

    public static class Faq {
        public String questiong;
        public String answer;

        Faq(String questiong, String answer) {
            this.questiong = questiong;
            this.answer = answer;
        }
    }

    /** Prices in cents per day; leDouPrice in beans per day. */
    public static class Prices {
        public int unitPrice = 1000;
        public int sevenPrice = 900;
        public int monthPrice = 800;
        public int halfYearPrice = 700;
        public int yearPrice = 600;
        public int leDouPrice = 100;
    }

    // ---- state ----

    private long nextId = 100000;

    /** user id → merchant, in creation order */
    public final Map<String, Merchant> merchants = new LinkedHashMap<>();
    /** merchant user id → homepage */
    public final Map<String, Homepage> homepages = new LinkedHashMap<>();
    /** id → label (system labels first) */
    public final Map<String, MerchantLabel> labels = new LinkedHashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<String, Photo> photos = new LinkedHashMap<>();
    public final List<Follow> follows = new ArrayList<>();
    /** every follow ever made (kept after an unfollow), for the statistics */
    public final List<Follow> followEvents = new ArrayList<>();
    public final List<Like> likes = new ArrayList<>();
    public final Map<String, UserTag> userTags = new LinkedHashMap<>();
    public final List<TagAssignment> tagAssignments = new ArrayList<>();
    public final List<Friend> friends = new ArrayList<>();
    public final List<BrowseRecord> browseRecords = new ArrayList<>();
    public final List<BrowseEvent> browseEvents = new ArrayList<>();
    public final List<CallEvent> callEvents = new ArrayList<>();
    public final Map<String, Message> messages = new LinkedHashMap<>();
    /** user id → current application */
    public final Map<String, Certification> certifications = new LinkedHashMap<>();
    /** user id → identity fields (name, idNo, sex, birthday, ...) */
    public final Map<String, Map<String, String>> identities = new HashMap<>();
    public final List<BeanRecord> beanRecords = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final Map<Integer, CommonAddress> commonAddresses = new LinkedHashMap<>();
    /** localToken → where that device is in the feed */
    public final Map<String, FeedCursor> feedCursors = new HashMap<>();

    // ---- reference data ----

    public final List<MerchantType> merchantTypes = new ArrayList<>();
    public final List<Division> divisions = new ArrayList<>();
    public final List<ReportType> reportTypes = new ArrayList<>();
    public final Agreement agreement = new Agreement();
    public final List<Faq> faq = new ArrayList<>();
    public final Prices prices = new Prices();
    /** beans for a help photo received / adopted */
    public int helpAward = 10;
    public int adoptAward = 50;
    /** radius of "nearby businesses" and of MyFollow's followNum, metres */
    public int nearbyRadius = 5000;
    public int followNearbyRadius = 3000;
    /** the newest published app version: versionCode (it starts at the app's own, in AndroidManifest.xml) and isForce 1 or -1 */
    public int appVersionCode = 1;
    public int appVersionForce = -1;

    public Model() {
        merchantTypes.add(new MerchantType(2, "商家"));
        merchantTypes.add(new MerchantType(3, "景区"));
        merchantTypes.add(new MerchantType(4, "政府"));
        merchantTypes.add(new MerchantType(5, "农户"));
        merchantTypes.add(new MerchantType(6, "户外/拍摄"));
        String[] system = {"美食", "住宿", "购物", "景点", "休闲娱乐", "农家乐", "户外", "亲子"};
        for (int i = 0; i < system.length; i++) {
            MerchantLabel l = new MerchantLabel();
            l.id = String.valueOf(i + 1);
            l.name = system[i];
            l.type = 0;
            l.iconKey = "label/icon_" + (i + 1) + ".png";
            labels.put(l.id, l);
        }
        divisions.add(new Division("1", "0", "浙江省"));
        divisions.add(new Division("2", "0", "江苏省"));
        divisions.add(new Division("11", "1", "杭州市"));
        divisions.add(new Division("12", "1", "宁波市"));
        divisions.add(new Division("21", "2", "南京市"));
        divisions.add(new Division("111", "11", "西湖区"));
        divisions.add(new Division("112", "11", "上城区"));
        divisions.add(new Division("211", "21", "玄武区"));
        reportTypes.add(new ReportType("1", "虚假信息"));
        reportTypes.add(new ReportType("2", "违法违规"));
        reportTypes.add(new ReportType("3", "色情低俗"));
        reportTypes.add(new ReportType("4", "侵权"));
        reportTypes.add(new ReportType("5", "其他"));
        agreement.name = "用户协议";
        agreement.value = "欢迎使用本应用。使用前请阅读本协议：你应保证所发布的信息真实合法，"
                + "不发布侵害他人权益的内容；我们按隐私设置保护你的个人信息。";
        faq.add(new Faq("什么是乐豆？", "乐豆是为商家拍照助力得到的奖励，可以兑换推送天数。"));
        faq.add(new Faq("怎样获得乐豆？", "为商家上传助力照片，照片被商家采用后还可再得乐豆。"));
        faq.add(new Faq("乐豆怎样使用？", "在钱包中按天兑换推送，每天所需乐豆见兑换页面。"));
    }

    public String nextId() {
        return String.valueOf(++nextId);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    // ---- test and seed hooks ----

    /**
     * Adds a merchant: a new user of that type with its merchant profile (certified when
     * authenticStatus is 2). Returns the merchant; its userId is the user's id. Locks the store.
     */
    public Merchant addMerchant(Store store, String mobile, String businessName, int type,
                                double lat, double lng, String address, String contactNumber) {
        synchronized (store) {
            Store.User u = store.createUser(mobile);
            u.type = type;
            u.userName = businessName;
            Merchant m = new Merchant();
            m.userId = u.id;
            m.businessName = businessName;
            m.type = type;
            m.lat = lat;
            m.lng = lng;
            m.address = address;
            m.contact = businessName;
            m.contactNumber = contactNumber;
            m.registerTime = now();
            merchants.put(m.userId, m);
            return m;
        }
    }

    /** Sets a merchant's homepage title and labels (system or own label ids), creating it if missing. */
    public Homepage setHomepage(Store store, String merchantUserId, String title, String... labelIds) {
        synchronized (store) {
            Homepage h = homepageOrNew(merchantUserId);
            h.title = title;
            h.labelIds = new ArrayList<>(List.of(labelIds));
            return h;
        }
    }

    /** Adds a post with photos (keys) to a merchant, created at the given time. */
    public Post addPost(Store store, String merchantUserId, String title, String content, long createTime, String... photoKeys) {
        synchronized (store) {
            Merchant m = merchants.get(merchantUserId);
            Post p = new Post();
            p.id = nextId();
            p.merchantUserId = merchantUserId;
            p.title = title;
            p.content = content;
            p.createTime = createTime;
            for (String key : photoKeys) {
                Photo ph = new Photo();
                ph.id = nextId();
                ph.key = key;
                ph.uploaderUserId = merchantUserId;
                ph.subjectMerchantUserId = merchantUserId;
                ph.lat = m.lat;
                ph.lng = m.lng;
                ph.takePhotoTime = createTime;
                ph.createTime = createTime;
                photos.put(ph.id, ph);
                p.photoIds.add(ph.id);
            }
            posts.put(p.id, p);
            return p;
        }
    }

    // ---- lookups ----

    public Merchant merchant(String userId) {
        return userId == null ? null : merchants.get(userId);
    }

    public Homepage homepage(String merchantUserId) {
        return homepages.get(merchantUserId);
    }

    public Homepage homepageOrNew(String merchantUserId) {
        Homepage h = homepages.get(merchantUserId);
        if (h == null) {
            h = new Homepage();
            h.merchantUserId = merchantUserId;
            homepages.put(merchantUserId, h);
        }
        return h;
    }

    /** The system labels (type 0), which are also the home tags. */
    public List<MerchantLabel> systemLabels() {
        List<MerchantLabel> out = new ArrayList<>();
        for (MerchantLabel l : labels.values()) {
            if (l.type == 0) {
                out.add(l);
            }
        }
        return out;
    }

    /** The labels on a merchant's homepage (empty without a homepage). */
    public List<MerchantLabel> labelsOf(String merchantUserId) {
        List<MerchantLabel> out = new ArrayList<>();
        Homepage h = homepages.get(merchantUserId);
        if (h != null) {
            for (String id : h.labelIds) {
                if (labels.containsKey(id)) {
                    out.add(labels.get(id));
                }
            }
        }
        return out;
    }

    public boolean hasLabel(String merchantUserId, String labelId) {
        Homepage h = homepages.get(merchantUserId);
        return h != null && h.labelIds.contains(labelId);
    }

    /** A merchant's posts, newest first. */
    public List<Post> postsOf(String merchantUserId) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.merchantUserId.equals(merchantUserId)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((Post p) -> p.createTime).reversed());
        return out;
    }

    /** A merchant's latest post, or null. */
    public Post latestPost(String merchantUserId) {
        List<Post> list = postsOf(merchantUserId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The photos of a post, in its order. */
    public List<Photo> photosOf(Post p) {
        List<Photo> out = new ArrayList<>();
        for (String id : p.photoIds) {
            if (photos.containsKey(id)) {
                out.add(photos.get(id));
            }
        }
        return out;
    }

    // ---- derived values ----

    /** Great-circle distance in metres (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distance(Merchant a, Merchant b) {
        return distance(a.lat, a.lng, b.lat, b.lng);
    }

    /** Merchants within radius metres of the point, nearest first, leaving out exceptUserId. */
    public List<Merchant> near(double lat, double lng, double radius, String exceptUserId) {
        List<Merchant> out = new ArrayList<>();
        for (Merchant m : merchants.values()) {
            if (!m.userId.equals(exceptUserId) && distance(lat, lng, m.lat, m.lng) <= radius) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingDouble(m -> distance(lat, lng, m.lat, m.lng)));
        return out;
    }

    public boolean isFollowing(String viewerId, String merchantUserId) {
        if (viewerId == null) {
            return false;
        }
        for (Follow f : follows) {
            if (f.userId.equals(viewerId) && f.merchantUserId.equals(merchantUserId)) {
                return true;
            }
        }
        return false;
    }

    /** The follow flag of the replies: 1 or -1 (-1 when anonymous). */
    public int followFlag(String viewerId, String merchantUserId) {
        return isFollowing(viewerId, merchantUserId) ? 1 : -1;
    }

    public boolean isLiked(String viewerId, String postId) {
        if (viewerId == null) {
            return false;
        }
        for (Like l : likes) {
            if (l.userId.equals(viewerId) && l.postId.equals(postId)) {
                return true;
            }
        }
        return false;
    }

    /** The loving flag of the replies: 1 or -1. */
    public int likeFlag(String viewerId, String postId) {
        return isLiked(viewerId, postId) ? 1 : -1;
    }

    /** fans / followNum of a merchant: its followers. */
    public int fans(String merchantUserId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.merchantUserId.equals(merchantUserId)) {
                n++;
            }
        }
        return n;
    }

    /** A merchant's loving: likes summed over its posts. */
    public int merchantLoving(String merchantUserId) {
        int n = 0;
        for (Like l : likes) {
            Post p = posts.get(l.postId);
            if (p != null && p.merchantUserId.equals(merchantUserId)) {
                n++;
            }
        }
        return n;
    }

    public int browseNum(String merchantUserId) {
        int n = 0;
        for (BrowseEvent e : browseEvents) {
            if (e.merchantUserId.equals(merchantUserId)) {
                n++;
            }
        }
        return n;
    }

    /** The merchants a user follows, newest follow first. */
    public List<Follow> followsOf(String userId) {
        List<Follow> out = new ArrayList<>();
        for (Follow f : follows) {
            if (f.userId.equals(userId)) {
                out.add(0, f);
            }
        }
        return out;
    }

    /** A user's followNum: merchants they follow. */
    public int followNum(String userId) {
        return followsOf(userId).size();
    }

    /** A user's lovingNum: posts they liked. */
    public int lovingNum(String userId) {
        int n = 0;
        for (Like l : likes) {
            if (l.userId.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /** The edge userId → friendUserId, or null. */
    public Friend friend(String userId, String friendUserId) {
        for (Friend f : friends) {
            if (f.userId.equals(userId) && f.friendUserId.equals(friendUserId)) {
                return f;
            }
        }
        return null;
    }

    /** Whether userId has added friendUserId. */
    public boolean isFriend(String userId, String friendUserId) {
        return userId != null && friendUserId != null && friend(userId, friendUserId) != null;
    }

    /** A user's fansNum: users who added them. */
    public int fansNum(String userId) {
        int n = 0;
        for (Friend f : friends) {
            if (f.friendUserId.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /** withFollow of FriendShip: merchants both users follow. */
    public int withFollow(String userId, String otherUserId) {
        int n = 0;
        for (Follow f : follows) {
            if (f.userId.equals(userId) && isFollowing(otherUserId, f.merchantUserId)) {
                n++;
            }
        }
        return n;
    }

    /** MyFollow followNum: the user's other followed merchants within followNearbyRadius of this one. */
    public int followsNear(String userId, String merchantUserId) {
        Merchant m = merchants.get(merchantUserId);
        int n = 0;
        for (Follow f : follows) {
            Merchant o = merchants.get(f.merchantUserId);
            if (f.userId.equals(userId) && o != null && m != null && !o.userId.equals(merchantUserId)
                    && distance(m, o) <= followNearbyRadius) {
                n++;
            }
        }
        return n;
    }

    /** The owner's private tags on a merchant. */
    public List<UserTag> tagsOn(String ownerUserId, String merchantUserId) {
        List<UserTag> out = new ArrayList<>();
        for (TagAssignment a : tagAssignments) {
            if (a.ownerUserId.equals(ownerUserId) && a.merchantUserId.equals(merchantUserId) && userTags.containsKey(a.tagId)) {
                out.add(userTags.get(a.tagId));
            }
        }
        return out;
    }

    /** UserTag count: the owner's assignments with that tag. */
    public int tagCount(String ownerUserId, String tagId) {
        int n = 0;
        for (TagAssignment a : tagAssignments) {
            if (a.ownerUserId.equals(ownerUserId) && a.tagId.equals(tagId)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The privacy check: may viewer see owner's list under that switch?
     * -1 only the owner; 1 everyone; 2 the owner and the people the owner has added.
     */
    public boolean canSee(int privacySwitch, String viewerId, String ownerId) {
        boolean self = ownerId != null && ownerId.equals(viewerId);
        if (privacySwitch == 1) {
            return true;
        }
        if (privacySwitch == 2) {
            return self || isFriend(ownerId, viewerId);
        }
        return self;
    }

    // ---- messages ----

    /** Sends a message (type 1 system, 2 friend) to a user. */
    public Message addMessage(String toUserId, int type, String content, String event) {
        Message m = new Message();
        m.id = nextId();
        m.toUserId = toUserId;
        m.type = type;
        m.content = content;
        m.event = event == null ? "" : event;
        m.createTime = now();
        messages.put(m.id, m);
        return m;
    }

    /** A user's messages, newest first. */
    public List<Message> messagesOf(String userId) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.toUserId.equals(userId)) {
                out.add(0, m);
            }
        }
        return out;
    }

    /** Unread messages of a user; with event non-null only those of that event (e.g. "follow"). */
    public int unread(String userId, String event) {
        int n = 0;
        for (Message m : messages.values()) {
            if (m.toUserId.equals(userId) && !m.read && (event == null || event.equals(m.event))) {
                n++;
            }
        }
        return n;
    }
}
