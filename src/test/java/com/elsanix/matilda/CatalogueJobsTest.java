/*
 * Exercises the home page, search, the study-tour tab and the product detail screen under
 * Robolectric, against the Store that AppFixture.backend() serves. Each test seeds or changes that
 * store, opens a screen with open(), and runs the main looper through await() or settle() until
 * the screen's requests have answered. It then reads the view tree with texts(), find(),
 * listRows() or homeRows(), and compares what is shown with values computed from the same store.
 * Navigation is checked through the intents the screen started. The store is shared by every test,
 * so tests that change shared records undo the change in a finally block, and logIn() makes a
 * fresh user each time.
 */
package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import com.elsanix.matilda.server.Store;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.ui.home.Home2018UI;
import com.elsanix.myframe.ui.home.OrderDetailsUI;
import com.elsanix.myframe.ui.home.SearchUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.home.ZaiXianUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mylernen.MyLernenUI;
import com.elsanix.myframe.ui.mylernen.fragment.CommentYanXueFrag;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.MyOrderUI3;
import com.elsanix.myframe.views.RefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home page, search, the study-tour tab and the product detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class CatalogueJobsTest {

    /**
     * Every call returns the same shared store, so a record added here stays for later tests
     * unless the test removes it.
     */
    private static Store store() {
        return AppFixture.backend().store;
    }

    /**
     * The cast gives access to setC, which the tests call with a user id to sign in and with an
     * empty string to run a screen signed out.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** A new user of the server, signed in as the app does after login. */
    private static String logIn() {
        Store store = store();
        Store.User u;
        // Adding the user and filling in its fields happen while holding the store's monitor, so
        // other code that synchronizes on the store never sees a user without tel or nickName.
        synchronized (store) {
            u = store.addUser("");
            // The phone number is "1370000" followed by the user id from its second character on.
            // Distinct ids therefore give distinct numbers.
            u.tel = "1370000" + u.userID.substring(1);
            u.nickName = "家长" + u.userID;
        }
        app().setC(u.userID);
        return u.userID;
    }

    /**
     * setup() takes the activity through create, start and resume, so requests the screen sends on
     * start are already in flight when this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The detail screen reads the product id from the "getProID" extra. The tests also expect
     * other screens to use this key when they open a product.
     */
    private static Intent product(String proID) {
        return new Intent(app(), TravelDetialsUI.class).putExtra("getProID", proID);
    }

    /** Waits for the condition while the screen runs (network answers, layout and drawing). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Each poll first advances the main looper by 20 ms, so callbacks that network answers
        // posted to the main thread run before the condition is checked.
        AppFixture.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** Lets the requests a screen sent at its start come back. */
    private static void settle() throws Exception {
        // Roughly half a second of real time, in ten rounds of 50 ms sleep, each followed by 20 ms
        // of looper time. It is used where no condition can be polled, for example before
        // asserting that something did not appear.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls walk the started
     * activities in order and give null once none are left.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertStarted(Activity a, Class<?> type) {
        // This consumes the next started intent, so a later next() call sees the activity started
        // after this one.
        Intent next = next(a);
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    private static void texts(View v, List<String> out) {
        // Only the TextView's own visibility is checked, not its parents'. Subclasses of TextView
        // such as buttons and edit fields are collected too, in depth-first order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Collects the texts into a new list through the recursive overload.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // The search is depth-first and includes v itself, so the first match in child order wins;
        // null means no view of that type is found.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The home list's rows, each bound as the list shows it when scrolled to. */
    @SuppressWarnings("unchecked")
    private static List<View> homeRows(Home2018UI home) throws Exception {
        // Each position is bound into a newly created holder straight from the adapter. This gives
        // every row even when the window is too short for the list to lay them all out. These row
        // views are not attached to the list, but their click listeners still run.
        RecyclerView list = find(home.findViewById(R.id.home_recycler), RecyclerView.class);
        // The adapter starts empty and fills in once the home data request answers.
        await(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /**
     * Matches a row only when one of its visible TextViews shows exactly this text. If no row
     * matches, the error names the missing text.
     */
    private static View rowWith(List<View> rows, String text) {
        for (View row : rows) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The rows of a list whose adapter may carry header rows. */
    private static List<View> listRows(ListView list) {
        List<View> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // This skips header and footer positions in the wrapping adapter. For example, 1 header, 3
        // items and no footers give a count of 4, and i runs from 1 to 3.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter inflate a fresh view for each row, so rows do
            // not share recycled views.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /**
     * Reads the text of the view with the given id from each row, in row order.
     */
    private static List<String> titles(List<View> rows, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String page(String url) throws Exception {
        // The page is fetched over plain java.net, so the test sees what the server serves for the
        // URL the WebView was given.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static PopupWindow popup() {
        // This is the latest popup window created anywhere in the application, which may belong to
        // an earlier screen. Callers therefore also check isShowing().
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // ---- home page

    @Test
    public void homeShowsBannerBroadcastRecommendedProductsAndHotPostsAndOpensThem() throws Exception {
        // An empty id runs the home page signed out, which the tile check at the end depends on.
        app().setC("");
        Home2018UI home = open(Home2018UI.class, new Intent());
        List<View> rows = homeRows(home);
        List<String> shown = new ArrayList<>();
        for (View row : rows) {
            shown.addAll(texts(row));
        }
        Store store = store();
        // Sorting a copy leaves the store's own list order untouched for other tests. The
        // comparator puts the newest createDate first.
        List<Store.Post> posts = new ArrayList<>(store.posts);
        posts.sort((a, b) -> Long.compare(b.createDate, a.createDate));
        List<String> highlights = new ArrayList<>();
        // Expected highlights are the top posts, newest first, at most 15 of them.
        for (Store.Post p : posts) {
            if (p.top && highlights.size() < 15) {
                highlights.add(p.title);
            }
        }
        // The highlight rows are every row after the row that shows the 精彩活动 heading.
        List<View> after = rows.subList(rows.indexOf(rowWith(rows, "精彩活动")) + 1, rows.size());
        assertEquals(highlights, titles(after, R.id.tv_newsTitle));
        Store.Post newest = posts.get(0);
        assertEquals(newest.title, ((TextView) rowWith(rows, "播报").findViewById(R.id.home_broadcast_content)).getText());
        List<String> recommended = new ArrayList<>();
        // Expected recommendations are the first three recommended products in store order. Each
        // must be shown somewhere in the rows, in any order.
        for (Store.Product p : store.products) {
            if (p.recommend && recommended.size() < 3) {
                recommended.add(p.proTitle);
            }
        }
        for (String title : recommended) {
            assertTrue(title, shown.contains(title));
        }

        // The first recommended title's row must open the detail screen for the first recommended
        // product in store order.
        rowWith(rows, recommended.get(0)).performClick();
        Intent detail = next(home);
        assertEquals(TravelDetialsUI.class.getName(), detail.getComponent().getClassName());
        assertEquals(store.products.stream().filter(p -> p.recommend).findFirst().get().proID, detail.getStringExtra("getProID"));
        rowWith(rows, "播报").performClick();
        assertEquals(newest.newsID, next(home).getStringExtra("newsId"));

        // the banner opens what it points at: a product (type 2)
        RecyclerView list = find(home.findViewById(R.id.home_recycler), RecyclerView.class);
        // Polls until the first laid-out row holds a ViewPager with at least one page. Unlike
        // homeRows, this uses the list's own child, because the banner pages are attached there.
        await(() -> list.getChildCount() > 0 && find(list.getChildAt(0), ViewPager.class).getChildCount() > 0);
        find(list.getChildAt(0), ViewPager.class).getChildAt(0).performClick();
        Intent bannerTarget = next(home);
        assertEquals(TravelDetialsUI.class.getName(), bannerTarget.getComponent().getClassName());
        // The first banner's url is passed through as the product id.
        assertEquals(store.banners.get(0).url, bannerTarget.getStringExtra("getProID"));

        // the tiles need a login
        rowWith(rows, "我的订单").findViewById(R.id.tv_home_order).performClick();
        assertStarted(home, LoginActivity.class);
        // The same tile is clicked again without reopening the page, so the login check takes
        // effect at click time.
        logIn();
        rowWith(rows, "我的订单").findViewById(R.id.tv_home_order).performClick();
        assertStarted(home, MyOrderUI3.class);
    }

    @Test
    public void updatePromptShowsWhenTheServersVersionDiffersFromTheApps() throws Exception {
        Store store = store();
        String old = store.appVersion;
        try {
            Home2018UI same = open(Home2018UI.class, new Intent());
            // There is nothing to poll for an absent prompt, so the test waits a fixed time and
            // then checks that no popup is showing.
            settle();
            PopupWindow shown = popup();
            assertTrue(shown == null || !shown.isShowing());
            same.finish();

            // "9.1" is only expected to differ from the app's own version. The finally block puts
            // back the old value for later tests.
            store.appVersion = "9.1";
            open(Home2018UI.class, new Intent());
            await(() -> popup() != null && popup().isShowing());
            // The prompt text carries the server's version number.
            assertEquals("有最新版本9.1\n 确定更新？",
                    ((TextView) popup().getContentView().findViewById(R.id.tv_mytrip_start_pop_context)).getText().toString());
        } finally {
            store.appVersion = old;
        }
    }

    @Test
    public void unreadBadgeFollowsTheUsersUnreadMessages() throws Exception {
        String user = logIn();
        Store.Message m = new Store.Message();
        // The message id is derived from the fresh user's id, so it does not clash with messages
        // left by other tests.
        m.messageId = "m" + user;
        m.userID = user;
        m.messageTitle = "出行提醒";
        m.message = "请按时集合";
        store().messages.add(m);
        ActivityController<Home2018UI> controller = Robolectric.buildActivity(Home2018UI.class).setup();
        View dot = controller.get().findViewById(R.id.iv_red_dian);
        await(() -> dot.getVisibility() == View.VISIBLE);

        // Changing the record alone does not update the screen. The test expects the dot to hide
        // only after a pause and resume, when the screen asks the server again.
        m.read = true;
        controller.pause().resume();
        await(() -> dot.getVisibility() == View.GONE);
    }

    // ---- search

    @Test
    public void searchFindsProductsPostsAndCirclesByTypeAndOpensTheResult() throws Exception {
        SearchUI search = open(SearchUI.class, new Intent());
        ListView hot = search.findViewById(R.id.gv_home_search);
        // The hot-word list is filled by a request, so the test waits until it has rows before
        // reading the first one.
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        assertTrue(texts(hot.getAdapter().getView(0, null, hot)).contains("故宫"));

        // getOrDefault gives 0 for a word never searched, so the later check expects exactly one
        // more search.
        int counted = store().searchCounts.getOrDefault("硅谷", 0);
        ((TextView) search.findViewById(R.id.home_search)).setText("硅谷");
        TextView count = search.findViewById(R.id.tv_search_nums);
        // Only setText precedes this wait, so typing the keyword alone is expected to run the
        // search.
        await(() -> "共找到1个相关内容".equals(count.getText().toString()));
        ListView results = search.findViewById(R.id.mlv_search);
        List<View> rows = listRows(results);
        assertEquals(List.of("美国硅谷科创营"), titles(rows, R.id.tv_detials_product));
        // A search with results adds one to the word's count in the store.
        assertEquals(counted + 1, (int) store().searchCounts.get("硅谷"));
        rows.get(0).performClick();
        Intent detail = next(search);
        assertEquals(TravelDetialsUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("getProID"));

        // posts: the type drop-down's second entry
        ((TextView) search.findViewById(R.id.home_search)).setText("");
        // Opens the type drop-down; the entries are chosen by position, 1 for posts and 2 for
        // circles.
        search.findViewById(R.id.ll_mycircle_top_search).performClick();
        ListView types = popup().getContentView().findViewById(R.id.listview_popserviceType2_listview);
        types.performItemClick(null, 1, 1);
        assertEquals("帖子", ((TextView) search.findViewById(R.id.tv_style)).getText().toString());
        ((TextView) search.findViewById(R.id.home_search)).setText("屋脊");
        // With the keyword already typed, the tv_search_Cancel view runs the search.
        search.findViewById(R.id.tv_search_Cancel).performClick();
        await(() -> "共找到1个相关内容".equals(count.getText().toString())
                && listRows(results).size() == 1 && texts(listRows(results).get(0)).contains("故宫研学第一天：太和殿的屋脊兽"));
        listRows(results).get(0).performClick();
        Intent post = next(search);
        assertEquals(ContentDetailUI.class.getName(), post.getComponent().getClassName());
        assertEquals("501", post.getStringExtra("newsId"));

        // circles: the third entry
        Store.Circle circle = store().circles.get(0);
        // The first circle's own name is used as the keyword, so the single result must be that
        // circle.
        search.findViewById(R.id.ll_mycircle_top_search).performClick();
        ((ListView) popup().getContentView().findViewById(R.id.listview_popserviceType2_listview)).performItemClick(null, 2, 2);
        ((TextView) search.findViewById(R.id.home_search)).setText(circle.circleName);
        search.findViewById(R.id.tv_search_Cancel).performClick();
        await(() -> listRows(results).size() == 1 && texts(listRows(results).get(0)).contains(circle.circleName));
        listRows(results).get(0).performClick();
        Intent circlePage = next(search);
        assertEquals(CircleDetailUI.class.getName(), circlePage.getComponent().getClassName());
        assertEquals(circle.circleId, circlePage.getStringExtra("circleId"));
    }

    @Test
    public void blankKeywordShowsTheMessageAndWordsWithoutResultsAreNotCounted() throws Exception {
        SearchUI search = open(SearchUI.class, new Intent());
        ((TextView) search.findViewById(R.id.home_search)).setText("   ");
        // A keyword of only spaces counts as blank and gives the toast instead of a search.
        search.findViewById(R.id.tv_search_Cancel).performClick();
        await(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) search.findViewById(R.id.home_search)).setText("火星营地");
        TextView count = search.findViewById(R.id.tv_search_nums);
        await(() -> "共找到0个相关内容".equals(count.getText().toString()));
        // A word with no results gets no entry at all (null), not a count of zero.
        assertNull(store().searchCounts.get("火星营地"));
    }

    // ---- study-tour tab

    private static CommentYanXueFrag tab(MyLernenUI ui, int position) {
        // The tab fragment is chosen by the int stored under "postion" in its arguments; 0 is the
        // first page and 1 the second.
        for (Fragment f : ui.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentYanXueFrag && f.getArguments().getInt("postion") == position) {
                return (CommentYanXueFrag) f;
            }
        }
        // No fragment with that position means the page has not been created yet.
        throw new AssertionError("no tab " + position);
    }

    /**
     * The product titles the tab currently shows, header rows skipped.
     */
    private static List<String> products(CommentYanXueFrag tab) {
        return titles(listRows(tab.layout.findViewById(R.id.mlv_chanpin)), R.id.tv_products_detials);
    }

    /**
     * Expected titles in store order. A null city matches every city, and proType "1" or "2" picks
     * the tab's kind.
     */
    private static List<String> products(String proType, String city) {
        List<String> out = new ArrayList<>();
        for (Store.Product p : store().products) {
            if (p.proType.equals(proType) && (city == null || city.equals(p.proCity))) {
                out.add(p.proTitle);
            }
        }
        return out;
    }

    @Test
    public void studyTabListsDomesticAndInternationalProductsAndCityTagsFilterThem() throws Exception {
        logIn();
        MyLernenUI ui = open(MyLernenUI.class, new Intent());
        CommentYanXueFrag domestic = tab(ui, 0);
        // The first tab shows every product of type "1" in store order until a city tag is chosen.
        await(() -> products(domestic).equals(products("1", null)));
        GridView tags = domestic.layout.findViewById(R.id.home_chanpin_grid);
        assertEquals("全部", ((TextView) tags.getChildAt(0).findViewById(R.id.chanpin_tab_name)).getText().toString());
        // Finds the index of the 西安 tag; if several matched, the last would win. Requiring an
        // index above 0 keeps it distinct from the first tag.
        int xian = -1;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if ("西安".equals(((TextView) tags.getChildAt(i).findViewById(R.id.chanpin_tab_name)).getText().toString())) {
                xian = i;
            }
        }
        assertTrue(xian > 0);
        tags.performItemClick(tags.getChildAt(xian), xian, xian);
        await(() -> products(domestic).equals(products("1", "西安")));

        ((ViewPager) ui.findViewById(R.id.vp_mycircle_square_viewpager)).setCurrentItem(1);
        // The second page's fragment is created and sends its request only after the switch, so
        // the test waits before looking it up.
        settle();
        CommentYanXueFrag international = tab(ui, 1);
        await(() -> products(international).equals(products("2", null)));
        listRows(international.layout.findViewById(R.id.mlv_chanpin)).get(0).performClick();
        assertEquals(store().products.stream().filter(p -> "2".equals(p.proType)).findFirst().get().proID,
                next(ui).getStringExtra("getProID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aCityWithMoreThanAPageLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
        // Twelve products in a new city are enough that the first load shows 10 and the next page
        // adds the other 2, as the waits below expect.
        List<Store.Product> added = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Store.Product p = new Store.Product();
            p.proID = "h7-" + i;
            p.proTitle = "杭州西湖研学" + i;
            p.proCity = "杭州";
            p.proType = "1";
            p.proPrice = "1000";
            p.subscribe = "0";
            added.add(p);
        }
        store().products.addAll(added);
        try {
            logIn();
            MyLernenUI ui = open(MyLernenUI.class, new Intent());
            CommentYanXueFrag domestic = tab(ui, 0);
            GridView tags = domestic.layout.findViewById(R.id.home_chanpin_grid);
            await(() -> tags.getChildCount() > 3);
            // The new city's tag is expected last; the next line checks this before clicking it.
            int hangzhou = tags.getChildCount() - 1;
            assertEquals("杭州", ((TextView) tags.getChildAt(hangzhou).findViewById(R.id.chanpin_tab_name)).getText().toString());
            tags.performItemClick(tags.getChildAt(hangzhou), hangzhou, hangzhou);
            await(() -> products(domestic).size() == 10);

            RefreshLayout refresh = domestic.layout.findViewById(R.id.rl_chanpin_refresh);
            ScrollView scroll = find(refresh, ScrollView.class);
            // Scrolls to the bottom of the content. Calling onScrollChanged by hand makes the
            // layout see the scroll and request the next page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            refresh.onScrollChanged();
            await(() -> products(domestic).size() == 12);
            assertEquals(products("1", "杭州"), products(domestic));
        } finally {
            // The added products are removed so that later tests see the store's usual product
            // list.
            store().products.removeAll(added);
        }
    }

    // ---- product detail

    @Test
    public void productPageComesFromTheServerAndCollectIsStored() throws Exception {
        String user = logIn();
        TravelDetialsUI detail = open(TravelDetialsUI.class, product("101"));
        String url = shadowOf((WebView) detail.findViewById(R.id.wv_travel)).getLastLoadedUrl();
        // The WebView is given the detail URL with product id 101 and an empty isshare parameter.
        assertTrue(url, url.endsWith("getProductDetials.aspx?proID=101&isshare="));
        assertTrue(page(url).contains("北京故宫文化研学营"));

        CheckBox collect = detail.findViewById(R.id.iv_contentdetail_shoucang_img);
        // The screen asks for the collect state at start, so the test waits before asserting it is
        // unchecked.
        settle();
        assertFalse(collect.isChecked());
        collect.performClick();
        // Each click toggles the stored record: added, removed, then added again. Each step is
        // awaited because the store changes only once the request arrives.
        await(() -> store().collect(user, "2", "101") != null);
        collect.performClick();
        await(() -> store().collect(user, "2", "101") == null);
        collect.performClick();
        await(() -> store().collect(user, "2", "101") != null);

        // A second detail screen must read the stored record and start checked.
        TravelDetialsUI again = open(TravelDetialsUI.class, product("101"));
        CheckBox collected = again.findViewById(R.id.iv_contentdetail_shoucang_img);
        await(collected::isChecked);
    }

    @Test
    public void signUpOpensTheOrderFormOrTheOrderAlreadyPlaced() throws Exception {
        app().setC("");
        TravelDetialsUI loggedOut = open(TravelDetialsUI.class, product("101"));
        // Lets the product data load, so the click below runs the screen's normal sign-up path.
        settle();
        loggedOut.findViewById(R.id.tv_home_travel_Booking).performClick();
        assertStarted(loggedOut, LoginActivity.class);

        String user = logIn();
        TravelDetialsUI detail = open(TravelDetialsUI.class, product("201"));
        settle();
        detail.findViewById(R.id.tv_home_travel_Booking).performClick();
        // peekNextStartedActivity waits without consuming the intent, which next() then takes.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent form = next(detail);
        assertEquals(OrderDetailsUI.class.getName(), form.getComponent().getClassName());
        assertEquals("2", form.getStringExtra("getProType"));
        assertEquals("32800", form.getStringExtra("getProPrice"));

        // With an order for product 201 placed under this user, the same button opens that order
        // instead of the form.
        Store.Order order = new Store.Order();
        order.orderNo = "H7" + user;
        order.userID = user;
        order.proID = "201";
        order.proTitle = "英国剑桥名校游学";
        order.price = "32800";
        store().orders.add(order);
        detail.findViewById(R.id.tv_home_travel_Booking).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent bought = next(detail);
        assertEquals(MyOrderDetailUI.class.getName(), bought.getComponent().getClassName());
        assertEquals(order.orderNo, bought.getStringExtra("underorder"));

        // Product 103 is expected to be past its sign-up deadline. The toast is read right after
        // the click, with no wait.
        TravelDetialsUI closed = open(TravelDetialsUI.class, product("103"));
        settle();
        closed.findViewById(R.id.tv_home_travel_Booking).performClick();
        assertEquals("报名时间已截止,已不能报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareGoesThroughTheShareSdkAndConsultOpensTheOnlineService() throws Exception {
        logIn();
        TravelDetialsUI detail = open(TravelDetialsUI.class, product("102"));
        settle();
        detail.findViewById(R.id.iv_right).performClick();
        popup().getContentView().findViewById(R.id.ll_mycircle_contentdetail_weixin).performClick();
        // With no account set for the share platform, sharing fails.
        await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // With an account set, the same share succeeds. The finally block clears it so other tests
        // see the failing case.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Map.of("uid", "wx-h7"));
        try {
            detail.findViewById(R.id.iv_right).performClick();
            popup().getContentView().findViewById(R.id.ll_mycircle_contentdetail_weixin).performClick();
            await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
        }

        detail.findViewById(R.id.tv_home_travel_Online).performClick();
        Intent consult = next(detail);
        assertEquals(ZaiXianUI.class.getName(), consult.getComponent().getClassName());
        // The consult intent is opened as a real screen to check the page its WebView is given.
        ZaiXianUI zaiXian = open(ZaiXianUI.class, consult);
        String url = shadowOf((WebView) zaiXian.findViewById(R.id.wv_travel)).getLastLoadedUrl();
        assertTrue(page(url).contains("在线咨询"));
    }
}
