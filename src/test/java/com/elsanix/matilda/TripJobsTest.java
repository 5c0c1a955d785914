/*
 * Drives the trip screens under Robolectric against the fixture backend's in-memory Store. Each
 * test adds a user and paid orders straight into the store and sets the app's login state. It then
 * starts an activity with the intent the app itself would build, and waits for background work
 * with AppFixture.await. Finally it checks views, the next started intents, toasts and what the
 * store holds afterwards. Store reads and writes hold the store's monitor. WebView pages are
 * fetched over HTTP by get, and their links are handed to the app's own WebViewClient, because
 * Robolectric's WebView renders nothing.
 */
package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;
import com.elsanix.matilda.server.Store;
import com.elsanix.matilda.server.TripApi;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.service.DownloadService;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.NewEditUI;
import com.elsanix.myframe.ui.mylivebroadcast.ExampleActivity;
import com.elsanix.myframe.ui.mylivebroadcast.LuKeNewUI;
import com.elsanix.myframe.ui.mylivebroadcast.MyLiveUI;
import com.elsanix.myframe.ui.mylivebroadcast.MyVideoUI;
import com.elsanix.myframe.ui.mylivebroadcast.ZhiBoUI;
import com.elsanix.myframe.ui.mytrip.ChoseTitleUI;
import com.elsanix.myframe.ui.mytrip.CourseTaskDetialsUI;
import com.elsanix.myframe.ui.mytrip.ItineraryDetailsUI;
import com.elsanix.myframe.ui.mytrip.MyNewTripDetialsUI;
import com.elsanix.myframe.ui.mytrip.MyServeUI;
import com.elsanix.myframe.ui.mytrip.MyTripDetialsUI;
import com.elsanix.myframe.ui.mytrip.MyTripUI;
import com.elsanix.myframe.ui.mytrip.MyVideoPlayUI;
import com.elsanix.myframe.ui.mytrip.StrokeEvaluationUI;
import com.elsanix.myframe.utils.FileUtils;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Trips: my trips, the trip's tabs and services, course tasks and evaluation, live and recorded videos. */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {
    /**
     * Base URL that served pages and the app's intent extras are expected to start with;
     * assertions build expected URLs by appending paths to it.
     */
    private static final String HOST = "http://127.0.0.1:18765/";
    /**
     * Taken again from AppFixture.backend() before each test; tests seed and inspect it directly.
     */
    private Store store;

    @Before
    public void setUp() {
        store = AppFixture.backend().store;
    }

    /**
     * Phone and nickname are built from the generated userID, so users made in different tests
     * never share them; for example, userID 7 gives the nickname "营员7".
     */
    private Store.User user() {
        synchronized (store) {
            Store.User u = store.addUser("");
            u.tel = "139100" + u.userID;
            u.nickName = "营员" + u.userID;
            u.state = "1";
            return u;
        }
    }

    /** A paid order of the product that departs on start: a trip of the user. */
    private Store.Order order(Store.User u, String proID, LocalDate start) {
        // The order number is "T" + userID + proID; user 7 ordering product 101 gets "T7101", so
        // the same user ordering the same product twice repeats the number. proID must name a
        // product the store holds, since its title and image are copied. The single traveller
        // carries the user's nickname, and travelTime is the ISO date, e.g. "2024-05-01"-style
        // yyyy-MM-dd.
        synchronized (store) {
            Store.Order o = new Store.Order();
            o.orderNo = "T" + u.userID + proID;
            o.userID = u.userID;
            o.proID = proID;
            o.proTitle = store.product(proID).proTitle;
            o.proImg = store.product(proID).proImg;
            o.travelTime = start.toString();
            o.count = 1;
            o.orderState = "1";
            Store.Traveller t = new Store.Traveller();
            t.userName = u.nickName;
            t.school = "实验小学";
            t.userSex = "1";
            o.people.add(t);
            store.orders.add(o);
            return o;
        }
    }

    /** A new user with a trip, logged in as the app's login does (user bean and c). */
    private Store.Order trip(String proID, LocalDate start) {
        Store.User u = user();
        logIn(u);
        return order(u, proID, start);
    }

    /**
     * Sets both the user bean and C to the userID; tripsNeedALogIn clears only C to count as
     * logged out.
     */
    private static void logIn(Store.User u) {
        UserBean bean = new UserBean();
        bean.setUserID(u.userID);
        bean.setNickName(u.nickName);
        MyApplication.getInstance().setUserBean(bean);
        MyApplication.getInstance().setC(u.userID);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume before the settle step
        // below.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Every action in these tests is followed by AppFixture.await(() -> true), used as a
        // settle step for pending work.
        AppFixture.await(() -> true);
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        return start(type, new Intent(MyApplication.getInstance(), type));
    }

    private static Intent next(Activity from, Class<? extends Activity> type) {
        // Pops the intent off the activity's queue, so a second call returns the following start,
        // not the same one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(View view) throws Exception {
        view.performClick();
        AppFixture.await(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast counts, so an older toast with the same text does not satisfy the
        // wait.
        AppFixture.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The trip detail as the trips tab opens it for the order's row. */
    private static MyNewTripDetialsUI detail(Store.Order o) throws Exception {
        // The extras match those the trips list puts on its intent for a row; the first test
        // checks routeId and travelId against that list.
        Intent intent = new Intent(MyApplication.getInstance(), MyNewTripDetialsUI.class);
        intent.putExtra("title", o.proTitle);
        intent.putExtra("routeId", o.proID);
        intent.putExtra("travelId", o.orderNo);
        intent.putExtra("travelName", o.people.get(0).userName);
        return start(MyNewTripDetialsUI.class, intent);
    }

    /** The old trip detail (course tasks) for the order's trip, as a linked member sees it. */
    private static MyTripDetialsUI tasks(Store.Order o) throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), MyTripDetialsUI.class);
        intent.putExtra("routeId", o.proID);
        intent.putExtra("travelId", o.orderNo);
        // isLinkUser "0" is the value the course-task tests open the old detail with.
        intent.putExtra("isLinkUser", "0");
        return start(MyTripDetialsUI.class, intent);
    }

    /** Shows tab n of the screen's pager and returns the tab's view. */
    private static View tab(FragmentActivity a, int pager, int n) throws Exception {
        // Selecting the page makes the pager create its fragment; the wait ends only once that
        // fragment has a view, so findViewById on the result is not run against null.
        ViewPager vp = a.findViewById(pager);
        vp.setCurrentItem(n);
        AppFixture.await(() -> ((FragmentPagerAdapter) vp.getAdapter()).getItem(n).getView() != null);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(n).getView();
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body and decodes it as UTF-8; any HTTP error surfaces as an
        // exception from openStream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A user's tap on link n of the page the WebView shows: the app's WebViewClient takes it as from a real WebView. */
    private static void tapLink(WebView web, int n) throws Exception {
        // Collects only double-quoted href values, in page order, and undoes only the &amp;
        // entity. For a page with links a and b, n = 1 passes b. The assertion requires the app's
        // client to claim the URL, i.e. to handle it instead of letting the WebView load it.
        Matcher m = Pattern.compile("href=\"([^\"]*)\"").matcher(get(shadowOf(web).getLastLoadedUrl()));
        List<String> links = new ArrayList<>();
        while (m.find()) {
            links.add(m.group(1).replace("&amp;", "&"));
        }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(n)));
        AppFixture.await(() -> true);
    }

    @Test
    public void tripsTabListsMyTripsByDateAndOpensEach() throws Exception {
        Store.User u = user();
        logIn(u);
        Store.Order ongoing = order(u, "101", LocalDate.now().minusDays(1));
        Store.Order coming = order(u, "102", LocalDate.now().plusDays(30));
        order(u, "103", LocalDate.now().minusDays(10));
        MyTripUI trips = open(MyTripUI.class);
        ListView list = trips.findViewById(R.id.mlv_myTrip);
        // Three rows must be laid out before any row is read.
        AppFixture.await(() -> list.getChildCount() == 3);
        // Row 0 is the trip 30 days ahead, marked not started; rows 1 and 2 are ongoing and
        // completed. The asserted order puts the latest start date first.
        assertEquals("西安兵马俑历史探索营", text(list.getChildAt(0), R.id.tv_detials));
        assertEquals(u.nickName, text(list.getChildAt(0), R.id.chuxingren));
        assertEquals("未开始", text(list.getChildAt(0), R.id.tv_hot_research_detials));
        assertEquals("进行中", text(list.getChildAt(1), R.id.tv_hot_research_detials));
        assertEquals("已完成", text(list.getChildAt(2), R.id.tv_hot_research_detials));

        // An ongoing trip's row opens the new trip detail for that order.
        click(list.getChildAt(1));
        Intent detail = next(trips, MyNewTripDetialsUI.class);
        assertEquals("101", detail.getStringExtra("routeId"));
        assertEquals(ongoing.orderNo, detail.getStringExtra("travelId"));

        // A trip that has not started opens a confirmation page in ItineraryDetailsUI, addressed
        // by order number rather than product.
        click(list.getChildAt(0));
        Intent confirm = next(trips, ItineraryDetailsUI.class);
        assertEquals(HOST + "aboutInfo.aspx?orderId=" + coming.orderNo, confirm.getStringExtra("url"));
        ItineraryDetailsUI page = start(ItineraryDetailsUI.class, confirm);
        WebView web = page.findViewById(R.id.zhibo_wv);
        assertEquals(confirm.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        String html = get(confirm.getStringExtra("url"));
        // The served confirmation must name the camper and show the order's travel date.
        assertTrue(html.contains("入营确认书") && html.contains("营员：" + u.nickName) && html.contains(coming.travelTime));
        tapLink(web, 0);
        // The confirmation page's first link leads to the detail of the trip it confirms.
        assertEquals("102", next(page, MyNewTripDetialsUI.class).getStringExtra("routeId"));
    }

    @Test
    public void tripsNeedALogIn() throws Exception {
        // An empty C is taken as logged out: the trips screen sends the user to LoginActivity with
        // a "please log in" toast.
        MyApplication.getInstance().setC("");
        MyTripUI trips = open(MyTripUI.class);
        next(trips, LoginActivity.class);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dayPlanDownloadsTheOfflineGuideAndOpensItFromDisk() throws Exception {
        MyNewTripDetialsUI detail = detail(trip("101", LocalDate.now()));
        // Pager page 1 holds the day plan.
        ListView days = tab(detail, R.id.vp_mycircle_square_viewpager, 1).findViewById(R.id.newtripdetails_public_listview);
        // The plan has four days; waiting for a laid-out child ensures day 1's inner list exists.
        AppFixture.await(() -> days.getAdapter() != null && days.getAdapter().getCount() == 4 && days.getChildCount() > 0);
        // Rows beyond the visible ones are built through the adapter with no recycled view; day 3
        // is labelled D3.
        assertEquals("D3", text(days.getAdapter().getView(2, null, days), R.id.newtripdetails_trip_listview_item_tv1));
        assertEquals("皇家园林", text(days.getAdapter().getView(2, null, days), R.id.newtripdetails_trip_listview_item_tv2));
        ListView day1 = days.getChildAt(0).findViewById(R.id.newtripdetails_trip_listview_item_listview);
        View palace = day1.getChildAt(1);
        assertEquals("故宫博物院", text(palace, R.id.tv));
        // Row 0 of day 1 offers no download, while the palace row (row 1) does.
        assertEquals(View.GONE, day1.getChildAt(0).findViewById(R.id.download).getVisibility());

        click(palace.findViewById(R.id.download));
        AppFixture.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog starts DownloadService with the spot's offline zip URL.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HOST + "img/offline/602.zip", service.getStringExtra("downUrl"));
        // Robolectric records started services without running them, so the test builds the
        // IntentService and handles the recorded intent itself.
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
        AppFixture.await(() -> FileUtils.isDownload(detail));
        // The unpacked guide's index page must contain the spot's task text, which shows the zip
        // was fetched and extracted.
        String index = FileUtils.getH5Index(detail);
        assertTrue(new String(Files.readAllBytes(Paths.get(index)), StandardCharsets.UTF_8).contains("数一数太和殿屋脊上的小兽"));

        click(palace);
        Intent spot = next(detail, ItineraryDetailsUI.class);
        assertEquals("file:///" + index, spot.getStringExtra("url"));
        assertTrue(spot.getBooleanExtra("isDealBack", false));
    }

    @Test
    public void basicServicesOfADayOpenFromItsPlan() throws Exception {
        MyNewTripDetialsUI detail = detail(trip("101", LocalDate.now()));
        ListView days = tab(detail, R.id.vp_mycircle_square_viewpager, 1).findViewById(R.id.newtripdetails_public_listview);
        AppFixture.await(() -> days.getChildCount() > 0);
        ListView day1 = days.getChildAt(0).findViewById(R.id.newtripdetails_trip_listview_item_listview);
        // Row 2 of day 1 is the day's basic services entry.
        View serve = day1.getChildAt(2);
        assertEquals("基础服务", text(serve, R.id.tv));
        serve.performClick();
        // peek leaves the intent queued, so next() below can still pop and check it.
        AppFixture.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        MyServeUI services = start(MyServeUI.class, next(detail, MyServeUI.class));
        // In the services screen, pager page 1 lists meals and page 0 lists lodging.
        ListView food = tab(services, R.id.vp_mycircle_square_viewpager, 1).findViewById(R.id.serve_list);
        AppFixture.await(() -> food.getChildCount() == 1);
        assertEquals("营地午餐：四菜一汤", text(food.getChildAt(0), R.id.serve_text));
        // Page 0 is read straight after tab returns, with no wait for its rows.
        ListView house = tab(services, R.id.vp_mycircle_square_viewpager, 0).findViewById(R.id.serve_list);
        assertEquals("前门研学酒店（双人间）", text(house.getChildAt(0), R.id.serve_text));
    }

    @Test
    public void lineCircleAndCampersTabsShowTheTrip() throws Exception {
        Store.Order o = trip("101", LocalDate.now());
        MyNewTripDetialsUI detail = detail(o);
        // Page 0 is the route line; its four rows are the trip's stops.
        ListView line = tab(detail, R.id.vp_mycircle_square_viewpager, 0).findViewById(R.id.newtripdetails_public_listview);
        AppFixture.await(() -> line.getAdapter() != null && line.getAdapter().getCount() == 4 && line.getChildCount() > 1);
        assertEquals("故宫博物院", text(line.getChildAt(1), R.id.newtripdetails_line_listview_item_title_tv));
        click(line.getChildAt(1).findViewById(R.id.newtripdetails_line_listview_item_button_tv));
        // The stop's button opens the spot page by scenicId; the palace is 602.
        assertEquals("602", next(detail, ItineraryDetailsUI.class).getStringExtra("scenicId"));

        String newest;
        synchronized (store) {
            // The newest post of circle "1", by createDate, is what the circle tab should show at
            // the top.
            newest = store.posts.stream().filter(p -> p.circleId.equals("1")).max((a, b) -> Long.compare(a.createDate, b.createDate)).get().title;
        }
        // Page 3 is the trip's circle.
        ListView circle = tab(detail, R.id.vp_mycircle_square_viewpager, 3).findViewById(R.id.newtripdetails_public_listview);
        AppFixture.await(() -> circle.getChildCount() > 0);
        assertEquals(newest, text(circle.getChildAt(0), R.id.tv_newsTitle));

        // Page 4 lists the campers; row 0 is the counsellor.
        ListView campers = tab(detail, R.id.vp_mycircle_square_viewpager, 4).findViewById(R.id.newtripdetails_public_listview);
        AppFixture.await(() -> campers.getChildCount() > 0);
        assertEquals("李老师", text(campers.getChildAt(0), R.id.newtripdetails_mycampers_name_tv));
        assertEquals("辅导员", text(campers.getChildAt(0), R.id.newtripdetails_mycampers_fudao_tv));
        List<String> names = new ArrayList<>();
        // Every row is built through the adapter because a ListView lays out only rows that fit on
        // screen; the order's traveller must be among them.
        for (int i = 0; i < campers.getAdapter().getCount(); i++) {
            names.add(text(campers.getAdapter().getView(i, null, campers), R.id.newtripdetails_mycampers_name_tv));
        }
        assertTrue(names.contains(o.people.get(0).userName));
    }

    @Test
    public void webTabsOpenTheTaskAndRecordScreens() throws Exception {
        Store.Order o = trip("101", LocalDate.now());
        MyNewTripDetialsUI detail = detail(o);
        // Page 2 is a WebView of the trip's checkpoints, loaded with the user's C and the product
        // id.
        WebView tasks = tab(detail, R.id.vp_mycircle_square_viewpager, 2).findViewById(R.id.mynewtripdetilas_webv);
        assertEquals(HOST + "myNewTripDetials_CG.aspx?c=" + o.userID + "&productId=101", shadowOf(tasks).getLastLoadedUrl());
        // The page's second link opens a checkpoint task in ItineraryDetailsUI, titled "闯关"; its
        // served page holds the palace task text.
        tapLink(tasks, 1);
        Intent task = next(detail, ItineraryDetailsUI.class);
        assertEquals("闯关", task.getStringExtra("title"));
        assertTrue(get(task.getStringExtra("url")).contains("数一数太和殿屋脊上的小兽"));

        // Page 5 is a WebView of records; its second link opens NewEditUI with type 4 for circle 1
        // and hodoid 2.
        WebView records = tab(detail, R.id.vp_mycircle_square_viewpager, 5).findViewById(R.id.mynewtripdetilas_webv);
        tapLink(records, 1);
        Intent record = next(detail, NewEditUI.class);
        assertEquals(4, record.getIntExtra("type", 0));
        assertEquals("1", record.getStringExtra("circleId"));
        assertEquals("2", record.getStringExtra("hodoid"));
    }

    @Test
    public void courseTaskShowsTheSpotAndSharesWhatTheUserWrote() throws Exception {
        Store.Order o = trip("101", LocalDate.now());
        // Seeds a note the user wrote for scenic 602; the task screen later shows and shares it.
        TripApi.Feel feel = new TripApi.Feel();
        feel.userID = o.userID;
        feel.scenicId = "602";
        feel.title = "屋脊兽";
        feel.content = "太和殿的屋脊上有十只小兽";
        feel.imgs = "/upload/feel602.jpg";
        synchronized (store) {
            store.feels.add(feel);
        }
        MyTripDetialsUI trip = tasks(o);
        // In the old detail, pager page 0 lists one row per day; four rows are expected for
        // product 101.
        ListView days = tab(trip, R.id.vp_contain, 0).findViewById(R.id.mlv_mytrip_detials);
        AppFixture.await(() -> days.getChildCount() == 4);
        assertEquals("第1天", text(days.getChildAt(0), R.id.tv_date));
        // The palace is the second cell of the first child inside day 1's horizontal list.
        View palace = ((ViewGroup) ((ViewGroup) days.getChildAt(0).findViewById(R.id.hl_mytrip_detials_item_list)).getChildAt(0)).getChildAt(1);
        assertEquals("故宫博物院", text(palace, R.id.tv_mytrip_detials));
        // Page 1 holds the preparation text, and page 2 the reminders.
        View before = tab(trip, R.id.vp_contain, 1);
        AppFixture.await(() -> text(before, R.id.tv_mytrip_before_that).startsWith("出发前请准备"));
        ListView remind = tab(trip, R.id.vp_contain, 2).findViewById(R.id.lv_mytrip_course_reminder);
        AppFixture.await(() -> remind.getChildCount() > 1);
        assertEquals("记下今天升旗的时刻", text(remind.getChildAt(0), R.id.tv_task));
        // Reminder row 0 is still open ("去完成"); row 1 is already done.
        assertEquals("去完成", text(remind.getChildAt(0), R.id.tv_mytrip_goComplete));
        assertEquals("已完成", text(remind.getChildAt(1), R.id.tv_mytrip_goComplete));
        click(palace);

        CourseTaskDetialsUI task = start(CourseTaskDetialsUI.class, next(trip, CourseTaskDetialsUI.class));
        // The task screen shows the seeded note's title once its data arrives, along with the spot
        // name and task content.
        AppFixture.await(() -> "屋脊兽".equals(text(task.getWindow().getDecorView(), R.id.course_task_evale_title_tv)));
        assertEquals("故宫博物院", text(task.getWindow().getDecorView(), R.id.course_task_name_tv));
        assertEquals("数一数太和殿屋脊上的小兽", text(task.getWindow().getDecorView(), R.id.course_task_content_tv));
        // Sharing shows a success toast and hides the share button, so the same note is not shared
        // twice from this screen.
        click(task.findViewById(R.id.course_task_share_tv));
        awaitToast("已成功分享");
        assertEquals(View.GONE, task.findViewById(R.id.course_task_share_tv).getVisibility());
        synchronized (store) {
            // The shared note is the last post appended. It goes to circle 1 under the user, with
            // the note's content as remark and its imgs string as a one-item image list.
            Store.Post post = store.posts.get(store.posts.size() - 1);
            assertEquals(o.userID, post.userID);
            assertEquals("1", post.circleId);
            assertEquals("太和殿的屋脊上有十只小兽", post.remark);
            assertEquals(List.of("/upload/feel602.jpg"), post.img);
        }
    }

    @Test
    public void tripEvaluationWithTagsIsStored() throws Exception {
        Store.Order o = trip("101", LocalDate.now());
        MyTripDetialsUI trip = tasks(o);
        View page = tab(trip, R.id.vp_contain, 0);
        // The trip's status must read ongoing before the evaluate button is used.
        AppFixture.await(() -> "进行中".equals(text(page, R.id.tv_hot_research_detials)));
        click(page.findViewById(R.id.tv_mytrip_detials_next));
        StrokeEvaluationUI evaluation = start(StrokeEvaluationUI.class, next(trip, StrokeEvaluationUI.class));
        click(evaluation.findViewById(R.id.tv_mytrip_detials_next));
        // Submitting with no stars set is refused with a toast, because a star rating is required.
        assertEquals("请评价(星级必评)", ShadowToast.getTextOfLatestToast());

        ListView rows = evaluation.findViewById(R.id.mlv_commit);
        assertEquals("用餐评价", text(rows.getChildAt(0), R.id.tv_evaluate_name));
        // Row 5's add button opens ChoseTitleUI for a result, to pick tags.
        click(rows.getChildAt(5).findViewById(R.id.tv_home_addIco6));
        ShadowActivity.IntentForResult pick = shadowOf(evaluation).getNextStartedActivityForResult();
        assertEquals(ChoseTitleUI.class.getName(), pick.intent.getComponent().getClassName());
        ChoseTitleUI chose = start(ChoseTitleUI.class, pick.intent);
        RecyclerView tags = chose.findViewById(R.id.choseTit_recyclerview_horizontal);
        // Five tags are offered; the first and the fifth are selected below.
        AppFixture.await(() -> tags.getChildCount() == 5);
        assertEquals("收获满满", text(tags.getChildAt(0), R.id.tv_grid_show_title));
        click(tags.getChildAt(0));
        click(tags.getChildAt(4));
        // Back finishes the picker. Its result intent is handed to the evaluation by hand, since
        // Robolectric does not deliver results between activities built separately.
        chose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(chose.isFinishing());
        shadowOf(evaluation).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chose).getResultIntent());
        AppFixture.await(() -> true);
        // Rows 0 to 4 get four stars and row 5 gets five. The stored score is the float rating as
        // text, so 5 becomes "5.0".
        for (int i = 0; i < 6; i++) {
            ((RatingBar) rows.getChildAt(i).findViewById(R.id.rb_evaluate_star)).setRating(i == 5 ? 5 : 4);
        }
        click(evaluation.findViewById(R.id.tv_mytrip_detials_next));
        AppFixture.await(() -> evaluation.isFinishing() && store.evaluations.stream().anyMatch(e -> e.userID.equals(o.userID)));
        synchronized (store) {
            TripApi.Evaluation stored = store.evaluations.stream().filter(e -> e.userID.equals(o.userID)).findFirst().get();
            assertEquals("101", stored.proID);
            assertEquals(6, stored.rows.size());
            assertEquals("6", stored.rows.get(5).get("type"));
            assertEquals("5.0", stored.rows.get(5).get("score"));
            // The two chosen tags' ids are stored for row 5, comma-joined in the order they were
            // picked.
            assertEquals("11,15", stored.rows.get(5).get("tagId"));
        }

        // Reopening the detail shows the evaluation block and no evaluate button, so a trip is
        // evaluated once.
        MyTripDetialsUI again = tasks(o);
        View mine = tab(again, R.id.vp_contain, 0);
        AppFixture.await(() -> mine.findViewById(R.id.ll_pingjia).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mytrip_detials_next).getVisibility());
    }

    @Test
    public void evaluationClosesThirtyDaysAfterTheEnd() throws Exception {
        // A trip that started 40 days ago is completed, and past the evaluation window.
        MyTripDetialsUI trip = tasks(trip("103", LocalDate.now().minusDays(40)));
        View page = tab(trip, R.id.vp_contain, 0);
        AppFixture.await(() -> "已完成".equals(text(page, R.id.tv_hot_research_detials)));
        click(page.findViewById(R.id.tv_mytrip_detials_next));
        assertEquals("行程结束30天后不可评价", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity; only the toast is shown.
        assertNull(shadowOf(trip).getNextStartedActivity());
    }

    @Test
    public void recordedLessonsListAndOpenTheirPlayer() throws Exception {
        MyNewTripDetialsUI detail = detail(trip("101", LocalDate.now()));
        // The video button opens the trip's recorded lessons.
        click(detail.findViewById(R.id.mynewtripdetials_rl_button_video));
        MyVideoPlayUI lessons = start(MyVideoPlayUI.class, next(detail, MyVideoPlayUI.class));
        GridView grid = lessons.findViewById(R.id.video_play);
        AppFixture.await(() -> grid.getChildCount() == 2);
        assertEquals("故宫讲解：屋脊上的小兽", text(grid.getChildAt(1), R.id.video_name));
        assertEquals("李老师", text(grid.getChildAt(1), R.id.video_rename));
        // Item 1 is clicked with position 1 and id 1; the player intent carries the lesson's full
        // video URL.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent play = next(lessons, MyVideoUI.class);
        String url = HOST + "img/upload/media/video/live3.mp4";
        assertEquals(url, play.getStringExtra("videoUrl"));

        MyVideoUI player = start(MyVideoUI.class, play);
        assertEquals("故宫讲解：屋脊上的小兽", text(player.getWindow().getDecorView(), R.id.title));
        ViewGroup video = player.findViewById(R.id.trip_video_player);
        // Child 2 of the player layout is the play button. Playing sets the VideoView's (child 0)
        // URI, and the companion page loads with the lesson's id, 3.
        click(video.getChildAt(2));
        assertEquals(url, shadowOf((VideoView) video.getChildAt(0)).getVideoURIString());
        assertEquals(HOST + "live.aspx?id=3", shadowOf((WebView) player.findViewById(R.id.video_web)).getLastLoadedUrl());

        // another player starting stops this one and gives back its cover and play button
        ViewGroup other = start(MyVideoUI.class, play).findViewById(R.id.trip_video_player);
        click(other.getChildAt(2));
        // Children 1 and 2 (cover and play button) are visible again.
        assertEquals(View.VISIBLE, video.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, video.getChildAt(2).getVisibility());
    }

    @Test
    public void liveButtonPlaysTheTripsStreamOrSaysThereIsNone() throws Exception {
        Store.Order o = trip("101", LocalDate.now());
        MyNewTripDetialsUI detail = detail(o);
        View live = detail.findViewById(R.id.mynewtripdetials_rl_button_live);
        // The click is repeated inside the wait until an intent is queued, because the live data
        // may arrive after the detail has started.
        AppFixture.await(() -> {
            live.performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        MyLiveUI stream = start(MyLiveUI.class, next(detail, MyLiveUI.class));
        // Product 101's stream plays in the VideoView while its page, id 1, loads beside it.
        assertEquals(HOST + "img/upload/media/video/live101.m3u8", shadowOf((VideoView) stream.findViewById(R.id.vv_my_live)).getVideoURIString());
        assertEquals(HOST + "live.aspx?id=1", shadowOf((WebView) stream.findViewById(R.id.wv_my_live)).getLastLoadedUrl());

        // A second trip of the same user, product 102, which has no stream.
        MyNewTripDetialsUI none = detail(order(store.user(o.userID), "102", LocalDate.now().plusDays(3)));
        ListView line = tab(none, R.id.vp_mycircle_square_viewpager, 0).findViewById(R.id.newtripdetails_public_listview);
        // Waiting for the route's two rows ensures the trip's data has loaded before the live
        // button is judged.
        AppFixture.await(() -> line.getChildCount() == 2);
        click(none.findViewById(R.id.mynewtripdetials_rl_button_live));
        assertEquals("暂无直播", ShadowToast.getTextOfLatestToast());
        // With no stream the button only shows "暂无直播" and starts nothing.
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void livePageOpensThePlayerAndMicroCoursesLeaveThroughTheBridge() throws Exception {
        Store.Order o = trip("101", LocalDate.now());
        ZhiBoUI lives = open(ZhiBoUI.class);
        WebView list = lives.findViewById(R.id.zhibo_wv);
        // The live list page is loaded with the user's C.
        assertEquals(HOST + "zhibo.aspx?c=" + o.userID, shadowOf(list).getLastLoadedUrl());
        tapLink(list, 2);
        // Its third link opens ExampleActivity. The intent's url_now adds the user's id to the
        // live page URL.
        Intent play = next(lives, ExampleActivity.class);
        assertEquals(HOST + "live.aspx?id=1&userId=" + o.userID, play.getStringExtra("url_now"));
        ExampleActivity player = start(ExampleActivity.class, play);
        WebView page = player.findViewById(R.id.webView);
        assertEquals(play.getStringExtra("url_now"), shadowOf(page).getLastLoadedUrl());
        assertTrue(get(shadowOf(page).getLastLoadedUrl()).contains("<video src=\"" + HOST + "img/upload/media/video/live101.m3u8\""));
        // The live page's second link closes the player.
        tapLink(page, 1);
        assertTrue(player.isFinishing());

        LuKeNewUI courses = open(LuKeNewUI.class);
        WebView web = courses.findViewById(R.id.webView);
        String html = get(shadowOf(web).getLastLoadedUrl());
        // The micro-course page carries its back link as javascript:android.back(), which tapLink
        // cannot hand to the client. The test therefore calls the "android" JavaScript interface
        // directly.
        assertTrue(html.contains("故宫讲解：屋脊上的小兽") && html.contains("javascript:android.back()"));
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        java.lang.reflect.Method back = bridge.getClass().getMethod("back");
        // The bridge's class need not be public, so its method is made accessible before the
        // reflective call.
        back.setAccessible(true);
        assertEquals("返回", back.invoke(bridge));
        // The back call returns "返回", opens TabUI and finishes the course screen.
        next(courses, TabUI.class);
        assertTrue(courses.isFinishing());
    }
}
