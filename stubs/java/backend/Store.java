package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's state, in memory. Handlers run under this object's lock (see
 * BackendServer.dispatch); the public methods are synchronized too, so tests may call them directly.
 * Endpoint groups keep their own entities here, as fields.
 */
public class Store {

    /** A user; a merchant is a user whose type is 2..6. */
    public static class User {
        public String id;
        public String mobile;
        /** null while no password is set */
        public String password;
        /** 1 ordinary user, 2 商家, 3 景区, 4 政府, 5 农户, 6 户外/拍摄 */
        public int type = 1;
        public String userName;
        public String headKey;
        public String backgroundKey;
        public String personalSignature = "";
        /** privacy switches: -1 only me, 1 everyone, 2 people I follow */
        public int followSwitch = 1;
        public int friendSwitch = 1;
        public int lovingSwitch = 1;
        public long createdAt;
        public int leDou;
        public long pushEndTime;

        /** The password-set flag the app stores under "-1": 1 set, -1 not set. */
        public int passwordFlag() {
            return password == null ? -1 : 1;
        }
    }

    /** A file uploaded through OSSUtils. */
    public static class StoredObject {
        public final String contentType;
        public final byte[] bytes;

        StoredObject(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 10000;

    /** id → user, in creation order */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** token → user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** "purpose:mobile" → pending code; purpose is login, password or site */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** "purpose:mobile" → when the pending code was sent; a code is valid for codeLifetimeMs */
    private final Map<String, Long> codeTimes = new HashMap<>();
    public long codeLifetimeMs = 5 * 60 * 1000;
    /** OSS security token → user id, as getOSS handed them out */
    public final Map<String, String> ossTokens = new HashMap<>();
    /** object key → stored file */
    public final Map<String, StoredObject> objects = new HashMap<>();
    /** the shared domain model (merchants, posts, follows, ...; see Model) */
    public final Model model = new Model();

    /** A fresh id, as a string of digits. */
    public synchronized String nextId() {
        return String.valueOf(++nextId);
    }

    /** A random hex string of the given length (tokens, keys). */
    public synchronized String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A new ordinary user (type 1, no password). */
    public synchronized User createUser(String mobile) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.userName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.createdAt = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    public synchronized String issueToken(User u) {
        String token = randomHex(32);
        tokens.put(token, u.id);
        return token;
    }

    /** The token's user; null for a missing, blank, unknown or revoked token. */
    public synchronized User userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    /** Makes every token of the user stale (password change). */
    public synchronized void revokeTokens(User u) {
        for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(u.id)) {
                it.remove();
            }
        }
    }

    /** "Sends" a six-digit code: prints it as the phone would receive it and holds it for its check. */
    public synchronized String sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        codeTimes.put(purpose + ":" + mobile, System.currentTimeMillis());
        lastCodes.put(mobile, code);
        System.out.println("[SMS to " + mobile + "] 验证码 " + code + " (" + purpose + ")");
        return code;
    }

    /** Checks and consumes the pending code of that purpose for that mobile; an expired code fails. */
    public synchronized boolean checkCode(String purpose, String mobile, String code) {
        String key = purpose + ":" + mobile;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return System.currentTimeMillis() - codeTimes.remove(key) < codeLifetimeMs;
    }

    /** The last code sent to a mobile, whatever its purpose (for tests). */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized void putObject(String key, String contentType, byte[] bytes) {
        objects.put(key, new StoredObject(contentType, bytes));
    }

    public synchronized StoredObject object(String key) {
        return objects.get(key);
    }
}
