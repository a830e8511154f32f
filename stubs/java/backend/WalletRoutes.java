package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The wallet: 乐豆 balance and records, exchanging beans for push days, and buying
 * push days. Payment is a billing host that can't be had: the pay-info replies (Alipay order string,
 * WeChat PayReq fields) are stand-ins derived from the order, and they leave it unpaid. Only
 * {@link #notifyPaid}, the billing host's asynchronous notice (called by test code), marks an order
 * paid and adds its days.
 */
public class WalletRoutes {

    static final long DAY = 24L * 60 * 60 * 1000;
    /** An order may be paid within the 5 minutes PayMethodDialogFragment counts down. */
    static final long PAY_WINDOW = 5L * 60 * 1000;

    static void register(BackendServer s) {
        s.authRoute("GET", "app/wallet/wallet/v1.0/info", ex -> {
            Store.User u = merchant(ex);
            if (u == null) {
                return;
            }
            Model.Prices p = ex.store().model.prices;
            long now = Model.now();
            long left = u.pushEndTime - now;
            ex.ok(Exchange.obj("leDou", u.leDou, "leDouPrice", p.leDouPrice, "unitPrice", p.unitPrice,
                    "sevenPrice", p.sevenPrice, "monthPrice", p.monthPrice, "halfYearPrice", p.halfYearPrice,
                    "yearPrice", p.yearPrice, "days", left > 0 ? (int) ((left + DAY - 1) / DAY) : 0,
                    "endTime", String.valueOf(u.pushEndTime > 0 ? u.pushEndTime : now), "pushStatus", left > 0 ? 1 : -1));
        });

        // day from the form (APIService) or the query (ApiUrl)
        s.authRoute("POST", "app/wallet/leDou/v1.0/exchange", ex -> {
            Store.User u = merchant(ex);
            if (u == null) {
                return;
            }
            int day = ex.intParam("day", 0);
            if (day <= 0) {
                ex.fail("请输入兑换天数");
                return;
            }
            Model model = ex.store().model;
            int cost = day * model.prices.leDouPrice;
            if (u.leDou < cost) {
                ex.fail("乐豆不足，兑换" + day + "天需要" + cost + "乐豆");
                return;
            }
            u.leDou -= cost;
            addRecord(model, u.id, "兑换推送" + day + "天", cost, -1);
            extendPush(u, day);
            model.addMessage(u.id, 1, "您已用" + cost + "乐豆兑换" + day + "天推送", "exchange");
            ex.okMsg("兑换成功");
        });

        // status 1 earned, -1 spent; newest first
        s.authRoute("GET", "app/ledou/record/v1.0/list", ex -> {
            Store.User u = merchant(ex);
            if (u == null) {
                return;
            }
            int status = ex.intParam("status", 1);
            List<Object> all = new ArrayList<>();
            for (Model.BeanRecord r : ex.store().model.beanRecords) {
                if (r.userId.equals(u.id) && r.status == status) {
                    all.add(0, Exchange.obj("event", r.event, "createTime", r.createTime, "count", r.count));
                }
            }
            ex.ok(Exchange.obj("data", ex.page(all), "total", all.size()));
        });

        s.route("GET", "app/common/question/v1.0/ledou/get", ex -> ex.ok(ex.store().model.faq));

        s.authRoute("POST", "app/order/v1.0/order", ex -> {
            Store.User u = merchant(ex);
            if (u == null) {
                return;
            }
            int days = ex.intParam("days", 0);
            if (days <= 0) {
                ex.fail("请选择套餐或输入购买天数");
                return;
            }
            Model model = ex.store().model;
            Model.Order o = new Model.Order();
            o.id = model.nextId();
            o.userId = u.id;
            o.days = days;
            o.priceCents = days * pricePerDay(model.prices, days);
            o.createdAt = Model.now();
            model.orders.put(o.id, o);
            ex.ok(Exchange.obj("price", String.valueOf(o.priceCents), "orderId", Long.parseLong(o.id)));
        });

        // Alipay: the order string PayTask.payV2 takes
        s.authRoute("GET", "app/ali/app/v1.0/create", ex -> {
            Model.Order o = payable(ex);
            if (o == null) {
                return;
            }
            ex.ok("out_trade_no=" + o.id + "&total_amount=" + yuan(o.priceCents) + "&subject=推送" + o.days + "天");
        });

        // WeChat: the PayReq fields
        s.authRoute("GET", "app/wechat/app/v1.0/create", ex -> {
            Model.Order o = payable(ex);
            if (o == null) {
                return;
            }
            String nonce = ex.store().randomHex(32);
            String timeStamp = String.valueOf(Model.now() / 1000);
            String prepayId = "wx" + o.id;
            ex.ok(Exchange.obj("appId", "wx0000000000000000", "partnerId", "1000000000", "prepayId", prepayId,
                    "nonceStr", nonce, "timeStamp", timeStamp, "packageStr", "Sign=WXPay",
                    "sign", OssRoutes.md5Hex((prepayId + nonce + timeStamp + o.priceCents).getBytes(StandardCharsets.UTF_8))));
        });
    }

    /**
     * The billing host's notice that an order was paid: marks it paid, adds its days to the buyer's
     * push period and tells the buyer. Nothing in the server calls it; test code does.
     */
    public static void notifyPaid(Store store, String orderId) {
        synchronized (store) {
            Model.Order o = store.model.orders.get(orderId);
            if (o == null || o.paid) {
                return;
            }
            o.paid = true;
            extendPush(store.user(o.userId), o.days);
            store.model.addMessage(o.userId, 1, "支付成功，推送增加" + o.days + "天", "pay");
        }
    }

    /** The caller when a merchant (type 2..6); otherwise replies with a failure and gives null. */
    private static Store.User merchant(Exchange ex) {
        Store.User u = ex.user();
        if (u.type < 2) {
            ex.fail("仅商家可使用钱包");
            return null;
        }
        return u;
    }

    /** The caller's unpaid order still within its pay window; otherwise replies with a failure and gives null. */
    private static Model.Order payable(Exchange ex) {
        Model.Order o = ex.store().model.orders.get(ex.query("orderId"));
        if (o == null || !o.userId.equals(ex.user().id)) {
            ex.fail("订单不存在");
            return null;
        }
        if (o.paid) {
            ex.fail("订单已支付");
            return null;
        }
        if (Model.now() - o.createdAt > PAY_WINDOW) {
            ex.fail("订单已超时，请重新下单");
            return null;
        }
        return o;
    }

    /** The package price per day for 7, 30, 180 and 365 days, else the unit price (cents). */
    static int pricePerDay(Model.Prices p, int days) {
        switch (days) {
            case 7:
                return p.sevenPrice;
            case 30:
                return p.monthPrice;
            case 180:
                return p.halfYearPrice;
            case 365:
                return p.yearPrice;
            default:
                return p.unitPrice;
        }
    }

    /** Adds days to the push period, from its end while it runs, else from now. */
    static void extendPush(Store.User u, int days) {
        u.pushEndTime = Math.max(u.pushEndTime, Model.now()) + days * DAY;
    }

    /** A 乐豆 record (status 1 earned, -1 spent); other groups call it when they award beans. */
    public static Model.BeanRecord addRecord(Model model, String userId, String event, int count, int status) {
        Model.BeanRecord r = new Model.BeanRecord();
        r.id = model.nextId();
        r.userId = userId;
        r.event = event;
        r.count = count;
        r.status = status;
        r.createTime = Model.now();
        model.beanRecords.add(r);
        return r;
    }

    private static String yuan(int cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }
}
