/*
 * Drives the member-centre screens under Robolectric against the store from AppFixture.backend().
 * Tests seed users, children, messages and orders directly and check both the screens and the
 * store afterwards. The local await() moves the main looper forward 20 ms before each check, so
 * layout and delayed posts run; click() and start() wait through it, which is why list children
 * can be read with getChildAt. Screens reached by a click are followed with next(), which returns
 * the intent for start() to launch. Results, popups, key presses and push broadcasts are fed in
 * through the shadows, and pages loaded in a WebView are fetched with get() to check what was
 * served.
 */
package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import cn.jpush.android.api.JPushInterface;
import com.baidu.mapapi.map.MapView;
import com.elsanix.matilda.server.Store;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.broadcast.MyBroadcastWeb;
import com.elsanix.myframe.ui.home.PagerUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.mytrip.MapUI;
import com.elsanix.myframe.ui.vip.AddInterestUI;
import com.elsanix.myframe.ui.vip.CommentUsUI;
import com.elsanix.myframe.ui.vip.FileUI;
import com.elsanix.myframe.ui.vip.HelpUI;
import com.elsanix.myframe.ui.vip.IntegralGoodsUI;
import com.elsanix.myframe.ui.vip.IntegralHomeUI;
import com.elsanix.myframe.ui.vip.MyGoodsListUI;
import com.elsanix.myframe.ui.vip.MyGoodsUI;
import com.elsanix.myframe.ui.vip.MyInformationModifyUI;
import com.elsanix.myframe.ui.vip.MyInformationUI;
import com.elsanix.myframe.ui.vip.MyVipClosingUI;
import com.elsanix.myframe.ui.vip.PassportPresentationUI;
import com.elsanix.myframe.ui.vip.PassportUI;
import com.elsanix.myframe.ui.vip.ScannerUI;
import com.elsanix.myframe.ui.vip.SignCalenderUI;
import com.elsanix.myframe.ui.vip.VipMessageDetailUI;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.ui.vip.VipUI;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.NetworkUtils;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Member centre: profile, children, map, feedback, messages and push, check-in and points mall, report, résumé, the added entries. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {
    /**
     * Taken afresh from the backend in setUp; tests write seed data into it under its lock and
     * read back what the app saved.
     */
    private Store store;

    @Before
    public void setUp() {
        store = AppFixture.backend().store;
    }

    /**
     * Adds a user under the store lock. The phone number is the id after a fixed prefix, so id 12
     * gives 13900012, a value the profile form accepts as a phone number.
     */
    private Store.User user(String nick) {
        synchronized (store) {
            Store.User u = store.addUser("");
            u.tel = "139000" + u.userID;
            u.nickName = nick;
            return u;
        }
    }

    /** As the app's login does: the user bean and c. */
    private static void logIn(Store.User u) {
        // Unlike the friends tests, no chat id is set on the bean; only the id and the nickname.
        UserBean bean = new UserBean();
        bean.setUserID(u.userID);
        bean.setNickName(u.nickName);
        MyApplication.getInstance().setUserBean(bean);
        MyApplication.getInstance().setC(u.userID);
    }

    /** Waits for the condition while the main looper runs, frames (layout) included. */
    private static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        AppFixture.await(() -> {
            // idleFor moves the paused main looper's clock forward, running delayed posts and
            // frame callbacks. Without it, values that need layout, such as ListView child counts,
            // would not change between checks.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) throws Exception {
        // The controller is returned rather than the activity, so a test can later drive pause and
        // resume on it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        await(() -> true);
        return controller;
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        return start(type, new Intent(MyApplication.getInstance(), type)).get();
    }

    private static Intent next(Activity from, Class<? extends Activity> type) {
        // The intent is taken off the queue but not started; the caller launches it with start()
        // when it needs the screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(View view) throws Exception {
        view.performClick();
        await(() -> true);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A view of the popup or dialog shown last. */
    private static View popup(int id) {
        // Windows are searched newest first and hidden ones are skipped, so the match comes from
        // the popup or dialog shown last. When no window holds the id, an AssertionError is
        // thrown, which a caller may catch to keep waiting.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).isShown() ? windows.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no popup view " + id);
    }

    private static void back(Activity a) {
        // Both the down and the up event are sent because an activity handles back on key up. Here
        // that closes AddInterestUI, so its result intent is set.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String get(String url) throws Exception {
        // Reads the whole response from a URL the app loaded and decodes it as UTF-8;
        // try-with-resources closes the stream either way.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void profileEditedWithInterestsShowsOnTheInformationPage() throws Exception {
        Store.User u = user("小林");
        logIn(u);
        ActivityController<MyInformationUI> infoController = start(MyInformationUI.class, new Intent(MyApplication.getInstance(), MyInformationUI.class));
        MyInformationUI info = infoController.get();
        await(() -> "小林".equals(text(info, R.id.iv_vip_detail_username)));
        click(info.findViewById(R.id.tv_vip_my_information_modify));
        MyInformationModifyUI modify = start(MyInformationModifyUI.class, next(info, MyInformationModifyUI.class)).get();
        type(modify, R.id.et_vip_info_modify_realname, "林小明");
        type(modify, R.id.et_vip_info_modify_phone, u.tel);
        type(modify, R.id.et_vip_info_modify_sign, "喜欢天文");
        // This row opens a popup list, and the popup's first row is then picked directly.
        click(modify.findViewById(R.id.ll_xueli));
        ((ListView) popup(R.id.mlv_home_nation)).getChildAt(0).performClick();

        click(modify.findViewById(R.id.hl_vip_my_information_modify_mark_add));
        // Adding a mark starts AddInterestUI for a result; the request is taken here so the result
        // can be handed back later.
        ShadowActivity.IntentForResult pick = shadowOf(modify).getNextStartedActivityForResult();
        AddInterestUI interest = start(AddInterestUI.class, pick.intent).get();
        RecyclerView tags = interest.findViewById(R.id.choseTit_recyclerview_horizontal);
        // The chip list is ready once it shows one child for each store tag of type 0.
        await(() -> tags.getAdapter() != null && tags.getChildCount() == store.tags.stream().filter(t -> t.type == 0).count());
        // Picking the first and third chips yields the interest string checked after saving,
        // 科学,历史.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        back(interest);
        // The two activities were built separately, so the result intent that AddInterestUI set is
        // delivered to the modify screen by hand.
        shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(interest).getResultIntent());

        click(modify.findViewById(R.id.tv_vip_info_modify_save));
        awaitToast("修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("林小明", u.trueName);
        assertEquals("科学,历史", u.interest);

        // Pausing and resuming the information screen makes it show the saved profile. The marks
        // row then holds one view per interest.
        infoController.pause().resume();
        await(() -> "林小明".equals(text(info, R.id.iv_vip_detail_realname)));
        assertEquals("喜欢天文", text(info, R.id.iv_vip_detail_sign));
        ViewGroup marks = info.findViewById(R.id.hl_vip_my_information_mark);
        assertEquals("科学", ((TextView) marks.getChildAt(0)).getText().toString());
        assertEquals(2, marks.getChildCount());
    }

    @Test
    public void profileRulesShowTheCodesMessages() throws Exception {
        Store.User u = user("小周");
        logIn(u);
        MyInformationUI info = open(MyInformationUI.class);
        await(() -> "小周".equals(text(info, R.id.iv_vip_detail_username)));
        click(info.findViewById(R.id.tv_vip_my_information_modify));
        MyInformationModifyUI modify = start(MyInformationModifyUI.class, next(info, MyInformationModifyUI.class)).get();
        // A bad phone number or a bad mail address is refused on the spot, and the stored email
        // stays unset.
        type(modify, R.id.et_vip_info_modify_phone, "12345");
        click(modify.findViewById(R.id.tv_vip_info_modify_save));
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_vip_info_modify_phone, u.tel);
        type(modify, R.id.et_vip_info_modify_mail, "not-a-mail");
        click(modify.findViewById(R.id.tv_vip_info_modify_save));
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(null, u.email);
    }

    @Test
    public void headPhotoGoesThroughTheFileStoreToTheProfile() throws Exception {
        Store.User u = user("小吴");
        logIn(u);
        MyInformationUI info = open(MyInformationUI.class);
        await(() -> "小吴".equals(text(info, R.id.iv_vip_detail_username)));
        click(info.findViewById(R.id.tv_vip_my_information_modify));
        MyInformationModifyUI modify = start(MyInformationModifyUI.class, next(info, MyInformationModifyUI.class)).get();
        click(modify.findViewById(R.id.iv_vip_info_modify_headimg));
        // The head image opens a popup, whose photo entry asks for an image with ACTION_PICK.
        click(popup(R.id.tv_pop_ico_photo));
        ShadowActivity.IntentForResult album = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // A 40 by 40 JPEG is written to the cache, and its file URI is returned as the pick
        // result, which the screen then uploads.
        File picture = new File(modify.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(modify).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> u.headImage != null);
        // The saved path starts with /upload/image/. The store keys files by that path without its
        // leading slash, so /upload/image/a.jpg is found as upload/image/a.jpg.
        assertTrue(u.headImage, u.headImage.startsWith("/upload/image/"));
        assertTrue(store.files.containsKey(u.headImage.substring(1)));
    }

    @Test
    public void parentSwitchesToAChildAndOneWithoutChildrenIsTold() throws Exception {
        Store.User parent = user("李妈妈");
        Store.User child = user("李小梅");
        // The child is given state "1" and listed under the parent in the children map, so it
        // appears in the switch popup.
        child.state = "1";
        synchronized (store) {
            store.children.put(parent.userID, new ArrayList<>(List.of(child.userID)));
        }
        logIn(parent);
        VipUI vip = open(VipUI.class);
        click(vip.findViewById(R.id.mydirectseeding));
        // popup() throws until the popup is shown, so the error is caught and counted as not ready
        // yet.
        await(() -> {
            try {
                return ((ListView) popup(R.id.mlv_home_nation)).getChildCount() > 0;
            } catch (AssertionError e) {
                return false;
            }
        });
        ((ListView) popup(R.id.mlv_home_nation)).getChildAt(0).performClick();
        awaitToast("绑定成功");
        // The switch is seen on the page, in the stored parent and in the application's user bean.
        assertEquals("李小梅", text(vip, R.id.tv_vip_child_name));
        assertEquals(child.userID, parent.bindChildId);
        assertEquals(child.userID, MyApplication.getInstance().getUserBean().getBindChildId());

        // A fresh user with no children is logged in on the same page, and the same entry now only
        // toasts.
        logIn(user("赵爸爸"));
        click(vip.findViewById(R.id.mydirectseeding));
        awaitToast("您当前名下没有孩子");
    }

    @Test
    public void mapShowsTheLastFixWithTheUsersName() throws Exception {
        Store.User u = user("小郑");
        u.trueName = "郑好";
        logIn(u);
        // where the home page stores each location fix
        MUtils.getMUtils().setShared("Latitude", "");
        MUtils.getMUtils().setShared("Longitude", "");
        MyInformationUI info = open(MyInformationUI.class);
        await(() -> "郑好".equals(text(info, R.id.iv_vip_detail_realname)));
        click(info.findViewById(R.id.iv_vip_detail_nowaddress_ll));
        Intent intent = next(info, MapUI.class);
        start(MapUI.class, intent);
        // The first MapUI start is expected to toast about missing coordinates. The same intent is
        // then reused after a fix is stored.
        assertEquals("没有得到营员的经纬度", ShadowToast.getTextOfLatestToast());

        MUtils.getMUtils().setShared("Latitude", "39.9163");
        MUtils.getMUtils().setShared("Longitude", "116.3972");
        // The map then holds one overlay titled with the true name at the stored latitude, checked
        // to within 1e-6.
        MapUI map = start(MapUI.class, intent).get();
        MapView view = map.findViewById(R.id.mtrip_map);
        assertEquals(1, view.getMap().getOverlays().size());
        assertEquals("郑好", view.getMap().getOverlays().get(0).getTitle());
        assertEquals(39.9163, view.getMap().getOverlays().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void feedbackAndComplaintAreStoredAndHelpPagesServed() throws Exception {
        Store.User u = user("小钱");
        logIn(u);
        CommentUsUI comment = open(CommentUsUI.class);
        // An empty text is refused by the screen itself, so the toast is there right after the
        // click.
        click(comment.findViewById(R.id.ll_vip_setting_commment_commit));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // blanks pass the screen's check; the server refuses them and the text stays
        type(comment, R.id.vip_setting_comment_us, "  ");
        // Clearing the toast record means the wait below needs a new toast, because the server's
        // message has the same text as the screen's.
        ShadowToast.reset();
        click(comment.findViewById(R.id.ll_vip_setting_commment_commit));
        awaitToast("不能为空");
        assertFalse(comment.isFinishing());
        type(comment, R.id.vip_setting_comment_us, "希望多开科技营");
        click(comment.findViewById(R.id.ll_vip_setting_commment_commit));
        awaitToast("提交成功");
        assertTrue(comment.isFinishing());

        // The type extra switches the screen to complaints, which shows remarks taken from the
        // store's texts.
        Intent complaint = new Intent(MyApplication.getInstance(), CommentUsUI.class).putExtra("type", "complaint");
        CommentUsUI complain = start(CommentUsUI.class, complaint).get();
        await(() -> text(complain, R.id.vip_setting_complaint_remarks).equals("备注：" + store.texts.get("complaintRemarks")));
        type(complain, R.id.vip_setting_comment_us, "发票没有寄到");
        click(complain.findViewById(R.id.ll_vip_setting_commment_commit));
        // Both entries for this user are awaited, then read in store order: the evaluation first,
        // the complaint second.
        await(() -> store.feedbacks.stream().filter(f -> f.userID.equals(u.userID)).count() == 2);
        List<String> stored = new ArrayList<>();
        store.feedbacks.stream().filter(f -> f.userID.equals(u.userID)).forEach(f -> stored.add(f.type + ":" + f.content));
        assertEquals(List.of("evaluate:希望多开科技营", "complaint:发票没有寄到"), stored);

        HelpUI help = open(HelpUI.class);
        // The help page URL is fetched to check the page that was served, not only that a load was
        // made.
        String page = shadowOf((WebView) help.findViewById(R.id.wv_vip_help)).getLastLoadedUrl();
        assertTrue(get(page).contains("如何报名？"));
    }

    @Test
    public void messagesReadMarksThemReadAndDeleteRemovesThem() throws Exception {
        Store.User u = user("小孙");
        synchronized (store) {
            // Message i is i minutes old, so message 1 is the newer one and is expected at the top
            // of the list.
            for (int i = 1; i <= 2; i++) {
                Store.Message m = new Store.Message();
                m.messageId = u.userID + i;
                m.userID = u.userID;
                m.messageTitle = "通知" + i;
                m.message = "第" + i + "条通知的内容";
                m.messageTime = System.currentTimeMillis() - i * 60000L;
                store.messages.add(m);
            }
        }
        logIn(u);
        AtomicReference<Integer> unread = new AtomicReference<>();
        // count asks the server for the unread count and keeps the latest answer; it runs before
        // and after a message is read.
        Runnable count = () -> NetworkUtils.getNetworkUtils().getNoReads(new HttpBack<com.elsanix.myframe.beans.MessageBean>() {
            @Override
            public void onSuccess(com.elsanix.myframe.beans.MessageBean m) {
                unread.set(m.getMsgCount());
            }
        });
        count.run();
        await(() -> Integer.valueOf(2).equals(unread.get()));

        VipMessageUI messages = open(VipMessageUI.class);
        ListView list = messages.findViewById(R.id.lv_vip_message);
        await(() -> list.getChildCount() == 2);
        assertEquals("通知1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_list_title)).getText().toString());
        // Opening the first message shows its text and drops the unread count from 2 to 1.
        list.performItemClick(list.getChildAt(0), 0, 0);
        VipMessageDetailUI detail = start(VipMessageDetailUI.class, next(messages, VipMessageDetailUI.class)).get();
        ListView texts = detail.findViewById(R.id.lv_vip_message_detail);
        assertEquals("第1条通知的内容", ((TextView) texts.getChildAt(0).findViewById(R.id.tv_message_detail_content)).getText().toString());
        count.run();
        await(() -> Integer.valueOf(1).equals(unread.get()));

        // Deleting with nothing ticked is refused at once; ticking the second row then deletes
        // only that message.
        click(messages.findViewById(R.id.iv_right));
        click(messages.findViewById(R.id.tv_vip_message_delete));
        assertEquals("请选择删除项", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).findViewById(R.id.cb_vip_message_list_select).performClick();
        click(messages.findViewById(R.id.tv_vip_message_delete));
        await(() -> list.getChildCount() == 1);
        assertEquals("通知1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_list_title)).getText().toString());
        // The store keeps only the one message left.
        assertEquals(1, store.messages.stream().filter(m -> m.userID.equals(u.userID)).count());
        VipMessageUI.FLAG = true;
    }

    /**
     * Sends the JPush opened-notification broadcast to this package with the JSON as its extra,
     * then idles so the receiver runs.
     */
    private static void push(String extra) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void foreground(boolean front) {
        // Replaces the running-process list with one entry for this app, at foreground or cached
        // importance, so push handling can be tried with the app in front and behind.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(List.of(process));
    }

    @Test
    public void openedPushOpensTheScreenItsExtrasName() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The page is the help URL built from the host and help strings.
        String page = app.getString(R.string.service_host_address) + app.getString(R.string.help);
        foreground(true);
        // With the app in front, an action-4 push first asks in a dialog. The dialog's negative
        // button is the one that opens MyBroadcastWeb with the URL.
        push("{\"type\":\"1\",\"actionId\":\"4\",\"message\":\"" + page + "\"}");
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("是否要跳转", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyBroadcastWeb.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));

        foreground(false);
        // In the background, an action-2 push for product 101 starts more than one screen, so
        // every started intent is drained. TabUI and TravelDetialsUI must both be among them, and
        // the last getProID extra seen must be 101.
        push("{\"type\":\"1\",\"actionId\":\"2\",\"message\":\"101\"}");
        List<String> started = new ArrayList<>();
        String product = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
            product = i.hasExtra("getProID") ? i.getStringExtra("getProID") : product;
        }
        assertTrue(started.toString(), started.contains(TabUI.class.getName()) && started.contains(TravelDetialsUI.class.getName()));
        assertEquals("101", product);

        // Still in the background, an action-4 push starts MyBroadcastWeb without going through
        // the dialog.
        push("{\"type\":\"1\",\"actionId\":\"4\",\"message\":\"" + page + "\"}");
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyBroadcastWeb.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
    }

    @Test
    public void checkInAddsPointsOncePerDayAndPointsBuyGoods() throws Exception {
        Store.User u = user("小冯");
        logIn(u);
        // Two calendars are opened before signing, so the second one still offers the button. Its
        // press reaches the server, which refuses a second sign-in that day.
        SignCalenderUI sign = open(SignCalenderUI.class);
        SignCalenderUI again = open(SignCalenderUI.class);
        click(sign.findViewById(R.id.sign_enter));
        await(() -> "10".equals(text(sign, R.id.integral_number)));
        assertEquals("已签", text(sign, R.id.sign_enter));
        // One sign-in adds 10 points and records today's ISO date in the store.
        assertEquals(List.of(LocalDate.now().toString()), u.signs);
        click(again.findViewById(R.id.sign_enter));
        awaitToast("今天已经签到过了");
        assertEquals(10, u.score);

        IntegralHomeUI mall = open(IntegralHomeUI.class);
        await(() -> "10分".equals(text(mall, R.id.integral_number)));
        click(mall.findViewById(R.id.ll_right));
        next(mall, MyGoodsListUI.class);
        // Goods 1 is opened directly by id; spending all 10 points on it leaves 0.
        Intent goods = new Intent(mall, IntegralGoodsUI.class).putExtra("goodsId", "1");
        IntegralGoodsUI exchange = start(IntegralGoodsUI.class, goods).get();
        await(() -> "研学纪念徽章".equals(text(exchange, R.id.integral_goods_title)));
        click(exchange.findViewById(R.id.integral_enter));
        // The missing-name check runs on the screen before any request is sent.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(exchange, R.id.integral_goods_name, "冯小宝");
        type(exchange, R.id.integral_goods_phone, "13912345678");
        click(exchange.findViewById(R.id.integral_enter));
        awaitToast("提交成功");
        assertEquals(0, u.score);

        MyGoodsListUI mine = open(MyGoodsListUI.class);
        await(() -> mine.findViewById(R.id.my_goods_list_title) != null && "研学纪念徽章".equals(text(mine, R.id.my_goods_list_title)));
        assertEquals("兑换中", text(mine, R.id.goods_list_type));
        // The row is the title's grandparent, the view that carries the click opening the goods
        // detail.
        click((View) mine.findViewById(R.id.my_goods_list_title).getParent().getParent());
        MyGoodsUI detail = start(MyGoodsUI.class, next(mine, MyGoodsUI.class)).get();
        assertEquals("冯小宝", text(detail, R.id.my_goods_name));
    }

    @Test
    public void goodsNeedEnoughPointsAndAnAddressWhenPosted() throws Exception {
        Store.User u = user("小陈");
        // 20 points are not enough for goods 2, and goods 3 is sold out, so neither exchange
        // should be stored.
        u.score = 20;
        logIn(u);
        IntegralGoodsUI notebook = start(IntegralGoodsUI.class, new Intent(MyApplication.getInstance(), IntegralGoodsUI.class).putExtra("goodsId", "2")).get();
        // Goods 2 is posted, so the address row shows and an address is required before
        // submitting.
        await(() -> notebook.findViewById(R.id.address_out_rl).getVisibility() == View.VISIBLE);
        type(notebook, R.id.integral_goods_name, "陈小宝");
        type(notebook, R.id.integral_goods_phone, "13912345678");
        click(notebook.findViewById(R.id.integral_enter));
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        click(notebook.findViewById(R.id.address_out_rl));
        // The address picker shows one dialog per level. Item 2 is picked at the first level and
        // item 1 at the next two, giving the address checked below.
        for (int level = 0; level < 3; level++) {
            android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            picker.getListView().performItemClick(null, level == 0 ? 2 : 1, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("广东省深圳市福田区", text(notebook, R.id.logistics_news_set_address_et));
        type(notebook, R.id.integral_goods_address, "深南大道1号");
        click(notebook.findViewById(R.id.integral_enter));
        awaitToast("积分不足");
        // The refusal leaves the points unchanged.
        assertEquals(20, u.score);

        IntegralGoodsUI bookmark = start(IntegralGoodsUI.class, new Intent(MyApplication.getInstance(), IntegralGoodsUI.class).putExtra("goodsId", "3")).get();
        await(() -> "故宫文创书签".equals(text(bookmark, R.id.integral_goods_title)));
        type(bookmark, R.id.integral_goods_name, "陈小宝");
        type(bookmark, R.id.integral_goods_phone, "13912345678");
        type(bookmark, R.id.integral_goods_address, "天河路2号");
        click(bookmark.findViewById(R.id.integral_enter));
        awaitToast("该商品已兑换完");
        assertTrue(store.exchanges.stream().noneMatch(e -> e.userID.equals(u.userID)));
    }

    @Test
    public void studyReportListsTheChildsTripsAndServesTheReport() throws Exception {
        Store.User parent = user("周妈妈");
        Store.User child = user("周小文");
        child.state = "1";
        child.trueName = "周文";
        parent.bindChildId = child.userID;
        synchronized (store) {
            // Two paid orders for two people each are stored for the child, one for product 101
            // and one for 201, with different travel times; only 101 is expected in the list and
            // in the report.
            for (String[] o : new String[][]{{"101", "2026-01-05"}, {"201", "2099-07-15"}}) {
                Store.Order order = new Store.Order();
                order.orderNo = "T" + child.userID + o[0];
                order.userID = child.userID;
                order.proID = o[0];
                order.proTitle = store.product(o[0]).proTitle;
                order.travelTime = o[1];
                order.count = 2;
                order.orderState = "1";
                store.orders.add(order);
            }
        }
        logIn(parent);
        PassportUI passport = open(PassportUI.class);
        // The counts read one trip and two people, the order's count, and the name shown is the
        // child's true name.
        await(() -> "1".equals(text(passport, R.id.passport_group_number)));
        assertEquals("2", text(passport, R.id.passport_person_number));
        assertEquals("周文", text(passport, R.id.passport_name_tv));
        ListView trips = passport.findViewById(R.id.passport_listview);
        assertEquals(1, trips.getCount());
        assertEquals(store.product("101").proTitle, ((TextView) trips.getChildAt(0).findViewById(R.id.tv_detials)).getText().toString());

        click(passport.findViewById(R.id.passport_presentation));
        PassportPresentationUI report = start(PassportPresentationUI.class, next(passport, PassportPresentationUI.class)).get();
        // The report page is fetched and must name the child and list 101's title but not 201's.
        String html = get(shadowOf((WebView) report.findViewById(R.id.passport_webview)).getLastLoadedUrl());
        assertTrue(html, html.contains("周文的研学报告") && html.contains(store.product("101").proTitle)
                && !html.contains(store.product("201").proTitle));
    }

    @Test
    public void resumeEntriesAreAddedAndListed() throws Exception {
        Store.User u = user("小何");
        logIn(u);
        FileUI file = open(FileUI.class);
        // Each missing field is reported at once, in order: content, then start time, then end
        // time.
        click(file.findViewById(R.id.tv_file_add));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(file, R.id.ev_file_context, "西安历史营");
        click(file.findViewById(R.id.tv_file_add));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        type(file, R.id.tv_file_start_time, "2026-07-10 08:00");
        click(file.findViewById(R.id.tv_file_add));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        type(file, R.id.tv_file_end_time, "2026-07-15 18:00");
        click(file.findViewById(R.id.tv_file_add));
        awaitToast("收录成功");
        ListView list = file.findViewById(R.id.lv_file);
        // The new entry is the second row. Its time joins the start and end with 到, and the
        // content box is cleared after saving.
        await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("西安历史营", ((TextView) row.findViewById(R.id.tv_file_item_context)).getText().toString());
        assertEquals("2026-07-10 08:00到2026-07-15 18:00", ((TextView) row.findViewById(R.id.tv_file_item_time)).getText().toString());
        assertEquals("", text(file, R.id.ev_file_context));
    }

    @Test
    public void addedEntriesScanSurveyActivitiesBannerLinkAndInvite() throws Exception {
        Store.User u = user("小韩");
        logIn(u);
        ScannerUI scanner = open(ScannerUI.class);
        // A plain code is shown as the result, while a link built from the host and aboutUs
        // strings opens WebUI with that URL.
        type(scanner, R.id.et_scanner_code, "MD-2027");
        click(scanner.findViewById(R.id.tv_scanner_ok));
        assertEquals("MD-2027", text(scanner, R.id.tv_scanner_result));
        String link = scanner.getString(R.string.service_host_address) + scanner.getString(R.string.aboutUs);
        type(scanner, R.id.et_scanner_code, link);
        click(scanner.findViewById(R.id.tv_scanner_ok));
        assertEquals(link, next(scanner, WebUI.class).getStringExtra("url"));

        VipUI vip = open(VipUI.class);
        click(vip.findViewById(R.id.ll_vip_diaoyan_ll));
        String survey = next(vip, WebUI.class).getStringExtra("url");
        // The survey page served at that URL must contain the store's first survey item.
        assertTrue(get(survey).contains(store.survey.get(0)));

        click(vip.findViewById(R.id.tv_vip_closing_ll));
        MyVipClosingUI closing = start(MyVipClosingUI.class, next(vip, MyVipClosingUI.class)).get();
        ListView feed = closing.findViewById(R.id.lv_mycircle_circledetail_list);
        await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 2);
        int banner = 0;
        // Finds the first banner of type 1. The feed is clicked at that same index, so feed
        // positions are expected to follow the store's banner order.
        while (!"1".equals(store.banners.get(banner).bannerType)) {
            banner++;
        }
        feed.performItemClick(null, banner, banner);
        assertEquals(store.banners.get(banner).url, next(closing, PagerUI.class).getStringExtra("getLink"));

        click(vip.findViewById(R.id.ll_vip_yaoqing_ll));
        // With no share account set, the weixin invite fails.
        click(popup(R.id.vip_invite_weixin));
        awaitToast("分享失败");
        // A QQ account is set so the QQ invite succeeds, and it is cleared in finally so later
        // tests start without it.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, Map.of("uid", "qq-1"));
        try {
            click(vip.findViewById(R.id.ll_vip_yaoqing_ll));
            click(popup(R.id.vip_invite_qq));
            awaitToast("分享成功");
        } finally {
            UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
        }
    }
}
