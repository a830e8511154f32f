/*
 * Robolectric tests that drive the app's "我的" tab against the in-process backend from
 * BackendTestBase. Each test seeds users, merchants, photos or bean records into server.store()
 * and logs in by writing a store-issued token into CommonAppConfig. It then opens MainActivity,
 * taps through the screens and checks both the texts shown and the records the store ends up with.
 * The helpers share the MainActivity controller kept in main, so openMe has to run before next()
 * or pick(). Payment answers come from the static PayTask.cashier hook, which is cleared after
 * every test.
 */
package com.dorteto.where;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.my.AboutHappyBeanActivity;
import com.dorteto.where.activity.my.EditIntroductionActivity;
import com.dorteto.where.activity.my.ExchangeDetailsActivity;
import com.dorteto.where.activity.my.HelpActivity;
import com.dorteto.where.activity.my.HelpDetailsActivity;
import com.dorteto.where.activity.my.MyWalletActivity;
import com.dorteto.where.fragment.detail.ExchangeDouFragment;
import com.dorteto.where.fragment.detail.WinDouFragment;
import com.dorteto.where.fragment.help.AllHelpFragment;
import com.dorteto.where.fragment.help.EmployHelpFragment;
import com.dorteto.where.fragment.home.MeFragment;
import com.dorteto.where.fragment.wallet.DoudouFragment;
import com.dorteto.where.fragment.wallet.PushFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.Model;
import backend.Store;
import backend.WalletRoutes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the "我的" tab: profile, help contributions, wallet beans, buying push days. */
@RunWith(RobolectricTestRunner.class)
public class MeWalletJobsTest extends BackendTestBase {

    /**
     * One day in milliseconds, used to age seeded photos and to check push end times; for example,
     * 3 * DAY = 259 200 000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Set by openMe. next() and pick() read started activities and results through this
     * controller, so a test must call openMe before either of them.
     */
    private ActivityController<MainActivity> main;

    /**
     * Resets the static cashier hook that the payment test installs, so a later test never gets
     * its scripted answers.
     */
    @After
    public void closeCashier() {
        PayTask.cashier = null;
    }

    // ---- helpers ----

    private Store.User login(Store.User u) {
        // The app sends its requests as this user: the id, a token issued by the store and the
        // numeric type turned into a string are written into the login config. Returns u so it can
        // be chained.
        CommonAppConfig.getInstance().setLoginInfo(u.id, server.store().issueToken(u), u.type + "", "1", u.mobile, true);
        return u;
    }

    private Store.User merchant(String mobile, int leDou) {
        // Creates a type-2 merchant at a fixed spot. The shop is named after the last two digits
        // of the mobile (substring(9) of an 11-digit number), so shops from different tests get
        // different names.
        Model.Merchant m = server.store().model.addMerchant(server.store(), mobile, "山间小馆" + mobile.substring(9), 2,
                30.25, 120.15, "西湖边", mobile);
        Store.User u = server.store().user(m.userId);
        // The balance is set on the store's user record, and the wallet screens read it back
        // through the server.
        u.leDou = leDou;
        return u;
    }

    /** MainActivity, tab "我的": the MeFragment's view once the header has loaded. */
    private View openMe(Store.User u) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        List<View> tabs = new ArrayList<>();
        // The bottom tabs are matched by content description, not by visible text, and only the
        // first match is tapped.
        main.get().getWindow().getDecorView().findViewsWithText((ArrayList<View>) tabs, "我的", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tabs.get(0).performClick();
        // Runs the posted work so the fragment switch has finished before MeFragment is looked up.
        ShadowLooper.idleMainLooper();
        View me = fragment(main.get(), MeFragment.class).getView();
        // The header name appears only after the profile reply has been applied, so this wait
        // marks the point where the tab's data is in place.
        waitFor(() -> text(me, R.id.tv_business_name).equals(u.userName));
        return me;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Gives the first attached fragment of the class. If there is none, it fails with an
        // AssertionError naming the class instead of returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Builds the activity that the last tap started, checking its class. */
    private <T extends Activity> T next(Class<T> cls) {
        // Consumes the next started intent, so each call checks exactly one launch. Calling it
        // twice after one tap fails.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the activity from the captured intent itself, so its extras arrive as they would
        // in the app.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper after the tap runs the handlers and UI updates that the click
        // posted.
        ShadowLooper.idleMainLooper();
    }

    private static int rows(View root) {
        // Reads the adapter's item count, not the laid-out rows, so it works on a list that has
        // never been measured.
        return ((RecyclerView) root.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** The texts of a laid-out list's rows, top to bottom, for the given row view id. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        // Before an exact 1080×6000 measure and layout, the RecyclerView has no child views and
        // would read as empty. The tall height lets every row of these short lists be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without the view, such as an empty-state view, are skipped instead of failing
            // the cast.
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void waitToast(String expected) {
        // Polls until the latest toast has this text. An earlier toast with the same text would
        // also satisfy it.
        waitFor(() -> expected.equals(toast()));
    }

    // ---- profile ----

    /** Picks "相册" in MeFragment's chooser and hands the picker's result (a real PNG) to MainActivity as the picker would. */
    private byte[] pick(View me, int viewId, int requestCode, String name) throws Exception {
        click(me, viewId);
        Dialog chooser = ShadowDialog.getLatestDialog();
        List<View> items = new ArrayList<>();
        // The "相册" item is matched through the app's own string resource, so the test follows that
        // resource.
        chooser.getWindow().getDecorView().findViewsWithText((ArrayList<View>) items, main.get().getString(R.string.alumb), View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main.get()).getNextStartedActivityForResult();
        // The request code tells which picture MeFragment asked for. The avatar (5) and background
        // (6) requests are told apart this way.
        assertEquals(requestCode, picker.requestCode);

        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        // Colours one pixel from the request code (5 * 0x112233 against 6 * 0x112233). This gives
        // the avatar and background different PNG bytes, so a mix-up between them would show in
        // the byte comparisons.
        image.setRGB(1, 1, requestCode * 0x112233);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        File file = new File(main.get().getCacheDir(), name);
        Files.write(file.toPath(), png.toByteArray());
        LocalMedia media = new LocalMedia(file.getPath(), 0, PictureMimeType.ofImage(), "image/png");
        // The picked file is also given as the compressed copy, so the result carries a compressed
        // path for the app to read.
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        shadowOf(main.get()).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        // Returns the exact bytes written, which are later compared with the bytes the store
        // received.
        return png.toByteArray();
    }

    @Test
    public void editProfileAvatarBackgroundAndSignature() throws Exception {
        Store.User u = login(server.store().createUser("13800000019"));
        u.personalSignature = "旧签名";
        View me = openMe(u);
        // The introduction line shows the signature after the "简介： " prefix.
        assertEquals("简介： 旧签名", text(me, R.id.tv_introduction));

        byte[] avatar = pick(me, R.id.img_user_avatar, 5, "avatar.png");
        waitFor(() -> u.headKey != null);
        waitToast("设置成功");
        // The uploaded avatar is stored under "avatar/<user id>/", and its bytes must equal the
        // picked PNG.
        assertTrue(u.headKey.startsWith("avatar/" + u.id + "/"));
        assertArrayEquals(avatar, server.store().object(u.headKey).bytes);

        byte[] background = pick(me, R.id.img_background, 6, "background.png");
        // the app's own "设置成功", not the server's key: its reply and the header reload it sends must come before the edit
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(u.backgroundKey.startsWith("background/" + u.id + "/"));
        assertArrayEquals(background, server.store().object(u.backgroundKey).bytes);

        click(me, R.id.img_introduction);
        EditIntroductionActivity edit = next(EditIntroductionActivity.class);
        EditText input = edit.findViewById(R.id.edit_information);
        assertEquals("旧签名", input.getText().toString());
        input.setText("每天都去新地方");
        click(edit.getWindow().getDecorView(), R.id.tv_confirm);
        // The edit screen finishes only after the server's reply, so the signature is saved by
        // this point.
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("每天都去新地方", u.personalSignature);

        // Pausing and resuming MainActivity makes MeFragment load its header again, which picks up
        // the new signature.
        main.pause().resume();
        waitFor(() -> text(me, R.id.tv_introduction).equals("简介： 每天都去新地方"));
    }

    // ---- help contributions ----

    private void helpPhoto(String uploader, String merchantId, long createTime, boolean adopted) {
        // Puts a help photo straight into the model, with its key under the uploader's path;
        // adopted marks a photo the merchant used.
        Model model = server.store().model;
        Model.Photo p = new Model.Photo();
        p.id = model.nextId();
        p.key = "photo/" + uploader + "/" + p.id + ".jpg";
        p.uploaderUserId = uploader;
        p.subjectMerchantUserId = merchantId;
        p.createTime = createTime;
        p.adopted = adopted;
        model.photos.put(p.id, p);
    }

    @Test
    public void myHelpContributionsByMerchantAndStatus() {
        Store.User u = login(server.store().createUser("13800000025"));
        Store.User older = merchant("13900000251", 0);
        Store.User newer = merchant("13900000252", 0);
        long now = System.currentTimeMillis();
        helpPhoto(u.id, older.id, now - 3 * DAY, true);
        helpPhoto(u.id, older.id, now - 2 * DAY, false);
        // The extra millisecond keeps this photo's time distinct from the one before it.
        helpPhoto(u.id, older.id, now - 2 * DAY + 1, true);
        helpPhoto(u.id, newer.id, now - DAY, false);
        // Written by newer, not by u, so it must not be counted. That leaves u with three photos
        // for older (two adopted) and one for newer (none adopted).
        helpPhoto(newer.id, older.id, now, true);
        View me = openMe(u);

        click(me, R.id.relative_contribution);
        HelpActivity help = next(HelpActivity.class);
        RecyclerView list = help.findViewById(R.id.recycler);
        // Waits for two merchant rows, one for each merchant that u has helped.
        waitFor(() -> rowTexts(list, R.id.tv_all_help).size() == 2);
        // newer is listed first. Its newest photo from u, at now − DAY, is later than older's
        // newest, at now − 2·DAY + 1.
        assertEquals(List.of(newer.userName, older.userName), rowTexts(list, R.id.tv_business_name));
        assertEquals(List.of("所有助力:  1", "所有助力:  3"), rowTexts(list, R.id.tv_all_help));
        assertEquals(List.of("应用助力:  0", "应用助力:  2"), rowTexts(list, R.id.tv_use_help));

        // Row 1 is older, and its details screen receives that merchant's id as "businessUserId".
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        assertEquals(older.id, intent.getStringExtra("businessUserId"));
        HelpDetailsActivity details = Robolectric.buildActivity(HelpDetailsActivity.class, intent).setup().get();
        View all = fragment(details, AllHelpFragment.class).getView();
        View adopted = fragment(details, EmployHelpFragment.class).getView();
        // For older, the all-contributions fragment must show 3 rows and the adopted fragment 2.
        waitFor(() -> rows(all) == 3 && rows(adopted) == 2);
    }

    // ---- wallet beans ----

    private MyWalletActivity openWallet(Store.User u) {
        View me = openMe(u);
        // The wallet entry must be visible for this user before it can be tapped.
        assertEquals(View.VISIBLE, me.findViewById(R.id.relative_wallet).getVisibility());
        click(me, R.id.relative_wallet);
        return next(MyWalletActivity.class);
    }

    /** Types the days into DoudouFragment, taps 兑换 and gives the dialog that opens. */
    private DialogFragment exchangeDialog(MyWalletActivity wallet, String leDou, String days) {
        View dou = fragment(wallet, DoudouFragment.class).getView();
        // Waits for the bean count to match the balance, which shows the wallet data has loaded
        // before the days are typed.
        waitFor(() -> text(dou, R.id.tv_dou_number).equals(leDou));
        ((EditText) dou.findViewById(R.id.edit_conversion_number)).setText(days);
        click(dou, R.id.tv_conversion);
        // Gives null if the app did not open the confirmation dialog.
        return (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("exchangeDialogFragment");
    }

    @Test
    public void walletBeansExchangeRecordsAndFaq() {
        Store.User u = login(merchant("13900000026", 500));
        // Seeds one earning record, which the earned-beans list must show.
        WalletRoutes.addRecord(server.store().model, u.id, "助力照片被采用", 50, 1);
        MyWalletActivity wallet = openWallet(u);
        View dou = fragment(wallet, DoudouFragment.class).getView();

        DialogFragment dialog = exchangeDialog(wallet, "500", "3");
        // The rate is 1 day for 100 beans, so 3 days cost 300.
        assertEquals("（1天 = 100乐豆)", text(dou, R.id.tv_conversion_ratio));
        View sheet = dialog.getDialog().getWindow().getDecorView();
        assertEquals("300积分兑3天推送", text(sheet, R.id.tv_title));
        assertEquals("1.消耗乐豆： 300乐豆", text(sheet, R.id.tv_consumption));
        // linerar_cancel is the button in this sheet that carries out the exchange.
        click(sheet, R.id.linerar_cancel);
        waitToast("兑换成功");
        // 500 − 300 = 200 beans left.
        assertEquals(200, u.leDou);
        // The push end must lie three days from now, with a tolerance of one minute.
        assertEquals(3 * DAY, u.pushEndTime - System.currentTimeMillis(), 60000);

        click(dou, R.id.linerar_detail);
        ExchangeDetailsActivity records = next(ExchangeDetailsActivity.class);
        RecyclerView won = fragment(records, WinDouFragment.class).getView().findViewById(R.id.recycler);
        RecyclerView spent = fragment(records, ExchangeDouFragment.class).getView().findViewById(R.id.recycler);
        // Waits for exactly one earned row and one spent row, once both lists have loaded.
        waitFor(() -> rowTexts(won, R.id.tv_number).size() == 1 && rowTexts(spent, R.id.tv_number).size() == 1);
        assertEquals(List.of("助力照片被采用"), rowTexts(won, R.id.tv_days));
        assertEquals(List.of("兑换推送3天"), rowTexts(spent, R.id.tv_days));
        assertEquals(List.of("300 乐豆"), rowTexts(spent, R.id.tv_number));

        click(dou, R.id.img_prompt);
        AboutHappyBeanActivity about = next(AboutHappyBeanActivity.class);
        RecyclerView faq = about.findViewById(R.id.recycler_about_dou);
        waitFor(() -> rowTexts(faq, R.id.tv_ask).size() == 3);
        assertEquals("什么是乐豆？", rowTexts(faq, R.id.tv_ask).get(0));
    }

    @Test
    public void exchangeWithTooFewBeansIsRefused() {
        Store.User u = login(merchant("13900000261", 150));
        // 150 beans cannot pay for 2 days at 2 × 100 = 200, so the exchange is refused.
        DialogFragment dialog = exchangeDialog(openWallet(u), "150", "2");
        click(dialog.getDialog().getWindow().getDecorView(), R.id.linerar_cancel);
        waitToast("乐豆不足，兑换2天需要200乐豆");
        assertEquals(150, u.leDou);
        // A pushEndTime of 0 means no push time was granted.
        assertEquals(0, u.pushEndTime);
        // 乐豆数还没取到（登录已失效）时点兑换：提示稍候
        View me = openMe(u);
        // The tokens are revoked after the header has loaded, so the wallet's bean request fails
        // and its balance stays unknown.
        server.store().revokeTokens(u);
        click(me, R.id.relative_wallet);
        View dou = fragment(next(MyWalletActivity.class), DoudouFragment.class).getView();
        ((EditText) dou.findViewById(R.id.edit_conversion_number)).setText("2");
        // Plain performClick without idling, so the toast asking the user to wait is checked
        // before any pending work runs.
        dou.findViewById(R.id.tv_conversion).performClick();
        assertEquals("正在获取乐豆信息，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    // ---- buy push days and pay ----

    /** PushFragment once the prices have loaded. */
    private View pushPage(MyWalletActivity wallet) {
        View push = fragment(wallet, PushFragment.class).getView();
        // The per-day price text (10.0 yuan per day) appears only after the prices have loaded.
        waitFor(() -> text(push, R.id.tv_customize).equals("（1天=10.0元）"));
        return push;
    }

    private Model.Order onlyOrder() {
        // Fails unless the store holds exactly one order, then returns it.
        assertEquals(1, server.store().model.orders.size());
        return server.store().model.orders.values().iterator().next();
    }

    @Test
    public void buyPushDaysStaysUnpaidUntilTheBillingHostSaysPaid() {
        Store.User u = login(merchant("13900000027", 0));
        MyWalletActivity wallet = openWallet(u);
        View push = pushPage(wallet);
        assertEquals("0", text(push, R.id.tv_dou_number));
        RecyclerView packages = push.findViewById(R.id.recycler_price);
        assertEquals(List.of("7天体验", "30天体验", "180天特惠", "365天特惠"), rowTexts(packages, R.id.tv_title));

        // Selects the first package, 7天体验.
        packages.getChildAt(0).findViewById(R.id.linear_bg).performClick();
        ((CheckBox) push.findViewById(R.id.checkbox)).setChecked(true);
        click(push, R.id.tv_buy);
        waitFor(() -> wallet.getSupportFragmentManager().findFragmentByTag("payMethodDialogFragment") != null);
        Model.Order order = onlyOrder();
        assertEquals(7, order.days);
        // 7 days cost 6300 cents, shown to the user as ￥63.0.
        assertEquals(6300, order.priceCents);
        DialogFragment pay = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("payMethodDialogFragment");
        View sheet = pay.getDialog().getWindow().getDecorView();
        assertEquals("￥63.0", text(sheet, R.id.tv_money));

        // WeChat Pay has no app to pay in; Alipay's cashier answers unpaid (6001): the dialog stays, the order stays unpaid
        click(sheet, R.id.relative_weixinpay);
        click(sheet, R.id.tv_pay);
        click(sheet, R.id.relative_ailpay);
        List<Map<String, String>> answered = new ArrayList<>();
        // This stub records each call, so the test can wait for the cashier to have answered.
        PayTask.cashier = orderInfo -> {
            Map<String, String> r = new HashMap<>();
            r.put("resultStatus", "6001");
            answered.add(r);
            return r;
        };
        click(sheet, R.id.tv_pay);
        waitFor(() -> answered.size() == 1);
        // Lets the result handler on the main thread run before the dialog and order are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(pay.isAdded());
        assertFalse(order.paid);
        assertEquals(0, u.pushEndTime);

        // the billing host pays: it tells the server, answers 9000, and the dialog closes
        PayTask.cashier = orderInfo -> {
            // Takes the digits after out_trade_no in the order string as the order id and marks
            // that order paid in the store. Only then does it answer 9000.
            String id = orderInfo.replaceAll(".*out_trade_no=(\\d+).*", "$1");
            WalletRoutes.notifyPaid(server.store(), id);
            Map<String, String> r = new HashMap<>();
            r.put("resultStatus", "9000");
            return r;
        };
        click(sheet, R.id.tv_pay);
        waitFor(() -> !pay.isAdded());
        assertTrue(order.paid);
        // A 7-day purchase moves the push end seven days ahead, within one minute.
        assertEquals(7 * DAY, u.pushEndTime - System.currentTimeMillis(), 60000);
        View again = pushPage(openWallet(u));
        // A freshly opened push page shows 7 in its count.
        assertEquals("7", text(again, R.id.tv_dou_number));
    }

    @Test
    public void purchaseNeedsTheTermsAndSomeDays() {
        Store.User u = login(merchant("13900000271", 0));
        View push = pushPage(openWallet(u));
        EditText days = push.findViewById(R.id.edit_input_day);
        days.setText("10");
        // 10 days at 10.0 a day gives 100.0.
        assertEquals("100.0", text(push, R.id.tv_money));
        click(push, R.id.tv_buy);
        // With the terms unticked, the purchase is refused before the day count is checked.
        assertEquals("请阅读并勾选会员服务协议", toast());

        ((CheckBox) push.findViewById(R.id.checkbox)).setChecked(true);
        days.setText("0");
        click(push, R.id.tv_buy);
        assertEquals("请选择套餐或输入购买天数", toast());
        // One second of looper time lets any late order creation run, so an empty order map is
        // meaningful.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(server.store().model.orders.isEmpty());
    }

    @Test
    public void paymentCountdownEndsTheOrdersPayWindow() {
        Store.User u = login(merchant("13900000272", 0));
        MyWalletActivity wallet = openWallet(u);
        View push = pushPage(wallet);
        ((EditText) push.findViewById(R.id.edit_input_day)).setText("2");
        ((CheckBox) push.findViewById(R.id.checkbox)).setChecked(true);
        click(push, R.id.tv_buy);
        waitFor(() -> wallet.getSupportFragmentManager().findFragmentByTag("payMethodDialogFragment") != null);
        DialogFragment pay = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("payMethodDialogFragment");
        View sheet = pay.getDialog().getWindow().getDecorView();
        // The pay window counts down from five minutes.
        assertEquals("支付剩余时间 05:00", text(sheet, R.id.tv_time));

        // 300 seconds of looper time run the countdown to 00:00.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS);
        assertEquals("支付剩余时间 00:00", text(sheet, R.id.tv_time));
        Model.Order order = onlyOrder();
        // Moves the order's creation back by 300 001 ms, one millisecond past five minutes, so the
        // server also sees the pay window as closed.
        order.createdAt -= 300 * 1000 + 1;
        click(sheet, R.id.relative_ailpay);
        click(sheet, R.id.tv_pay);
        waitToast("订单已超时，请重新下单");
        assertFalse(order.paid);
        assertEquals(0, u.pushEndTime);
    }
}
