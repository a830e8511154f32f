package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's help contributions: the photos they took of other merchants, by
 * merchant and one merchant's photos, newest first, paged by page/limit with total as a string.
 */
public class HelpRoutes {

    static void register(BackendServer s) {
        s.authRoute("GET", "app/photo/help/v1.0/list", ex -> {
            Model model = ex.store().model;
            String me = ex.user().id;
            // merchants in the order of my latest help photo of each
            Map<String, List<Model.Photo>> byMerchant = new LinkedHashMap<>();
            for (Model.Photo p : helpPhotos(model, me, null)) {
                byMerchant.computeIfAbsent(p.subjectMerchantUserId, k -> new ArrayList<>()).add(p);
            }
            List<Object> data = new ArrayList<>();
            for (Map.Entry<String, List<Model.Photo>> e : byMerchant.entrySet()) {
                Model.Merchant m = model.merchant(e.getKey());
                Store.User mu = ex.store().user(e.getKey());
                Model.Homepage h = model.homepage(e.getKey());
                int adopt = 0;
                for (Model.Photo p : e.getValue()) {
                    adopt += p.adopted ? 1 : 0;
                }
                data.add(Exchange.obj("userId", e.getKey(), "name", m != null ? m.businessName : mu.userName,
                        "businessIntroduction", h != null ? h.title : "", "headUrl", ex.server().fileUrl(mu.headKey),
                        "noAdopt", e.getValue().size(), "adopt", adopt, "withFollow", model.followFlag(me, e.getKey())));
            }
            ex.ok(page(ex, data));
        });

        // status "1": adopted photos only; "" all
        s.authRoute("GET", "app/photo/help/v1.0/detail", ex -> {
            boolean adoptedOnly = "1".equals(ex.query("status"));
            List<Object> data = new ArrayList<>();
            for (Model.Photo p : helpPhotos(ex.store().model, ex.user().id, ex.query("userId"))) {
                if (!adoptedOnly || p.adopted) {
                    data.add(Exchange.obj("id", p.id, "phtotUrl", ex.server().fileUrl(p.key), "createTime", String.valueOf(p.createTime)));
                }
            }
            ex.ok(page(ex, data));
        });
    }

    /** The user's photos of other merchants (of one merchant when given), newest first. */
    static List<Model.Photo> helpPhotos(Model model, String uploaderId, String merchantId) {
        List<Model.Photo> out = new ArrayList<>();
        for (Model.Photo p : model.photos.values()) {
            if (uploaderId.equals(p.uploaderUserId) && !uploaderId.equals(p.subjectMerchantUserId)
                    && (merchantId == null || merchantId.equals(p.subjectMerchantUserId))) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((Model.Photo p) -> p.createTime).reversed());
        return out;
    }

    /** {"data":[one page], "total":"n"} */
    private static Object page(Exchange ex, List<Object> all) {
        return Exchange.obj("data", ex.page(all), "total", String.valueOf(all.size()));
    }
}
