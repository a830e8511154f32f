package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's common addresses, picked in PositionActivity.
 */
public class AddressRoutes {

    static void register(BackendServer s) {
        s.authRoute("GET", "app/userusuallyaddress/v1.0/list", ex -> {
            List<Model.CommonAddress> mine = new ArrayList<>();
            for (Model.CommonAddress a : ex.store().model.commonAddresses.values()) {
                if (a.userId.equals(ex.user().id)) {
                    mine.add(a);
                }
            }
            ex.ok(mine);
        });

        s.authRoute("POST", "app/userusuallyaddress/v1.0/save", ex -> {
            String name = ExploreRoutes.blankToNull(ex.param("addressName"));
            if (name == null) {
                ex.fail("请输入地址");
                return;
            }
            Model model = ex.store().model;
            Model.CommonAddress a = new Model.CommonAddress();
            a.id = Integer.parseInt(model.nextId());
            a.userId = ex.user().id;
            a.addressName = name;
            a.addressRemark = CertificationRoutes.orEmpty(ex.param("addressRemark"));
            a.lng = ExploreRoutes.parse(ex.param("lng"));
            a.lat = ExploreRoutes.parse(ex.param("lat"));
            model.commonAddresses.put(a.id, a);
            ex.okMsg("添加成功");
        });

        s.authRoute("PUT", "app/userusuallyaddress/v1.0/update", ex -> {
            Model.CommonAddress a = mine(ex);
            String name = ExploreRoutes.blankToNull(ex.param("addressName"));
            if (a == null || name == null) {
                ex.fail(a == null ? "地址不存在" : "请输入地址");
                return;
            }
            a.addressName = name;
            a.addressRemark = CertificationRoutes.orEmpty(ex.param("addressRemark"));
            a.lng = ExploreRoutes.parse(ex.param("lng"));
            a.lat = ExploreRoutes.parse(ex.param("lat"));
            ex.ok(a);
        });

        s.authRoute("DELETE", "app/userusuallyaddress/v1.0/delete", ex -> {
            Model.CommonAddress a = mine(ex);
            if (a == null) {
                ex.fail("地址不存在");
                return;
            }
            ex.store().model.commonAddresses.remove(a.id);
            ex.okMsg("删除成功");
        });
    }

    /** The caller's address named by the id parameter, or null. */
    static Model.CommonAddress mine(Exchange ex) {
        Model.CommonAddress a = ex.store().model.commonAddresses.get(ex.intParam("id", -1));
        return a != null && a.userId.equals(ex.user().id) ? a : null;
    }
}
