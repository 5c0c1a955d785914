// Stand-in for the backend's booking endpoints: the order form's lookups, the coupon, the agreement page, submitOrder.
package com.elsanix.matilda.server;

import static com.elsanix.matilda.server.Backend.esc;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Page;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Coupon;
import com.elsanix.matilda.server.Store.Link;
import com.elsanix.matilda.server.Store.Order;
import com.elsanix.matilda.server.Store.Part;
import com.elsanix.matilda.server.Store.Product;
import com.elsanix.matilda.server.Store.Traveller;
import com.elsanix.matilda.server.Store.User;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class BookingApi {
    /** the most one payment may carry; a larger order is paid in parts of this size */
    static final BigDecimal PART = new BigDecimal(10000);
    private final Store store;
    private final Random random = new Random();

    BookingApi(Backend b) {
        store = b.store;
        b.route("submitOrder", this::submit);
        b.route("useYouHuiQuan", p -> {
            Map<String, Object> m = priceWith(p, store.coupon(p.get("couponCode")));
            if (m == null) {
                throw new Fail("优惠券无效", Map.of("price", "", "discount", "", "couponMoney", ""));
            }
            return m;
        });
        b.route("getTravelInfo", this::travelInfo);
        b.route("getChatChard", this::card);
        b.route("getWuZi", p -> Map.of("clouseSize", store.wuzi.getOrDefault(p.get("proID"), List.of())));
        b.route("getGradeList", p -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (String g : "1".equals(p.get("type")) ? store.grades : List.<String>of()) {
                rows.add(Map.of("name", g));
            }
            return rows;
        });
        b.route("protokoll", this::agreement);
    }

    static String money(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    static BigDecimal unit(Product pro) {
        return new BigDecimal(pro.showPrice == null || pro.showPrice.isEmpty() ? pro.proPrice : pro.showPrice);
    }

    private Product product(Params p) {
        Product pro = store.product(p.get("proID"));
        if (pro == null) {
            throw new Fail("产品不存在");
        }
        return pro;
    }

    /** The coupon if this user may use it on this product now, else null. */
    private Coupon usable(Coupon c, User u, Product pro) {
        return c == null || u == null || c.usedBy.contains(u.userID) || !(c.proID.isEmpty() || c.proID.equals(pro.proID)) ? null : c;
    }

    /** One person's price with the coupon (YouHuiQuanBean.data), or null when the coupon cannot be used. */
    private Map<String, Object> priceWith(Params p, Coupon coupon) {
        Product pro = product(p);
        Coupon c = usable(coupon, store.user(p.get("c")), pro);
        if (c == null) {
            return null;
        }
        BigDecimal off = new BigDecimal(c.price);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("price", money(unit(pro).subtract(off).max(BigDecimal.ZERO)));
        m.put("discount", money(new BigDecimal(pro.proPrice).subtract(unit(pro)).add(off)));
        m.put("couponMoney", money(off));
        return m;
    }

    private Object submit(Params p) {
        User u = store.me(p);
        Product pro = product(p);
        if (!"0".equals(pro.subscribe)) {
            throw new Fail("该产品已停止报名");
        }
        Traveller[] people = p.get("info").isEmpty() ? new Traveller[0] : Backend.GSON.fromJson(p.get("info"), Traveller[].class);
        if (people.length == 0) {
            throw new Fail("请填写信息");
        }
        for (Traveller t : people) {
            if (t.linkMan == null || t.linkMan.isEmpty()) {
                throw new Fail("请填写联系人");
            }
        }
        Order o = new Order();
        Date now = new Date();
        do {
            o.orderNo = "MD" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%03d", random.nextInt(1000));
        } while (store.order(o.orderNo) != null);
        o.userID = u.userID;
        o.proID = pro.proID;
        o.proTitle = pro.proTitle;
        o.proImg = pro.proImg;
        o.proType = pro.proType;
        o.travelTime = pro.proDate;
        o.proTime = pro.proTime;
        o.time = String.valueOf(now.getTime());
        o.people = new ArrayList<>(Arrays.asList(people));
        o.count = people.length;
        BigDecimal total = unit(pro).multiply(new BigDecimal(o.count));
        Coupon c = usable(store.coupon(p.get("couponCode")), u, pro);
        if (c != null) {
            o.couponCode = c.couponcode;
            c.usedBy.add(u.userID);
            total = total.subtract(new BigDecimal(c.price)).max(BigDecimal.ZERO);
        }
        o.price = money(total);
        if (total.signum() == 0) {
            o.orderState = "1";
        } else if (total.compareTo(PART) > 0) {
            o.splitStatus = "1";
            for (BigDecimal left = total; left.signum() > 0; left = left.subtract(PART)) {
                Part part = new Part();
                part.orderNumber = o.orderNo + "-" + (o.parts.size() + 1);
                part.price = money(left.min(PART));
                o.parts.add(part);
            }
        }
        store.orders.add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("underorder", o.orderNo);
        m.put("totalPrice", o.price);
        m.put("proTitle", o.proTitle);
        m.put("ignorePayPage", total.signum() == 0 ? 1 : 0);
        return m;
    }

    /** The travellers and contact persons of the user's earlier orders, each once (the newest). */
    private Object travelInfo(Params p) {
        User u = store.me(p);
        Map<String, Map<String, Object>> travellers = new LinkedHashMap<>();
        Map<String, Map<String, Object>> links = new LinkedHashMap<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Order o = store.orders.get(i);
            if (!o.userID.equals(u.userID)) {
                continue;
            }
            for (Traveller t : o.people) {
                if (!travellers.containsKey(t.userCard)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", t.userName);
                    m.put("sex", t.userSex);
                    m.put("tel", t.userTel);
                    m.put("usercard", t.userCard);
                    m.put("birthday", t.birthday);
                    m.put("nation", t.nation);
                    m.put("stature", t.hight);
                    m.put("health", t.health);
                    m.put("school", t.school);
                    m.put("grade", t.grade);
                    m.put("pclass", t.pclass);
                    m.put("passportUrl", t.passportUrl == null || t.passportUrl.isEmpty() ? List.of() : Arrays.asList(t.passportUrl.split(",")));
                    travellers.put(t.userCard, m);
                }
                for (Link l : t.linkMan) {
                    if (!links.containsKey(l.usercard + l.linkName)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("trueName", l.linkName);
                        m.put("tel", l.linkTel);
                        m.put("relation", l.relation);
                        m.put("usercard", l.usercard);
                        m.put("usercardType", l.usercardtype);
                        links.put(l.usercard + l.linkName, m);
                    }
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("traveler", new ArrayList<>(travellers.values()));
        m.put("connection", new ArrayList<>(links.values()));
        m.put("OSSFilePath", Backend.HOST + "img");
        return m;
    }

    /** The traveller the user already registered with this ID card (CdCardBean); empty fields when none. */
    private Object card(Params p) {
        User u = store.me(p);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"userCard", "userName", "userTel", "age", "hight", "nation", "school", "health"}) {
            m.put(k, "");
        }
        for (Order o : store.orders) {
            for (Traveller t : o.userID.equals(u.userID) ? o.people : List.<Traveller>of()) {
                if (t.userCard != null && t.userCard.equalsIgnoreCase(p.get("usercard"))) {
                    m.put("userCard", t.userCard);
                    m.put("userName", t.userName);
                    m.put("userTel", t.userTel);
                    m.put("hight", t.hight);
                    m.put("nation", t.nation);
                    m.put("school", t.school);
                    m.put("health", t.health);
                    if (t.birthday != null && t.birthday.matches("-?\\d+")) {
                        Calendar born = Calendar.getInstance();
                        born.setTimeInMillis(Long.parseLong(t.birthday) * 1000);
                        Calendar today = Calendar.getInstance();
                        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
                        m.put("age", String.valueOf(today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age));
                    }
                }
            }
        }
        return m;
    }

    /** The parents' agreement: to sign for a product (a link that agrees), or as signed for an order. */
    private Object agreement(Params p) {
        Order o = store.order(p.get("orderNo"));
        Product pro = store.product(o == null ? p.get("proID") : o.proID);
        if (pro == null) {
            return new Page("<html><body><p>协议不存在</p></body></html>");
        }
        String child = o == null ? p.get("userName") : o.people.get(0).userName;
        String parent = o == null ? p.get("parentName") : o.people.get(0).linkMan.get(0).linkName;
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>研学旅行家长协议</h3>");
        h.append("<p>产品：").append(esc(pro.proTitle)).append("（").append(esc(pro.proDate)).append("出发，").append(esc(pro.proTime)).append("）</p>");
        h.append("<p>学生：").append(esc(child)).append("　家长：").append(esc(parent)).append("</p>");
        h.append("<p>家长已如实填写学生的健康状况，同意学生参加本次研学旅行，并遵守活动的安全与纪律要求。</p>");
        if (o == null) {
            h.append("<p><a href=\"protokoll.aspx?agree=1\">同意协议并提交订单</a></p>");
        } else {
            h.append("<p>订单 ").append(esc(o.orderNo)).append(" 已签署</p>");
        }
        return new Page(h.append("</body></html>").toString());
    }
}
