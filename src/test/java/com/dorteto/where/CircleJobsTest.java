/*
 * Drives the friend-circle screens in Robolectric against the backend the base class starts. Each
 * test writes users, friendships, follows and likes straight into the server's store, logs in,
 * opens a screen and taps views. It then polls with waitFor until the UI or the store's model
 * shows the result, since every request answers asynchronously. The field main holds the
 * MainActivity controller that openTab opened last, and later taps start their screens from it.
 * seedFriend fills the shared fields me, li, wang, tea and post, and must run before the screens
 * that read them are built.
 */
package com.dorteto.where;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorteto.where.activity.AddFriendActivity;
import com.dorteto.where.activity.FriendHomeActivity2;
import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.my.QRCodeCardActivity;
import com.dorteto.where.fragment.AddFriendFragment;
import com.dorteto.where.fragment.friend.FriendAttentionFragment;
import com.dorteto.where.fragment.friend.FriendCircleFragment;
import com.dorteto.where.fragment.friend.FriendLikeFragment;
import com.dorteto.where.fragment.home.CircleFragment;
import com.dorteto.where.fragment.home.MeFragment;
import com.dorteto.where.utils.dialog.ShareDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.Model;
import backend.Store;

import static com.dorteto.where.FavouritesJobsTest.click;
import static com.dorteto.where.FavouritesJobsTest.confirm;
import static com.dorteto.where.FavouritesJobsTest.follow;
import static com.dorteto.where.FavouritesJobsTest.fragment;
import static com.dorteto.where.FavouritesJobsTest.login;
import static com.dorteto.where.FavouritesJobsTest.next;
import static com.dorteto.where.FavouritesJobsTest.rows;
import static com.dorteto.where.FavouritesJobsTest.shop;
import static com.dorteto.where.FavouritesJobsTest.text;
import static com.dorteto.where.FavouritesJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends and adding one by phone, a friend's page and its tabs, my QR card and the scanner. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest extends BackendTestBase {

    /**
     * Set only by openTab. Tests that build their activity directly leave it null, so
     * next(main.get(), ...) and main.pause() belong only after openTab.
     */
    private ActivityController<MainActivity> main;

    // ---- helpers ----

    private Store.User user(String mobile, String name) {
        // The name is written onto the stored object after it is created. Screens read it from the
        // server, so it must be set before they load.
        Store.User u = server.store().createUser(mobile);
        u.userName = name;
        return u;
    }

    /**
     * Appends a one-way row from → to with no duplicate check. A friendship in both directions
     * needs two calls, as friendTabsHonourPrivacySwitches does with add(li, me).
     */
    private void add(Store.User from, Store.User to) {
        Model.Friend f = new Model.Friend();
        f.userId = from.id;
        f.friendUserId = to.id;
        server.store().model.friends.add(f);
    }

    /**
     * Keeps the controller in main so later steps can find the activities it started and cycle its
     * lifecycle. Returns the root view of the page fragment of the given type.
     */
    private View openTab(String title, Class<? extends Fragment> page) {
        main = FavouritesJobsTest.openTab(title);
        return fragment(main.get(), page).getView();
    }

    /**
     * android.R.id.content is the activity's content root, so the view-based click and text
     * helpers can search a whole screen through it.
     */
    private static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** The AddFriendFragment of AddFriendActivity after tapping its search row. */
    private View searchPage(AddFriendActivity a) {
        // The AddFriendFragment exists only after this tap, so it is looked up afterwards.
        click(root(a), R.id.relative_search_friend);
        return fragment(a, AddFriendFragment.class).getView();
    }

    /**
     * The search request is asynchronous; callers then wait on the result panel or on a toast.
     */
    private void search(View page, String mobile) {
        ((EditText) page.findViewById(R.id.edit_search)).setText(mobile);
        click(page, R.id.tv_search);
    }

    private void waitToast(String expected) {
        // Only the latest toast counts, and it is polled until its text matches.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void menu(Activity a, int item) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the latest dialog's window for views showing the item's string and taps the
        // first match; with no match, get(0) throws. Idling the main looper then runs whatever the
        // tap posted.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, a.getString(item), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether a tab's first page has come back (its refresh layout then holds no more data). */
    private static boolean answered(View tab) {
        // Reads the refresh layout's private mNoMoreData flag by reflection. An empty list looks
        // the same before and after its load, so this flag is how a test tells that a tab has
        // answered.
        return ReflectionHelpers.getField(tab.findViewById(R.id.smallLabel), "mNoMoreData");
    }

    // ---- friends, adding one by phone ----

    @Test
    public void seeFriendsAndAddOneByPhone() {
        Store.User me = user("13900000013", "我");
        Store.User old = user("13900000131", "老张");
        Store.User li = user("13900000132", "小李");
        Model.Merchant tea = shop(server.store(), "13900000133", "湖边茶社", 30.25, 120.15);
        add(me, old);
        // The remark is stored on my friend row, and the list shows it in place of the friend's
        // own name, as the wait below expects.
        server.store().model.friend(me.id, old.id).remark = "大学同学";
        follow(server.store(), me, tea);
        follow(server.store(), old, tea);
        login(server.store(), me);

        View circle = openTab("圈子", CircleFragment.class);
        waitFor(() -> texts(circle, R.id.recycler, R.id.item_tv_name).equals(Collections.singletonList("大学同学")));
        assertEquals("1个共同关注", text(rows(circle, R.id.recycler).get(0), R.id.item_tv_common));

        // The new-friend row opens AddFriendActivity from main, and next reads that start.
        click(circle, R.id.linerar_new_friend);
        AddFriendActivity addActivity = next(main.get(), AddFriendActivity.class);
        View page = searchPage(addActivity);
        search(page, li.mobile);
        // The result panel turns visible only once the lookup by mobile answers.
        waitFor(() -> page.findViewById(R.id.linear_search_result).getVisibility() == View.VISIBLE);
        assertEquals("小李", text(page, R.id.tv_user_name));
        assertEquals("关注", text(page, R.id.tv_attention_merchant));
        // Tapping follow on a found user adds a friend. The checks below cover all four effects:
        // the toast, the screen closing, a friend row in the store and one unread friend notice
        // for the added user.
        click(page, R.id.linear_follow);
        waitToast("添加成功");
        assertTrue(addActivity.isFinishing());
        assertTrue(server.store().model.isFriend(me.id, li.id));
        assertEquals(1, server.store().model.unread(li.id, "friend"));

        // Pausing and resuming main reloads the list, which now puts the new friend ahead of the
        // remarked one.
        main.pause().resume();
        waitFor(() -> texts(circle, R.id.recycler, R.id.item_tv_name).equals(Arrays.asList("小李", "大学同学")));
        rows(circle, R.id.recycler).get(0).performClick();
        // The row tap starts FriendHomeActivity2 with the friend's id in the userId extra.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FriendHomeActivity2.class.getName(), open.getComponent().getClassName());
        assertEquals(li.id, open.getStringExtra("userId"));
    }

    @Test
    public void addFriendRulesUnknownPhoneAndAlreadyAdded() {
        Store.User me = user("13900000014", "我");
        Store.User old = user("13900000141", "老张");
        add(me, old);
        login(server.store(), me);
        // Built directly, without MainActivity, so main stays unset in this test.
        AddFriendActivity a = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        View page = searchPage(a);

        // A mobile that matches no user gives a toast and keeps the result panel hidden.
        search(page, "13999999999");
        waitToast("未找到该用户");
        assertEquals(View.GONE, page.findViewById(R.id.linear_search_result).getVisibility());

        search(page, old.mobile);
        // An existing friend is found but shown as already followed. Tapping follow again gives
        // the duplicate toast, keeps the screen open and leaves the store with its single friend
        // row.
        waitFor(() -> "已关注".equals(text(page, R.id.tv_attention_merchant)));
        click(page, R.id.linear_follow);
        waitToast("请勿重复添加");
        assertFalse(a.isFinishing());
        assertEquals(1, server.store().model.friends.size());
    }

    // ---- a friend's page ----

    private Store.User me, li, wang;
    private Model.Merchant tea;
    private Model.Post post;

    /** I added 小李, who added 小王, follows 湖边茶社 and liked its post. */
    private void seedFriend() {
        // Fills the fields shared by the two friend-page tests. Login comes last, after every seed
        // row exists.
        me = user("13900000015", "我");
        li = user("13900000151", "小李");
        wang = user("13900000152", "小王");
        tea = shop(server.store(), "13900000153", "湖边茶社", 30.25, 120.15);
        post = server.store().model.addPost(server.store(), tea.userId, "新茶上市", "明前龙井", 1000);
        add(me, li);
        add(li, wang);
        follow(server.store(), li, tea);
        // The like is added straight to the model's list, giving li exactly one liked post.
        Model.Like like = new Model.Like();
        like.userId = li.id;
        like.postId = post.id;
        server.store().model.likes.add(like);
        login(server.store(), me);
    }

    @Test
    public void friendPageTabsFollowLikeAddUnfollowRemarkShare() {
        // m is the model the server answers from; the waits below poll it for the effect of each
        // tap.
        Model m = server.store().model;
        seedFriend();

        View circle = openTab("圈子", CircleFragment.class);
        waitFor(() -> rows(circle, R.id.recycler).size() == 1);
        rows(circle, R.id.recycler).get(0).performClick();
        FriendHomeActivity2 home = next(main.get(), FriendHomeActivity2.class);
        waitFor(() -> "小李".equals(text(root(home), R.id.tv_business_name)));
        // Both counts come from the seed: my one friendship to li and li's one like.
        assertEquals("1", text(root(home), R.id.tv_fs_number));
        assertEquals("1", text(root(home), R.id.tv_like_number));

        // 关注 tab: follow the business my friend follows
        View follows = fragment(home, FriendAttentionFragment.class).getView();
        waitFor(() -> texts(follows, R.id.recycler, R.id.item_tv_name).equals(Collections.singletonList("湖边茶社")));
        assertEquals("关注", text(rows(follows, R.id.recycler).get(0), R.id.tv_attention_merchant));
        // Following from the 关注 tab both writes the follow and flips that row's label, and each is
        // waited for separately.
        rows(follows, R.id.recycler).get(0).findViewById(R.id.linear_follow).performClick();
        waitFor(() -> m.isFollowing(me.id, tea.userId));
        waitFor(() -> "已关注".equals(text(rows(follows, R.id.recycler).get(0), R.id.tv_attention_merchant)));

        // 圈子 tab: add my friend's friend
        View friends = fragment(home, FriendCircleFragment.class).getView();
        waitFor(() -> texts(friends, R.id.recycler, R.id.item_tv_name).equals(Collections.singletonList("小王")));
        rows(friends, R.id.recycler).get(0).findViewById(R.id.linear_follow).performClick();
        waitFor(() -> m.isFriend(me.id, wang.id));

        // 喜欢 tab: like the post my friend liked
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The likes tab is page 2 of the pager. Switching to it and idling lets its fragment be
        // created before it is looked up.
        ShadowLooper.idleMainLooper();
        View likes = fragment(home, FriendLikeFragment.class).getView();
        waitFor(() -> texts(likes, R.id.recycler, R.id.tv_title).equals(Collections.singletonList("新茶上市")));
        rows(likes, R.id.recycler).get(0).findViewById(R.id.linear_favorite).performClick();
        waitFor(() -> m.isLiked(me.id, post.id));

        // unfollow and follow again with the header button
        click(root(home), R.id.linear_follow);
        // The header follow tap ends the friendship; a second tap restores it, and the status
        // label follows each time.
        waitFor(() -> "关注".equals(text(root(home), R.id.tv_attention_status)));
        assertFalse(m.isFriend(me.id, li.id));
        click(root(home), R.id.linear_follow);
        waitFor(() -> "已关注".equals(text(root(home), R.id.tv_attention_status)));
        assertTrue(m.isFriend(me.id, li.id));

        // the menu: set a remark, share
        click(root(home), R.id.iv_date);
        // iv_date opens a menu dialog. menu() taps the entry by its string, and confirm then
        // enters the remark.
        menu(home, R.string.setting_remarks);
        confirm("茶友");
        waitFor(() -> "茶友".equals(m.friend(me.id, li.id).remark));
        click(root(home), R.id.iv_date);
        menu(home, R.string.share);
        // The share entry shows a ShareDialogFragment whose arguments carry the friend's name and
        // id.
        ShareDialogFragment share = (ShareDialogFragment) home.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        assertEquals("小李", share.getArguments().getString("name"));
        assertEquals(li.id, share.getArguments().getString("userId"));
    }

    @Test
    public void friendTabsHonourPrivacySwitches() {
        seedFriend();
        // The switches are changed on the stored user before the screen is built, so its first
        // loads already see them.
        li.followSwitch = -1;
        li.friendSwitch = 2;
        li.lovingSwitch = 1;

        // only-me hides the follows; "people I follow" hides the circle until li adds me
        Intent intent = new Intent().putExtra("userId", li.id);
        // Built straight from an intent with the userId extra, like the one the circle row starts.
        FriendHomeActivity2 home = Robolectric.buildActivity(FriendHomeActivity2.class, intent).setup().get();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        View likes = fragment(home, FriendLikeFragment.class).getView();
        View follows = fragment(home, FriendAttentionFragment.class).getView();
        View circle = fragment(home, FriendCircleFragment.class).getView();
        // Waits for all three tabs to finish their first load, so the empty lists checked next are
        // real answers and not lists still loading. The likes tab still returns its one row.
        waitFor(() -> answered(likes) && answered(follows) && answered(circle));
        assertEquals(1, rows(likes, R.id.recycler).size());
        assertTrue(rows(follows, R.id.recycler).isEmpty());
        assertTrue(rows(circle, R.id.recycler).isEmpty());

        // With li now adding me as well, a freshly built screen's circle tab lists me and li's
        // other friend.
        add(li, me);
        home = Robolectric.buildActivity(FriendHomeActivity2.class, intent).setup().get();
        View friends = fragment(home, FriendCircleFragment.class).getView();
        waitFor(() -> texts(friends, R.id.recycler, R.id.item_tv_name).equals(Arrays.asList("我", "小王")));
    }

    // ---- my QR card, the scanner ----

    @Test
    public void myQrCardEncodesMyPageAndScanAsksForCamera() throws Exception {
        // The merchant's own user is looked up and logged in, so the card shows the shop name.
        Model.Merchant shop = shop(server.store(), "13900000020", "湖边茶社", 30.25, 120.15);
        Store.User u = server.store().user(shop.userId);
        login(server.store(), u);

        View me = openTab("我的", MeFragment.class);
        View card = me.findViewById(R.id.relative_my_code);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        QRCodeCardActivity qr = next(main.get(), QRCodeCardActivity.class);
        waitFor(() -> "湖边茶社".equals(text(root(qr), R.id.tv_user_name)));
        // The card image is read back as ARGB pixels and decoded with ZXing: an RGB luminance
        // source, a hybrid binarizer and a QR reader together yield the encoded text.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The code carries a page address that ends in this user's id.
        assertEquals("https://wx.app.example/where/wx?userId=" + u.id, decoded);

        // the scan row asks for the camera first; once granted it opens the scanner
        click(me, R.id.relative_scan);
        // Without the camera permission, the first tap only requests it. After the grant, the
        // second tap starts CaptureActivity for a result.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(me, R.id.relative_scan);
        ShadowActivity.IntentForResult scan = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
    }
}
