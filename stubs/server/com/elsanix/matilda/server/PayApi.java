// Stand-in for the backend's payment endpoints and for the payment providers' side of them: the
// Alipay and ChinaUMS payment notices, and the China Merchants Bank pay page (cmb_pay_url), which answers
// unpaid unless a test called succeedNextCmbPayment().
package com.elsanix.matilda.server;

import static com.elsanix.matilda.server.Backend.HOST;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Page;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Order;
import com.elsanix.matilda.server.Store.Part;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PayApi {
    private static volatile boolean cmbPaysNext;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** signs the payment orders this server hands out (the providers send it back in their notices) */
    private final String secret = Long.toHexString(random.nextLong());
    /** CMB merchant serial number -> {signing key, order number} */
    private final Map<String, String[]> cmbKeys = new HashMap<>();

    /** Test hook: the next payment on the CMB pay page is paid. */
    public static void succeedNextCmbPayment() {
        cmbPaysNext = true;
    }

    PayApi(Backend b) {
        store = b.store;
        b.route("getPay", this::pay);
        b.route("getBankShow", p -> Map.of("showStatus", find(p.get("ordernumber")) != null && !find(p.get("ordernumber")).paid()));
        b.route("getCMBPay", this::cmbPay);
        b.route("getSplitPayment", this::split);
        b.route("checkOrderPayStatus", p -> Map.of("payStatus", payable(p.get("orderNo")).paid()));
        b.route("checkUnionPay", p -> Map.of("unionPay", store.unionPayProducts.contains(payable(p.get("orderNo")).order.proID)));
        b.route("unionPayQrCode", p -> {
            Payable x = unpaid(p.get("orderNo"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("merOrderId", x.number());
            m.put("totalAmount", x.amount());
            m.put("notifyUrl", HOST + "unionpaynotify.aspx");
            m.put("sign", sign(x.number(), x.amount()));
            return m;
        });
        b.route("alipayNotify", "alipaynotify.aspx", p -> notice(p.get("out_trade_no"), p.get("total_amount"), p.get("sign"), "0"));
        b.route("unionPayNotify", "unionpaynotify.aspx", p -> notice(p.get("merOrderId"), p.get("totalAmount"), p.get("sign"), "7"));
        b.route("cmbPayPage", "cmbpay.aspx", this::cmbPage);
        b.route("cmbReturn", "cmbsuccess.aspx", p -> new Page("<html><body><p>支付完成</p></body></html>"));
    }

    /** An order paid in one, or one part of an order paid in parts. */
    class Payable {
        Order order;
        Part part;

        String number() {
            return part == null ? order.orderNo : part.orderNumber;
        }

        String amount() {
            return part == null ? order.price : part.price;
        }

        boolean paid() {
            return part == null ? "1".equals(order.orderState) : "1".equals(part.isPay);
        }

        void markPaid(String payType) {
            if (part == null) {
                order.orderState = "1";
                order.payType = payType;
                return;
            }
            part.isPay = "1";
            for (Part other : order.parts) {
                if (!"1".equals(other.isPay)) {
                    return;
                }
            }
            order.orderState = "1";
            order.payType = "6";
        }
    }

    private Payable find(String number) {
        for (Order o : store.orders) {
            Payable x = new Payable();
            x.order = o;
            if (o.orderNo.equals(number) && o.parts.isEmpty()) {
                return x;
            }
            for (Part part : o.parts) {
                if (part.orderNumber.equals(number)) {
                    x.part = part;
                    return x;
                }
            }
        }
        return null;
    }

    private Payable payable(String number) {
        Payable x = find(number);
        if (x == null) {
            throw new Fail("订单不存在");
        }
        return x;
    }

    private Payable unpaid(String number) {
        Payable x = payable(number);
        if (x.paid()) {
            throw new Fail("该订单已支付");
        }
        if (!"0".equals(x.order.orderState)) {
            throw new Fail("该订单不能支付");
        }
        return x;
    }

    /** An unpaid order of the signed-in user. */
    private Payable mine(Params p, String number) {
        Payable x = unpaid(number);
        if (!x.order.userID.equals(p.get("c"))) {
            throw new Fail("订单不存在");
        }
        return x;
    }

    /**
     * Real Alipay signs with RSA2 over all request fields, and real WeChat Pay signs all fields
     * with the merchant's API key. This stub hashes only the order number, the amount and a secret
     * drawn at random when it starts. A sign is therefore only accepted by the same running
     * instance that made it.
     */
    private String sign(String number, String amount) {
        return sha256("out_trade_no=" + number + "&total_amount=" + amount + "&" + secret);
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's payment request: Alipay (paytype "0") gets the order string, WeChat ("1") the prepay fields. */
    private Object pay(Params p) {
        Payable x = mine(p, p.get("underorder"));
        if ("1".equals(p.get("paytype"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appid", "wx7e1d2c3b4a596870");
            m.put("partnerid", "1487000001");
            // The prepayid is made up here from a hash and a random number. Real WeChat Pay
            // returns it from its unified order API.
            m.put("prepayid", "wx" + sha256(x.number() + random.nextLong()).substring(0, 30));
            m.put("noncestr", Long.toHexString(random.nextLong()));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("sign", sign(x.number(), x.amount()).toUpperCase());
            return m;
        }
        // In Alipay's real app-pay order string, out_trade_no and total_amount go inside a
        // biz_content JSON field and the sign is RSA2. This stub puts them as top-level fields and
        // signs with its own SHA-256 hash.
        String info = "app_id=2027000000000001&method=alipay.trade.app.pay&charset=utf-8"
                + "&notify_url=" + URLEncoder.encode(HOST + "alipaynotify.aspx", StandardCharsets.UTF_8)
                + "&out_trade_no=" + x.number() + "&total_amount=" + x.amount()
                + "&subject=" + URLEncoder.encode(x.order.proTitle, StandardCharsets.UTF_8)
                + "&sign=" + sign(x.number(), x.amount());
        return Map.of("orderinfo", info);
    }

    /** A provider's notice that an order was paid; only one that carries this server's signature counts. */
    private Object notice(String number, String amount, String sign, String payType) {
        Payable x = payable(number);
        // A real Alipay notice is checked with Alipay's public key. This stub instead recomputes
        // its own hash over the sent number and amount.
        if (!sign(number, amount).equals(sign) || new BigDecimal(amount).compareTo(new BigDecimal(x.amount())) != 0) {
            throw new Fail("签名错误");
        }
        x.markPaid(payType);
        return "success";
    }

    /** CMB's merchant settings for one payment, with a signing key of its own (CmbPayBean). */
    private Object cmbPay(Params p) {
        Payable x = mine(p, p.get("orderNo"));
        String serial = String.valueOf(System.currentTimeMillis()) + (100 + random.nextInt(900));
        String key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        cmbKeys.put(serial, new String[] {key, x.number()});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("agrNo", "A" + x.order.userID);
        m.put("branchNo", "0755");
        m.put("merchantNo", "000054");
        m.put("merchantSerialNo", serial);
        m.put("orderID", "9" + serial.substring(serial.length() - 9));
        m.put("secretKey", key);
        m.put("userID", x.order.userID);
        return m;
    }

    /** The bank's pay page the app posts its signed request to. */
    private Object cmbPage(Params p) {
        JsonObject req = Backend.GSON.fromJson(p.get("jsonRequestData"), JsonObject.class).getAsJsonObject("reqData");
        TreeMap<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            fields.put(e.getKey(), e.getValue().getAsString());
        }
        String[] key = cmbKeys.get(fields.get("merchantSerialNo"));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        String sign = Backend.GSON.fromJson(p.get("jsonRequestData"), JsonObject.class).get("sign").getAsString();
        Payable x = key == null ? null : find(key[1]);
        if (x == null || !sha256(text + key[0]).equals(sign) || !key[1].equals(fields.get("payNoticePara"))
                || new BigDecimal(fields.get("amount")).compareTo(new BigDecimal(x.amount())) != 0) {
            return new Page("<html><body><p>招商银行一网通：请求签名错误，无法支付</p></body></html>");
        }
        boolean paid = cmbPaysNext;
        cmbPaysNext = false;
        if (!paid || x.paid()) {
            return new Page("<html><body><p>招商银行一网通：订单 " + key[1] + " 支付未完成，应付 " + x.amount() + " 元</p></body></html>");
        }
        x.markPaid("2");
        cmbKeys.remove(fields.get("merchantSerialNo"));
        return URI.create(fields.get("returnUrl"));
    }

    /** The order's parts as SplitPaymentUI reads them; an order paid in one is its only part. */
    private Object split(Params p) {
        Order o = store.order(p.get("ordernumber"));
        if (o == null || !o.userID.equals(p.get("c"))) {
            throw new Fail("订单不存在");
        }
        List<Map<String, Object>> parts = new ArrayList<>();
        BigDecimal paid = BigDecimal.ZERO;
        for (Part part : o.parts) {
            parts.add(Map.of("orderNumber", part.orderNumber, "price", part.price, "isPay", part.isPay));
            paid = "1".equals(part.isPay) ? paid.add(new BigDecimal(part.price)) : paid;
        }
        if (o.parts.isEmpty()) {
            String isPay = "1".equals(o.orderState) ? "1" : "0";
            parts.add(Map.of("orderNumber", o.orderNo, "price", o.price, "isPay", isPay));
            paid = "1".equals(isPay) ? new BigDecimal(o.price) : paid;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productTitle", o.proTitle);
        m.put("parentOrderNumber", o.orderNo);
        m.put("parentOrderPrice", o.price);
        m.put("parentOrderIspay", "1".equals(o.orderState) ? "1" : "0");
        m.put("paymentMoney", BookingApi.money(paid));
        m.put("spliteOrder", parts);
        return m;
    }
}
