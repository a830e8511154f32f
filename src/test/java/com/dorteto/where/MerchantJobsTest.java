/*
 * Robolectric tests for merchant work: settling in, certification, editing the homepage, posts,
 * help photos, and business data. They run against the in-process backend from BackendTestBase.
 * Each test seeds the store, logs in through CommonAppConfig, then walks the app's screens one by
 * one. Follow-up screens are built from the intents the previous screen started (next, forResult),
 * and their results are handed back by hand (returnResult, handPicture). Location comes either
 * from a faked last-known GPS fix (locateAt) or from the "Positioning" preferences. After each
 * flow, the tests check the screen texts and the store's records.
 */
package com.dorteto.where;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.BusinessHomeEditLabelActivity;
import com.dorteto.where.activity.EditContentActivity;
import com.dorteto.where.activity.EditDynamicActivity;
import com.dorteto.where.activity.EditHomeActivity;
import com.dorteto.where.activity.EditOldContentActivity;
import com.dorteto.where.activity.HelpPhotoActivity;
import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.MyHomeActivity;
import com.dorteto.where.activity.OnlinePhotoActivity;
import com.dorteto.where.activity.PhotoCenterActivity;
import com.dorteto.where.activity.certification.CertificationDuringActivity;
import com.dorteto.where.activity.certification.CertificationFailureActivity;
import com.dorteto.where.activity.certification.CertificationSuccessActivity;
import com.dorteto.where.activity.certification.GovernmentCertificationActivity;
import com.dorteto.where.activity.legalize.LegalizeBusinessInfoActivity;
import com.dorteto.where.activity.legalize.LegalizePersonalDataActivity;
import com.dorteto.where.activity.legalize.LegalizeSceneActivity;
import com.dorteto.where.activity.legalize.LegalizeStyleActivity;
import com.dorteto.where.activity.legalize.LegalizeUploadIdCardActivity;
import com.dorteto.where.activity.my.BusinessInformationActivity;
import com.dorteto.where.activity.my.MyDataActivity;
import com.dorteto.where.activity.my.MyDynamicActivity;
import com.dorteto.where.activity.my.UpdateBusinessContactActivity;
import com.dorteto.where.activity.my.UpdateBusinessInformationActivity;
import com.dorteto.where.activity.protocol.BusinessSettleInProtocolActivity;
import com.dorteto.where.bean.ContactInfoBean;
import com.dorteto.where.fragment.business.HomepageFragment;
import com.dorteto.where.fragment.home.MeFragment;
import com.dorteto.where.location.BusinessLocationActivity;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.CertificationRoutes;
import backend.Model;
import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant jobs: settle in, certify, homepage, posts, photos for merchants, business data. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest extends BackendTestBase {

    /**
     * The ID number the server accepts; settleInRefusesEmptyStepsAndAnInvalidIdNumber shows that a
     * number differing only in its last digit is refused.
     */
    private static final String VALID_ID = "330106199003071236";
    /**
     * The shop position used by merchant(). Tests offset locateAt and the stored position from it
     * to place the phone near or far from the shop.
     */
    private static final double SHOP_LAT = 30.25;
    private static final double SHOP_LNG = 120.15;

    /**
     * The MainActivity opened by openTab. Later taps on "我的" entries start screens from it.
     */
    private MainActivity main;

    // ---- helpers ----

    private Store.User login(Store.User u) {
        // Writes the user id, a store-issued token and the numeric type as a string into the login
        // config, so the app's requests are made as this user.
        CommonAppConfig.getInstance().setLoginInfo(u.id, server.store().issueToken(u), u.type + "", "1", u.mobile, true);
        return u;
    }

    private Model.Merchant merchant(String mobile, String name, int type) {
        // Creates the merchant at SHOP_LAT/SHOP_LNG with the fixed address 文三路1号, then logs in as
        // its user.
        Model.Merchant m = server.store().model.addMerchant(server.store(), mobile, name, type, SHOP_LAT, SHOP_LNG, "文三路1号", mobile);
        login(server.store().user(m.userId));
        return m;
    }

    /** MainActivity on a tab ("我的" waits for MeFragment's header); gives the tab's root view or null. */
    private View openTab(String tab, String userName) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> tabs = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText((ArrayList<View>) tabs, tab, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tabs.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // A null userName is for tabs whose tap only starts another screen; there is no header to
        // wait for.
        if (userName == null) {
            return null;
        }
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();
        // The header name appears once the profile reply has been applied.
        waitFor(() -> text(me, R.id.tv_business_name).equals(userName));
        return me;
    }

    /** Waits until the activity starts another, checks its class and builds it. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Polls until a launch is queued. Intents with no component are popped and ignored,
        // because they are not app screens.
        waitFor(() -> {
            // permission prompts are the device's, not a screen of the app
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        // Takes the launch that the wait found, so each call consumes one started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ShadowActivity.IntentForResult forResult(Activity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Also pops the plain started-activity entry for the same launch, so a later next() does
        // not find it.
        shadowOf(a).getNextStartedActivity();
        return r;
    }

    /** Hands the screen the picker's (or camera's) result for its pending request: one real PNG. */
    private byte[] handPicture(Activity a, int requestCode, String name) throws Exception {
        ShadowActivity.IntentForResult picker = forResult(a);
        assertEquals(requestCode, picker.requestCode);
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        // A pixel coloured from the file name gives each named picture its own PNG bytes, so
        // uploads of different pictures can be told apart.
        image.setRGB(0, 1, name.hashCode());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        File file = new File(a.getCacheDir(), name);
        Files.write(file.toPath(), png.toByteArray());
        LocalMedia media = new LocalMedia(file.getPath(), 0, PictureMimeType.ofImage(), "image/png");
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        // The picked file is also given as the compressed copy, so the result carries a compressed
        // path for the screen to read.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        return png.toByteArray();
    }

    /** Taps the add cell of a photo grid and hands over a picture. */
    private byte[] pick(Activity a, int gridId, int requestCode, String name) throws Exception {
        RecyclerView grid = a.findViewById(gridId);
        // The grid must be laid out before its cells exist as child views.
        layout(grid);
        // The add cell is the grid's last child; cells filled earlier come before it.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        return handPicture(a, requestCode, name);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity caller, ShadowActivity.IntentForResult request, Activity done) {
        // Passes the finished screen's result code and intent into the caller's result handling
        // for that request.
        shadowOf(caller).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static void layout(View v) {
        // An exact 1080×6000 measure and layout creates child views for every row of these short
        // lists.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    private static List<String> rowTexts(RecyclerView list, int id) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static int count(RecyclerView list) {
        // Gives -1 while no adapter is set, so a wait such as count(list) > row keeps polling
        // instead of throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the row of a laid-out list, or the view with viewId inside it. */
    private static void tapRow(RecyclerView list, int row, int viewId) {
        layout(list);
        View v = list.getChildAt(row);
        (viewId == 0 ? v : v.findViewById(viewId)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** The item texts of a DialogUitl list, or taps the one with that text. */
    private static List<String> dialogItems(Dialog d, String tap) {
        List<String> out = new ArrayList<>();
        // Walks the dialog's views depth first, so the texts come out in view order. Buttons count
        // too, since they are TextViews.
        collect(d.getWindow().getDecorView(), out, tap);
        ShadowLooper.idleMainLooper();
        return out;
    }

    private static void collect(View v, List<String> out, String tap) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
            // When tap is null, nothing matches, so the walk only collects texts.
            if (((TextView) v).getText().toString().equals(tap)) {
                v.performClick();
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, tap);
            }
        }
    }

    /** Picks a row of the dialog_shop_type list (merchant type or certification way) and confirms. */
    private void chooseType(Activity a, int row) {
        click(a, R.id.relative_shoptype);
        // The type list opens in a Dialog, taken as the most recent one.
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.recycler_type);
        // Waits until the list has more than row items, so the tapped row exists.
        waitFor(() -> count(list) > row);
        tapRow(list, row, R.id.relative);
        click(d.getWindow().getDecorView(), R.id.btn_confirm);
    }

    private void waitToast(String expected) {
        // Waits until the latest toast has this text.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts means a later waitToast cannot be satisfied by this toast, even if
        // the next expected text is the same.
        ShadowToast.reset();
    }

    /** The phone's position, as the location client reads it. */
    private static void locateAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions, so the location client reads the fix instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    // ---- settle in ----

    @Test
    public void settleInAsMerchant() throws Exception {
        Store.User u = login(server.store().createUser("13800000031"));
        Map<String, String> card = new HashMap<>(Map.of("idNo", VALID_ID, "name", "张三", "sex", "男", "birthday", "19900307"));
        // The store's identity record for this user holds the ID data that the ID-card step checks
        // against the number and name.
        server.store().model.identities.put(u.id, card);
        View me = openTab("我的", u.userName);
        click(me, R.id.relative_settled);
        BusinessSettleInProtocolActivity protocol = next(main, BusinessSettleInProtocolActivity.class);
        click(protocol, R.id.tv_next);
        // Going on without ticking the agreement is refused with a toast.
        assertEquals("请阅读并勾选商家入驻协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) protocol.findViewById(R.id.checkbox)).setChecked(true);
        click(protocol, R.id.tv_next);

        LegalizePersonalDataActivity personal = next(protocol, LegalizePersonalDataActivity.class);
        type(personal, R.id.edit_name, "张三");
        // Row 0 of the type list is the one shown as 商家.
        chooseType(personal, 0);
        assertEquals("商家", text(personal, R.id.tv_shop_type));
        type(personal, R.id.edit_phone_number, "13800000031");
        click(personal, R.id.tv_next);

        LegalizeUploadIdCardActivity idCard = next(personal, LegalizeUploadIdCardActivity.class);
        // The front and back of the ID card are requested with codes 6 and 7.
        byte[] front = pick(idCard, R.id.recycler_id_card_positive, 6, "front.png");
        pick(idCard, R.id.recycler_id_card_reverse, 7, "back.png");
        click(idCard, R.id.tv_next);

        LegalizeBusinessInfoActivity info = next(idCard, LegalizeBusinessInfoActivity.class);
        // The next screen shows the ID number from the identity record.
        assertEquals(VALID_ID, text(info, R.id.tv_id_card));
        assertEquals("张三小店", ((EditText) info.findViewById(R.id.edit_name)).getText().toString());
        // The phone is placed at the shop before the address screen opens.
        locateAt(SHOP_LAT, SHOP_LNG);
        click(info, R.id.relative_shop_address);
        // The address screen is started for a result. Building it from the captured intent lets
        // the test fill it in and then hand its result back.
        ShadowActivity.IntentForResult request = forResult(info);
        BusinessLocationActivity place = Robolectric.buildActivity(BusinessLocationActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        type(place, R.id.edit_address, "文三路1号");
        click(place, R.id.tv_confirm);
        // Hands the chosen address back to the business-info screen.
        returnResult(info, request, place);
        assertEquals("文三路1号", text(info, R.id.tv_shop_address));
        type(info, R.id.edit_businessIntroduction, "家常小炒");
        click(info, R.id.tv_next);

        next(info, LegalizeStyleActivity.class);
        // The toast for settling in is already shown when the style screen opens.
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        Model.Merchant m = server.store().model.merchant(u.id);
        // After settling in, the store and the local config both hold type 2.
        assertEquals(2, u.type);
        assertEquals("2", CommonAppConfig.getInstance().getMtype());
        assertEquals("张三小店", m.businessName);
        assertEquals(SHOP_LAT, m.lat, 1e-6);
        assertEquals("家常小炒", m.introduction);
        assertEquals(VALID_ID, m.identity.get("idNo"));
        // The stored front picture of the ID card must equal the bytes picked for it.
        assertArrayEquals(front, server.store().object(m.identity.get("idCardMan")).bytes);
    }

    // ---- certify online (government, with its region) and see the status ----

    private void certifyAsGovernment(GovernmentCertificationActivity gov, boolean uploadFailsFirst) throws Exception {
        // The official letter is picked with request code 5; its bytes are kept in case the file
        // must be rewritten.
        byte[] missive = pick(gov, R.id.recycler_rzgh, 5, "missive.png");
        type(gov, R.id.edit_certification_information, "区政府办公室");
        click(gov, R.id.tv_selected_address);
        DialogFragment region = (DialogFragment) gov.getSupportFragmentManager().findFragmentByTag("regionAddressSelectDialogFragment");
        RecyclerView list = region.getDialog().findViewById(R.id.recycler_address);
        // Region levels load one after another: each name is waited for before it is tapped, and
        // the tap loads the next level.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            waitFor(() -> rowTexts(list, R.id.tv_address).contains(name));
            tapRow(list, rowTexts(list, R.id.tv_address).indexOf(name), 0);
        }
        // After the district is tapped, the list is empty.
        waitFor(() -> count(list) == 0);
        // linerar_cancel confirms the region choice.
        click(region.getDialog().getWindow().getDecorView(), R.id.linerar_cancel);
        // The three names are joined, each followed by two spaces.
        assertEquals("浙江省  杭州市  西湖区  ", text(gov, R.id.tv_selected_address));
        if (uploadFailsFirst) {
            // the picture is gone when it is uploaded: the failure is shown and the screen is free
            File file = new File(gov.getCacheDir(), "missive.png");
            // With the picked file deleted, the upload fails at submit time.
            assertTrue(file.delete());
            click(gov, R.id.linerar_release);
            waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure, the progress dialog is no longer showing, so the screen can be
            // used again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Writing the same bytes back lets the second submit upload them.
            Files.write(file.toPath(), missive);
        }
        click(gov, R.id.linerar_release);
        waitToast("提交成功");
        // Closing the success dialog finishes the screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_cancel);
        assertTrue(gov.isFinishing());
    }

    @Test
    public void certifyOnlineAndSeeTheStatus() throws Exception {
        // A type-4 merchant: the certification flow then opens GovernmentCertificationActivity.
        Model.Merchant m = merchant("13800000032", "西湖区政府", 4);
        Model model = server.store().model;
        View me = openTab("我的", m.businessName);
        click(me, R.id.relative_certification);
        LegalizeStyleActivity style = next(main, LegalizeStyleActivity.class);
        // Row 1 of the certification-way list is chosen.
        chooseType(style, 1);
        click(style, R.id.tv_next);
        certifyAsGovernment(next(style, GovernmentCertificationActivity.class), true);
        Model.Certification c = model.certifications.get(m.userId);
        // After submitting, both the certification and the merchant are at status 1; a later
        // approval raises the merchant to 2.
        assertEquals(1, c.status);
        // The store records the district's id as the certification's divisionId.
        assertEquals("111", c.divisionId);
        assertEquals(1, m.authenticStatus);
        assertTrue(server.store().object(c.fields.get("missive")).bytes.length > 0);

        click(me, R.id.relative_certification);
        // While the review is pending, the certification entry opens the in-progress screen.
        next(main, CertificationDuringActivity.class);

        // Rejects the certification with a remark, which the failure screen shows.
        assertTrue(CertificationRoutes.review(server, m.userId, false, "公函不清晰"));
        click(me, R.id.relative_certification);
        CertificationFailureActivity failure = next(main, CertificationFailureActivity.class);
        assertEquals("公函不清晰", text(failure, R.id.tv_remark));
        click(failure, R.id.tv_retry);
        GovernmentCertificationActivity again = next(failure, GovernmentCertificationActivity.class);
        // The retry screen receives the existing certification's id.
        assertEquals(c.id, again.getIntent().getStringExtra("id"));
        certifyAsGovernment(again, false);
        // Resubmitting keeps the same certification record and sets its status back to 1.
        assertEquals(c.id, model.certifications.get(m.userId).id);
        assertEquals(1, model.certifications.get(m.userId).status);

        assertTrue(CertificationRoutes.review(server, m.userId, true, ""));
        click(me, R.id.relative_certification);
        next(main, CertificationSuccessActivity.class);
        assertEquals(2, m.authenticStatus);
        // Approval adds a message for the merchant, and the newest one is checked.
        assertEquals("你的商家认证已通过", model.messagesOf(m.userId).get(0).content);
    }

    // ---- my business homepage ----

    @Test
    public void editMyHomepage() throws Exception {
        Model.Merchant m = merchant("13800000028", "山间小馆", 2);
        Model model = server.store().model;
        View me = openTab("我的", m.businessName);
        click(me, R.id.relative_my_home);
        MyHomeActivity myHome = next(main, MyHomeActivity.class);
        // With no homepage yet, MyHomeActivity at once starts the editing screen.
        EditHomeActivity edit = next(myHome, EditHomeActivity.class);

        click(edit, R.id.tv_label);
        ShadowActivity.IntentForResult labelRequest = forResult(edit);
        BusinessHomeEditLabelActivity labels = Robolectric.buildActivity(BusinessHomeEditLabelActivity.class, labelRequest.intent).setup().get();
        // Waits for the eight system labels to load.
        waitFor(() -> ((ViewGroup) labels.findViewById(R.id.labels)).getChildCount() == 8);
        click(labels, R.id.tv_add_label);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_input_label)).setText("招牌菜");
        click(add.getWindow().getDecorView(), R.id.btn_confirm);
        ViewGroup own = labels.findViewById(R.id.labels_self);
        // The label added in the dialog appears among the merchant's own labels.
        waitFor(() -> own.getChildCount() == 1);
        ((ViewGroup) labels.findViewById(R.id.labels)).getChildAt(0).performClick();
        own.getChildAt(0).performClick();
        click(labels, R.id.tv_save);
        waitFor(labels::isFinishing);
        returnResult(edit, labelRequest, labels);
        // The label line lists the selected names, each after two spaces.
        assertEquals("  美食  招牌菜", text(edit, R.id.tv_label));

        click(edit, R.id.relative_edit_content);
        ShadowActivity.IntentForResult contentRequest = forResult(edit);
        EditContentActivity content = Robolectric.buildActivity(EditContentActivity.class, contentRequest.intent).setup().get();
        type(content, R.id.edit_title, "招牌菜");
        type(content, R.id.edit_content, "红烧肉");
        // The section's photo is picked with request code 188.
        byte[] photo = pick(content, R.id.recycler_photo, 188, "dish.png");
        click(content, R.id.tv_save);
        returnResult(edit, contentRequest, content);
        type(edit, R.id.edit_title, "山里的味道");
        click(edit, R.id.tv_release);
        waitToast("发布成功");
        Model.Homepage h = model.homepage(m.userId);
        assertEquals("山里的味道", h.title);
        assertEquals(2, h.labelIds.size());
        assertEquals("招牌菜", model.labels.get(h.labelIds.get(1)).name);
        assertEquals(1, h.details.size());
        // The homepage holds two labels, with the own label second, and one section whose photo
        // bytes equal the picked PNG.
        assertArrayEquals(photo, server.store().object(h.details.get(0).photoKeys.get(0)).bytes);

        // the page as visitors see it
        click(me, R.id.relative_business_home);
        BusinessHomeActivity2 page = next(main, BusinessHomeActivity2.class);
        View home = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomepageFragment).findFirst().get().getView();
        waitFor(() -> text(home, R.id.tv_title).equals("山里的味道"));
        RecyclerView sections = home.findViewById(R.id.recycler_home_details);
        // Visitors see each section as its title in brackets followed by its content.
        assertEquals(List.of("[招牌菜]红烧肉"), rowTexts(sections, R.id.tv_content));

        // an old section: edit it, then delete it
        EditHomeActivity edit2 = Robolectric.buildActivity(EditHomeActivity.class).setup().get();
        RecyclerView old = edit2.findViewById(R.id.recycler_old);
        waitFor(() -> count(old) == 1);
        tapRow(old, 0, 0);
        ShadowActivity.IntentForResult oldRequest = forResult(edit2);
        EditOldContentActivity oldContent = Robolectric.buildActivity(EditOldContentActivity.class, oldRequest.intent).setup().get();
        type(oldContent, R.id.edit_content, "红烧肉和笋");
        click(oldContent, R.id.tv_release);
        waitToast("修改成功");
        assertEquals("红烧肉和笋", h.details.get(0).content);
        // Editing the text keeps the section's single photo.
        assertEquals(1, h.details.get(0).photoKeys.size());
        // The old-section screen is built again from the same intent, to delete the section.
        oldContent = Robolectric.buildActivity(EditOldContentActivity.class, oldRequest.intent).setup().get();
        click(oldContent, R.id.tv_save);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_confirm);
        waitToast("删除成功");
        // After a delete, the screen sets result code 3.
        assertEquals(3, shadowOf(oldContent).getResultCode());
        assertTrue(h.details.isEmpty());

        // a section without a photo is published too
        EditHomeActivity edit3 = Robolectric.buildActivity(EditHomeActivity.class).setup().get();
        click(edit3, R.id.relative_edit_content);
        ShadowActivity.IntentForResult textRequest = forResult(edit3);
        EditContentActivity text = Robolectric.buildActivity(EditContentActivity.class, textRequest.intent).setup().get();
        type(text, R.id.edit_title, "营业时间");
        type(text, R.id.edit_content, "早十晚九");
        click(text, R.id.tv_save);
        returnResult(edit3, textRequest, text);
        type(edit3, R.id.edit_title, "山里的味道");
        click(edit3, R.id.tv_release);
        waitToast("发布成功");
        assertEquals(1, model.homepage(m.userId).details.size());
        assertTrue(model.homepage(m.userId).details.get(0).photoKeys.isEmpty());
    }

    // ---- my posts ----

    @Test
    public void publishAndDeleteMyPosts() throws Exception {
        Model.Merchant m = merchant("13800000029", "山间小馆", 2);
        Model model = server.store().model;
        Store.User taker = server.store().createUser("13900000029");
        // Stores a help photo taken by another user for this merchant, still unadopted, so it can
        // be offered as an online photo.
        server.store().putObject("photo/" + taker.id + "/door.png", "image/png", new byte[]{1, 2, 3});
        Model.Photo help = new Model.Photo();
        help.id = model.nextId();
        help.key = "photo/" + taker.id + "/door.png";
        help.uploaderUserId = taker.id;
        help.subjectMerchantUserId = m.userId;
        help.createTime = System.currentTimeMillis();
        model.photos.put(help.id, help);
        // 0.001° of latitude is about 111 m north of the shop.
        locateAt(SHOP_LAT + 0.001, SHOP_LNG);

        View me = openTab("我的", m.businessName);
        click(me, R.id.relative_my_dynamic);
        MyDynamicActivity mine = next(main, MyDynamicActivity.class);
        // With no posts yet, MyDynamicActivity at once starts the post editor.
        EditDynamicActivity edit = next(mine, EditDynamicActivity.class);
        // Waits until the screen's fields systemLat and latitude, read by reflection, are both
        // non-zero, so the photos are added after both positions are set.
        waitFor(() -> (double) ReflectionHelpers.getField(edit, "systemLat") != 0 && (double) ReflectionHelpers.getField(edit, "latitude") != 0);

        RecyclerView grid = edit.findViewById(R.id.recycler_photo);
        tapRow(grid, 0, R.id.fiv);
        // Chooses the camera item for cell 0; the shot comes back for request 188.
        dialogItems(ShadowDialog.getLatestDialog(), edit.getString(R.string.camera));
        byte[] shot = handPicture(edit, 188, "shop.png");
        tapRow(grid, 1, R.id.fiv);
        // Chooses the online item for cell 1, which opens the list of help photos.
        dialogItems(ShadowDialog.getLatestDialog(), edit.getString(R.string.online));
        ShadowActivity.IntentForResult onlineRequest = forResult(edit);
        OnlinePhotoActivity online = Robolectric.buildActivity(OnlinePhotoActivity.class, onlineRequest.intent).setup().get();
        RecyclerView photos = online.findViewById(R.id.recycler);
        waitFor(() -> count(photos) == 1);
        // The help photo is listed under the name of the user who took it.
        assertEquals(List.of(taker.userName), rowTexts(photos, R.id.tv_help_name));
        tapRow(photos, 0, R.id.checkbox);
        click(online, R.id.tv_confirm);
        returnResult(edit, onlineRequest, online);

        type(edit, R.id.edit_title, "新菜上市");
        type(edit, R.id.edit_content, "春笋炒肉");
        click(edit, R.id.tv_release);
        waitToast("发布成功");
        Model.Post post = model.latestPost(m.userId);
        assertEquals("新菜上市", post.title);
        List<Model.Photo> used = model.photosOf(post);
        assertEquals(2, used.size());
        assertArrayEquals(shot, server.store().object(used.get(0).key).bytes);
        // The camera shot records its distance from the shop: 0.001° of latitude is about 111 m,
        // with a tolerance of 2.
        assertEquals(111, used.get(0).businessDistance, 2);
        assertEquals(help.id, used.get(1).id);
        // Using the help photo in a post marks it adopted and gives its taker adoptAward beans.
        assertTrue(help.adopted);
        assertEquals(model.adoptAward, taker.leDou);

        // Two older posts, 1 s and 2 s before the new one, to check the order and to have posts to
        // delete.
        model.addPost(server.store(), m.userId, "旧菜", "腊肉", post.createTime - 1000);
        model.addPost(server.store(), m.userId, "腊味", "香肠", post.createTime - 2000);
        click(me, R.id.relative_my_dynamic);
        mine = next(main, MyDynamicActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler);
        waitFor(() -> count(list) == 3);
        // The posts are listed newest first.
        assertEquals(List.of("新菜上市", "旧菜", "腊味"), rowTexts(list, R.id.tv_title));
        click(mine, R.id.img_edit);
        // The arrange item turns on the list's selection mode.
        dialogItems(ShadowDialog.getLatestDialog(), mine.getString(R.string.arrange));
        // Ticks the first post.
        tapRow(list, 0, R.id.img_del);
        // then all of them, and the first one unticked again
        click(mine, R.id.checkbox);
        // Ticks everything, then unticks row 0 again, so only the two older posts are deleted.
        tapRow(list, 0, R.id.img_del);
        click(mine, R.id.tv_del);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_sure);
        waitToast("删除成功");
        // Only the newly published post remains.
        assertEquals(List.of(post), model.postsOf(m.userId));
    }

    // ---- take photos for merchants ----

    @Test
    public void takePhotosForAMerchantNearby() throws Exception {
        Model.Merchant m = merchant("13900000012", "山间小馆", 2);
        Store.User u = login(server.store().createUser("13800000012"));
        // The stored position is 0.002° north of the shop, about 222 m.
        RuntimeEnvironment.getApplication().getSharedPreferences("Positioning", Context.MODE_PRIVATE).edit()
                .putString("latitude", String.valueOf(SHOP_LAT + 0.002)).putString("longitude", String.valueOf(SHOP_LNG)).commit();
        // The "拍照" tab only starts PhotoCenterActivity, so there is no header to wait for.
        openTab("拍照", null);
        PhotoCenterActivity center = next(main, PhotoCenterActivity.class);
        RecyclerView shops = center.findViewById(R.id.recycler);
        // the empty view counts as one item until the reply comes: wait for the row itself
        waitFor(() -> rowTexts(shops, R.id.tv_shop_name).equals(List.of("山间小馆")));
        tapRow(shops, 0, 0);
        HelpPhotoActivity help = next(center, HelpPhotoActivity.class);
        byte[] shot = pick(help, R.id.recycler_photo, 188, "front-door.png");
        click(help, R.id.tv_release);
        waitToast("助力成功");

        Model model = server.store().model;
        Model.Photo p = model.photos.values().iterator().next();
        assertEquals(u.id, p.uploaderUserId);
        assertEquals(m.userId, p.subjectMerchantUserId);
        // The stored distance is about 222 m, matching the 0.002° offset, with a tolerance of 2.
        assertEquals(222, p.businessDistance, 2);
        assertArrayEquals(shot, server.store().object(p.key).bytes);
        // Submitting the photo gives the helper helpAward beans and leaves the merchant one unread
        // "help" notice.
        assertEquals(model.helpAward, u.leDou);
        assertEquals(1, model.unread(m.userId, "help"));
    }

    // ---- business data and information ----

    private static long daysAgo(int days) {
        // Multiplying by 24L makes the arithmetic long, so large day counts cannot overflow int.
        return System.currentTimeMillis() - days * 24L * 3600 * 1000;
    }

    @Test
    public void myBusinessDataAndInformation() {
        Model.Merchant m = merchant("13800000030", "山间小馆", 2);
        Model model = server.store().model;
        // The post was created a day ago; the seeded likes point at it.
        Model.Post post = model.addPost(server.store(), m.userId, "新菜", "春笋", daysAgo(1));
        // five fans: follows today, today, 2 days ago (since gone), 2 days ago, 2 days ago; likes today, yesterday,
        // yesterday; views today ×3 and 3 days ago
        for (int i = 0; i < 5; i++) {
            Model.Follow f = new Model.Follow();
            f.userId = server.store().createUser("1390000030" + i).id;
            f.merchantUserId = m.userId;
            // Users 0 and 1 follow today, and users 2–4 two days ago.
            f.createdAt = daysAgo(i < 2 ? 0 : 2);
            model.followEvents.add(f);
            // User 2 appears only among the follow events, so 4 of the 5 fans are current
            // followers.
            if (i != 2) {
                model.follows.add(f);
            }
            if (i < 3) {
                Model.Like l = new Model.Like();
                l.userId = f.userId;
                l.postId = post.id;
                // User 0 likes today and users 1 and 2 yesterday: 3 likes in all.
                l.createdAt = daysAgo(i == 0 ? 0 : 1);
                model.likes.add(l);
            }
            if (i < 4) {
                Model.BrowseEvent b = new Model.BrowseEvent();
                b.merchantUserId = m.userId;
                // Users 0–2 view today and user 3 three days ago: 4 views, 3 of them today.
                b.time = daysAgo(i < 3 ? 0 : 3);
                model.browseEvents.add(b);
            }
        }
        View me = openTab("我的", m.businessName);
        click(me, R.id.relative_analyze_data);
        MyDataActivity data = next(main, MyDataActivity.class);
        // The total of 4 current follows shows the data has loaded.
        waitFor(() -> text(data, R.id.tv_all_attention).equals("4"));
        int[] ids = {R.id.tv_attention_number, R.id.tv_favorite, R.id.tv_home_browse, R.id.tv_all_dynamic_attention,
                R.id.tv_days_dynamic_attention, R.id.tv_all_browse, R.id.tv_days_browse};
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            shown.add(text(data, id));
        }
        // Expected in id order: 2 follows today, then 1, 3, 3, 2, 4 views in all, and 3 views
        // today.
        assertEquals(List.of("2", "1", "3", "3", "2", "4", "3"), shown);

        click(me, R.id.relative_business_information);
        BusinessInformationActivity info = next(main, BusinessInformationActivity.class);
        waitFor(() -> text(info, R.id.tv_business_name).equals("山间小馆"));
        assertEquals("文三路1号", text(info, R.id.tv_business_address));
        assertEquals("商家", text(info, R.id.tv_business_type));
        // Opens the screen for editing the shop introduction.
        click(info, R.id.relative_business_information);
        UpdateBusinessInformationActivity intro = next(info, UpdateBusinessInformationActivity.class);
        type(intro, R.id.edit_information, "农家小炒，山泉水煮饭");
        click(intro, R.id.tv_confirm);
        waitFor(intro::isFinishing);
        assertEquals("农家小炒，山泉水煮饭", m.introduction);
        // Opens the screen for editing the contact name and number.
        click(info, R.id.relative_business_phone);
        UpdateBusinessContactActivity contact = next(info, UpdateBusinessContactActivity.class);
        type(contact, R.id.edit_name, "李四");
        type(contact, R.id.edit_phone_number, "13700000030");
        click(contact, R.id.tv_confirm);
        waitFor(contact::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", m.contact);
        assertEquals("13700000030", m.contactNumber);
    }

    // ---- rules ----

    /** Empty steps are refused on the screen, an ID card whose number fails the check is refused by the server; a farmer goes on to the homepage. */
    @Test
    public void settleInRefusesEmptyStepsAndAnInvalidIdNumber() throws Exception {
        Store.User u = login(server.store().createUser("13800000131"));
        LegalizePersonalDataActivity personal = Robolectric.buildActivity(LegalizePersonalDataActivity.class).setup().get();
        // With nothing filled in, the name is asked for first.
        click(personal, R.id.tv_next);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(personal, R.id.edit_name, "王五");
        click(personal, R.id.tv_next);
        assertEquals("请选择商户了类型", ShadowToast.getTextOfLatestToast());
        // A refused step starts no screen.
        assertNull(shadowOf(personal).getNextStartedActivity());

        // This identity number differs from VALID_ID in its last digit, and the server refuses it.
        server.store().model.identities.put(u.id, new HashMap<>(Map.of("idNo", "330106199003071237", "name", "王五")));
        // The ID-card screen is opened directly with contact data of type 5 in its extras.
        Intent intent = new Intent().putExtra("contactInfoBean", new ContactInfoBean("王五", 5, "13800000131"));
        LegalizeUploadIdCardActivity idCard = Robolectric.buildActivity(LegalizeUploadIdCardActivity.class, intent).setup().get();
        click(idCard, R.id.tv_next);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        pick(idCard, R.id.recycler_id_card_positive, 6, "front.png");
        pick(idCard, R.id.recycler_id_card_reverse, 7, "back.png");
        click(idCard, R.id.tv_next);
        // With both pictures uploaded, the server's refusal shows as a toast and no screen is
        // started.
        waitToast("身份证验证失败，请重试~~~");
        assertNull(shadowOf(idCard).getNextStartedActivity());

        // Putting the accepted number into the identity record lets the same screen go on when
        // tapped again.
        server.store().model.identities.get(u.id).put("idNo", VALID_ID);
        click(idCard, R.id.tv_next);
        LegalizeBusinessInfoActivity info = next(idCard, LegalizeBusinessInfoActivity.class);
        type(info, R.id.edit_businessIntroduction, "自家种的茶");
        click(info, R.id.tv_next);
        // Going on without a marked shop address is refused.
        assertEquals("请标记店铺地址", ShadowToast.getTextOfLatestToast());
        // The address result is a list of latitude, longitude and place name, passed as strings.
        ArrayList<String> place = new ArrayList<>(Arrays.asList("30.3", "120.1", "龙井村"));
        click(info, R.id.relative_shop_address);
        shadowOf(info).receiveResult(forResult(info).intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("address", place));
        click(info, R.id.tv_next);
        // For a type-5 user, the flow goes on to the homepage editor instead of the
        // certification-way screen.
        next(info, EditHomeActivity.class);
        assertEquals(5, u.type);
        assertEquals("龙井村", server.store().model.merchant(u.id).address);
    }

    /** On-site certification needs the code sent to the staff member's phone. */
    @Test
    public void onSiteCertificationNeedsTheStaffCode() {
        Model.Merchant m = merchant("13800000132", "山间小馆", 2);
        LegalizeStyleActivity style = Robolectric.buildActivity(LegalizeStyleActivity.class).setup().get();
        // Row 0 of the certification-way list leads to the on-site screen.
        chooseType(style, 0);
        click(style, R.id.tv_next);
        LegalizeSceneActivity scene = next(style, LegalizeSceneActivity.class);
        type(scene, R.id.edit_phone_number, "13700000132");
        click(scene, R.id.tv_get_code);
        waitToast("获取成功");
        // Reads the code the store sent to that number.
        String code = server.store().lastCode("13700000132");
        // Types whichever of two six-digit codes differs from the sent one, so the code entered is
        // always wrong.
        type(scene, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        type(scene, R.id.edit_information, "工作人员到店核实");
        click(scene, R.id.tv_next);
        waitToast("验证码错误");
        assertEquals(0, m.authenticStatus);
        // A wrong code leaves the status at 0 and keeps the screen open.
        assertFalse(scene.isFinishing());

        type(scene, R.id.edit_code, code);
        click(scene, R.id.tv_next);
        waitToast("认证成功");
        assertTrue(scene.isFinishing());
        // A correct code sets both the merchant and its certification to status 2.
        assertEquals(2, m.authenticStatus);
        assertEquals(2, server.store().model.certifications.get(m.userId).status);
    }

    /** At most six homepage labels, at least one of them a system label. */
    @Test
    public void homepageLabelsAreLimited() {
        Model.Merchant m = merchant("13800000128", "山间小馆", 2);
        Model model = server.store().model;
        Model.MerchantLabel own = new Model.MerchantLabel();
        own.id = model.nextId();
        own.name = "招牌菜";
        // A type-1 label owned by this merchant shows up among its own labels.
        own.type = 1;
        own.ownerUserId = m.userId;
        model.labels.put(own.id, own);
        // An empty "Label" list means the screen starts with nothing selected.
        BusinessHomeEditLabelActivity labels = Robolectric.buildActivity(BusinessHomeEditLabelActivity.class,
                new Intent().putParcelableArrayListExtra("Label", new ArrayList<>())).setup().get();
        ViewGroup system = labels.findViewById(R.id.labels);
        ViewGroup self = labels.findViewById(R.id.labels_self);
        waitFor(() -> system.getChildCount() == 8 && self.getChildCount() == 1);
        // Selecting only the own label makes save fail, because a system label is required.
        self.getChildAt(0).performClick();
        click(labels, R.id.tv_save);
        assertEquals("必须包含一个系统标签", ShadowToast.getTextOfLatestToast());
        // With the own label already selected, five system taps reach six labels, and the sixth
        // tap is refused.
        for (int i = 0; i < 6; i++) {
            system.getChildAt(i).performClick();
        }
        assertEquals("最多选择6个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(6, ((ViewGroup) labels.findViewById(R.id.labels_yxz)).getChildCount());
        assertEquals("已选标签（6/6)", text(labels, R.id.tv_label_number));

        // No homepage is created, since nothing was saved.
        assertNull(model.homepage(m.userId));
    }

    /** Far from the shop a post can take only online photos. */
    @Test
    public void postFarFromTheShopTakesOnlyOnlinePhotos() {
        merchant("13800000129", "山间小馆", 2);
        // 0.1° of latitude puts the phone about 11 km from the shop.
        locateAt(SHOP_LAT + 0.1, SHOP_LNG);
        EditDynamicActivity edit = Robolectric.buildActivity(EditDynamicActivity.class).setup().get();
        waitFor(() -> (double) ReflectionHelpers.getField(edit, "systemLat") != 0 && (double) ReflectionHelpers.getField(edit, "latitude") != 0);
        tapRow(edit.findViewById(R.id.recycler_photo), 0, R.id.fiv);
        // Every text in the dialog is collected, so the list shows that only the online item and
        // 取消 are offered.
        assertEquals(List.of(edit.getString(R.string.online), "取消"), dialogItems(ShadowDialog.getLatestDialog(), null));

    }
}
