/*
 * Drives the app's booking screens end to end under Robolectric against the test backend: sign a
 * user in, fill the order form through its traveller and contact screens, accept the agreement,
 * then pay or split the order. Helpers chain screens by hand: a click runs the main looper,
 * started() builds whichever activity the app asked for next, and saveInto() hands a finished
 * child's result back to its caller. Results from the server arrive asynchronously, so assertions
 * on them wait through AppFixture.await, while checks made on the main thread are asserted right
 * after the click. Each test checks both the screens and the backend's store.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.elsanix.matilda.server.PayApi;
import com.elsanix.matilda.server.Store;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;
import com.elsanix.myframe.ui.home.AddContactsUI;
import com.elsanix.myframe.ui.home.AddRegistrationInfoGuoJiUI;
import com.elsanix.myframe.ui.home.AddRegistrationInfoUI;
import com.elsanix.myframe.ui.home.CmbPayUI;
import com.elsanix.myframe.ui.home.OrderDetailsUI;
import com.elsanix.myframe.ui.home.PayCompleteUI;
import com.elsanix.myframe.ui.home.PayUI;
import com.elsanix.myframe.ui.home.Protokoll;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.SplitPaymentUI;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Place an order, pay it through the channels the app offers, pay a large order in parts. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    /**
     * Per-process counter mixed into each new user's phone number; being static, it keeps growing
     * across the tests of one run.
     */
    private static int users;
    /**
     * Store of the backend this test instance starts; tests read orders, coupons, users and
     * uploaded files from it to check what the app sent.
     */
    private final Store store = AppFixture.backend().store;

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** A new user of the server, signed in as the app stores it after a login. */
    private Store.User loggedIn() {
        // the user allowed what the traveller form asks for, so no permission dialog comes between the screens
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        // Creates a server user and copies its ID into the app the way a login would, so requests
        // carry that user.
        Store.User u;
        // Locked because the store is reached from request threads as well as from the test
        // thread.
        synchronized (store) {
            // Seven digits come from the process ID times 100 plus the counter, modulo 10^7; e.g.
            // pid 12345 and counter 0 give 1234500, so the phone number is 15961234500. The pid
            // keeps parallel test processes apart, the counter keeps users of one process apart.
            u = store.addUser(String.format("1596%07d", (ProcessHandle.current().pid() * 100 + users++) % 10000000));
            u.nickName = "家长" + u.userID;
        }
        UserBean bean = new UserBean();
        bean.setUserID(u.userID);
        // The same user ID goes into the bean and into C; submitLeadsWhereTheTotalSays shows that
        // an empty C sends the user to the login screen.
        bean.setC(u.userID);
        app().setUserBean(bean);
        app().setC(u.userID);
        return u;
    }

    /** The order form as the product page opens it. */
    private OrderDetailsUI orderForm(String proID) {
        // Looks the product up in the store so the extras match what the server will price and
        // check.
        Store.Product p = store.product(proID);
        Intent i = new Intent(app(), OrderDetailsUI.class).putExtra("getProID", p.proID).putExtra("getProTitle", p.proTitle)
                .putExtra("getProPrice", p.proPrice).putExtra("getProType", p.proType).putExtra("getProDate", p.proDate);
        // setup() runs the activity through create, start and resume, so the form's first requests
        // are already sent.
        return Robolectric.buildActivity(OrderDetailsUI.class, i).setup().get();
    }

    /**
     * Idles the main looper after the click so posted work such as popups and toasts is done
     * before the next line; background requests still need AppFixture.await.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest toast has exactly this text, for toasts shown when a request answers.
     */
    private static void awaitToast(String text) throws Exception {
        AppFixture.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps row n of the list in the popup shown last. */
    private static void popupRow(int listId, int n) {
        // getView builds a fresh row from the adapter with no recycled view; clicking it works
        // through the row's own listeners.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
        click(list.getAdapter().getView(n, null, list));
    }

    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Waits for the screen of this type the app starts next and builds it. */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception {
        // peek waits without consuming the started intent; the following get removes it, so the
        // next call sees the screen after it.
        AppFixture.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Fails the test if the app opened a different screen than the one expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Saves a screen started for a result and hands its result to the screen that started it. */
    private static void saveInto(Activity caller, Activity child, int saveId) throws Exception {
        // The save button validates and, when all is well, finishes the child with its result.
        click(child.findViewById(saveId));
        AppFixture.await(child::isFinishing);
        // Robolectric does not pass results between activities built separately, so the child's
        // result code and data are delivered to the caller by hand.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Fills the domestic traveller form; the card type is picked from its list. */
    private static void fillTraveller(AddRegistrationInfoUI form, String name, String card) {
        // Also used for the international form, which compiles only because
        // AddRegistrationInfoGuoJiUI is assignable to AddRegistrationInfoUI.
        type(form, R.id.et_Name, name);
        click(form.findViewById(R.id.ll_home_cardnum));
        // Row 0 of the card type popup, chosen before the number so the number is checked against
        // that type.
        popupRow(R.id.mlv_home_nation, 0);
        type(form, R.id.et_number, card);
        type(form, R.id.et_shengao, "150");
        type(form, R.id.tv_minzu, "汉族");
        type(form, R.id.et_phone, "13912345678");
        type(form, R.id.et_school, "北京市第一中学");
        type(form, R.id.grade_number, "六年级");
        type(form, R.id.class_number, "3班");
        type(form, R.id.tv_baoxian, "旅游意外险");
        // tv_wuzi is stored on the order as the traveller's costumeSize, as
        // placeAnOrderFromTheForm asserts with "M".
        type(form, R.id.tv_wuzi, "M");
    }

    /** The order form with one traveller, 张小明, entered through the registration form. */
    private OrderDetailsUI orderWithTraveller(String proID) throws Exception {
        // Opens the registration form from the order form, fills it and saves it back, leaving the
        // order form with one row for 张小明.
        OrderDetailsUI order = orderForm(proID);
        click(order.findViewById(R.id.order_details_chuxing_ll));
        AddRegistrationInfoUI form = started(AddRegistrationInfoUI.class).get();
        fillTraveller(form, "张小明", "110101201205061236");
        saveInto(order, form, R.id.tv_home_travel_Booking);
        return order;
    }

    /** Adds the first traveller's contact person on the order form. */
    private static void addContact(OrderDetailsUI order) throws Exception {
        // Opens the contact screen for the order's first traveller and saves it back the same way
        // as the traveller form.
        click(order.findViewById(R.id.order_details_lianxi_ll));
        AddContactsUI contact = started(AddContactsUI.class).get();
        type(contact, R.id.et_cdCard, "张大伟");
        type(contact, R.id.et_phone, "13912345679");
        type(contact, R.id.tv_guanxi, "父亲");
        type(contact, R.id.et_number, "110101198003124572");
        saveInto(order, contact, R.id.add_contacts_sure);
    }

    /** The travellers of an order as the order form sends them (OrderWriterBean list as JSON). */
    private static String info(int count) {
        // Builds exactly what the order form would send, so tests can skip the form screens.
        List<OrderWriterBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Traveller i gets phone 1390000111i and card 11010120100101001 plus "5" for the first
            // and "X" for the rest; for i = 0 that is 13900001110 and 110101201001010015, the
            // values travellerFormChecksAndLookups looks up later.
            OrderWriterBean t = new OrderWriterBean.Builder().userName("学生" + i).userTel("1390000111" + i).userCard("11010120100101001" + (i == 0 ? "5" : "X"))
                    .userSex("1").hight("140").nation("汉族").school("一小").health("良好").insurance("旅游意外险").userCardType("1").grade("四年级").pclass("3班").build();
            // Every traveller gets the same single contact, 刘芳 (mother); copying into an ArrayList
            // gives a mutable list instead of the fixed-size List.of.
            t.setLinkMan(new ArrayList<>(List.of(new OrderWriterBean.ContactsBean("刘芳", "13900002222", "", "母亲", "110101198003124572", "1", "身份证"))));
            list.add(t);
        }
        return JSON.toJSONString(list);
    }

    /** Agrees to the agreement page with this order form content; returns the next screen's intent. */
    private Intent agree(String proID, String info, int count, String coupon) throws Exception {
        // Starts the agreement page with the extras the order form passes it; the count travels as
        // a string.
        Intent i = new Intent(app(), Protokoll.class).putExtra("ProID", proID).putExtra("info", info).putExtra("OrderCounts", "" + count)
                .putExtra("CouponCode", coupon).putExtra("userName", "学生0").putExtra("parentName", "刘芳");
        Protokoll agreement = Robolectric.buildActivity(Protokoll.class, i).setup().get();
        // Agreeing happens inside the web view, after which the app submits the order.
        Browser.follow(agreement.findViewById(R.id.webView));
        AppFixture.await(() -> shadowOf(agreement).peekNextStartedActivity() != null);
        // Returns the intent unbuilt because where it points depends on the total: the pay screen,
        // the completed screen for a free order, or the order detail for a split order.
        return shadowOf(agreement).getNextStartedActivity();
    }

    private ActivityController<PayUI> payScreen(String proID, int count) throws Exception {
        Intent pay = agree(proID, info(count), count, "");
        // Without a coupon these orders have something to pay, so the agreement must lead to the
        // pay screen.
        assertEquals(PayUI.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(PayUI.class, pay).setup();
    }

    @Test
    public void placeAnOrderFromTheForm() throws Exception {
        // Places an order through the real form, applies a coupon, and checks that the stored
        // order carries the form's data and the coupon's use.
        Store.User u = loggedIn();
        OrderDetailsUI order = orderWithTraveller("101");
        assertEquals("购买份数   1", text(order, R.id.tv_order_nums));
        addContact(order);
        // The coupon popup belongs to the order form; its text field and apply button are found
        // through the latest popup window.
        click(order.findViewById(R.id.order_details_youhui_ll));
        ((TextView) popup(R.id.rl_pop_youhuiquan_et)).setText("YX20270101000200");
        click(popup(R.id.rl_pop_youhuiquan_button));
        // The coupon is checked by the server, so the discounted label shows up only after the
        // answer.
        AppFixture.await(() -> "已减200元".equals(text(order, R.id.order_details_youhui_tv)));
        // The stored order price must equal this displayed total of 3480.
        assertEquals("3480", text(order, R.id.tv_home_travel_Online_price_tv));

        click(order.findViewById(R.id.tv_home_order_check));
        Protokoll agreement = started(Protokoll.class).get();
        Browser.follow(agreement.findViewById(R.id.webView));
        PayUI pay = started(PayUI.class).get();
        // The pay screen receives the new order number as "underorder", which keys the order in
        // the store.
        Store.Order o = store.order(pay.getIntent().getStringExtra("underorder"));
        assertEquals(u.userID, o.userID);
        assertEquals("3480", o.price);
        assertEquals("张小明", o.people.get(0).userName);
        assertEquals("M", o.people.get(0).costumeSize);
        assertEquals("张大伟", o.people.get(0).linkMan.get(0).linkName);
        // Submitting the order records the coupon as used by this user.
        assertTrue(store.coupon("YX20270101000200").usedBy.contains(u.userID));
    }

    @Test
    public void aDeletedTravellerLeavesTheOrder() throws Exception {
        loggedIn();
        OrderDetailsUI order = orderWithTraveller("101");
        ListView rows = order.findViewById(R.id.mlv_order_details);
        // Clicks the delete control inside a row built from the order form's own adapter.
        click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.txtDeletes));
        assertEquals("购买份数   0", text(order, R.id.tv_order_nums));
        assertFalse(order.getinfo().contains("张小明"));
    }

    @Test
    public void submitLeadsWhereTheTotalSays() throws Exception {
        Store.User u = loggedIn();
        // With this coupon the order on 102 costs nothing: the agreement skips payment and the
        // store marks the order paid, state "1".
        Intent free = agree("102", info(1), 1, "YX20270102004280");
        assertEquals(PayCompleteUI.class.getName(), free.getComponent().getClassName());
        assertEquals("1", store.order(free.getStringExtra("underorder")).orderState);

        // Two travellers on 201 give a total that the server splits: 65600 in 7 parts, the last
        // 5600, so the first six sum to 60000.
        Intent large = agree("201", info(2), 2, "");
        assertEquals(MyOrderDetailUI.class.getName(), large.getComponent().getClassName());
        Store.Order o = store.order(large.getStringExtra("underorder"));
        assertEquals("65600", o.price);
        assertEquals(7, o.parts.size());
        assertEquals("5600", o.parts.get(6).price);

        // a traveller without a contact person, and a user who is not logged in
        OrderDetailsUI order = orderWithTraveller("101");
        click(order.findViewById(R.id.tv_home_order_check));
        // No contact yet, so submit stops with a toast asking for one.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        // Clearing C makes the app treat the user as signed out.
        app().setC("");
        click(order.findViewById(R.id.tv_home_order_check));
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // Only the two orders placed through agree() exist for this user; neither form submit sent
        // one.
        assertEquals(2, store.orders.stream().filter(x -> x.userID.equals(u.userID)).count());
    }

    @Test
    public void travellerFormChecksAndLookups() throws Exception {
        loggedIn();
        // Places an earlier order so the server has this user's traveller 学生0 with card
        // 110101201001010015 and contact 刘芳.
        agree("101", info(1), 1, "");
        OrderDetailsUI order = orderForm("101");
        click(order.findViewById(R.id.order_details_chuxing_ll));
        AddRegistrationInfoUI form = started(AddRegistrationInfoUI.class).get();
        // The supplies row shows once the form's product data has loaded.
        AppFixture.await(() -> form.findViewById(R.id.ll_home_wuzi_ll).getVisibility() == View.VISIBLE);
        click(form.findViewById(R.id.tv_home_travel_Booking));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The two card numbers differ only in their last character; the form rejects the one
        // ending in 5 and takes the one ending in 6.
        fillTraveller(form, "张小明", "110101201205061235");
        click(form.findViewById(R.id.tv_home_travel_Booking));
        assertEquals("请填写正确的证件号", ShadowToast.getTextOfLatestToast());
        // Clearing the supplies field after a valid card exercises the last check of the save
        // button.
        type(form, R.id.tv_wuzi, "");
        type(form, R.id.et_number, "110101201205061236");
        click(form.findViewById(R.id.tv_home_travel_Booking));
        assertEquals("请选择物资内容", ShadowToast.getTextOfLatestToast());

        // the ID card of a traveller of the user's earlier order fills in that traveller
        type(form, R.id.et_number, "110101201001010015");
        // Typing a card the server knows fills name and phone from the earlier order,
        // asynchronously.
        AppFixture.await(() -> "学生0".equals(text(form, R.id.et_Name)));
        assertEquals("13900001110", text(form, R.id.et_phone));
        // the saved travellers list offers the same traveller
        click(form.findViewById(R.id.add_to_information));
        AppFixture.await(() -> ((ListView) popup(R.id.travelInfo_popup_list)).getCount() == 1);
        ListView saved = (ListView) popup(R.id.travelInfo_popup_list);
        // The check box is read on a new row view, so its state comes from the adapter's data
        // rather than the clicked view.
        saved.performItemClick(saved.getAdapter().getView(0, null, saved), 0, 0);
        assertTrue(((CheckBox) saved.getAdapter().getView(0, null, saved).findViewById(R.id.choice)).isChecked());
        click(popup(R.id.express_confirm));
        // Confirming copies the chosen traveller's remaining fields, here the school 一小.
        assertEquals("一小", text(form, R.id.et_school));

        // and the contact persons of that order
        Intent i = new Intent(app(), AddContactsUI.class).putExtra("positionA", 0)
                .putExtra("orderWriterBeanList", new ArrayList<>(List.of(new OrderWriterBean.Builder().userName("学生0").build())));
        // Built directly with the traveller list and position the order form would pass, so the
        // earlier order's contact is looked up for 学生0.
        AddContactsUI contact = Robolectric.buildActivity(AddContactsUI.class, i).setup().get();
        click(contact.findViewById(R.id.add_to_information));
        AppFixture.await(() -> ((ListView) popup(R.id.travelInfo_popup_list)).getCount() == 1);
        ListView links = (ListView) popup(R.id.travelInfo_popup_list);
        links.performItemClick(links.getAdapter().getView(0, null, links), 0, 0);
        click(popup(R.id.express_confirm));
        assertEquals("刘芳", text(contact, R.id.et_cdCard));
        assertEquals("母亲", text(contact, R.id.tv_guanxi));
    }

    @Test
    public void internationalTravellerGivesThePassport() throws Exception {
        loggedIn();
        OrderDetailsUI order = orderForm("201");
        click(order.findViewById(R.id.order_details_chuxing_ll));
        AddRegistrationInfoGuoJiUI form = started(AddRegistrationInfoGuoJiUI.class).get();
        fillTraveller(form, "李小华", "610103201308150021");
        click(form.findViewById(R.id.tv_home_travel_Booking));
        // The domestic fields are complete, so the first missing passport field is reported.
        assertEquals("请输入护照姓名拼音", ShadowToast.getTextOfLatestToast());
        // Lower case is entered here; the saved data must come out upper case.
        type(form, R.id.et_name_spell, "li xiaohua");
        type(form, R.id.et_passport, "e12345678");
        click(form.findViewById(R.id.tv_home_travel_Booking));
        assertEquals("请选择护照有效期", ShadowToast.getTextOfLatestToast());
        type(form, R.id.tv_passport_date, "2030-06-30");

        // a passport photo from the album goes up to the file store
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Writes a 60x40 JPEG into the public pictures folder so the photo picker's album has an
        // image to show.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "passport.jpg"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        android.widget.GridView photos = form.findViewById(R.id.gv_home_add_Registeration);
        // Tapping the first grid cell opens the popup whose album option starts the picker.
        photos.performItemClick(null, 0, 0);
        click(popup(R.id.ll_post_photo));
        Intent pick = shadowOf(app()).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        ListView album = picker.findViewById(android.R.id.list);
        album.performItemClick(null, 0, 0);
        click(picker.findViewById(android.R.id.button1));
        // The picker's selection is handed to the form by hand, as in saveInto.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The grid now shows one cell more than before the photo was added.
        assertEquals(2, photos.getCount());
        click(form.findViewById(R.id.tv_home_travel_Booking));
        AppFixture.await(form::isFinishing);

        // The form finishes with the traveller list as a serializable extra; the cast is
        // unchecked.
        List<OrderWriterBean> saved = (List<OrderWriterBean>) shadowOf(form).getResultIntent().getSerializableExtra("orderWriterBeanList");
        assertEquals("LI XIAOHUA", saved.get(0).getUserNameSpell());
        assertEquals("E12345678", saved.get(0).getPassport());
        assertEquals("2030-06-30", saved.get(0).getPassportDate());
        // The photo was uploaded and its server path stored on the traveller.
        assertTrue(saved.get(0).getPassportUrl(), saved.get(0).getPassportUrl().startsWith("/upload/image/"));
        // Store files are keyed by the path without its leading slash.
        assertNotNull(store.files.get(saved.get(0).getPassportUrl().substring(1)));
    }

    @Test
    public void couponRules() throws Exception {
        Store.User u = loggedIn();
        OrderDetailsUI order = orderForm("102");
        click(order.findViewById(R.id.order_details_youhui_ll));
        View invalid = popup(R.id.youhui_false_ll);
        ((TextView) popup(R.id.rl_pop_youhuiquan_et)).setText("YX2027");
        click(popup(R.id.rl_pop_youhuiquan_button));
        // Visible right after the click and idle, with no wait, so this code is rejected on the
        // main thread.
        assertEquals(View.VISIBLE, invalid.getVisibility());
        // a code for another product
        click(order.findViewById(R.id.order_details_youhui_ll));
        View invalid2 = popup(R.id.youhui_false_ll);
        ((TextView) popup(R.id.rl_pop_youhuiquan_et)).setText("YX20270101000200");
        click(popup(R.id.rl_pop_youhuiquan_button));
        // This rejection comes from the server answer, so it is awaited.
        AppFixture.await(() -> invalid2.getVisibility() == View.VISIBLE);
        // A rejected code leaves the coupon label at its default.
        assertEquals("使用优惠券 >", text(order, R.id.order_details_youhui_tv));
        // a code the user used already
        agree("101", info(1), 1, "YX20270101000100");
        assertTrue(store.coupon("YX20270101000100").usedBy.contains(u.userID));
        click(order.findViewById(R.id.order_details_youhui_ll));
        View invalid3 = popup(R.id.youhui_false_ll);
        ((TextView) popup(R.id.rl_pop_youhuiquan_et)).setText("YX20270101000100");
        click(popup(R.id.rl_pop_youhuiquan_button));
        AppFixture.await(() -> invalid3.getVisibility() == View.VISIBLE);
        // No discount appears after the used code is rejected.
        assertEquals("", text(order, R.id.tv_home_travel_Online_yisheng_tv));
    }

    @Test
    public void payWithAlipay() throws Exception {
        loggedIn();
        ActivityController<PayUI> screen = payScreen("101", 1);
        String no = screen.get().getIntent().getStringExtra("underorder");
        // leaving and coming back without the card page shows no payment result
        ShadowToast.reset();
        // Leaving and returning the pay screen without opening the bank page must show no payment
        // result.
        screen.pause().stop().restart();
        // Gives any background work a chance to post a toast before asserting none came.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        click(screen.get().findViewById(R.id.ll_pay_zhifubao));
        awaitToast("支付失败");
        // A failed payment leaves the order unpaid, state "0".
        assertEquals("0", store.order(no).orderState);

        // Makes the following Alipay payment succeed.
        PayTask.succeedNextPayment();
        click(screen.get().findViewById(R.id.ll_pay_zhifubao));
        awaitToast("支付成功");
        assertEquals(no, started(PayCompleteUI.class).get().getIntent().getStringExtra("underorder"));
        assertEquals("1", store.order(no).orderState);
        // Paid through Alipay, so payType is "0".
        assertEquals("0", store.order(no).payType);
    }

    @Test
    public void otherChannels() throws Exception {
        loggedIn();
        PayUI wx = payScreen("101", 1).get();
        click(wx.findViewById(R.id.ll_pay_whcat));
        // The WeChat button reports that no WeChat client is installed.
        awaitToast("对不起您没有安装微信客户端");

        // ChinaUMS pays the orders of its products
        PayUI ums = payScreen("102", 1).get();
        String umsNo = ums.getIntent().getStringExtra("underorder");
        // On 102 the same button pays through ChinaUMS, which fails first and then succeeds once
        // told to.
        click(ums.findViewById(R.id.ll_pay_zhifubao));
        awaitToast("支付失败");
        UnifyPayPlugin.succeedNextPayment();
        click(ums.findViewById(R.id.ll_pay_zhifubao));
        started(PayCompleteUI.class);
        // ChinaUMS payments are stored with payType "7".
        assertEquals("7", store.order(umsNo).payType);

        // China Merchants Bank: the bank's page, then back on the pay screen
        ActivityController<PayUI> cmb = payScreen("101", 2);
        String cmbNo = cmb.get().getIntent().getStringExtra("underorder");
        // The bank card row shows only after the pay screen's data has loaded.
        AppFixture.await(() -> cmb.get().findViewById(R.id.ll_pay_BankCard).getVisibility() == View.VISIBLE);
        click(cmb.get().findViewById(R.id.ll_pay_BankCard));
        CmbPayUI bank = started(CmbPayUI.class).get();
        WebView page = bank.findViewById(R.id.webview);
        AppFixture.await(() -> shadowOf(page).getLastLoadData() != null);
        // The bank page shows that payment is not complete.
        assertTrue(Browser.follow(page).contains("支付未完成"));
        ShadowToast.reset();
        // Returning to the pay screen after the unfinished bank page reports a failed payment and
        // leaves the order unpaid.
        cmb.pause().stop().restart();
        awaitToast("支付失败");
        assertEquals("0", store.order(cmbNo).orderState);

        click(cmb.get().findViewById(R.id.ll_pay_BankCard));
        CmbPayUI bank2 = started(CmbPayUI.class).get();
        WebView page2 = bank2.findViewById(R.id.webview);
        AppFixture.await(() -> shadowOf(page2).getLastLoadData() != null);
        // Makes the next bank payment succeed before following the page.
        PayApi.succeedNextCmbPayment();
        Browser.follow(page2);
        assertTrue(bank2.isFinishing());
        Intent back = shadowOf(bank2).getNextStartedActivity();
        // After success the bank page finishes and starts the pay screen with a PAYSUCCESS extra.
        assertEquals("PAYSUCCESS", back.getStringExtra("PAYSUCCESS"));
        // That intent is delivered to the existing pay screen as a new intent, which then opens
        // the completed screen.
        cmb.newIntent(back);
        assertEquals(cmbNo, started(PayCompleteUI.class).get().getIntent().getStringExtra("underorder"));
        // Bank card payments are stored with payType "2".
        assertEquals("2", store.order(cmbNo).payType);
    }

    @Test
    public void payALargeOrderInParts() throws Exception {
        loggedIn();
        // A single traveller on 201 still gives an order that goes straight to its detail screen.
        MyOrderDetailUI detail = Robolectric.buildActivity(MyOrderDetailUI.class, agree("201", info(1), 1, "")).setup().get();
        String no = detail.getIntent().getStringExtra("underorder");
        AppFixture.await(() -> "待支付".equals(text(detail, R.id.vip_my_order_detail_orderstate)));
        click(detail.findViewById(R.id.vip_my_order_detail_gopay));
        // The detail screen refuses to pay the whole order once it is split.
        assertEquals("已拆单，请拆单支付", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.vip_my_order_detail_dismantling));
        ActivityController<SplitPaymentUI> split = started(SplitPaymentUI.class);
        AppFixture.await(() -> "32800".equals(text(split.get(), R.id.split_payment_wait_price)));
        ListView parts = split.get().findViewById(R.id.split_payment_list);
        // The split screen lists 4 parts with 32800 waiting.
        assertEquals(4, parts.getCount());

        click(parts.getAdapter().getView(3, null, parts).findViewById(R.id.split_payment_item_pay_wait));
        ActivityController<PayUI> pay = started(PayUI.class);
        // The part at list position 3 is paid under the order number plus "-4", numbering parts
        // from one.
        assertEquals(no + "-4", pay.get().getIntent().getStringExtra("underorder"));
        PayTask.succeedNextPayment();
        click(pay.get().findViewById(R.id.ll_pay_zhifubao));
        AppFixture.await(pay.get()::isFinishing);
        // Pausing and resuming makes the split screen reload its totals: 32800 minus the paid 2800
        // leaves 30000.
        split.pause().resume();
        AppFixture.await(() -> "30000".equals(text(split.get(), R.id.split_payment_wait_price)));
        assertEquals("2800", text(split.get(), R.id.split_payment_pay_price));
        // The whole order stays unpaid while parts remain.
        assertEquals("0", store.order(no).orderState);

        // a part paid by card: back on the pay screen it closes onto the split screen
        click(parts.getAdapter().getView(2, null, parts).findViewById(R.id.split_payment_item_pay_wait));
        ActivityController<PayUI> card = started(PayUI.class);
        click(card.get().findViewById(R.id.ll_pay_BankCard));
        WebView page = started(CmbPayUI.class).get().findViewById(R.id.webview);
        AppFixture.await(() -> shadowOf(page).getLastLoadData() != null);
        PayApi.succeedNextCmbPayment();
        Browser.follow(page);
        // After the bank succeeds the pay screen is started again, not the completed screen.
        assertEquals(PayUI.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        card.pause().stop().restart();
        // For a part, the returning pay screen finishes itself so the split screen shows again.
        AppFixture.await(card.get()::isFinishing);
        // No further screen starts after it closes.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
