package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.elsanix.matilda.server.Backend;
import com.elsanix.matilda.server.OrderApi;
import com.elsanix.matilda.server.Store;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.OrderDetailsUI;
import com.elsanix.myframe.ui.home.ProtokollVip;
import com.elsanix.myframe.ui.mymaterial.MyLogisticsNewsUI;
import com.elsanix.myframe.ui.vip.ExpressDestroyUI;
import com.elsanix.myframe.ui.vip.MyExpressUI;
import com.elsanix.myframe.ui.vip.MyInvoiceUI;
import com.elsanix.myframe.ui.vip.MyOrderDetailUI;
import com.elsanix.myframe.ui.vip.MyOrderUI2;
import com.elsanix.myframe.ui.vip.MyOrderUI3;
import com.elsanix.myframe.ui.vip.MyVipInvoiceUI;
import com.elsanix.myframe.ui.vip.MyVisaUI;
import com.elsanix.myframe.ui.vip.MyXieYiUI;
import com.elsanix.myframe.ui.vip.MyYouHuiQuanUI;
import com.elsanix.myframe.ui.vip.RefundUI;
import com.elsanix.myframe.ui.vip.fragments.VipInvoiceApplyFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderAllFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderCancleFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderPayFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderUnpayFrag;
import com.elsanix.myframe.ui.vip.fragments.VipYouHuiQuanWeiLingQuFrag;
import com.elsanix.myframe.ui.vip.fragments.VipYouHuiQuanWeiShiYongFrag;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My orders, cancel and delete, refund, materials and logistics, visa, invoices, coupons, agreements. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class OrderJobsTest {

    /**
     * The server-side Store held by the fixture's backend; tests read orders, coupons and refund
     * reasons from it and change it directly, bypassing the endpoints.
     */
    private static Store store() {
        return AppFixture.backend().store;
    }

    /**
     * The Robolectric application cast to the app's own class, used to set the signed-in user.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** A new user of the server, signed in as the app does after login. */
    private static String logIn() {
        // Creating and filling in the user happen inside one block synchronized on the store, so
        // they form a single step for any code that also locks the store.
        Store store = store();
        Store.User u;
        synchronized (store) {
            u = store.addUser("");
            // The phone number is a fixed prefix plus the user ID without its first character; an
            // ID "x42" would give "136000042".
            u.tel = "1360000" + u.userID.substring(1);
            u.nickName = "家长" + u.userID;
        }
        // setC records the new user's ID in the application, the same value the tests pass as the
        // "c" form field.
        app().setC(u.userID);
        return u.userID;
    }

    /** A request to the server as the app sends it (form fields), answered with the envelope. */
    private static JsonObject call(String endpoint, String... fields) throws Exception {
        // Fields come in name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException;
        // ("c","u1","count","1") builds "c=u1&count=1". Only values are URL-encoded, names are
        // used as given.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // The endpoint name becomes the path, so "submitOrder" is posted to /submitOrder.aspx.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + "/" + endpoint + ".aspx").openConnection();
        // Enabling output turns the request into a POST whose body is the form.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, which fails the test; a normal reply is
        // parsed as the JSON envelope with its success and data members.
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** An order placed through the server's submitOrder, as the order form sends it (one traveller). */
    private static String order(String user, String proID, String traveller) throws Exception {
        // A JSON array holding one traveller with one contact person; the traveller argument is
        // spliced in after costumeSize, so it must begin with a comma, and an empty string adds
        // nothing.
        String info = "[{\"userName\":\"张小明\",\"userTel\":\"13912345678\",\"userCard\":\"110101201205061236\",\"school\":\"北京市第一中学\","
                + "\"costumeSize\":\"M\"" + traveller + ",\"linkMan\":[{\"linkName\":\"张大伟\",\"linkTel\":\"13912345679\",\"relation\":\"父亲\"}]}]";
        // An empty couponCode places the order without a coupon.
        JsonObject answer = call("submitOrder", "c", user, "proID", proID, "count", "1", "info", info, "couponCode", "");
        assertEquals(answer.toString(), 1, answer.get("success").getAsInt());
        // The new order number is read from data.underorder.
        return answer.getAsJsonObject("data").get("underorder").getAsString();
    }

    private static String order(String user, String proID) throws Exception {
        return order(user, proID, "");
    }

    /** Pays the order (each of its parts) with Alipay; the test's own call makes the payment succeed. */
    private static void pay(String user, String orderNo) throws Exception {
        // An order may be split into parts with their own numbers; each part is paid separately,
        // and an order without parts is paid under its own number.
        List<String> numbers = new ArrayList<>();
        store().order(orderNo).parts.forEach(part -> numbers.add(part.orderNumber));
        for (String number : numbers.isEmpty() ? List.of(orderNo) : numbers) {
            // getPay with paytype "0" returns the orderinfo string that PayTask takes.
            String info = call("getPay", "c", user, "underorder", number, "paytype", "0").getAsJsonObject("data").get("orderinfo").getAsString();
            // Must come before pay, since it arms the success for the next payment only.
            PayTask.succeedNextPayment();
            new PayTask(null).pay(info, true);
        }
        // After every part is paid the stored order state must be "1", which the screens in these
        // tests show as 已支付.
        assertEquals("1", store().order(orderNo).orderState);
    }

    /** A domestic product departing in this many days (removed again by the caller). */
    private static Store.Product product(int days) {
        Store.Product p = new Store.Product();
        // System.nanoTime keeps the ID distinct from other products added by this helper.
        p.proID = "h9-" + System.nanoTime();
        p.proTitle = "天津科技馆研学营";
        // The departure date is today plus the given number of days, in ISO form such as
        // 2030-05-01.
        p.proDate = LocalDate.now().plusDays(days).toString();
        p.proTime = "3天2晚";
        p.proImg = "/upload/pro101.jpg";
        p.proPrice = "2000";
        p.proType = "1";
        p.subscribe = "0";
        // The product goes into the store's shared product list; the caller must remove it, as the
        // refund test does in finally.
        store().products.add(p);
        return p;
    }

    /**
     * Sets the intent's component to the activity class, then runs Robolectric's setup (create,
     * start, resume, visible) before returning the activity.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /**
     * An intent carrying the order number under "underorder", the extra the order screens are
     * opened with here.
     */
    private static Intent order(String orderNo) {
        return new Intent().putExtra("underorder", orderNo);
    }

    /**
     * AppFixture.await repeats the check; each attempt first idles the main looper for 20 ms of
     * clock time so posted and delayed callbacks, such as those handling server replies, can run.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        AppFixture.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * A null latest toast never matches, since equals on null is false.
     */
    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the first fragment of the activity's support manager that is an instance of the
     * class, or fails with an AssertionError naming it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Gives -1 while a list has no adapter yet, so a wait for a count of 0 cannot pass before the
     * list is filled.
     */
    private static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** Row n of a list as shown (the adapter's view when it is not laid out). */
    private static View row(ListView list, int n) {
        // Idling first lets pending adapter and layout work finish before children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Children are indexed from the first visible position, so a row scrolled off screen gives
        // null here.
        View shown = list.getChildAt(n - list.getFirstVisiblePosition());
        // A row built by the adapter this way is not attached to the list.
        return shown != null ? shown : list.getAdapter().getView(n, null, list);
    }

    /**
     * The id must name a TextView in v, otherwise this throws.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk collecting the text of visible TextViews, buttons included; only each
     * view's own visibility is checked, so a visible TextView inside a hidden parent is still
     * collected.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    /**
     * Looks up the id in the content of the most recent popup window the app showed; this throws
     * when no popup has been shown.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * The one-element array carries the intent out of the lambda; getNextStartedActivity consumes
     * each intent it returns, so the wait stops at the first one started, whose class is then
     * checked.
     */
    private static Intent started(Activity a, Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Reads a page's body as UTF-8 over HTTP; used for URLs handed to a WebView, which records the
     * URL but does not render the page here.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- my orders, detail, cancel, delete

    @Test
    public void anUnpaidOrderIsCancelledFromTheListAndThenDeleted() throws Exception {
        // Two unpaid orders; the one placed later is paid outside the screen once the list is
        // already loaded.
        String user = logIn();
        String no = order(user, "102");
        String paidMeanwhile = order(user, "101");
        MyOrderUI3 orders = open(MyOrderUI3.class, new Intent().putExtra("name", "全部订单").putExtra("page", 1));
        ListView unpaid = fragment(orders, VipOrderUnpayFrag.class).mListView;
        // Both orders are listed before the payment, so the list still shows the paid one as
        // unpaid.
        await(() -> count(unpaid) == 2);
        // paid elsewhere before the tap: the server refuses the cancel, and no success is shown
        pay(user, paidMeanwhile);
        // Newest first: the order placed later is row 0.
        assertEquals(paidMeanwhile, text(row(unpaid, 0), R.id.vip_order_item_ordernum));
        // Clearing toasts lets the null check below see only toasts caused by this cancel.
        ShadowToast.reset();
        row(unpaid, 0).findViewById(R.id.go_to_cancel).performClick();
        popup(R.id.tv_vip_myorder_iscancle_yes).performClick();
        assertNull(ShadowToast.getLatestToast());

        // The remaining row is the still unpaid order.
        View row = row(unpaid, 1);
        assertEquals(no, text(row, R.id.vip_order_item_ordernum));
        assertEquals("待支付", text(row, R.id.vip_order_item_order_pay));
        row.findViewById(R.id.go_to_cancel).performClick();
        popup(R.id.tv_vip_myorder_iscancle_yes).performClick();
        awaitToast("取消成功");
        // State "2" is the cancelled state, which the cancelled list shows as 已取消; the unpaid list
        // then empties.
        await(() -> "2".equals(store().order(no).orderState) && count(unpaid) == 0);

        // Page 3 opens the cancelled orders tab.
        MyOrderUI2 cancelled = open(MyOrderUI2.class, new Intent().putExtra("name", "全部订单").putExtra("page", 3));
        ListView list = fragment(cancelled, VipOrderCancleFrag.class).mListView;
        await(() -> count(list) == 1);
        View gone = row(list, 0);
        assertEquals("已取消", text(gone, R.id.vip_order_item_order_pay));
        gone.findViewById(R.id.delete_order).performClick();
        awaitToast("删除成功");
        // Deleting marks the stored order deleted and removes it from the cancelled list.
        await(() -> store().order(no).deleted && count(list) == 0);
    }

    @Test
    public void theDetailShowsTravellersAndAmountAndCancelsTheOrder() throws Exception {
        String user = logIn();
        String no = order(user, "101");
        // The extras are those the order list passes when opening a detail.
        MyOrderDetailUI detail = open(MyOrderDetailUI.class, order(no).putExtra("totalPrice", "3680").putExtra("proTitle", "北京故宫文化研学营"));
        // The state text is awaited first because the other fields are filled from the same server
        // reply.
        await(() -> "待支付".equals(text(detail.getWindow().getDecorView(), R.id.vip_my_order_detail_orderstate)));
        View screen = detail.getWindow().getDecorView();
        assertEquals(no, text(screen, R.id.vip_my_order_detail_orderno));
        assertEquals("3680", text(screen, R.id.vip_my_order_detail_orderprice));
        assertEquals("国内研学", text(screen, R.id.vip_my_order_detail_tourtype));
        assertEquals("1", text(screen, R.id.tv_vip_my_order_detail_count));
        // Row 0 of the detail's traveller list holds both the traveller and the contact person.
        List<String> traveller = texts(row(detail.findViewById(R.id.mlv_vip_order_detail), 0));
        assertTrue(traveller.toString(), traveller.contains("张小明") && traveller.contains("110101201205061236"));
        assertTrue(traveller.toString(), traveller.contains("张大伟") && traveller.contains("父亲"));

        detail.findViewById(R.id.vip_my_order_detail_cancle).performClick();
        popup(R.id.tv_vip_myorder_iscancle_yes).performClick();
        await(() -> "已取消".equals(text(screen, R.id.vip_my_order_detail_orderstate)));
        assertEquals("2", store().order(no).orderState);
        // Once cancelled, the bottom bar with its action buttons is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.vip_my_order_detail_bottom).getVisibility());
    }

    @Test
    public void theListsPageByTenAndHoldOrdersByState() throws Exception {
        String user = logIn();
        List<String> placed = new ArrayList<>();
        // Eleven orders, alternating between products 101 and 102.
        for (int i = 0; i < 11; i++) {
            placed.add(order(user, i % 2 == 0 ? "101" : "102"));
        }
        // The oldest order is paid and the second oldest cancelled through the endpoint, so the
        // paid tab below holds one order.
        pay(user, placed.get(0));
        call("cancelStuMyOrder", "c", user, "orderNo", placed.get(1));

        MyOrderUI2 all = open(MyOrderUI2.class, new Intent().putExtra("name", "全部订单").putExtra("page", 0));
        VipOrderAllFrag frag = fragment(all, VipOrderAllFrag.class);
        // The first page holds ten orders, newest first, so the eleventh order placed is row 0.
        await(() -> count(frag.mListView) == 10);
        assertEquals(placed.get(10), text(row(frag.mListView, 0), R.id.vip_order_item_ordernum));
        // Loading page 2 appends the one remaining order, the oldest, as row 10.
        frag.onLoad(2);
        await(() -> count(frag.mListView) == 11);
        assertEquals(placed.get(0), text(row(frag.mListView, 10), R.id.vip_order_item_ordernum));
        assertEquals("已支付", text(row(frag.mListView, 10), R.id.vip_order_item_order_pay));

        // Page 2 opens the paid orders tab.
        MyOrderUI2 paid = open(MyOrderUI2.class, new Intent().putExtra("name", "全部订单").putExtra("page", 2));
        ListView paidList = fragment(paid, VipOrderPayFrag.class).mListView;
        await(() -> count(paidList) == 1);
        assertEquals(placed.get(0), text(row(paidList, 0), R.id.vip_order_item_ordernum));
    }

    // ---- refund

    @Test
    public void aPaidOrderIsRefundedWithAReasonAndTheOrderShowsIt() throws Exception {
        // A product departing in 30 days.
        Store.Product pro = product(30);
        try {
            String user = logIn();
            String no = order(user, pro.proID);
            pay(user, no);
            MyOrderDetailUI detail = open(MyOrderDetailUI.class, order(no).putExtra("proId", pro.proID));
            View screen = detail.getWindow().getDecorView();
            await(() -> "已支付".equals(text(screen, R.id.vip_my_order_detail_orderstate)));
            detail.findViewById(R.id.vip_my_order_detail_refund).performClick();
            RefundUI refund = Robolectric.buildActivity(RefundUI.class, started(detail, RefundUI.class)).setup().get();
            ListView reasons = refund.findViewById(R.id.refund_reason);
            await(() -> count(reasons) == store().refundReasons.size());
            String warning = text(refund.getWindow().getDecorView(), R.id.split_payment_explain_line1);
            // The warning offers the full product price of 2000 back.
            assertTrue(warning, warning.contains("现在申请可退 2000 元"));

            refund.findViewById(R.id.refund_submission).performClick();
            // Submitting with no reason chosen only shows a toast.
            assertEquals("请选择退款说明", ShadowToast.getTextOfLatestToast());
            // Choosing reason 1 checks its box and leaves the other rows unchecked.
            reasons.performItemClick(row(reasons, 1), 1, 1);
            assertTrue(((CheckBox) row(reasons, 1).findViewById(R.id.refund_choice)).isChecked());
            assertFalse(((CheckBox) row(reasons, 0).findViewById(R.id.refund_choice)).isChecked());
            refund.findViewById(R.id.refund_submission).performClick();
            await(refund::isFinishing);
            Store.Order o = store().order(no);
            // State "4" is shown afterwards as 退款审核中, with the chosen reason and the full price
            // stored as the refund.
            assertEquals("4", o.orderState);
            assertEquals(store().refundReasons.get(1), o.refundReason);
            assertEquals("2000", o.refundMoney);

            MyOrderDetailUI again = open(MyOrderDetailUI.class, order(no));
            await(() -> "退款审核中".equals(text(again.getWindow().getDecorView(), R.id.vip_my_order_detail_orderstate)));
        } finally {
            store().products.remove(pro);
        }
    }

    // ---- materials, logistics, visa

    @Test
    public void theShippingAddressIsGivenThenTheParcelIsTrackedAndReceived() throws Exception {
        String user = logIn();
        String no = order(user, "101");
        pay(user, no);
        MyOrderUI2 paid = open(MyOrderUI2.class, new Intent().putExtra("name", "全部订单").putExtra("page", 2));
        ListView list = fragment(paid, VipOrderPayFrag.class).mListView;
        await(() -> count(list) == 1);
        // A paid order offers the address form in the paid tab and the express button in the all
        // orders tab.
        View fill = row(list, 0).findViewById(R.id.express_complete);
        assertEquals(View.VISIBLE, fill.getVisibility());
        MyOrderUI2 all = open(MyOrderUI2.class, new Intent().putExtra("name", "全部订单").putExtra("page", 0));
        ListView allList = fragment(all, VipOrderAllFrag.class).mListView;
        await(() -> count(allList) == 1);
        assertEquals(View.VISIBLE, row(allList, 0).findViewById(R.id.express).getVisibility());
        fill.performClick();
        MyLogisticsNewsUI address = Robolectric.buildActivity(MyLogisticsNewsUI.class, started(paid, MyLogisticsNewsUI.class)).setup().get();
        address.findViewById(R.id.logistics_news_submit).performClick();
        // Submitting the empty form only shows a toast asking for the name.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) address.findViewById(R.id.logistics_news_set_name_et)).setText("张大伟");
        ((TextView) address.findViewById(R.id.logistics_news_set_phone_et)).setText("13912345679");
        ((TextView) address.findViewById(R.id.logistics_news_set_province_et)).setText("北京市");
        ((TextView) address.findViewById(R.id.logistics_news_set_city_et)).setText("北京市");
        ((TextView) address.findViewById(R.id.logistics_news_set_area_et)).setText("朝阳区");
        ((TextView) address.findViewById(R.id.logistics_news_set_location_et)).setText("建国路88号");
        address.findViewById(R.id.logistics_news_submit).performClick();
        await(address::isFinishing);
        Store.Order o = store().order(no);
        // Giving the address sets expressStatus to "1"; shipTo[2] joins province, city, area and
        // street without separators.
        assertEquals("1", o.expressStatus);
        assertEquals("北京市北京市朝阳区建国路88号", o.shipTo[2]);

        MyExpressUI waiting = open(MyExpressUI.class, order(no));
        // Before shipping, the page shows its no-parcel view while still listing the one material
        // item.
        await(() -> waiting.findViewById(R.id.none_express).getVisibility() == View.VISIBLE);
        assertEquals(1, count(waiting.findViewById(R.id.my_material_listview)));

        // Shipping happens on the server side, giving the order its tracking number.
        OrderApi.ship(o, "SF9000000001");
        MyExpressUI express = open(MyExpressUI.class, order(no).putExtra("expressStatus", 2));
        View screen = express.getWindow().getDecorView();
        await(() -> "SF9000000001".equals(text(screen, R.id.express_number)));
        assertEquals("已揽件", text(screen, R.id.express_sign_state));
        assertEquals(1, count(express.findViewById(R.id.express_list)));
        List<String> material = texts(row(express.findViewById(R.id.my_material_listview), 0));
        assertTrue(material.toString(), material.contains("研学营服") && material.contains("尺码：M") && material.contains("数量：1"));
        express.findViewById(R.id.btn_express_enter).performClick();
        popup(R.id.express_confirm).performClick();
        // Confirming receipt in the popup hides the confirm button and sets expressStatus to "3".
        await(() -> express.findViewById(R.id.btn_express_enter).getVisibility() == View.GONE);
        assertEquals("3", o.expressStatus);
    }

    @Test
    public void aParcelProblemIsReported() throws Exception {
        String user = logIn();
        String no = order(user, "101");
        pay(user, no);
        // The address is given through the endpoint instead of the form.
        call("setLogisticsNews", "c", user, "ordernumber", no, "name", "张大伟", "mobile", "13912345679", "province", "北京市",
                "city", "北京市", "area", "朝阳区", "location", "建国路88号");
        Robolectric.buildActivity(TabUI.class).setup();
        OrderApi.ship(store().order(no), "SF9000000002");
        ExpressDestroyUI report = open(ExpressDestroyUI.class, order(no));
        // Each call consumes one started intent; draining them here leaves only those started
        // after the submit for the loop below.
        while (shadowOf(report).getNextStartedActivity() != null) {
            // the screens started so far
        }
        report.findViewById(R.id.express_destroy_btn).performClick();
        // An empty report only shows a toast.
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.express_destroy_edit)).setText("营服尺码发错了");
        report.findViewById(R.id.express_destroy_btn).performClick();
        await(report::isFinishing);
        assertEquals("营服尺码发错了", store().order(no).complaint);
        List<String> started = new ArrayList<>();
        // All screens started after submitting; the list must include the tab screen.
        for (Intent next = shadowOf(report).getNextStartedActivity(); next != null; next = shadowOf(report).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(TabUI.class.getName()));
    }

    @Test
    public void theVisaPageOfAnInternationalOrderChecksEachPassport() throws Exception {
        String user = logIn();
        // The extra traveller fields give the passport number and expiry date; product 201 is
        // shown as 国际研学.
        String no = order(user, "201", ",\"passport\":\"E12345678\",\"passportDate\":\"2027-09-30\"");
        pay(user, no);
        MyOrderDetailUI detail = open(MyOrderDetailUI.class, order(no));
        await(() -> "国际研学".equals(text(detail.getWindow().getDecorView(), R.id.vip_my_order_detail_tourtype)));
        detail.findViewById(R.id.vip_my_order_detail_visa).performClick();
        MyVisaUI visa = Robolectric.buildActivity(MyVisaUI.class, started(detail, MyVisaUI.class)).setup().get();
        WebView web = visa.findViewById(R.id.wv_visa);
        String url = shadowOf(web).getLastLoadedUrl();
        // The visa page URL ends with the getVisa endpoint and the order number.
        assertTrue(url, url.endsWith("getVisa.aspx?ordernumber=" + no));
        // The page is fetched directly, since the WebView only records the URL.
        String html = page(url);
        assertTrue(html, html.contains("张小明：护照 E12345678，有效期至 2027-09-30，护照须在出发后6个月以上有效"));
        // Handing the page's own URL to the WebView client finishes the visa screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        assertTrue(visa.isFinishing());

        String domestic = order(user, "102");
        pay(user, domestic);
        MyOrderDetailUI other = open(MyOrderDetailUI.class, order(domestic));
        await(() -> "国内研学".equals(text(other.getWindow().getDecorView(), R.id.vip_my_order_detail_tourtype)));
        // A domestic order hides the visa button.
        assertEquals(View.GONE, other.findViewById(R.id.vip_my_order_detail_visa).getVisibility());
    }

    // ---- invoices

    @Test
    public void anInvoiceIsAskedForAPaidOrderAndListed() throws Exception {
        String user = logIn();
        String no = order(user, "102");
        pay(user, no);
        MyInvoiceUI ui = open(MyInvoiceUI.class, new Intent().putExtra("orderNo", no).putExtra("money", "4280"));
        View apply = fragment(ui, VipInvoiceApplyFrag.class).getView();
        await(() -> "4280".equals(text(apply, R.id.invoice_apply_money)));
        apply.findViewById(R.id.invoice_apply_tijiao_tv).performClick();
        // Submitting without a header only shows a toast.
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.invoice_apply_taitou).performClick();
        // The header choice popup offers two rows; row 1 fills the school name in as the header.
        ListView headers = (ListView) popup(R.id.mlv_home_nation);
        assertEquals(2, count(headers));
        row(headers, 1).performClick();
        assertEquals("北京市第一中学", text(apply, R.id.invoice_apply_taitou_ed));
        ((TextView) apply.findViewById(R.id.invoice_apply_address_ed)).setText("zhang@example.com");
        apply.findViewById(R.id.invoice_apply_tijiao_tv).performClick();
        awaitToast("申请成功");
        // Applying sets the stored order's isinvoice to "1".
        assertEquals("1", store().order(no).isinvoice);

        MyVipInvoiceUI mine = open(MyVipInvoiceUI.class, new Intent());
        ListView list = mine.findViewById(R.id.invoice_list_listview);
        await(() -> count(list) == 1);
        List<String> shown = texts(row(list, 0));
        // The new invoice is listed as an electronic invoice, awaiting issue, with the header,
        // email address and item text.
        assertTrue(shown.toString(), shown.contains("北京市第一中学") && shown.contains("电子发票") && shown.contains("zhang@example.com")
                && shown.contains("待开票") && shown.contains("明德国旅：社会实践活动费"));

        MyOrderDetailUI detail = open(MyOrderDetailUI.class, order(no));
        await(() -> "已支付".equals(text(detail.getWindow().getDecorView(), R.id.vip_my_order_detail_orderstate)));
        detail.findViewById(R.id.vip_my_order_detail_invoice).performClick();
        // Asking for an invoice again from the detail only shows that it is under review.
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
    }

    // ---- coupons

    @Test
    public void aClaimedCouponMovesToUnusedAndTheOrderFormUsesIt() throws Exception {
        String user = logIn();
        MyYouHuiQuanUI coupons = open(MyYouHuiQuanUI.class, new Intent());
        ListView toClaim = fragment(coupons, VipYouHuiQuanWeiLingQuFrag.class).mListView;
        // A fresh user sees every coupon in the store among the coupons to claim.
        await(() -> count(toClaim) == store().coupons.size());
        int at = -1;
        for (int i = 0; i < count(toClaim); i++) {
            // Keeps the last row whose texts contain the title; with no match at stays -1 and row
            // fails.
            at = texts(row(toClaim, i)).contains("故宫研学立减券") ? i : at;
        }
        View claim = row(toClaim, at).findViewById(R.id.vip_order_youhuiquan_rl_lingqu_tv);
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        // A claimed coupon leaves the list to claim and the user is added to its owners.
        await(() -> count(toClaim) == store().coupons.size() - 1);
        assertTrue(store().coupon("YX20270101000200").owners.contains(user));

        // Position 1 opens the unused coupons tab, which now holds the claimed coupon.
        MyYouHuiQuanUI again = open(MyYouHuiQuanUI.class, new Intent().putExtra("position", 1));
        ListView unused = fragment(again, VipYouHuiQuanWeiShiYongFrag.class).mListView;
        await(() -> count(unused) == 1);
        assertTrue(texts(row(unused, 0)).contains("故宫研学立减券"));

        // The order form for product 101 at 3680 offers the one owned coupon.
        OrderDetailsUI form = open(OrderDetailsUI.class, new Intent().putExtra("getProID", "101").putExtra("getProPrice", "3680"));
        form.findViewById(R.id.order_details_youhui_ll).performClick();
        ListView offered = (ListView) popup(R.id.youhuiquan_list);
        await(() -> count(offered) == 1);
        ((android.widget.CompoundButton) row(offered, 0).findViewById(R.id.vip_order_youhuiquan_rl_lingqu_Check)).setChecked(true);
        // Checking the coupon makes the form show a discount of 200.
        await(() -> "已减200元".equals(text(form.getWindow().getDecorView(), R.id.order_details_youhui_tv)));
    }

    // ---- agreements

    @Test
    public void eachOrderHasItsSignedAgreement() throws Exception {
        String user = logIn();
        String first = order(user, "101");
        // A short pause between the two orders; the list below shows the later one first.
        Thread.sleep(5);
        String second = order(user, "102");
        MyXieYiUI agreements = open(MyXieYiUI.class, new Intent());
        ListView list = agreements.findViewById(R.id.vip_my_xieyi_lv);
        await(() -> count(list) == 2);
        // Each agreement is titled with its product's title, product 102 first and product 101
        // second.
        assertEquals("西安兵马俑历史探索营 家长协议", text(row(list, 0), R.id.vip_my_xieyi_lv_title));
        assertEquals("北京故宫文化研学营 家长协议", text(row(list, 1), R.id.vip_my_xieyi_lv_title));
        // Tapping row 1 starts the agreement page with the first order's number.
        row(list, 1).performClick();
        Intent next = shadowOf(agreements).getNextStartedActivity();
        assertEquals(first, next.getStringExtra("orderNo"));
        ProtokollVip page = Robolectric.buildActivity(ProtokollVip.class, next).setup().get();
        // The agreement HTML names the first order and its traveller and does not mention the
        // second order.
        String html = page(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(html, html.contains("订单 " + first + " 已签署") && html.contains("张小明"));
        assertFalse(html.contains(second));
    }
}
