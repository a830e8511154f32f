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

import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.PositionActivity;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Model;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Explore jobs (issue 9): the feed, location, search, messages, business pages, maps, sharing, reports, history. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest extends BackendTestBase {

    /** the device's position in these tests */
    private static final double LAT = 30.25, LNG = 120.16;
    /** metres per degree of latitude */
    private static final double M = 111195;

    private Model model() {
        return server.store().model;
    }

    /** A merchant metres north of the device, with a homepage label and one post. */
    private Model.Merchant shop(String name, double metresNorth, String labelId) {
        Store store = server.store();
        Model.Merchant m = model().addMerchant(store, "139" + String.format("%08d", store.users.size()), name, 2,
                LAT + metresNorth / M, LNG, name + "路 1 号", "0571" + store.users.size());
        model().setHomepage(store, m.userId, name + "主页", labelId);
        model().addPost(store, m.userId, "新品", name + "的动态", System.currentTimeMillis(), "photo/" + m.userId + ".jpg");
        return m;
    }

    private Store.User login() {
        Store.User u = server.store().createUser("13700000001");
        CommonAppConfig.getInstance().setLoginInfo(u.id, server.store().issueToken(u), "1", "-1", u.mobile, true);
        return u;
    }

    private void setDeviceLocation(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, built and shown. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The rows a list shows (laid out in full), without its empty view. */
    private List<View> rows(RecyclerView rv) {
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

    /** The text of view id in each row of the list. */
    private List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private List<String> names(String... names) {
        return Arrays.asList(names);
    }

    // ---- job 2 ----

    @Test
    public void feedIsNearestFirstFromMyPositionFilteredByLabelAndPaged() {
        setDeviceLocation(LAT, LNG);
        for (int i = 1; i <= 12; i++) {
            shop("店" + i, i * 100, i % 2 == 1 ? "1" : "3");
        }
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView feed = main.findViewById(R.id.recycler_dynamic);
        SmartRefreshLayout refresh = main.findViewById(R.id.smallLabel);
        waitFor(() -> rows(feed).size() == 10);
        // 定位回来后刷新：从我的位置由近及远
        refresh.autoRefresh();
        waitFor(() -> texts(feed, R.id.tv_merchant_name).get(0).equals("店1"));
        assertEquals(names("店1", "店2", "店3", "店4", "店5", "店6", "店7", "店8", "店9", "店10"), texts(feed, R.id.tv_merchant_name));
        assertEquals("当前距离  0.1km", texts(feed, R.id.tv_distance).get(0));
        assertEquals("当前距离  1.0km", texts(feed, R.id.tv_distance).get(9));
        assertEquals("店1的动态", texts(feed, R.id.tv_content).get(0));
        // 加载更多到底，再往下从最近的重新开始
        refresh.autoLoadMore();
        waitFor(() -> rows(feed).size() == 12);
        assertEquals(names("店11", "店12"), texts(feed, R.id.tv_merchant_name).subList(10, 12));
        refresh.autoLoadMore();
        waitFor(() -> rows(feed).size() == 22);
        assertEquals("店1", texts(feed, R.id.tv_merchant_name).get(12));
        // 标签条：系统标签；选“美食”只剩带它的商家
        RecyclerView labels = main.findViewById(R.id.recycler_business_label);
        assertEquals(8, rows(labels).size());
        assertEquals("美食", ((TextView) rows(labels).get(0).findViewById(R.id.tv_label_name)).getText().toString());
        rows(labels).get(0).findViewById(R.id.linear_icon).performClick();
        waitFor(() -> rows(feed).size() == 6);
        assertEquals(names("店1", "店3", "店5", "店7", "店9", "店11"), texts(feed, R.id.tv_merchant_name));
        assertEquals("美食", ((TextView) main.findViewById(R.id.tv_search_text)).getText().toString());
        // 清除标签回到全部
        main.findViewById(R.id.img_clear).performClick();
        waitFor(() -> rows(feed).size() == 10);
    }

    // ---- job 3 ----

    @Test
    public void changingMyPositionReloadsTheFeedForThePlace() {
        setDeviceLocation(LAT, LNG);
        shop("湖边茶室", 0, "1");
        shop("山脚面馆", 1000, "1");
        shop("塔下书店", 2000, "1");
        Store.User me = login();
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView feed = main.findViewById(R.id.recycler_dynamic);
        waitFor(() -> rows(feed).size() == 3);
        main.findViewById(R.id.tv_position).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        PositionActivity position = open(PositionActivity.class, pick);
        // 附近地点：从我的位置由近及远
        RecyclerView points = position.findViewById(R.id.recycler_point);
        waitFor(() -> rows(points).size() == 3);
        assertEquals(names("湖边茶室", "山脚面馆", "塔下书店"), texts(points, R.id.item_tv_name));
        // 把当前位置存为常用地址
        position.findViewById(R.id.tv_add_address).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_address_name)).setText("家");
        dialog.findViewById(R.id.btn_confirm).performClick();
        RecyclerView addresses = position.findViewById(R.id.recycler_address);
        waitFor(() -> rows(addresses).size() == 1);
        Model.CommonAddress home = model().commonAddresses.values().iterator().next();
        assertEquals(me.id, home.userId);
        assertEquals("家", home.addressName);
        assertEquals(LAT, home.lat, 1e-6);
        // 选“塔下书店”这个地点：首页从那里由近及远
        rows(points).get(2).performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(position).getResultIntent());
        waitFor(() -> texts(feed, R.id.tv_merchant_name).get(0).equals("塔下书店"));
        assertEquals(names("塔下书店", "山脚面馆", "湖边茶室"), texts(feed, R.id.tv_merchant_name));
        assertEquals("当前距离  0.0km", texts(feed, R.id.tv_distance).get(0));
        assertEquals("塔下书店", ((TextView) main.findViewById(R.id.tv_position)).getText().toString());
    }
}
