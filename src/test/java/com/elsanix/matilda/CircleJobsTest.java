/*
 * Exercises the app's circle screens under Robolectric against a fake server whose whole state
 * sits in one shared Store object. Each test puts users, circles, posts, comments, orders or
 * collections straight into that store. It then opens an activity from an intent and polls with
 * await until the views reflect the server. Last, it taps controls and asserts on both the views
 * and the store. Helpers record every user they create in a static list and give every circle an
 * id starting with "t", and cleanUp uses both marks after each test to remove what the test added.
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
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.elsanix.matilda.server.Store;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.ui.PhotoUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.MyCircleUI;
import com.elsanix.myframe.ui.mycircle.NewEditUI;
import com.elsanix.myframe.ui.mycircle.NewVoteUI;
import com.elsanix.myframe.ui.mycircle.PlayVideoUI;
import com.elsanix.myframe.ui.mycircle.SelectMyCircleUI;
import com.elsanix.myframe.ui.vip.MyCollectUI;
import com.elsanix.myframe.ui.vip.MyPhotosUI;
import com.elsanix.myframe.ui.vip.VipMyAettionUserUI;
import com.elsanix.myframe.ui.vip.VipMyDynamicUI;
import com.elsanix.myframe.ui.vip.VipMyGuanZhuUI;
import com.elsanix.myframe.views.RefreshLayout;
import com.elsanix.myframe.views.xrichtext.RichTextEditor;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import me.iwf.photopicker.PhotoPickerActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Circles, circle detail and follow, posts and their comments, publishing, my posts, collections and photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleJobsTest {

    /**
     * The same Store instance backs every request the app makes in these tests, so changes made
     * here are what the screens load; cleanUp, user, circle and post lock on it while they change
     * it.
     */
    private static Store store() {
        return AppFixture.backend().store;
    }

    /**
     * The cast gives access to setC, which logIn calls with the new user's id and which the
     * signed-out test calls with an empty string.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Ids of users made during the current test; cleanUp matches posts, orders, collections and
     * circle followers against it and then clears it, so it only ever holds one test's users.
     */
    private static final List<String> users = new ArrayList<>();

    /** Takes away what a test added, so the other tests see the server as seeded. */
    @After
    public void cleanUp() {
        // Locking the store keeps these removals from interleaving with other code that
        // synchronizes on the same object while it walks the lists.
        Store store = store();
        synchronized (store) {
            // A post goes if it sits in a test circle or was written by a test user, so a test
            // user's post in a seeded circle is removed too.
            store.posts.removeIf(p -> p.circleId.startsWith("t") || users.contains(p.userID));
            store.circles.removeIf(c -> c.circleId.startsWith("t"));
            store.orders.removeIf(o -> users.contains(o.userID));
            store.collects.removeIf(c -> users.contains(c.userID));
            // Seeded circles stay, but a test may have added its users to their follower lists,
            // for example through the follow button, so those ids are stripped from every
            // remaining circle.
            for (Store.Circle c : store.circles) {
                c.followers.removeAll(users);
            }
        }
        users.clear();
    }

    /** A new user of the server. */
    private static Store.User user(String nick, String school) {
        Store store = store();
        synchronized (store) {
            // The store assigns the user id; the phone number on the next line is derived from it,
            // so it differs between users.
            Store.User u = store.addUser("");
            u.tel = "1390000" + u.userID.substring(1);
            u.nickName = nick;
            u.school = school;
            // Recording the id is what lets cleanUp find everything this user owns after the test.
            users.add(u.userID);
            return u;
        }
    }

    /** A new user, signed in as the app does after login. */
    private static Store.User logIn() {
        // Appending the id makes the nickname unique, since every signed-in user starts from the
        // same base name.
        Store.User u = user("家长", "");
        u.nickName = "家长" + u.userID;
        // The app reads the signed-in user from the application, so screens opened after this call
        // act as this user.
        app().setC(u.userID);
        return u;
    }

    private static Store.Circle circle(String name) {
        Store store = store();
        synchronized (store) {
            Store.Circle c = new Store.Circle();
            // The leading "t" is the mark cleanUp removes circles by; the count plus nanoTime
            // keeps ids distinct even for circles made in the same test.
            c.circleId = "t" + store.circles.size() + System.nanoTime();
            // Suffixing the current count keeps names distinct; with 5 circles already stored,
            // "分页圈" becomes "分页圈5".
            c.circleName = name + store.circles.size();
            c.circleSlogan = "测试圈子";
            store.circles.add(c);
            return c;
        }
    }

    private static Store.Post post(Store.Circle c, Store.User author, String title, String... img) {
        Store store = store();
        synchronized (store) {
            // The new id is one more than the largest all-digit newsID, with 500 as the floor. Ids
            // "3" and "501" give 502, and no numeric ids give 501. The 1-to-9-digit pattern keeps
            // parseInt within int range and skips non-numeric ids.
            int id = 500;
            for (Store.Post o : store.posts) {
                id = o.newsID.matches("\\d{1,9}") ? Math.max(id, Integer.parseInt(o.newsID)) : id;
            }
            Store.Post p = new Store.Post();
            p.newsID = String.valueOf(id + 1);
            p.circleId = c.circleId;
            p.userID = author.userID;
            p.title = title;
            p.remark = title;
            // Posts with images get type "2" and others "0"; the video test overwrites the type
            // with "1" by hand.
            p.newsType = img.length > 0 ? "2" : "0";
            p.img.addAll(List.of(img));
            // Adding the id to the clock makes each later post strictly newer even within one
            // millisecond, which the newest-first assertions depend on (for example "第12帖" heading
            // the list).
            p.createDate = System.currentTimeMillis() + id;
            store.posts.add(p);
            return p;
        }
    }

    /**
     * Appends directly to the post without the store lock and bumps commentCount with it, so the
     * count stays equal to the list size.
     */
    private static Store.Comment comment(Store.Post p, Store.User author, String text) {
        Store.Comment c = new Store.Comment();
        c.commentID = "c" + System.nanoTime();
        c.userID = author.userID;
        c.text = text;
        c.time = System.currentTimeMillis();
        p.comments.add(c);
        p.commentCount++;
        return c;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist and its
        // first loads have been started when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(app(), type);
    }

    /**
     * Each poll first lets the main looper run 20 ms of posted and delayed work, so callbacks from
     * server responses reach the views before the condition is checked.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        AppFixture.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row check two
     * successive starts.
     */
    private static void assertStarted(Activity a, Class<?> type) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Both text helpers cast to TextView, so the id must name a TextView or subclass in the given
     * view tree.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's item views, each as the adapter binds it (header rows left out). */
    private static List<View> rows(ListView list) {
        // Views come from the adapter's getView with no recycled view, so they are fresh bindings
        // and are not the children laid out on screen. Starting at the header count skips header
        // rows, because the adapter's positions include them.
        List<View> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(text(row, id));
        }
        return out;
    }

    /** Taps a row: through the list's own listener, or the row's (adapters that bind row clicks). */
    private static void tapRow(AdapterView<?> list, int position) {
        // The row is bound fresh. performItemClick hands it to the list's listener with the
        // position as id. Adapters that set a click listener inside getView have no list listener,
        // so the row itself is clicked instead.
        View row = list.getAdapter().getView(position, null, list);
        if (list.getOnItemClickListener() != null) {
            list.performItemClick(row, position, position);
        } else {
            row.performClick();
        }
    }

    /**
     * Matches the whole text of the most recent toast only, so an earlier toast with the same text
     * does not satisfy it once a newer one appears.
     */
    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Looks inside whichever popup window the application shadow saw last, so it must be called
     * right after the tap that opens the popup.
     */
    private static View popup(int id) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView().findViewById(id);
    }

    /** The tab strip's n-th tab, as the user taps it. */
    private static void tapTab(View strip, int n) {
        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(n).performClick();
    }

    // ---- the circles tab

    @Test
    public void circlesTabShowsCategoriesAndTheCirclesWithTheOnesIFollowFirst() throws Exception {
        // Signing in first makes "mine" a followed circle, which is what moves it to the top of
        // the circle list.
        Store.User me = logIn();
        Store.Circle mine = circle("我关注的圈");
        mine.followers.add(me.userID);
        Store.Post newest = post(mine, me, "最新的一帖");
        HomeUI home = open(HomeUI.class, intent(HomeUI.class));
        ViewPager pager = home.findViewById(R.id.vp_mycircle_square_viewpager);
        // The pager's adapter is set only after the screen's data arrives, so the test waits for
        // it before reading titles.
        await(() -> pager.getAdapter() != null);
        assertEquals("圈子", pager.getAdapter().getPageTitle(0));
        assertEquals("最新", pager.getAdapter().getPageTitle(1));
        assertEquals("热门", pager.getAdapter().getPageTitle(2));
        // Three fixed pages ("圈子", "最新", "热门") plus one page per stored circle.
        assertEquals(store().circles.size() + 3, pager.getAdapter().getCount());
        ListView latest = home.fragmentPagerAdapter.getItem(1).getView().findViewById(R.id.lv_mycircle_circledetail_list);
        await(() -> latest.getAdapter() != null && latest.getAdapter().getCount() > 0);
        // The post made just above has the largest createDate in the store, so it must lead the
        // "最新" list.
        assertEquals(newest.title, text(rows(latest).get(0), R.id.tv_newsTitle));

        tapTab(home.findViewById(R.id.pst_mycircle_square_tab), 0);
        ListView circles = home.findViewById(R.id.lv_mycircle_allcircle);
        // The list holds one row more than there are circles: row 0 is the fixed "我的营圈" entry and
        // the circles follow it.
        await(() -> circles.getAdapter().getCount() == store().circles.size() + 1);
        List<String> names = texts(circles, R.id.iv_focus_circle_circlename);
        assertEquals("我的营圈", names.get(0));
        assertEquals(mine.circleName, names.get(1));
        // Row 1 is the followed circle, and tapping it starts the detail screen with that circle's
        // id as the "circleId" extra.
        tapRow(circles, 1);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CircleDetailUI.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.circleId, detail.getStringExtra("circleId"));
        tapRow(circles, 0);
        assertStarted(home, SelectMyCircleUI.class);
    }

    // ---- circle detail, paging, follow

    @Test
    public void circleDetailPagesItsPostsAndFollowsAsTheServerStores() throws Exception {
        Store.Circle c = circle("分页圈");
        // Opened before anyone signs in, to show that a signed-out reader still gets the circle's
        // header.
        CircleDetailUI out = open(CircleDetailUI.class, intent(CircleDetailUI.class).putExtra("circleId", c.circleId));
        await(() -> c.circleName.equals(text(out, R.id.iv_focus_circle_circlename)));
        Store.User me = logIn();
        for (int i = 1; i <= 12; i++) {
            post(c, me, "第" + i + "帖");
        }
        CircleDetailUI ui = open(CircleDetailUI.class, intent(CircleDetailUI.class).putExtra("circleId", c.circleId));
        ListView list = ui.findViewById(R.id.lv_mycircle_circledetail_list);
        // With 12 posts, the first load leaves the adapter at 11 entries and the newest title on
        // top; a second page raises it to 13.
        await(() -> list.getAdapter().getCount() == 11);
        assertEquals(c.circleName, text(ui, R.id.iv_focus_circle_circlename));
        assertEquals("12", text(ui, R.id.iv_focus_circle_newscount));
        assertEquals("第12帖", text(rows(list).get(0), R.id.tv_newsTitle));

        // Scrolls to the end of the list, then tells the RefreshLayout its scroll changed, which
        // is what asks for the next page.
        list.setSelection(10);
        await(() -> !list.canScrollVertically(1));
        ((RefreshLayout) ui.findViewById(R.id.rl_mycircle_fresh)).onScrollChanged();
        await(() -> list.getAdapter().getCount() == 13);
        // After the second page, the oldest post is at row 11.
        assertEquals("第1帖", text(rows(list).get(11), R.id.tv_newsTitle));

        // The follow button toggles: one tap adds the user to the circle's followers and shows
        // count 1 with the followed drawable, and a second tap removes the user and shows 0.
        ui.findViewById(R.id.iv_focus_circle_isoncern).performClick();
        await(() -> c.followers.contains(me.userID) && "1".equals(text(ui, R.id.iv_focus_circle_lovercount)));
        assertEquals(R.drawable.focus_already, shadowOf(((ImageView) ui.findViewById(R.id.iv_focus_circle_isoncern)).getDrawable()).getCreatedFromResId());
        ui.findViewById(R.id.iv_focus_circle_isoncern).performClick();
        await(() -> !c.followers.contains(me.userID) && "0".equals(text(ui, R.id.iv_focus_circle_lovercount)));
    }

    // ---- read a post

    @Test
    public void readingAPostVotesLikesCollectsCommentsRepliesAndShares() throws Exception {
        Store.User me = logIn();
        Store.User author = user("李老师", "");
        Store.Circle c = circle("投票圈");
        Store.Post p = post(c, author, "去哪里研学？");
        // Vote ids come from the list size, so the two options get "1" and "2".
        for (String option : new String[] {"故宫", "长城"}) {
            Store.Vote v = new Store.Vote();
            v.voteId = String.valueOf(p.votes.size() + 1);
            v.voteName = option;
            p.votes.add(v);
        }
        comment(p, author, "欢迎投票");
        ContentDetailUI ui = open(ContentDetailUI.class, intent(ContentDetailUI.class).putExtra("newsId", p.newsID));
        await(() -> p.title.equals(text(ui, R.id.old_tv_contentdetail_title)));
        assertEquals(c.circleName, text(ui, R.id.old_tv_contentdetail_circle));

        ListView votes = ui.findViewById(R.id.lv_mycircle_vote);
        // Row 1 is the second option, "长城"; it reads "请投票" until someone votes.
        assertEquals("请投票", text(votes.getAdapter().getView(1, null, votes), R.id.tv_vote_num));
        tapRow(votes, 1);
        await(() -> "1票".equals(text(votes.getAdapter().getView(1, null, votes), R.id.tv_vote_num)));
        // The store records the voter under option index 1, matching the tapped row.
        assertEquals(List.of(me.userID), p.votes.get(1).voters);

        ui.findViewById(R.id.ll_zan).performClick();
        await(() -> p.zans.contains(me.userID));
        assertEquals("1", text(ui, R.id.iv_contentdetail_zan_text));
        ui.findViewById(R.id.ll_shoucang).performClick();
        // Posts are collected with type "1"; the collections test uses "2" for tours.
        await(() -> store().collect(me.userID, "1", p.newsID) != null);
        assertEquals("已收藏", text(ui, R.id.iv_contentdetail_shoucang_text));

        ListView comments = ui.findViewById(R.id.lv_mycircle_contentdetail_comment_list);
        ((EditText) ui.findViewById(R.id.et_mycircle_content_detail_comment_write)).setText("我投长城");
        ui.findViewById(R.id.et_mycircle_content_detail_comment_send).performClick();
        // The store appends the new comment after the seeded one, while the screen lists newest
        // first, hence the expected order.
        await(() -> p.comments.size() == 2 && comments.getAdapter().getCount() == 2);
        assertEquals(List.of("我投长城", "欢迎投票"), texts(comments, R.id.tv_contentdetail_commentlist_content));

        // Row 1 is the author's comment; tapping it makes it the reply target, so the next send
        // becomes a reply to the author and is stored on p.comments.get(0), the oldest comment.
        tapRow(comments, 1);
        ((EditText) ui.findViewById(R.id.et_mycircle_content_detail_comment_write)).setText("老师好");
        ui.findViewById(R.id.et_mycircle_content_detail_comment_send).performClick();
        await(() -> p.comments.get(0).replies.size() == 1);
        assertEquals(author.userID, p.comments.get(0).replies.get(0).toUserID);
        // The reply shows up in that comment row's counter and in its nested reply list.
        await(() -> "1".equals(text(rows(comments).get(1), R.id.tv_contentdetail_commentlist_shoucang)));
        ListView replies = rows(comments).get(1).findViewById(R.id.mlv_mycircle_contentdetail_comment_list);
        assertEquals("老师好", text(replies.getAdapter().getView(0, null, replies), R.id.tv_contentdetail_replaylist_content));

        rows(comments).get(1).findViewById(R.id.ll_zan_comment).performClick();
        await(() -> p.comments.get(0).zans.contains(me.userID));

        // Sharing to WeChat from the top-right popup fails in this environment, and the screen
        // reports it with the "分享失败" toast.
        ui.findViewById(R.id.iv_right).performClick();
        popup(R.id.ll_mycircle_contentdetail_weixin).performClick();
        awaitToast("分享失败");
    }

    @Test
    public void aPostsPicturesOpenInThePhotoViewerAndItsVideoInThePlayer() throws Exception {
        Store.User me = logIn();
        // Two image paths make this a type "2" post, which the detail screen shows as a two-page
        // picture pager.
        Store.Post pictures = post(circle("图片圈"), me, "两张照片", "/upload/a.jpg", "/upload/b.jpg");
        ContentDetailUI ui = open(ContentDetailUI.class, intent(ContentDetailUI.class).putExtra("newsId", pictures.newsID));
        ViewPager pager = ui.findViewById(R.id.vip_content_detail);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.getChildAt(0).performClick();
        Intent photo = shadowOf(ui).getNextStartedActivity();
        assertEquals(PhotoUI.class.getName(), photo.getComponent().getClassName());
        // The viewer gets full URLs: each stored path follows the fake server's base address and
        // "/img".
        assertEquals(List.of("http://127.0.0.1:18765/img/upload/a.jpg", "http://127.0.0.1:18765/img/upload/b.jpg"),
                photo.getStringArrayListExtra("path"));
        // The viewer shows the total picture count, 2.
        assertEquals("2", text(open(PhotoUI.class, photo), R.id.tv_photo_max));

        Store.Post video = post(circle("视频圈"), me, "一段视频");
        // The fields are changed after post() so the same post is served as a video with a
        // first-frame image.
        video.newsType = "1";
        video.firstFrame = "/upload/v.jpg";
        video.videoUrl = "/upload/v.mp4";
        ContentDetailUI player = open(ContentDetailUI.class, intent(ContentDetailUI.class).putExtra("newsId", video.newsID));
        await(() -> player.findViewById(R.id.rl_contentdetail_image).getVisibility() == View.VISIBLE);
        player.findViewById(R.id.rl_contentdetail_image).performClick();
        Intent play = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayVideoUI.class.getName(), play.getComponent().getClassName());
        // Unlike picture paths, the video path reaches the player exactly as stored, with no
        // server prefix.
        assertEquals("/upload/v.mp4", play.getStringExtra("path"));
    }

    @Test
    public void commentsComeThreeAtATimeAndLookMoreAddsTheNextPage() throws Exception {
        logIn();
        Store.User author = user("楼主", "");
        Store.Post p = post(circle("评论圈"), author, "很多评论");
        for (int i = 1; i <= 4; i++) {
            comment(p, author, "评论" + i);
        }
        // Four comments are seeded, one more than the first page shows.
        ContentDetailUI ui = open(ContentDetailUI.class, intent(ContentDetailUI.class).putExtra("newsId", p.newsID));
        ListView comments = ui.findViewById(R.id.lv_mycircle_contentdetail_comment_list);
        await(() -> comments.getAdapter().getCount() == 3 && ui.findViewById(R.id.ll_look_more).getVisibility() == View.VISIBLE);
        // The first page holds the three newest comments, newest first, and "look more" is shown
        // because one is left.
        assertEquals(List.of("评论4", "评论3", "评论2"), texts(comments, R.id.tv_contentdetail_commentlist_content));
        ui.findViewById(R.id.ll_look_more).performClick();
        // The next page adds the last comment; with nothing left, the button is hidden.
        await(() -> comments.getAdapter().getCount() == 4);
        assertEquals("评论1", texts(comments, R.id.tv_contentdetail_commentlist_content).get(3));
        assertEquals(View.GONE, ui.findViewById(R.id.ll_look_more).getVisibility());
    }

    @Test
    public void signedOutReadersAreSentToLoginAndEmptyCommentsAndSecondVotesGoNowhere() throws Exception {
        Store.User author = user("作者", "");
        Store.Post p = post(circle("规则圈"), author, "只能投一次");
        Store.Vote v = new Store.Vote();
        v.voteId = "1";
        v.voteName = "赞成";
        p.votes.add(v);
        // An empty user id stands for signed out in these tests.
        app().setC("");
        ContentDetailUI out = open(ContentDetailUI.class, intent(ContentDetailUI.class).putExtra("newsId", p.newsID));
        await(() -> p.title.equals(text(out, R.id.old_tv_contentdetail_title)));
        // Signed out, both liking and voting start the login screen instead of sending anything,
        // as the empty zans and voters show.
        out.findViewById(R.id.ll_zan).performClick();
        assertStarted(out, LoginActivity.class);
        tapRow(out.findViewById(R.id.lv_mycircle_vote), 0);
        assertStarted(out, LoginActivity.class);
        assertTrue(p.zans.isEmpty() && v.voters.isEmpty());

        Store.User me = logIn();
        ContentDetailUI ui = open(ContentDetailUI.class, intent(ContentDetailUI.class).putExtra("newsId", p.newsID));
        await(() -> p.title.equals(text(ui, R.id.old_tv_contentdetail_title)));
        // An empty comment is refused on the spot: the toast is checked with no await, so it
        // appears without any round trip.
        ui.findViewById(R.id.et_mycircle_content_detail_comment_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ListView votes = ui.findViewById(R.id.lv_mycircle_vote);
        tapRow(votes, 0);
        await(() -> v.voters.contains(me.userID));
        // A second tap on the same option in the same screen, then a fresh screen showing one vote
        // and a third tap there, must each leave the voter count at 1.
        tapRow(votes, 0);
        ContentDetailUI again = open(ContentDetailUI.class, intent(ContentDetailUI.class).putExtra("newsId", p.newsID));
        ListView shown = again.findViewById(R.id.lv_mycircle_vote);
        await(() -> shown.getAdapter().getCount() == 1 && "1票".equals(text(shown.getAdapter().getView(0, null, shown), R.id.tv_vote_num)));
        tapRow(shown, 0);
        // There is no visible change to wait for, so the test sleeps and runs one looper pass to
        // let any request from the last tap finish before counting voters.
        Thread.sleep(200);
        await(() -> true);
        assertEquals(1, v.voters.size());
        assertTrue(p.comments.isEmpty());
    }

    // ---- publish

    private static File picture() throws Exception {
        // Writes a small 64x48 JPEG into the public Pictures folder so the photo picker has
        // exactly this file to offer; it must run before the picker opens.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "camp.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3388cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The editor, past the permission request it makes at its start. */
    private static NewEditUI editor(Intent intent) {
        // The editor starts an activity as soon as it opens; the loop drains that queue so later
        // checks see only what the test's taps start.
        NewEditUI edit = open(NewEditUI.class, intent);
        while (shadowOf(edit).getNextStartedActivity() != null) {
            continue;
        }
        return edit;
    }

    /**
     * The body goes into the first text field inside the rich editor's first child group, which is
     * where the editor's opening text field sits.
     */
    private static void typePost(NewEditUI edit, String title, String body) {
        ((EditText) edit.findViewById(R.id.new_edit_title)).setText(title);
        RichTextEditor editor = edit.findViewById(R.id.et_new_content);
        ((EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0)).setText(body);
    }

    /**
     * Returns the first post with exactly this title, or null, so titles used in tests must be
     * unique in the store.
     */
    private static Store.Post postTitled(String title) {
        for (Store.Post p : store().posts) {
            if (p.title.equals(title)) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void aPostWithAPictureUploadsItAndShowsInItsCircle() throws Exception {
        Store.User me = logIn();
        Store.Circle c = circle("发帖圈");
        picture();
        NewEditUI edit = editor(intent(NewEditUI.class).putExtra("circleId", c.circleId));
        typePost(edit, "营地的早晨", "今天六点起床看日出");
        edit.findViewById(R.id.new_edit_img).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // Runs the real picker on the intent the editor sent, checks the first photo and confirms
        // it.
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick);
        ListView photos = picker.findViewById(android.R.id.list);
        photos.setItemChecked(0, true);
        picker.findViewById(android.R.id.button1).performClick();
        // Hands the picker's result back to the editor under the same intent, as the system would
        // on return; the editor answers with "图片插入成功".
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        awaitToast("图片插入成功");

        edit.findViewById(R.id.ll_right).performClick();
        awaitToast("提交成功");
        // A successful submit closes the editor.
        assertTrue(edit.isFinishing());
        Store.Post p = postTitled("营地的早晨");
        assertEquals(me.userID, p.userID);
        assertEquals(c.circleId, p.circleId);
        assertEquals("2", p.newsType);
        assertEquals("今天六点起床看日出", p.remark);
        // Stored image paths begin with a slash, which is dropped to look the upload up in the
        // store's file map.
        assertTrue(store().files.containsKey(p.img.get(0).substring(1)));

        CircleDetailUI circle = open(CircleDetailUI.class, intent(CircleDetailUI.class).putExtra("circleId", c.circleId));
        ListView list = circle.findViewById(R.id.lv_mycircle_circledetail_list);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("营地的早晨", text(rows(list).get(0), R.id.tv_newsTitle));
    }

    @Test
    public void aVotePostCarriesItsOptionsAndATripRecordItsTrip() throws Exception {
        Store.User me = logIn();
        Store.Circle c = circle("投票发帖圈");
        // Type 2 is the vote-post mode, so the vote button opens the option screen.
        NewEditUI edit = editor(intent(NewEditUI.class).putExtra("circleId", c.circleId).putExtra("type", 2));
        typePost(edit, "暑假去哪", "大家来选");
        edit.findViewById(R.id.new_edit_vote).performClick();
        Intent started = shadowOf(edit).getNextStartedActivity();
        NewVoteUI vote = open(NewVoteUI.class, started);
        ListView options = vote.findViewById(R.id.mlv_vote_option);
        // The option screen starts with three empty option rows; two are filled in, and the empty
        // third is left out of the post.
        await(() -> options.getChildCount() == 3);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_vote_option)).setText("杭州");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_vote_option)).setText("苏州");
        vote.findViewById(R.id.ll_right).performClick();
        assertTrue(vote.isFinishing());
        shadowOf(edit).receiveResult(started, shadowOf(vote).getResultCode(), shadowOf(vote).getResultIntent());
        RichTextEditor editor = edit.findViewById(R.id.et_new_content);
        // Once the options come back, the rich editor's first group holds two children, which
        // shows the vote block was inserted next to the text.
        await(() -> ((ViewGroup) editor.getChildAt(0)).getChildCount() == 2);
        edit.findViewById(R.id.ll_right).performClick();
        awaitToast("提交成功");
        Store.Post p = postTitled("暑假去哪");
        assertEquals(2, p.votes.size());
        assertEquals("杭州", p.votes.get(0).voteName);
        assertEquals("苏州", p.votes.get(1).voteName);

        // Type 4 with "hodoid" makes the post carry that value, here "3", onto the stored post.
        NewEditUI record = editor(intent(NewEditUI.class).putExtra("circleId", c.circleId)
                .putExtra("type", 4).putExtra("hodoid", "3"));
        typePost(record, "第三天记录", "参观了博物馆");
        record.findViewById(R.id.ll_right).performClick();
        await(() -> postTitled("第三天记录") != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", postTitled("第三天记录").hodoid);
        assertEquals(me.userID, postTitled("第三天记录").userID);
    }

    @Test
    public void anEmptyPostOrTooFewVoteOptionsAreRefusedAsTheEditorChecks() throws Exception {
        logIn();
        // The starting post count lets the end of the test prove that no refused attempt stored
        // anything.
        int posts = store().posts.size();
        NewEditUI edit = editor(intent(NewEditUI.class).putExtra("circleId", circle("空帖圈").circleId).putExtra("type", 2));
        edit.findViewById(R.id.ll_right).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        // A body of one space counts as empty.
        typePost(edit, "只有标题", " ");
        edit.findViewById(R.id.ll_right).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // With an empty body, the vote button starts nothing.
        edit.findViewById(R.id.new_edit_vote).performClick();
        assertNull(shadowOf(edit).getNextStartedActivity());
        typePost(edit, "只有标题", "有内容");
        edit.findViewById(R.id.ll_right).performClick();
        // A vote post with text but no options is still refused.
        assertEquals("请填写投票内容", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.new_edit_vote).performClick();
        NewVoteUI vote = open(NewVoteUI.class, shadowOf(edit).getNextStartedActivity());
        ListView options = vote.findViewById(R.id.mlv_vote_option);
        await(() -> options.getChildCount() == 3);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_vote_option)).setText("唯一选项");
        vote.findViewById(R.id.ll_right).performClick();
        // One filled option is below the minimum of two, so the option screen stays open.
        assertEquals("投票选项最少为2个", ShadowToast.getTextOfLatestToast());
        assertFalse(vote.isFinishing());
        assertEquals(posts, store().posts.size());
    }

    // ---- my posts, collections, followed users, linked members, mentions

    @Test
    public void myPostsListMineAndDeleteOneAfterConfirming() throws Exception {
        Store.User me = logIn();
        Store.Circle c = circle("我的帖子圈");
        Store.Post older = post(c, me, "旧帖");
        Store.Post newer = post(c, me, "新帖");
        post(c, user("别人", ""), "别人的帖");
        VipMyDynamicUI ui = open(VipMyDynamicUI.class, intent(VipMyDynamicUI.class));
        ListView list = ui.findViewById(R.id.lv_vip_mydynamic);
        // Waiting for two laid-out children matters because the delete button is clicked on the
        // on-screen row, not on a freshly bound one.
        await(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        assertEquals(List.of("新帖", "旧帖"), texts(list, R.id.tv_newsTitle));
        // Child 0 is the newer post; its delete only happens after the confirm button in the popup
        // is pressed.
        list.getChildAt(0).findViewById(R.id.delete_card_img).performClick();
        popup(R.id.tv_ok).performClick();
        await(() -> store().post(newer.newsID) == null && list.getAdapter().getCount() == 1);
        assertEquals(List.of("旧帖"), texts(list, R.id.tv_newsTitle));
        // The other post of the same user is left in place.
        assertNotNull(store().post(older.newsID));
    }

    /**
     * Adds straight to the store without the lock; cleanUp removes it because the user is a test
     * user.
     */
    private static Store.Collect collect(Store.User u, String type, String id) {
        Store.Collect c = new Store.Collect();
        c.userID = u.userID;
        c.type = type;
        c.id = id;
        store().collects.add(c);
        return c;
    }

    @Test
    public void collectionsShowTheToursAndPostsICollected() throws Exception {
        Store.User me = logIn();
        // The first seeded product stands in as the collected tour.
        Store.Product tour = store().products.get(0);
        Store.Post p = post(circle("收藏圈"), user("作者", ""), "值得收藏的帖子");
        collect(me, "2", tour.proID);
        collect(me, "1", p.newsID);
        MyCollectUI ui = open(MyCollectUI.class, intent(MyCollectUI.class));
        ListView tours = ui.findViewById(R.id.lv_vip_mycollect_studytour);
        await(() -> tours.getAdapter().getCount() == 1);
        assertEquals(tour.proTitle, text(rows(tours).get(0), R.id.tv_products_detials));
        // Tab 1 holds collected posts; tapping one opens its detail with the post's id.
        tapTab(ui.findViewById(R.id.pst_vip_mycollect_tab), 1);
        ListView posts = ui.findViewById(R.id.lv_vip_mycollect_dynamic);
        await(() -> posts.getAdapter() != null && posts.getAdapter().getCount() == 1);
        assertEquals("值得收藏的帖子", text(rows(posts).get(0), R.id.tv_newsTitle));
        tapRow(posts, 0);
        Intent read = shadowOf(ui).getNextStartedActivity();
        assertEquals(ContentDetailUI.class.getName(), read.getComponent().getClassName());
        assertEquals(p.newsID, read.getStringExtra("newsId"));
    }

    @Test
    public void followedUsersListAndUnfollow() throws Exception {
        Store.User me = logIn();
        Store.User friend = user("被关注的同学", "实验中学");
        // Follows are kept on the follower's own record, so the list shows the followed user's
        // nickname and school.
        me.follows.add(friend.userID);
        VipMyGuanZhuUI ui = open(VipMyGuanZhuUI.class, intent(VipMyGuanZhuUI.class));
        ListView list = ui.findViewById(R.id.ll_Vip_guanzgu);
        await(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals("被关注的同学", text(list.getChildAt(0), R.id.iv_mycircle_myclubcircle_follownick));
        assertEquals("实验中学", text(list.getChildAt(0), R.id.iv_mycircle_myclubcircle_followschool));
        // Cancelling on the row removes the follow from the store and empties the list.
        list.getChildAt(0).findViewById(R.id.tv_cancle_focus).performClick();
        await(() -> me.follows.isEmpty() && list.getAdapter().getCount() == 0);
    }

    @Test
    public void linkedMembersAreTheContactsGivenWithMyOrders() throws Exception {
        Store.User me = logIn();
        Store.Link link = new Store.Link();
        link.linkName = "张爸爸";
        link.linkTel = "13911112222";
        link.relation = "父亲";
        // Contacts sit under a traveller inside an order, so the screen finds them through the
        // user's orders.
        Store.Traveller t = new Store.Traveller();
        t.linkMan.add(link);
        Store.Order order = new Store.Order();
        order.orderNo = "T" + System.nanoTime();
        order.userID = me.userID;
        order.people.add(t);
        store().orders.add(order);
        VipMyAettionUserUI ui = open(VipMyAettionUserUI.class, intent(VipMyAettionUserUI.class));
        await(() -> ((ListView) ui.findViewById(R.id.mlv_vip_myAettion)).getAdapter() != null);
        View row = rows(ui.findViewById(R.id.mlv_vip_myAettion)).get(0);
        assertEquals("张爸爸", text(row, R.id.tv_myaettion_name));
        assertEquals("13911112222", text(row, R.id.tv_myaettion_phonenum));
    }

    @Test
    public void mentionsListCommentsOnMyPostsAndRepliesToMe() throws Exception {
        Store.User me = logIn();
        Store.User other = user("同学甲", "实验小学");
        Store.Post mine = post(circle("提到我圈"), me, "我的帖子");
        comment(mine, other, "写得好");
        Store.Post theirs = post(circle("别人的圈"), other, "别人的帖子");
        Store.Comment said = comment(theirs, me, "我来了");
        Store.Reply reply = new Store.Reply();
        reply.userID = other.userID;
        reply.toUserID = me.userID;
        reply.text = "欢迎 你";
        // The reply is a second later than the comment, so it leads the newest-first list.
        reply.time = System.currentTimeMillis() + 1000;
        said.replies.add(reply);
        MyCircleUI ui = open(MyCircleUI.class, intent(MyCircleUI.class));
        ui.findViewById(R.id.rb_mycircle_aite).performClick();
        await(() -> ui.findViewById(R.id.lv_mycircle_callme) != null);
        ListView list = ui.findViewById(R.id.lv_mycircle_callme);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals(List.of("欢迎 你", "写得好"), texts(list, R.id.tv_mycircle_callme_replay));
        // Row 0 is the reply from the other user, whose school is shown.
        assertEquals("实验小学", text(rows(list).get(0), R.id.tv_mycircle_callme_userschool));
        // Row 1 is the comment on my post, and tapping it opens that post.
        tapRow(list, 1);
        Intent read = shadowOf(ui).getNextStartedActivity();
        assertEquals(mine.newsID, read.getStringExtra("newsId"));
    }

    // ---- photo library

    @Test
    public void photoLibraryShowsMyPicturesMyCirclesAndMySchool() throws Exception {
        Store.User me = logIn();
        // The school is set after logIn so it matches the classmate's, which puts the classmate's
        // picture in the school tab.
        me.school = "第一中学";
        Store.User classmate = user("同校同学", "第一中学");
        Store.Circle followed = circle("相册圈");
        followed.followers.add(me.userID);
        post(followed, me, "我的照片", "/upload/m1.jpg");
        post(followed, user("营友", ""), "营地照片", "/upload/c1.jpg", "/upload/c2.jpg");
        post(circle("学校圈"), classmate, "学校照片", "/upload/s1.jpg");
        MyPhotosUI ui = open(MyPhotosUI.class, intent(MyPhotosUI.class));
        View strip = ui.findViewById(R.id.pst_vip_myphotos_tab);
        ListView mine = ui.findViewById(R.id.gv_myphotos_mypublish_gridview);
        // Tab 0 shows my own picture; tab 1 covers the followed circle's posts, whose three
        // pictures come as two adapter rows; tab 2 shows the classmate's single picture.
        await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        tapTab(strip, 1);
        ListView camp = ui.findViewById(R.id.mlv_myphotos_myclub_gridview);
        await(() -> camp.getAdapter() != null && camp.getAdapter().getCount() == 2);
        tapTab(strip, 2);
        // The school tab's grid only exists after the tab is chosen, so the test waits for the
        // view itself first.
        await(() -> ui.findViewById(R.id.gv_myphotos_school_gridview) != null);
        ListView school = ui.findViewById(R.id.gv_myphotos_school_gridview);
        await(() -> school.getAdapter() != null && school.getAdapter().getCount() == 1);

        // Tapping the first cell of the followed-circle tab opens the viewer with all three
        // pictures of that circle as full server URLs.
        ViewGroup cell = (ViewGroup) camp.getAdapter().getView(0, null, camp);
        cell.getChildAt(0).performClick();
        Intent photo = shadowOf(ui).getNextStartedActivity();
        assertEquals(PhotoUI.class.getName(), photo.getComponent().getClassName());
        assertEquals(List.of("http://127.0.0.1:18765/img/upload/c1.jpg", "http://127.0.0.1:18765/img/upload/c2.jpg",
                "http://127.0.0.1:18765/img/upload/m1.jpg"), photo.getStringArrayListExtra("path"));
    }
}
