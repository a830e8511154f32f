/*
 * Robolectric tests drive MainActivity's 收藏 tab against a backend Store whose Model is seeded
 * directly, then check both the rendered views and the Model after each tap. Each test logs a user
 * in through CommonAppConfig, adds merchants, posts, follows and tags to the Model, opens the tab,
 * and walks through lists, dialogs and started activities. Static helpers find fragments through
 * nested managers, lay out RecyclerViews to read their rows, build the next started activity and
 * confirm alert dialogs. Clicks are followed by idling the main looper, and asynchronous loads are
 * awaited with waitFor rather than asserted at once.
 */
package com.dorteto.where;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorteto.where.activity.AddLabelActivity;
import com.dorteto.where.activity.BusinessDynamicActivity;
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.activity.SettingBusinessLabelActivity;
import com.dorteto.where.fragment.business.DynamicFragment;
import com.dorteto.where.fragment.circle.MyFocusFragment;
import com.dorteto.where.fragment.circle.MyLikeFragment;
import com.dorteto.where.fragment.home.AttentionFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Model;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the "收藏" tab: likes and the posts I liked, and my followed businesses with my tags. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest extends BackendTestBase {

    /**
     * Set by openFavourites and used afterwards to follow started activities, find fragments and
     * pause or resume; null until openFavourites runs.
     */
    private ActivityController<MainActivity> main;

    // ---- helpers ----

    static void login(Store store, Store.User u) {
        // Puts the user's id, a token freshly issued by the store and the user type as a string
        // into the app config, so it must run before any activity is opened.
        CommonAppConfig.getInstance().setLoginInfo(u.id, store.issueToken(u), u.type + "", "1", u.mobile, true);
    }

    static Model.Merchant shop(Store store, String mobile, String name, double lat, double lng) {
        // The address is built from the name plus a suffix, and the mobile is passed twice; the 2
        // is passed through as given.
        return store.model.addMerchant(store, mobile, name, 2, lat, lng, name + "路1号", mobile);
    }

    /**
     * Appends straight to the model's list with no duplicate check, so following the same merchant
     * twice adds two entries.
     */
    static void follow(Store store, Store.User u, Model.Merchant m) {
        Model.Follow f = new Model.Follow();
        f.userId = u.id;
        f.merchantUserId = m.userId;
        store.model.follows.add(f);
    }

    /** MainActivity with the bottom tab of that title selected. */
    static ActivityController<MainActivity> openTab(String title) {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before they are searched.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ArrayList<View> tabs = new ArrayList<>();
        // Tabs are matched by content description; get(0) throws if nothing matches, and the first
        // match wins if several do.
        main.get().getWindow().getDecorView().findViewsWithText(tabs, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tabs.get(0).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Works only once openTab has attached the tab; getView() is null if the page has not built
     * its view yet.
     */
    private View openFavourites(Class<? extends Fragment> page) {
        main = openTab("收藏");
        return fragment(main.get(), page).getView();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Throws instead of returning null, so a missing page fails the test with the class name.
        T found = fragment(a.getSupportFragmentManager(), cls);
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName());
        }
        return found;
    }

    /** Searches the manager and the child managers of its fragments (a tab's pages live in the tab's own). */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            // A direct match wins; otherwise the search goes depth-first into the child managers
            // of added fragments only, and the first hit in manager order is returned.
            T found = cls.isInstance(f) ? cls.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the next queued started intent off the shadow, so each call consumes one start;
        // the target is then built from that same intent so it receives its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The rows of a list, laid out, top to bottom (the empty view is not a row). */
    static List<View> rows(View root, int recyclerId) {
        RecyclerView list = root.findViewById(recyclerId);
        // RecyclerView creates child views only when laid out, so the list gets a fixed 1080 by
        // 8000 size; only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children whose view type is 0x555 are left out of the result.
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() != 0x555) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * One string per row, in row order; a row without textId makes the cast yield null and getText
     * throw.
     */
    static List<String> texts(View root, int recyclerId, int textId) {
        List<String> out = new ArrayList<>();
        for (View row : rows(root, recyclerId)) {
            out.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets posted work, such as a dialog or an activity start, happen
     * before the next step.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the latest AlertDialog (dialog_prompt / dialog_add_new_label), typing input first when given. */
    static void confirm(String input) {
        // Takes the most recently shown AlertDialog, so it must run right after the step that
        // opens the prompt; with null input the text field is left alone.
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (input != null) {
            ((EditText) d.findViewById(R.id.edit_input_label)).setText(input);
        }
        d.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    // ---- likes ----

    @Test
    public void likePostsThenBrowseViewAndUnlikeThem() {
        // The user is logged in, and one merchant gets two posts: spring with two image paths and
        // weekend with none. The follow makes the merchant show up on the follows page.
        Store.User u = server.store().createUser("13900000010");
        login(server.store(), u);
        Model.Merchant shop = shop(server.store(), "13900000110", "江边小馆", 30.25, 120.15);
        Model m = server.store().model;
        Model.Post spring = m.addPost(server.store(), shop.userId, "春季新品", "樱花饼上市", 1000, "post/a.jpg", "post/b.jpg");
        Model.Post weekend = m.addPost(server.store(), shop.userId, "周末活动", "满百减二十", 2000);
        follow(server.store(), u, shop);

        // 收藏 → my follows → the business's page, posts tab: like both posts
        View focus = openFavourites(MyFocusFragment.class);
        // The follows list loads asynchronously, so its single row is awaited before its avatar is
        // tapped.
        waitFor(() -> rows(focus, R.id.recycler).size() == 1);
        rows(focus, R.id.recycler).get(0).findViewById(R.id.img_user_avatar).performClick();
        BusinessHomeActivity2 home = next(main.get(), BusinessHomeActivity2.class);
        View posts = fragment(home, DynamicFragment.class).getView();
        // The posts show weekend above spring, so row 1 is spring and row 0 is weekend; liking
        // spring first makes weekend the newer like.
        waitFor(() -> texts(posts, R.id.recycler, R.id.tv_title).equals(Arrays.asList("周末活动", "春季新品")));
        rows(posts, R.id.recycler).get(1).findViewById(R.id.linear_favorite).performClick();
        waitFor(() -> m.isLiked(u.id, spring.id));
        rows(posts, R.id.recycler).get(0).findViewById(R.id.linear_favorite).performClick();
        waitFor(() -> m.isLiked(u.id, weekend.id));

        // 我的喜欢: newest like first; the photo viewer opens at the tapped photo
        ((ViewPager) main.get().findViewById(R.id.vp_content)).setCurrentItem(1);
        // This runs after the pager moves to its second page; autoRefresh reloads the likes so the
        // two new likes appear.
        View likes = fragment(main.get(), MyLikeFragment.class).getView();
        ((SmartRefreshLayout) likes.findViewById(R.id.smallLabel)).autoRefresh();
        // Weekend was liked last, so it is listed first.
        waitFor(() -> texts(likes, R.id.recycler, R.id.tv_title).equals(Arrays.asList("周末活动", "春季新品")));
        // Row 1 is spring, with two photos; tapping the second one should open a viewer whose
        // index text reads 2/2.
        View photos = rows(likes, R.id.recycler).get(1).findViewById(R.id.recycler_dynamic_img);
        rows(photos, R.id.recycler_dynamic_img).get(1).findViewById(R.id.img).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        ArrayList<View> index = new ArrayList<>();
        viewer.getWindow().getDecorView().findViewsWithText(index, "2/2", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, index.size());
        viewer.dismiss();

        // unlike from the row's heart: the row goes
        rows(likes, R.id.recycler).get(0).findViewById(R.id.linear_favorite).performClick();
        // Tapping weekend's heart clears the like in the model, and the row then leaves the list,
        // so only spring remains.
        waitFor(() -> !m.isLiked(u.id, weekend.id));
        waitFor(() -> texts(likes, R.id.recycler, R.id.tv_title).equals(Arrays.asList("春季新品")));

        // and from the row's menu
        rows(likes, R.id.recycler).get(0).findViewById(R.id.img_drop_down).performClick();
        // Idling lets the dialog fragment transaction commit before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        // The row's menu is added to AttentionFragment's child manager, so the lookup goes through
        // that fragment.
        DialogFragment menu = (DialogFragment) fragment(main.get(), AttentionFragment.class).getChildFragmentManager().findFragmentByTag("myLikeDialogFragment");
        menu.getDialog().findViewById(R.id.linerar_cancel_like).performClick();
        waitFor(() -> !m.isLiked(u.id, spring.id));
        // After cancelling, the menu's dialog is either released or no longer showing.
        waitFor(() -> menu.getDialog() == null || !menu.getDialog().isShowing());
    }

    // ---- followed businesses ----

    @Test
    public void manageFollowedBusinessesListMapTagsFilterAndUnfollow() {
        // Two merchants are placed 0.002 degrees of latitude apart; noodles gets a homepage and
        // one post, and both are followed.
        Store.User u = server.store().createUser("13900000011");
        login(server.store(), u);
        Model m = server.store().model;
        Model.Merchant noodles = shop(server.store(), "13900000111", "老王面馆", 30.25, 120.15);
        Model.Merchant tea = shop(server.store(), "13900000112", "湖边茶社", 30.252, 120.151);
        m.setHomepage(server.store(), noodles.userId, "手工拉面", "1");
        m.addPost(server.store(), noodles.userId, "今日特价", "牛肉面八折", 1000);
        follow(server.store(), u, noodles);
        follow(server.store(), u, tea);
        // The tag 常去 is owned by the user and assigned to noodles only, so tea starts untagged.
        Model.UserTag often = new Model.UserTag();
        often.id = m.nextId();
        often.ownerUserId = u.id;
        often.name = "常去";
        m.userTags.put(often.id, often);
        Model.TagAssignment a = new Model.TagAssignment();
        a.ownerUserId = u.id;
        a.merchantUserId = noodles.userId;
        a.tagId = often.id;
        m.tagAssignments.add(a);

        View focus = openFavourites(MyFocusFragment.class);
        // Tea is listed above noodles, so row 0 is untagged and row 1 carries 常去.
        waitFor(() -> texts(focus, R.id.recycler, R.id.tv_merchant_name).equals(Arrays.asList("湖边茶社", "老王面馆")));
        // An untagged row shows 设置标签, while a tagged row shows the tag name followed by two
        // spaces.
        assertEquals(Arrays.asList("设置标签", "常去  "), texts(focus, R.id.recycler, R.id.tv_dynamic_label));
        assertEquals("1个附近关注", text(rows(focus, R.id.recycler).get(0), R.id.tv_nearby_follow_number));

        // map mode shows the same businesses beside the map
        click(main.get().findViewById(android.R.id.content), R.id.img_switch_map);
        // The first click shows the map layout with both businesses in recycler_focus_list; the
        // second click returns to the list layout.
        assertEquals(View.VISIBLE, focus.findViewById(R.id.linear_map_type).getVisibility());
        assertEquals(2, rows(focus, R.id.recycler_focus_list).size());
        click(main.get().findViewById(android.R.id.content), R.id.img_switch_map);
        assertEquals(View.VISIBLE, focus.findViewById(R.id.linear_list_type).getVisibility());

        // the untagged one: AddLabelActivity, a new tag, pick it, save
        rows(focus, R.id.recycler).get(0).findViewById(R.id.relative_label).performClick();
        // The AddLabelActivity for the untagged tea row starts with the user's one existing tag.
        AddLabelActivity add = next(main.get(), AddLabelActivity.class);
        ViewGroup all = add.findViewById(R.id.labels_all);
        waitFor(() -> all.getChildCount() == 1);
        all.getChildAt(0).performClick();
        click(add.findViewById(android.R.id.content), R.id.tv_add_label);
        confirm("想去");
        waitFor(() -> all.getChildCount() == 2);
        // the pick made before adding is still picked
        assertTrue(all.getChildAt(0).isSelected());
        // 常去 is deselected and 想去 selected before saving; afterwards tea carries only 想去, so
        // saving replaces that merchant's tags with the selected set.
        all.getChildAt(0).performClick();
        all.getChildAt(1).performClick();
        click(add.findViewById(android.R.id.content), R.id.tv_save);
        waitFor(add::isFinishing);
        assertEquals(Arrays.asList("想去"), names(m.tagsOn(u.id, tea.userId)));

        // back on the tab the row shows it
        main.pause().resume();
        // After the resume, the rows show tea with 想去 and noodles with 常去.
        waitFor(() -> texts(focus, R.id.recycler, R.id.tv_dynamic_label).equals(Arrays.asList("想去  ", "常去  ")));

        // the tagged one: SettingBusinessLabelActivity, which leads on to AddLabelActivity
        rows(focus, R.id.recycler).get(1).findViewById(R.id.relative_label).performClick();
        // The tagged noodles row opens the settings screen showing its current tag, and tapping
        // the label area starts AddLabelActivity for a result.
        SettingBusinessLabelActivity setting = next(main.get(), SettingBusinessLabelActivity.class);
        assertEquals("常去  ", text(setting.findViewById(android.R.id.content), R.id.tv_label));
        click(setting.findViewById(android.R.id.content), R.id.linear_label);
        assertEquals(AddLabelActivity.class.getName(), shadowOf(setting).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // its posts
        rows(focus, R.id.recycler).get(1).findViewById(R.id.linerar_dynamic).performClick();
        // The row's posts button opens the business's posts, which list its single post.
        BusinessDynamicActivity dynamic = next(main.get(), BusinessDynamicActivity.class);
        View dynamicRoot = dynamic.findViewById(android.R.id.content);
        waitFor(() -> texts(dynamicRoot, R.id.recycler, R.id.tv_title).equals(Arrays.asList("今日特价")));

        // filter by my tag "常去", then delete the tag "想去"
        click(focus, R.id.linear_search);
        // The search page lists the user's tags with usage counts, in creation order.
        View page = focus.findViewById(R.id.linear_search_page);
        waitFor(() -> texts(page, R.id.recycler_label, R.id.flow_text).equals(Arrays.asList("常去(1)", "想去(1)")));
        // Tapping a tag copies its name into the search field; searching filters the list to
        // noodles and hides the search page.
        rows(page, R.id.recycler_label).get(0).performClick();
        assertEquals("常去", ((EditText) focus.findViewById(R.id.edit_search)).getText().toString());
        click(focus, R.id.tv_search);
        waitFor(() -> texts(focus, R.id.recycler, R.id.tv_merchant_name).equals(Arrays.asList("老王面馆")));
        assertEquals(View.GONE, focus.findViewById(R.id.linear_search_page).getVisibility());

        click(focus, R.id.linear_search);
        waitFor(() -> rows(page, R.id.recycler_label).size() == 2);
        // A long press on 想去 opens a prompt; confirming it deletes the tag, and its assignment to
        // tea goes with it.
        rows(page, R.id.recycler_label).get(1).performLongClick();
        confirm(null);
        waitFor(() -> texts(page, R.id.recycler_label, R.id.flow_text).equals(Arrays.asList("常去(1)")));
        assertTrue(m.tagsOn(u.id, tea.userId).isEmpty());
        // Leaves the search page, and the list is still filtered to noodles, so row 0 below is
        // noodles.
        click(focus, R.id.img_break);

        // unfollow after the prompt
        rows(focus, R.id.recycler).get(0).findViewById(R.id.linerar_follow).performClick();
        // Unfollowing goes through a confirm prompt; afterwards the filtered list is empty and the
        // user's tags on noodles are removed as well.
        confirm(null);
        waitFor(() -> rows(focus, R.id.recycler).isEmpty());
        assertFalse(m.isFollowing(u.id, noodles.userId));
        assertTrue(m.tagsOn(u.id, noodles.userId).isEmpty());
    }

    /**
     * Keeps the tags' order, so assertEquals also checks the order.
     */
    private static List<String> names(List<Model.UserTag> tags) {
        List<String> out = new ArrayList<>();
        for (Model.UserTag t : tags) {
            out.add(t.name);
        }
        return out;
    }
}
