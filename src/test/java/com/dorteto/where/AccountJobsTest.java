/*
 * Robolectric tests of the account screens. Each test builds real activities, taps their views,
 * types into their fields and checks both what the screens show and what the server's Store
 * records. The server field and waitFor come from BackendTestBase; waitFor is used wherever the
 * app must hear from the server before a check. loggedOut resets the click debounce and the stored
 * login before each test, loggedIn puts a user into both the Store and CommonAppConfig, and next
 * follows the intent the last tap started by building that activity from it.
 */
package com.dorteto.where;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.login.LoginActivity;
import com.dorteto.where.activity.login.LoginForgetPasswordActivity;
import com.dorteto.where.activity.my.AboutActivity;
import com.dorteto.where.activity.my.EditVerificationCodeActivity;
import com.dorteto.where.activity.my.FirstSettingPasswordActivity;
import com.dorteto.where.activity.my.MyWalletActivity;
import com.dorteto.where.activity.my.SeeAttentionActivity;
import com.dorteto.where.activity.my.SeeCircleActivity;
import com.dorteto.where.activity.my.SeeLikeActivity;
import com.dorteto.where.activity.my.SettingActivity;
import com.dorteto.where.activity.my.SettingForgetPwdActivity;
import com.dorteto.where.activity.my.SettingPasswordActivity;
import com.dorteto.where.activity.my.SettingPrivacyActivity;
import com.dorteto.where.activity.my.UserAgreementActivity;
import com.dorteto.where.activity.protocol.MemberServiceProtocolActivity;
import com.dorteto.where.activity.protocol.PrivacyProtocolActivity;
import com.dorteto.where.activity.protocol.UserProtocolActivity;
import com.dorteto.where.fragment.home.MeFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, passwords, agreements, privacy, About and signing out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends BackendTestBase {

    /**
     * A fixed number, so the masked form 138****0021 that the screens show can be asserted as
     * text.
     */
    private static final String MOBILE = "13800000021";

    /**
     * Kept so tests can pause, resume or destroy MainActivity; set by meTab.
     */
    private ActivityController<MainActivity> main;
    /**
     * The MeFragment that meTab found; later steps read the tab's views through it.
     */
    private MeFragment me;

    @Before
    public void loggedOut() throws Exception {
        // ButterKnife re-arms its click debounce by a main-looper post; a test that ended before that
        // post ran (the looper is cleared between tests) leaves every bound click off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with a null target.
        enabled.setBoolean(null, true);
        // Clears any login left by an earlier test so every test starts logged out; setSend(true)
        // is applied the same way before each one.
        CommonAppConfig.getInstance().clearLoginInfo();
        CommonAppConfig.getInstance().setSend(true);
    }

    // ---- helpers ----

    /** A user in the server's store, logged in on the app as LoginActivity stores a login. */
    private Store.User loggedIn(String password, int type) {
        // The user is created directly in the Store, without going through a login screen.
        Store.User u = server.store().createUser(MOBILE);
        u.password = password;
        u.type = type;
        // The token comes from the Store, so the app's requests authenticate as this user; type
        // and passwordFlag are passed as strings, e.g. type 1 becomes "1".
        CommonAppConfig.getInstance().setLoginInfo(u.id, server.store().issueToken(u), u.type + "",
                u.passwordFlag() + "", MOBILE, true);
        return u;
    }

    /** MainActivity on its "我的" tab. */
    private MeFragment meTab() {
        // A new MainActivity on each call; setup takes it through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ArrayList<View> tabs = new ArrayList<>();
        // The tab is found by its content description, not by an id.
        main.get().getWindow().getDecorView().findViewsWithText(tabs, "我的", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(tabs.get(0));
        // Idling runs the tab switch's pending main-looper work, so the MeFragment is in the
        // fragment manager before the search below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
                return me;
            }
        }
        throw new AssertionError("no MeFragment");
    }

    /** The activity the last click started, created from its intent. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
        // next start; the class check fails the test if the tap opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the intent, so the new activity receives its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private LoginActivity openLogin() {
        // With nobody logged in, tapping the name row starts LoginActivity.
        click(meTab().getView().findViewById(R.id.tv_business_name));
        return next(main.get(), LoginActivity.class);
    }

    private SettingActivity openSettings() {
        click(meTab().getView().findViewById(R.id.relative_setting));
        return next(main.get(), SettingActivity.class);
    }

    /** A tap; idling lets ButterKnife's click debounce re-arm before the next tap. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        // Also works for EditText, which is a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText runs the field's text watchers as typing would; several tests rely on that to submit
     * a code.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private void waitForToast(String text) {
        // Resetting after the match means a later wait for the same text needs a new toast;
        // privacySwitches waits for 设置成功 three times.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The dialog the login broadcast or a logged-out tap brings up. */
    private boolean loginDialogShowing() {
        // The login dialog is told apart from other dialogs by a title view reading 登录.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.title) != null
                && "登录".equals(((TextView) d.findViewById(R.id.title)).getText().toString());
    }

    private void passwordLogin(LoginActivity login, String mobile, String password) {
        // Switches LoginActivity to its password form before filling it.
        click(login.findViewById(R.id.tv_psd_login));
        type(login, R.id.edit_phone_number_psd, mobile);
        type(login, R.id.edit_psd, password);
        click(login.findViewById(R.id.relative_login));
    }

    // ---- jobs ----

    /** "登录/注册" on the me tab → SMS code → code login; the tab then shows the new user. */
    @Test
    public void codeLoginFromMeTabShowsTheUser() {
        LoginActivity login = openLogin();
        type(login, R.id.edit_phone_number_code, MOBILE);
        // The phone must be typed first; the code panel appears only after the server answers.
        click(login.findViewById(R.id.relative_get_code));
        waitFor(() -> login.findViewById(R.id.linerar_input_code).getVisibility() == View.VISIBLE);
        // The middle four digits of the number are masked.
        assertEquals("已发送验证码至  138****0021", text(login, R.id.tv_code_phone_number));

        // Reads the code the Store issued; typing it is enough to log in, with no button tap.
        type(login, R.id.et_sms_code, server.store().lastCode(MOBILE));
        waitFor(login::isFinishing);
        Store.User u = server.store().userByMobile(MOBILE);
        // The stored token maps to this user's id in the Store.
        assertEquals(u.id, server.store().tokens.get(CommonAppConfig.getInstance().getToken()));
        assertEquals(u.id, CommonAppConfig.getInstance().getUid());
        // A user made by code login has no password yet; after a first password is set the same
        // field reads "1", as setThenChangePassword shows.
        assertEquals("-1", CommonAppConfig.getInstance().getMis_setting_psd());

        // Pausing and resuming MainActivity lets the tab refresh; the name comes from the server,
        // hence waitFor.
        main.pause().resume();
        TextView name = me.getView().findViewById(R.id.tv_business_name);
        waitFor(() -> name.getText().toString().equals(u.userName));
    }

    /** With the checks before sending (empty phone) and a wrong password. */
    @Test
    public void passwordLogin() {
        Store.User u = server.store().createUser(MOBILE);
        u.password = "abc123";
        LoginActivity login = openLogin();
        // An empty phone is refused on the device, so the toast is there as soon as the tap
        // returns.
        passwordLogin(login, "", "abc123");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        passwordLogin(login, MOBILE, "abc124");
        // A wrong password is refused by the server, and the screen stays open.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        // The same screen, still open, now logs in.
        passwordLogin(login, MOBILE, "abc123");
        waitFor(login::isFinishing);
        assertEquals(u.id, server.store().tokens.get(CommonAppConfig.getInstance().getToken()));
        assertEquals("1", CommonAppConfig.getInstance().getMtype());
    }

    /** Rules of code login: an empty phone field sends nothing; a wrong and an expired code fail. */
    @Test
    public void codeLoginRejectsEmptyPhoneWrongAndExpiredCode() {
        LoginActivity login = openLogin();
        // Tapped while the phone field is still empty.
        click(login.findViewById(R.id.relative_get_code));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // No code in the Store shows that no request reached the server.
        assertNull(server.store().lastCode(MOBILE));

        type(login, R.id.edit_phone_number_code, MOBILE);
        click(login.findViewById(R.id.relative_get_code));
        waitFor(() -> login.findViewById(R.id.linerar_input_code).getVisibility() == View.VISIBLE);
        String code = server.store().lastCode(MOBILE);
        // Picks a six-digit string that is sure to differ from the issued code.
        type(login, R.id.et_sms_code, code.equals("000000") ? "000001" : "000000");
        waitForToast("验证码错误");

        // A lifetime of 0 makes the issued code already expired, so even the right code now fails
        // with the same toast.
        server.store().codeLifetimeMs = 0;
        type(login, R.id.et_sms_code, code);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        // Neither failure created a user.
        assertNull(server.store().userByMobile(MOBILE));
    }

    /** LoginForgetPasswordActivity from login: phone → the code sent (or a wrong one) → the new password and its repeat. */
    private void resetPassword(LoginActivity login, boolean rightCode, String password, String again) {
        click(login.findViewById(R.id.tv_forget_psd));
        LoginForgetPasswordActivity forget = next(login, LoginForgetPasswordActivity.class);
        type(forget, R.id.edit_phone_number, MOBILE);
        click(forget.findViewById(R.id.relative_next));
        waitFor(() -> forget.findViewById(R.id.linerar_input_code).getVisibility() == View.VISIBLE);
        assertEquals("138****0021", text(forget, R.id.tv_phone_number));
        String code = server.store().lastCode(MOBILE);
        // Same way of picking a wrong code as in code login.
        type(forget, R.id.et_sms_code, rightCode ? code : code.equals("000000") ? "000001" : "000000");
        click(forget.findViewById(R.id.relative_confirm));
        type(forget, R.id.edit_psd_one, password);
        type(forget, R.id.edit_psd_two, again);
        click(forget.findViewById(R.id.relative_complete));
    }

    /** Forgotten password reset by SMS code (a wrong code is refused); the new password then logs in. */
    @Test
    public void forgottenPasswordResetBySmsThenLogsIn() {
        Store.User u = server.store().createUser(MOBILE);
        u.password = "abc123";
        LoginActivity login = openLogin();
        // Wrong code: the password stays unchanged.
        resetPassword(login, false, "new456", "new456");
        waitForToast("验证码错误或已过期");
        assertEquals("abc123", u.password);

        resetPassword(login, true, "new456", "new457");
        // A mismatch is caught on the device, so no wait is needed.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        resetPassword(login, true, "new456", "new456");
        waitForToast("密码修改成功");
        assertEquals("new456", u.password);

        // The login screen opened at the start is still open and accepts the new password.
        passwordLogin(login, MOBILE, "new456");
        waitFor(login::isFinishing);
        assertEquals(u.id, server.store().tokens.get(CommonAppConfig.getInstance().getToken()));
    }

    /** The user agreement and privacy policy from login, the server's agreement from settings, the member terms from the wallet. */
    @Test
    public void agreements() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_User_agreement));
        // The login-side agreement texts are checked right after setup, with no wait for the
        // server.
        assertTrue(text(next(login, UserProtocolActivity.class), R.id.tv_text).startsWith("用户协议"));
        click(login.findViewById(R.id.tv_privacy_policy));
        assertFalse(text(next(login, PrivacyProtocolActivity.class), R.id.tv_text).isEmpty());

        // Settings and the wallet need a logged-in user; this one has no password and type 2.
        loggedIn(null, 2);
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.relative_user_agreement));
        UserAgreementActivity agreement = next(settings, UserAgreementActivity.class);
        String name = server.store().model.agreement.name;
        // Title and text come from the server's model, hence the wait.
        waitFor(() -> text(agreement, R.id.tv_title).equals(name));
        assertEquals(server.store().model.agreement.value, text(agreement, R.id.tv_content));

        // The me tab that openSettings used is still there; its wallet row opens MyWalletActivity.
        click(me.getView().findViewById(R.id.relative_wallet));
        MyWalletActivity wallet = next(main.get(), MyWalletActivity.class);
        click(wallet.findViewById(R.id.tv_protocol));
        assertFalse(text(next(wallet, MemberServiceProtocolActivity.class), R.id.tv_text).isEmpty());
    }

    /** First password (mismatch refused), then a change (mismatch and wrong old password refused) that logs out. */
    @Test
    public void setThenChangePassword() {
        // No password yet, so the password row opens FirstSettingPasswordActivity.
        Store.User u = loggedIn(null, 1);
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.relative_set_password));
        FirstSettingPasswordActivity first = next(settings, FirstSettingPasswordActivity.class);
        assertEquals(MOBILE, text(first, R.id.tv_user_phone_number));
        type(first, R.id.edit_new_psd, "abc123");
        type(first, R.id.edit_new2_psd, "abc124");
        click(first.findViewById(R.id.tv_confirm));
        // The mismatch is refused on the device.
        assertEquals("两次密码不同，请重新输入", ShadowToast.getTextOfLatestToast());
        type(first, R.id.edit_new2_psd, "abc123");
        click(first.findViewById(R.id.tv_confirm));
        waitFor(first::isFinishing);
        assertEquals("abc123", u.password);
        // The local flag now records that a password is set.
        assertEquals("1", CommonAppConfig.getInstance().getMis_setting_psd());

        // With a password set, the same row opens SettingPasswordActivity.
        click(settings.findViewById(R.id.relative_set_password));
        SettingPasswordActivity change = next(settings, SettingPasswordActivity.class);
        type(change, R.id.edit_old_psd, "abc999");
        type(change, R.id.edit_new_psd, "xyz789");
        type(change, R.id.edit_new2_psd, "xyz788");
        click(change.findViewById(R.id.tv_confirm));
        // On this screen a mismatch brings up a dialog with a confirm button, not a toast.
        Dialog different = ShadowDialog.getLatestDialog();
        assertTrue(different.isShowing() && different.findViewById(R.id.btn_confirm) != null);
        click(different.findViewById(R.id.btn_confirm));
        type(change, R.id.edit_new2_psd, "xyz789");
        click(change.findViewById(R.id.tv_confirm));
        // The old password is checked by the server, which leaves the stored one as it was.
        waitForToast("原密码错误");
        assertEquals("abc123", u.password);

        type(change, R.id.edit_old_psd, "abc123");
        click(change.findViewById(R.id.tv_confirm));
        // success is code 10000: the success dialog asks to sign in again
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.title) == null);
        assertEquals("xyz789", u.password);
        // None of the user's tokens remain in the Store after the change.
        assertFalse(server.store().tokens.containsValue(u.id));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Confirming closes the screen and starts LoginActivity.
        assertTrue(change.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    /** Forgot path: code to my phone → EditVerificationCodeActivity → SettingForgetPwdActivity. */
    @Test
    public void forgottenPasswordInSettings() {
        Store.User u = loggedIn("abc123", 1);
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.relative_set_password));
        SettingPasswordActivity change = next(settings, SettingPasswordActivity.class);
        // The forgot link first asks in a dialog that names the masked phone.
        click(change.findViewById(R.id.tv_forget_psd));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.content)).getText().toString().contains("138****0021"));
        click(ask.findViewById(R.id.btn_confirm));
        // Confirming closes the change screen and opens code entry.
        waitFor(change::isFinishing);

        EditVerificationCodeActivity enter = next(change, EditVerificationCodeActivity.class);
        // Typing the right code moves on to SettingForgetPwdActivity without a tap.
        type(enter, R.id.et_sms_code, server.store().lastCode(MOBILE));
        SettingForgetPwdActivity reset = next(enter, SettingForgetPwdActivity.class);
        type(reset, R.id.edit_new_psd, "new456");
        type(reset, R.id.edit_new2_psd, "new457");
        click(reset.findViewById(R.id.tv_confirm));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edit_new2_psd, "new456");
        click(reset.findViewById(R.id.tv_confirm));
        waitFor(reset::isFinishing);
        assertEquals("new456", u.password);
    }

    /** The three privacy choices are saved and show again on return. */
    @Test
    public void privacySwitches() {
        Store.User u = loggedIn("abc123", 1);
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.relative_setting_privacy));
        // Built through a kept controller so the screen can be paused and resumed later.
        ActivityController<SettingPrivacyActivity> controller = Robolectric.buildActivity(SettingPrivacyActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        SettingPrivacyActivity privacy = controller.get();
        // 所有人 is shown once the current setting arrives from the server.
        waitFor(() -> text(privacy, R.id.tv_see_like).equals("所有人"));

        click(privacy.findViewById(R.id.relative_see_like));
        SeeLikeActivity like = next(privacy, SeeLikeActivity.class);
        // The all option starts out checked.
        assertTrue(((CheckBox) like.findViewById(R.id.checkbox_all)).isChecked());
        // One tap both chooses and saves; each save ends with the 设置成功 toast.
        click(like.findViewById(R.id.checkbox_self));
        waitForToast("设置成功");
        click(privacy.findViewById(R.id.relative_see_attention));
        click(next(privacy, SeeAttentionActivity.class).findViewById(R.id.checkbox_my_attention));
        waitForToast("设置成功");
        click(privacy.findViewById(R.id.relative_see_circle));
        click(next(privacy, SeeCircleActivity.class).findViewById(R.id.checkbox_self));
        waitForToast("设置成功");
        // The server records -1 for the two 仅自己 choices and 2 for the attention choice.
        assertEquals(-1, u.lovingSwitch);
        assertEquals(2, u.followSwitch);
        assertEquals(-1, u.friendSwitch);

        // After a resume the screen shows the saved choices again.
        controller.pause().resume();
        waitFor(() -> text(privacy, R.id.tv_see_like).equals("仅自己"));
        // the attention row itself shows the choice
        ArrayList<View> shown = new ArrayList<>();
        // The attention choice appears as text inside its own row, exactly once.
        privacy.findViewById(R.id.relative_see_attention).findViewsWithText(shown, "关注的人", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertEquals("仅自己", text(privacy, R.id.tv_see_circle));
        click(privacy.findViewById(R.id.relative_see_attention));
        // The attention screen reopens with the saved choice checked.
        assertTrue(((CheckBox) next(privacy, SeeAttentionActivity.class).findViewById(R.id.checkbox_my_attention)).isChecked());
    }

    /** About copies the mailbox; signing out clears the login and opens LoginActivity. */
    @Test
    public void aboutAndSignOut() {
        loggedIn("abc123", 1);
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.relative_about));
        AboutActivity about = next(settings, AboutActivity.class);
        // Copying puts the support mailbox on the clipboard and shows a toast.
        click(about.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@example.com", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(about.findViewById(R.id.relative_customer_service));
        // Both rows start dial intents carrying tel: data.
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.relative_illegal));
        assertEquals("tel:400-000-0001", shadowOf(about).getNextStartedActivity().getDataString());

        click(settings.findViewById(R.id.relative_sign_out));
        // Signing out asks first; confirming clears both token and uid.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertNull(CommonAppConfig.getInstance().getToken());
        assertNull(CommonAppConfig.getInstance().getUid());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // the next start shows the me tab as for nobody logged in, not by the old account's type
        main.pause().stop().destroy();
        // meTab builds a fresh MainActivity after the old one is destroyed.
        assertEquals(View.VISIBLE, meTab().getView().findViewById(R.id.relative_wallet).getVisibility());
    }

    /** A stale token's 10000 brings the login dialog through BaseActivity's receiver. */
    @Test
    public void staleTokenBringsLoginDialog() {
        Store.User u = loggedIn("abc123", 1);
        SettingActivity settings = openSettings();
        // Revoking on the server leaves the app holding a token the server no longer accepts.
        server.store().revokeTokens(u);
        click(settings.findViewById(R.id.relative_setting_privacy));
        SettingPrivacyActivity privacy = next(settings, SettingPrivacyActivity.class);
        // The privacy screen's request comes back with 10000, and the login dialog appears.
        waitFor(this::loginDialogShowing);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The dialog's confirm button opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }
}
