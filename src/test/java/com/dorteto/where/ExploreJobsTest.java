/*
 * Robolectric tests for the explore flows: the nearest-first feed, picking a position, search,
 * messages, business pages, maps, sharing, reports and browsing history, all run against the
 * backend the base class starts. Each test seeds merchants with shop(), which places them a given
 * number of metres north of the simulated device, so feed order and distances follow from those
 * metres. It may log in through login(), and it builds screens with open() or next(), both of
 * which record the controller. Before each test the location permission is granted and any login
 * or sticky events left by earlier tests are cleared. Afterwards every recorded screen is finished
 * and destroyed in reverse order before the base class stops the server.
 */
package com.dorteto.where;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorteto.where.activity.BrowsingHistoryActivity;
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.BusinessLocationMapActivity;
import com.dorteto.where.activity.HomeNearbyBusinessActivity;
import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.MessageCenterActivity;
import com.dorteto.where.activity.MessageDetailsActivity;
import com.dorteto.where.activity.PhotoCenterActivity;
import com.dorteto.where.activity.PositionActivity;
import com.dorteto.where.activity.ReportActivity;
import com.dorteto.where.activity.SearchActivity;
import com.dorteto.where.bean.MessageEvent;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.dorteto.where.fragment.home.ExploreHomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Model;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Explore jobs: the feed, location, search, messages, business pages, maps, sharing, reports, history. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest extends BackendTestBase {

    /** the device's position in these tests */
    private static final double LAT = 30.25, LNG = 120.16;
    /** metres per degree of latitude */
    private static final double M = 111195;

    /**
     * Returns the live model the server answers from, so test writes and reads act on the same
     * data the app sees.
     */
    private Model model() {
        return server.store().model;
    }

    /** A merchant metres north of the device, with a homepage label and one post. */
    private Model.Merchant shop(String name, double metresNorth, String labelId) {
        // The mobile is "139" followed by the current user count padded to eight digits, so with 3
        // users it is 13900000003. The count is read for both the mobile and the contact number
        // before addMerchant runs, so both use the same value. Latitude is LAT plus metresNorth /
        // M: 100 m gives 30.25 + 100/111195 ≈ 30.25090, and a negative value places the shop
        // south.
        Store store = server.store();
        Model.Merchant m = model().addMerchant(store, "139" + String.format("%08d", store.users.size()), name, 2,
                LAT + metresNorth / M, LNG, name + "路 1 号", "0571" + store.users.size());
        // Each shop gets a homepage titled after it and carrying the given label, which the label
        // bar and search by label select on.
        model().setHomepage(store, m.userId, name + "主页", labelId);
        // Seeds one post stamped now, with a photo path built from the merchant id, so the
        // business page's posts tab has exactly one row.
        model().addPost(store, m.userId, "新品", name + "的动态", System.currentTimeMillis(), "photo/" + m.userId + ".jpg");
        return m;
    }

    private Store.User login() {
        // Every call creates a user with the same mobile, so it belongs once per test. The token
        // the store issues goes into CommonAppConfig, where the app reads its login.
        Store.User u = server.store().createUser("13700000001");
        CommonAppConfig.getInstance().setLoginInfo(u.id, server.store().issueToken(u), "1", "-1", u.mobile, true);
        return u;
    }

    private void setDeviceLocation(double lat, double lng) {
        // Fed through the shadow LocationManager, so the app's location listeners and last known
        // position receive this fix.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Controllers of every screen opened by open(), in opening order, for closeScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and the controller is kept
        // for teardown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * JUnit runs this after the base class's startBackend, so the server already exists.
     * CommonAppConfig and the default EventBus are singletons that outlive a test, which is why
     * they are cleared here.
     */
    @Before
    public void clearAppState() {
        // MainActivity asks for location permission when it lacks it; granted, no permission screen comes between
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CommonAppConfig.getInstance().clearLoginInfo();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Closes every screen a test opened, so their receivers, EventBus subscriptions and dialogs end with it. */
    @After
    public void closeScreens() {
        // Newest first, so each screen closes before the one that opened it. finish() comes first,
        // then the controller drives pause, stop and destroy.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).get().finish();
            opened.get(i).pause().stop().destroy();
        }
    }

    /** The activity the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the most recent started intent. The assertion fails on a different class, and
        // no start at all throws on getComponent. The screen is then built from that exact intent,
        // extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The rows a list shows (laid out in full), without its empty view. */
    private List<View> rows(RecyclerView rv) {
        // Measuring exactly 1080 × 40000 px lays out every row of these short lists, not only
        // those that would fit a phone screen. A child counts while it still has an adapter
        // position. When the adapter's first item has view type 0x00000555, no child counts, which
        // leaves out the empty view as the doc comment says.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) >= 0 && rv.getAdapter().getItemViewType(0) != 0x00000555) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    private List<String> texts(RecyclerView rv, int id) {
        // Returns one string per laid-out row, in screen order; the id must name a TextView in
        // every row.
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private List<String> names(String... names) {
        // Gives fixed-size lists to compare with List.equals, against texts() results or, in the
        // report test, against stored field values.
        return Arrays.asList(names);
    }

    // ---- the feed ----

    @Test
    public void feedIsNearestFirstFromMyPositionFilteredByLabelAndPaged() {
        setDeviceLocation(LAT, LNG);
        // Twelve shops 100 m apart, from 店1 at 100 m to 店12 at 1200 m. The odd ones carry label
        // "1" and the even ones "3".
        for (int i = 1; i <= 12; i++) {
            shop("店" + i, i * 100, i % 2 == 1 ? "1" : "3");
        }
        // A server version above the app's, with the force flag set, gives the forced-update toast
        // waited for below.
        model().appVersionCode = 2;
        model().appVersionForce = 1;
        MainActivity main = open(MainActivity.class, new Intent());
        // 检查更新：服务端有比本机更新的版本
        waitFor(() -> "有新版本，强制更新".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView feed = main.findViewById(R.id.recycler_dynamic);
        SmartRefreshLayout refresh = main.findViewById(R.id.smallLabel);
        // The first page holds 10 of the 12 shops.
        waitFor(() -> rows(feed).size() == 10);
        // 定位回来后刷新：从我的位置由近及远
        refresh.autoRefresh();
        waitFor(() -> texts(feed, R.id.tv_merchant_name).get(0).equals("店1"));
        assertEquals(names("店1", "店2", "店3", "店4", "店5", "店6", "店7", "店8", "店9", "店10"), texts(feed, R.id.tv_merchant_name));
        // 店1 at 100 m shows 0.1km, and 店10 at 1000 m shows 1.0km.
        assertEquals("当前距离  0.1km", texts(feed, R.id.tv_distance).get(0));
        assertEquals("当前距离  1.0km", texts(feed, R.id.tv_distance).get(9));
        // 加载更多到底，再往下从最近的重新开始
        refresh.autoLoadMore();
        // The second page brings the last two shops, for 12 rows. One more load appends a further
        // 10 starting from the nearest, 22 in all, with 店1 at index 12.
        waitFor(() -> rows(feed).size() == 12);
        assertEquals(names("店11", "店12"), texts(feed, R.id.tv_merchant_name).subList(10, 12));
        refresh.autoLoadMore();
        waitFor(() -> rows(feed).size() == 22);
        assertEquals("店1", texts(feed, R.id.tv_merchant_name).get(12));
        // 标签条：系统标签；选“美食”只剩带它的商家
        RecyclerView labels = main.findViewById(R.id.recycler_business_label);
        // The label bar shows 8 system labels. Tapping the first one filters the feed to the six
        // odd shops seeded with label "1", and its name moves into the search box.
        assertEquals(8, rows(labels).size());
        assertEquals("美食", ((TextView) rows(labels).get(0).findViewById(R.id.tv_label_name)).getText().toString());
        rows(labels).get(0).findViewById(R.id.linear_icon).performClick();
        waitFor(() -> rows(feed).size() == 6);
        assertEquals(names("店1", "店3", "店5", "店7", "店9", "店11"), texts(feed, R.id.tv_merchant_name));
        assertEquals("美食", ((TextView) main.findViewById(R.id.tv_search_text)).getText().toString());
        // 清除标签回到全部
        main.findViewById(R.id.img_clear).performClick();
        // Clearing the label brings back a full first page of 10.
        waitFor(() -> rows(feed).size() == 10);
    }

    // ---- changing my position ----

    @Test
    public void changingMyPositionReloadsTheFeedForThePlace() throws InterruptedException {
        setDeviceLocation(LAT, LNG);
        // Three shops sit 0, 1000 and 2000 m north, and ten more sit 5100 to 6000 m south; the
        // nearby list shows only the three northern ones.
        shop("湖边茶室", 0, "1");
        shop("山脚面馆", 1000, "1");
        shop("塔下书店", 2000, "1");
        for (int i = 1; i <= 10; i++) {
            shop("南" + i, -5000 - i * 100, "1");
        }
        Store.User me = login();
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView feed = main.findViewById(R.id.recycler_dynamic);
        waitFor(() -> rows(feed).size() == 10);
        main.findViewById(R.id.tv_position).performClick();
        // tv_position starts PositionActivity for a result, and the screen is built here from that
        // very intent.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        PositionActivity position = open(PositionActivity.class, pick);
        // 附近地点：从我的位置由近及远
        RecyclerView points = position.findViewById(R.id.recycler_point);
        waitFor(() -> rows(points).size() == 3);
        assertEquals(names("湖边茶室", "山脚面馆", "塔下书店"), texts(points, R.id.item_tv_name));
        // 把当前位置存为常用地址
        position.findViewById(R.id.tv_add_address).performClick();
        // The latest dialog is the save-address one; its name field is filled and its confirm
        // button tapped directly.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_address_name)).setText("家");
        dialog.findViewById(R.id.btn_confirm).performClick();
        RecyclerView addresses = position.findViewById(R.id.recycler_address);
        waitFor(() -> rows(addresses).size() == 1);
        // commonAddresses is a keyed collection, so the single saved entry is taken as its first
        // value. It holds my id and the device's latitude.
        Model.CommonAddress home = model().commonAddresses.values().iterator().next();
        assertEquals(me.id, home.userId);
        assertEquals("家", home.addressName);
        assertEquals(LAT, home.lat, 1e-6);
        // 选“塔下书店”这个地点：首页从那里由近及远
        rows(points).get(2).performClick();
        // Row 2 is 塔下书店. Its result is handed back to main by hand with receiveResult, because the
        // two screens were built separately.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(position).getResultIntent());
        // The picked place is the shop itself, so the nearest row shows 0.0 km.
        waitFor(() -> texts(feed, R.id.tv_distance).get(0).equals("当前距离  0.0km"));
        // one pick asks once: a second request would move the feed on to the next batch
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Distances are measured from 塔下书店 at 2000 m north: 山脚面馆 is 1000 m away, 湖边茶室 2000 m and
        // 南1 7100 m. The first page is therefore those three plus 南1 to 南7, and loading more adds
        // 南8 to 南10 for 13 rows.
        assertEquals(names("塔下书店", "山脚面馆", "湖边茶室", "南1", "南2", "南3", "南4", "南5", "南6", "南7"),
                texts(feed, R.id.tv_merchant_name));
        ((SmartRefreshLayout) main.findViewById(R.id.smallLabel)).autoLoadMore();
        waitFor(() -> rows(feed).size() == 13);
        assertEquals(names("南8", "南9", "南10"), texts(feed, R.id.tv_merchant_name).subList(10, 13));
        assertEquals("塔下书店", ((TextView) main.findViewById(R.id.tv_position)).getText().toString());
    }

    // ---- helpers for the business page ----

    private String text(Activity a, int id) {
        // Throws if the id does not name a TextView on that screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A shown dialog fragment's view by tag. */
    private View dialogView(Activity a, String tag, int id) {
        // Found by tag in the support fragment manager; the fragment must be showing, or
        // getDialog() returns null.
        DialogFragment f = (DialogFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().findViewById(id);
    }

    /** The tab of MainActivity's bottom bar with that title. */
    private View tab(MainActivity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // A content-description search matches any description that contains the title, ignoring
        // case, so the loop keeps only an exact match. Returns null when none matches.
        main.findViewById(R.id.navigationBar).findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            if (title.contentEquals(v.getContentDescription())) {
                return v;
            }
        }
        return null;
    }

    /** Opens the business page as the feed does: a tap on the first row. */
    private BusinessHomeActivity2 openFromFeed(MainActivity main, String name) {
        RecyclerView feed = main.findViewById(R.id.recycler_dynamic);
        // Waits until the name appears in the feed, taps the row at that index and waits for the
        // page header to show the name. The page has therefore loaded by the time it is returned.
        waitFor(() -> texts(feed, R.id.tv_merchant_name).contains(name));
        rows(feed).get(texts(feed, R.id.tv_merchant_name).indexOf(name)).performClick();
        BusinessHomeActivity2 page = next(main, BusinessHomeActivity2.class);
        waitFor(() -> text(page, R.id.tv_business_name).equals(name));
        return page;
    }

    // ---- main tabs ----

    @Test
    public void mainTabsShowTheirFragmentsAndTheTopBarFollows() {
        MainActivity main = open(MainActivity.class, new Intent());
        View top = main.findViewById(R.id.linear_top);
        // The feed fragment's view is created asynchronously, so its list is waited for before any
        // tab is touched.
        waitFor(() -> main.findViewById(R.id.recycler_dynamic) != null);
        assertTrue(main.findViewById(R.id.recycler_dynamic).isShown());
        // Once the sticky MessageEvent is posted, the top bar is visible; the 收藏 tab then hides
        // it.
        EventBus.getDefault().postSticky(new MessageEvent(1, "Test"));
        assertEquals(View.VISIBLE, top.getVisibility());
        tab(main, "收藏").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, top.getVisibility());
        assertFalse(main.findViewById(R.id.recycler_dynamic).isShown());
        // 拍照 starts PhotoCenterActivity instead of switching the page.
        tab(main, "拍照").performClick();
        assertEquals(PhotoCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab(main, "圈子").performClick();
        // 我的 is reached by way of 圈子, and idling lets the fragment transaction run so its row is
        // shown.
        tab(main, "我的").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.relative_recording).isShown());
        tab(main, "探索").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.recycler_dynamic).isShown());
        // The bar is made visible by hand, and a tap on it hides it.
        top.setVisibility(View.VISIBLE);
        top.performClick();
        assertEquals(View.GONE, top.getVisibility());
        // the feed's view made again registers its listeners once more without a crash
        Fragment feed = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ExploreHomeFragment).findFirst().get();
        main.getSupportFragmentManager().beginTransaction().detach(feed).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(feed).commitNow();
        assertTrue(feed.getView().findViewById(R.id.recycler_dynamic).isShown());
    }

    // ---- search ----

    @Test
    public void searchByNameOrLabelKeepsHistoryAndFollowsFromAResult() {
        // The three shops carry labels "1", "3" and "2", and two of their names contain 面.
        Model.Merchant noodle = shop("春熙面馆", 100, "1");
        shop("面包工坊", 200, "3");
        shop("河边客栈", 300, "2");
        Store.User me = login();
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.linear_search).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler);
        ((EditText) search.findViewById(R.id.edit_search)).setText("面");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(results).size() == 2);
        assertEquals(names("春熙面馆", "面包工坊"), texts(results, R.id.item_tv_name));
        // 从结果里关注
        rows(results).get(0).findViewById(R.id.linerar_follow).performClick();
        // Following from a result writes the follow and relabels that row.
        waitFor(() -> model().isFollowing(me.id, noodle.userId));
        assertEquals("已关注", texts(results, R.id.tv_attention_merchant).get(0));
        // 标签：点“住宿”按标签搜
        waitFor(() -> ((android.view.ViewGroup) search.findViewById(R.id.tag_merchant_label)).getChildCount() == 8);
        ((android.view.ViewGroup) search.findViewById(R.id.tag_merchant_label)).getChildAt(1).performClick();
        search.findViewById(R.id.tv_search).performClick();
        // The label chips come from the server. Once all 8 are in, chip 1 is picked, and the
        // search returns only the shop seeded with label "2".
        waitFor(() -> rows(results).size() == 1 && texts(results, R.id.item_tv_name).get(0).equals("河边客栈"));
        // 没有结果的搜索：空列表；历史记下了输入（先清空，去掉所选标签）
        search.findViewById(R.id.img_closed).performClick();
        ((EditText) search.findViewById(R.id.edit_search)).setText("咖啡");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(results).isEmpty());
        search.finish();
        // A fresh SearchActivity reads back the saved history, which holds three entries after
        // these searches.
        SearchActivity again = open(SearchActivity.class, new Intent());
        android.view.ViewGroup history = again.findViewById(R.id.fl_search_records);
        waitFor(() -> history.getChildCount() == 3);
        // 空输入：按钮是“取消”，点了关掉页面
        assertEquals("取消", text(again, R.id.tv_search));
        // With empty input, the button reads 取消 and closes the screen.
        again.findViewById(R.id.tv_search).performClick();
        assertTrue(again.isFinishing());
    }

    // ---- messages ----

    @Test
    public void messagesAreReadOneOrAllAndTheBadgeFollows() {
        Store.User me = login();
        // Two unread messages for me, so the badge shows 2.
        Model.Message welcome = model().addMessage(me.id, 1, "欢迎使用", "");
        model().addMessage(me.id, 2, "小王 添加了你", "");
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor(() -> text(main, R.id.tv_msg_number).equals("2"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_msg).getVisibility());
        main.findViewById(R.id.img_msg).performClick();
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        RecyclerView list = center.findViewById(R.id.recycler);
        waitFor(() -> rows(list).size() == 2);
        // The list is newest first, which puts the welcome message at row 1.
        assertEquals(names("小王 添加了你", "欢迎使用"), texts(list, R.id.tv_msg_content));
        rows(list).get(1).performClick();
        MessageDetailsActivity details = next(center, MessageDetailsActivity.class);
        // Opening the message marks it read in the model, and the badge on main, still open
        // underneath, drops to 1.
        assertEquals("欢迎使用", text(details, R.id.tv_content));
        assertEquals("系统消息", text(details, R.id.tv_title));
        waitFor(() -> welcome.read && text(main, R.id.tv_msg_number).equals("1"));
        // Marking all read leaves the model with no unread messages for me and hides the badge.
        center.findViewById(R.id.tv_all_read).performClick();
        waitFor(() -> model().unread(me.id, null) == 0 && main.findViewById(R.id.layout_msg).getVisibility() == View.GONE);
    }

    // ---- business page ----

    @Test
    public void businessPageShowsHeaderPostsAndCardAndFollowToggles() {
        Model.Merchant shop = shop("湖边茶室", 500, "1");
        Store.User me = login();
        MainActivity main = open(MainActivity.class, new Intent());
        BusinessHomeActivity2 page = openFromFeed(main, "湖边茶室");
        // No follower yet. The browse count is 1 because opening the page recorded a visit under
        // my id.
        assertEquals("0", text(page, R.id.tv_fs_number));
        // 打开即记一次浏览
        assertEquals("1", text(page, R.id.tv_browse_number));
        assertEquals(1, model().browseRecords.size());
        assertEquals(me.id, model().browseRecords.get(0).userId);
        // 动态页签：它的动态
        List<Fragment> tabs = page.getSupportFragmentManager().getFragments();
        // The first fragment is the posts tab, which lists the one post shop() seeded.
        RecyclerView posts = tabs.get(0).getView().findViewById(R.id.recycler);
        waitFor(() -> rows(posts).size() == 1);
        assertEquals("湖边茶室的动态", texts(posts, R.id.tv_dynamic).get(0));
        // 名片页签：电话、地址
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The card tab is page 2. The wait covers both the third fragment being created and its
        // phone number arriving.
        waitFor(() -> page.getSupportFragmentManager().getFragments().size() == 3
                && ((TextView) page.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.tv_business_phone)).getText().toString().equals(shop.contactNumber));
        // 关注，再取消
        page.findViewById(R.id.linear_follow).performClick();
        waitFor(() -> text(page, R.id.tv_attention_status).equals("已关注"));
        assertTrue(model().isFollowing(me.id, shop.userId));
        // Following leaves one unread follow notice for the merchant, and the second tap removes
        // the follow.
        assertEquals(1, model().unread(shop.userId, "follow"));
        page.findViewById(R.id.linear_follow).performClick();
        waitFor(() -> text(page, R.id.tv_attention_status).equals("关注"));
        assertFalse(model().isFollowing(me.id, shop.userId));
    }

    @Test
    public void loggedOutFollowBringsTheLoginDialog() {
        // No login() here, so each follow should end in the login dialog.
        shop("湖边茶室", 500, "1");
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView feed = main.findViewById(R.id.recycler_dynamic);
        waitFor(() -> rows(feed).size() == 1);
        // The follow button in the feed row shows the login dialog instead of following.
        rows(feed).get(0).findViewById(R.id.linerar_follow).performClick();
        assertEquals("登录体验更多", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content)).getText().toString());
        BusinessHomeActivity2 page = openFromFeed(main, "湖边茶室");
        // The old dialog is dismissed first, so a showing latest dialog after the next tap proves
        // the page opened a new one. Neither a follow nor a browse record is stored.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        page.findViewById(R.id.linear_follow).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(model().follows.isEmpty());
        assertTrue(model().browseRecords.isEmpty());
        // 搜索结果里点关注：行不变成“已关注”
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView results = search.findViewById(R.id.recycler);
        ((EditText) search.findViewById(R.id.edit_search)).setText("茶");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(results).size() == 1);
        // The label is captured before the tap and must be unchanged once the looper has run
        // whatever the tap posted.
        String before = texts(results, R.id.tv_attention_merchant).get(0);
        rows(results).get(0).findViewById(R.id.linerar_follow).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, texts(results, R.id.tv_attention_merchant).get(0));
    }

    // ---- contact, map, nearby ----

    @Test
    public void contactMapAndNearbyBusinesses() {
        setDeviceLocation(LAT, LNG);
        // Shops at 1000, 2000 and 9000 m; the refresh after the location fix puts 湖边茶室 first.
        Model.Merchant tea = shop("湖边茶室", 1000, "1");
        shop("山脚面馆", 2000, "1");
        shop("远郊农庄", 9000, "6");
        login();
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView feed = main.findViewById(R.id.recycler_dynamic);
        waitFor(() -> rows(feed).size() == 3);
        ((SmartRefreshLayout) main.findViewById(R.id.smallLabel)).autoRefresh();
        waitFor(() -> texts(feed, R.id.tv_merchant_name).get(0).equals("湖边茶室"));
        // 联系商家：拨号并记一次
        rows(feed).get(0).findViewById(R.id.linear_contact_business).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The contact button shows a dialog fragment tagged "1" with the phone number. Tapping the
        // number starts ACTION_DIAL with a tel: URI, and the server records one call event for
        // that merchant.
        TextView phone = (TextView) dialogView(main, "1", R.id.tv_phone_number);
        assertEquals(tea.contactNumber, phone.getText().toString());
        phone.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tea.contactNumber, dial.getDataString());
        waitFor(() -> model().callEvents.size() == 1);
        assertEquals(tea.userId, model().callEvents.get(0).merchantUserId);
        // 地图：商家名和距离
        rows(feed).get(0).findViewById(R.id.linear_distance).performClick();
        BusinessLocationMapActivity map = next(main, BusinessLocationMapActivity.class);
        assertEquals("湖边茶室", text(map, R.id.tv_name));
        // 1000 m away shows as 1.00km on the map page.
        assertEquals("1.00km", text(map, R.id.tv_distance));
        // 附近商家（5 公里内，由近及远）
        main.findViewById(R.id.linear_nearby).performClick();
        HomeNearbyBusinessActivity nearby = next(main, HomeNearbyBusinessActivity.class);
        RecyclerView list = nearby.findViewById(R.id.recycler);
        // The 9000 m shop lies beyond the 5 km range, which leaves two.
        waitFor(() -> rows(list).size() == 2);
        assertEquals(names("湖边茶室", "山脚面馆"), texts(list, R.id.item_tv_name));
    }

    // ---- share sheet, tags, report ----

    @Test
    public void shareSheetTagsAFollowedBusinessAndReportsIt() {
        Model.Merchant shop = shop("湖边茶室", 500, "1");
        Store.User me = login();
        MainActivity main = open(MainActivity.class, new Intent());
        BusinessHomeActivity2 page = openFromFeed(main, "湖边茶室");
        // The shop is followed first, then the page is closed and reopened so it loads in the
        // followed state.
        page.findViewById(R.id.linear_follow).performClick();
        waitFor(() -> model().isFollowing(me.id, shop.userId));
        page.finish();
        page = openFromFeed(main, "湖边茶室");
        // 分享到微信：没有装微信，什么也不打开
        page.findViewById(R.id.iv_date).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialogView(page, "homeShareDialogFragment", R.id.linerar_wx).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        // 加标签：新建“常去”，选中它
        dialogView(page, "homeShareDialogFragment", R.id.linear_add_label).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sheet's add-label entry opens a dialog whose own add-label entry opens the input
        // dialog; confirming there stores the tag.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linear_add_label).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) add.findViewById(R.id.edit_input_label)).setText("常去");
        add.findViewById(R.id.btn_confirm).performClick();
        // Waits for the server to hold the tag and for a dialog newer than the input one to list
        // it as its only row. That row is then selected and confirmed, which attaches the tag to
        // this shop.
        waitFor(() -> model().userTags.size() == 1 && ShadowAlertDialog.getLatestAlertDialog() != add
                && rows((RecyclerView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.recycler_select)).size() == 1);
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        rows((RecyclerView) choose.findViewById(R.id.recycler_select)).get(0).performClick();
        choose.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> model().tagsOn(me.id, shop.userId).size() == 1);
        assertEquals("常去", model().tagsOn(me.id, shop.userId).get(0).name);
        // 联系商家：拨号并记一次
        page.findViewById(R.id.iv_date).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The share sheet's contact entry reaches the same phone dialog tagged "1" as the feed
        // does. Its tap dials and records one call.
        dialogView(page, "homeShareDialogFragment", R.id.linear_contact_business).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialogView(page, "1", R.id.tv_phone_number).performClick();
        assertEquals("tel:" + shop.contactNumber, shadowOf(page).getNextStartedActivity().getDataString());
        waitFor(() -> model().callEvents.size() == 1);
        // 举报
        page.findViewById(R.id.iv_date).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The report entry opens ReportActivity, which lists 5 report types.
        dialogView(page, "homeShareDialogFragment", R.id.linear_report_business).performClick();
        ReportActivity report = next(page, ReportActivity.class);
        RecyclerView types = report.findViewById(R.id.recycler);
        waitFor(() -> rows(types).size() == 5);
        // Row 1 is picked, and the stored report's type id is "2". names() lines up the four
        // stored fields against the expected values in a single assert, and the screen finishes
        // after submitting.
        rows(types).get(1).findViewById(R.id.relative).performClick();
        ((EditText) report.findViewById(R.id.edit_content)).setText("照片和店不符");
        report.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> model().reports.size() == 1);
        Model.Report r = model().reports.get(0);
        assertEquals(names(me.id, shop.userId, "2", "照片和店不符"), names(r.userId, r.merchantUserId, r.typeId, r.content));
        waitFor(report::isFinishing);
    }

    // ---- browsing history ----

    @Test
    public void browsingHistoryListsLatestFirstFollowsAndDeletes() {
        Model.Merchant tea = shop("湖边茶室", 500, "1");
        Model.Merchant noodle = shop("山脚面馆", 800, "1");
        Store.User me = login();
        MainActivity main = open(MainActivity.class, new Intent());
        // The first visit's record is moved 60 s back, so the second visit is surely later and the
        // list order is fixed.
        openFromFeed(main, "湖边茶室").finish();
        model().browseRecords.get(0).lastTime -= 60000;
        // Opened directly with the merchant id extra rather than from the feed; the wait confirms
        // that this visit was recorded too.
        BusinessHomeActivity2 second = open(BusinessHomeActivity2.class, new Intent().putExtra("BusinessUserId", noodle.userId));
        waitFor(() -> model().browseRecords.size() == 2);
        second.finish();
        tab(main, "我的").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.relative_recording).performClick();
        BrowsingHistoryActivity history = next(main, BrowsingHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler);
        waitFor(() -> rows(list).size() == 2);
        // Latest first: the 山脚面馆 record, then 湖边茶室, which the follow button of row 1 follows.
        assertEquals(names("山脚面馆", "湖边茶室"), texts(list, R.id.item_tv_name));
        // 从记录里关注
        rows(list).get(1).findViewById(R.id.linear_follow).performClick();
        waitFor(() -> model().isFollowing(me.id, tea.userId));
        // 编辑：选中第一条删除
        history.findViewById(R.id.tv_edit).performClick();
        assertEquals("完成", text(history, R.id.tv_edit));
        // Edit mode has turned the button into 完成, so this row tap selects the row for deletion
        // instead of opening it.
        rows(list).get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife 的防连点在下一帧放开
        history.findViewById(R.id.tv_del).performClick();
        // Confirming deletes the selected 山脚面馆 record on the server, and the list keeps 湖边茶室.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> model().browseRecords.size() == 1);
        assertEquals(tea.userId, model().browseRecords.get(0).merchantUserId);
        assertEquals(names("湖边茶室"), texts(list, R.id.item_tv_name));
        // 选中后下拉刷新：刷新回来的记录都没选中，删除什么也不删
        rows(list).get(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((SmartRefreshLayout) history.findViewById(R.id.smallLabel)).autoRefresh();
        // A row selected before a pull-to-refresh comes back unselected, shown by the ic_unchecked
        // image, so the delete that follows removes nothing.
        waitFor(() -> shadowOf(((android.widget.ImageView) rows(list).get(0).findViewById(R.id.check_box)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_unchecked);
        history.findViewById(R.id.tv_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(names("湖边茶室"), texts(list, R.id.item_tv_name));
        assertEquals(1, model().browseRecords.size());
    }
}
