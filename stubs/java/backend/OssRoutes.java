package backend;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Uploads: getOSS hands out upload credentials and a key prefix; the object storage takes the PUT
 * that OSSUtils sends through the OSS SDK (path style, {endpoint}/{bucket}/{key}) and serves the
 * bytes back with GET at the same URL, which is BackendServer.fileUrl(key).
 */
public class OssRoutes {

    /** The bucket getOSS hands out; path style puts it right before the key, hence ".../com/{key}". */
    static final String BUCKET = "com";

    static void register(BackendServer s) {
        s.authRoute("GET", "app/oss/access/v1.0/get", ex -> {
            String prefix;
            switch (ex.intParam("type", 0)) {
                case 1:
                    prefix = "idcard/";
                    break;
                case 2:
                    prefix = "certification/";
                    break;
                case 3:
                    prefix = "photo/";
                    break;
                case 4:
                    prefix = "avatar/";
                    break;
                case 5:
                    prefix = "background/";
                    break;
                default:
                    ex.fail("上传类型不正确");
                    return;
            }
            Store store = ex.store();
            String securityToken = store.randomHex(40);
            store.ossTokens.put(securityToken, ex.user().id);
            ex.ok(Exchange.obj("accessKeyId", "STS." + store.randomHex(16), "accessKeySecret", store.randomHex(30),
                    "securityToken", securityToken, "bucketName", BUCKET, "objectName", prefix + ex.user().id + "/"));
        });

        // The bucket segment is ignored: objects are stored by key alone, so the same key under
        // two buckets is the same object, unlike OSS.
        s.route("PUT", "oss/{bucket}/{key*}", ex -> {
            // Unlike OSS, which also checks the request's signed Authorization header, this stub
            // checks only that the security token header is one getOSS handed out.
            if (!ex.store().ossTokens.containsKey(ex.header("x-oss-security-token"))) {
                ossError(ex, 403, "InvalidAccessKeyId", "The security token you provided is not valid.");
                return;
            }
            byte[] bytes = ex.body();
            ex.store().putObject(ex.path("key"), ex.header("Content-Type"), bytes);
            String etag = "\"" + md5Hex(bytes) + "\"";
            ex.raw(200, null, new byte[0], "ETag", etag, "x-oss-request-id", ex.store().randomHex(24));
        });

        s.route("GET", "oss/{bucket}/{key*}", ex -> {
            Store.StoredObject o = ex.store().object(ex.path("key"));
            if (o == null) {
                ossError(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            ex.raw(200, o.contentType != null ? o.contentType : "application/octet-stream", o.bytes);
        });
    }

    private static void ossError(Exchange ex, int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + ex.store().randomHex(24) + "</RequestId></Error>";
        ex.raw(status, "application/xml", xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String md5Hex(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format(Locale.ROOT, "%02X", b));
        }
        return sb.toString();
    }
}
