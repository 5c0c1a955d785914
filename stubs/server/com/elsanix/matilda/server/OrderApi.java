// Stand-in for the backend's my-orders endpoints: order lists and detail, cancel, delete, refund,
// the materials and their shipping, the visa page, the agreements the user signed; and the warehouse's side
// of shipping (ship), which the backend's staff do.
package com.elsanix.matilda.server;

import static com.elsanix.matilda.server.Backend.esc;
import static com.elsanix.matilda.server.Backend.page;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Page;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Coupon;
import com.elsanix.matilda.server.Store.Link;
import com.elsanix.matilda.server.Store.Order;
import com.elsanix.matilda.server.Store.Track;
import com.elsanix.matilda.server.Store.Traveller;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class OrderApi {
    /** refund rules: full refund from FULL_DAYS before departure, PART_RATE of the price from MIN_DAYS, none later */
    static final int FULL_DAYS = 15, MIN_DAYS = 3;
    static final BigDecimal PART_RATE = new BigDecimal("0.8");
    private final Store store;

    OrderApi(Backend b) {
        store = b.store;
        b.route("getStuMyOrderDetials", this::detail);
        b.route("getStuMyOrder", this::list);
        b.route("cancelStuMyOrder", this::cancel);
        b.route("getShanChu", this::delete);
        b.route("getOrederRefundWarning", this::refundWarning);
        b.route("setRefund", this::refund);
        b.route("getMaterial", this::materials);
        b.route("setLogisticsNews", this::shipTo);
        b.route("getExpress", this::express);
        b.route("setExpressDestroy", this::complain);
        b.route("setExpressConfirm", this::received);
        b.route("getVisa", this::visa);
        b.route("getVipAgreement", this::agreements);
    }

    /** The warehouse sends the order's materials to the address the user gave (the backend's staff do this). */
    public static void ship(Order o, String nu) {
        if (!"1".equals(o.expressStatus)) {
            throw new IllegalStateException("no address to ship to");
        }
        o.expressNu = nu;
        o.expressStatus = "2";
        Track t = new Track();
        t.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        t.status = "已揽件";
        t.context = "快件已由研学物资仓库发出，运单号 " + nu;
        o.tracks.add(t);
    }

    /** A map of these keys and values (values may be null: travellers of older orders lack some). */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static boolean hasVisa(Order o) {
        return "2".equals(o.proType);
    }

    /** MyOrderDetailBean.data; proType "0" domestic, "1" international (the product's guojitype "2"). */
    private Object detail(Params p) {
        Order o = store.mine(p, p.get("orderNo"));
        List<Map<String, Object>> people = new ArrayList<>();
        for (Traveller t : o.people) {
            List<Map<String, Object>> links = new ArrayList<>();
            for (Link l : t.linkMan) {
                links.add(map("linkName", l.linkName, "linkTel", l.linkTel, "relation", l.relation));
            }
            people.add(map("name", t.userName, "tel", t.userTel, "userNo", t.userCard, "linkMan", links));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("orderState", o.orderState);
        m.put("payType", o.payType);
        m.put("splitStatus", o.splitStatus);
        m.put("price", o.price);
        m.put("time", o.time);
        m.put("title", o.proTitle);
        m.put("proType", "2".equals(o.proType) ? "1" : "0");
        m.put("travelTime", o.travelTime);
        m.put("orderRemark", o.proTime);
        m.put("peopleCount", String.valueOf(o.count));
        m.put("insurance", o.people.get(0).insurance);
        m.put("people", people);
        m.put("hasMaterial", store.wuzi.containsKey(o.proID) ? "1" : "0");
        m.put("isinvoice", o.isinvoice);
        m.put("hasExpress", o.shipTo != null);
        if (o.shipTo != null) {
            m.put("expressName", o.shipTo[0]);
            m.put("expressTel", o.shipTo[1]);
            m.put("expressLocation", o.shipTo[2]);
        }
        m.put("hasVisa", hasVisa(o));
        m.put("expressStatus", o.expressStatus);
        return m;
    }

    /** The user's orders, newest first: all, or by type "0" unpaid, "1" paid (also while a refund is looked at), "2" cancelled. */
    private Object list(Params p) {
        String type = p.get("type");
        Predicate<Order> of = type.isEmpty() ? o -> true
                : "1".equals(type) ? o -> "1".equals(o.orderState) || "4".equals(o.orderState)
                : o -> type.equals(o.orderState);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : newestFirst(p)) {
            if (of.test(o)) {
                rows.add(row(o));
            }
        }
        return Map.of("orderInfo", page(p, rows, "orderList"));
    }

    /** The signed-in user's orders that are not deleted, the newest placed first. */
    private List<Order> newestFirst(Params p) {
        List<Order> mine = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.userID.equals(p.get("c")) && !o.deleted) {
                mine.add(0, o);
            }
        }
        mine.sort((a, b) -> Long.compare(Long.parseLong(b.time), Long.parseLong(a.time)));
        return mine;
    }

    /** MyOrderBean's order row; orderTime as Date(String) reads it. */
    private Map<String, Object> row(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("orderTitle", o.proTitle);
        m.put("orderRemark", o.travelTime + "出发　" + o.proTime + "　" + o.count + "人");
        m.put("orderPrice", o.price);
        m.put("orderTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(Long.parseLong(o.time))));
        m.put("orderImage", o.proImg);
        m.put("orderState", o.orderState);
        m.put("proid", o.proID);
        m.put("isCollect", store.collect(o.userID, "2", o.proID) == null ? "0" : "1");
        m.put("isinvoice", o.isinvoice);
        m.put("hasMaterial", store.wuzi.containsKey(o.proID) ? 1 : 0);
        m.put("expressStatus", Integer.parseInt(o.expressStatus));
        m.put("splitStatus", o.splitStatus);
        return m;
    }

    /** An unpaid order is cancelled and its coupon can be used again; a cancelled one stays so. */
    private Object cancel(Params p) {
        Order o = store.mine(p, p.get("orderNo"));
        if ("0".equals(o.orderState)) {
            o.orderState = "2";
            Coupon c = o.couponCode.isEmpty() ? null : store.coupon(o.couponCode);
            if (c != null) {
                c.usedBy.remove(o.userID);
            }
        } else if (!"2".equals(o.orderState)) {
            throw new Fail("订单已支付，不能取消");
        }
        return "";
    }

    private Object delete(Params p) {
        Order o = store.mine(p, p.get("orderNo"));
        if (!"2".equals(o.orderState)) {
            throw new Fail("只能删除已取消的订单");
        }
        o.deleted = true;
        return "";
    }

    /** Whole days from today to the departure. */
    private static long daysLeft(Order o) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(o.travelTime));
    }

    /** What the refund rules give back for this order now, or null when it cannot be refunded. */
    static BigDecimal refundable(Order o) {
        long days = daysLeft(o);
        BigDecimal price = new BigDecimal(o.price);
        return days >= FULL_DAYS ? price : days >= MIN_DAYS ? price.multiply(PART_RATE) : null;
    }

    /** MyRefundBean.data: the reasons to choose from, and the rules with what they give back for this order. */
    private Object refundWarning(Params p) {
        Order o = store.mine(p, p.get("ordernumber"));
        StringBuilder h = new StringBuilder("<p>退款规则：出发前").append(FULL_DAYS).append("天及以上申请，全额退款；出发前")
                .append(MIN_DAYS).append("至").append(FULL_DAYS - 1).append("天申请，退还订单金额的")
                .append(PART_RATE.movePointRight(2).stripTrailingZeros().toPlainString()).append("%；出发前")
                .append(MIN_DAYS).append("天以内及出发后不能退款。</p>");
        BigDecimal back = refundable(o);
        h.append("<p>本订单出发日期 ").append(o.travelTime).append("，");
        if (!"1".equals(o.orderState)) {
            h.append("当前订单状态不能申请退款。</p>");
        } else if (back == null) {
            h.append("距出发已不足").append(MIN_DAYS).append("天，不能申请退款。</p>");
        } else {
            h.append("现在申请可退 ").append(BookingApi.money(back)).append(" 元，审核通过后7个工作日内原路退回。</p>");
        }
        return Map.of("reason", store.refundReasons, "warning", h.toString());
    }

    private Object refund(Params p) {
        Order o = store.mine(p, p.get("ordernumber"));
        if (!"1".equals(o.orderState)) {
            throw new Fail("该订单不能申请退款");
        }
        BigDecimal back = refundable(o);
        if (back == null) {
            throw new Fail("距出发不足" + MIN_DAYS + "天，不能退款");
        }
        if (p.get("refundReason").isEmpty()) {
            throw new Fail("请选择退款说明");
        }
        o.orderState = "4";
        o.refundReason = p.get("refundReason");
        o.refundMoney = BookingApi.money(back);
        return "";
    }

    /** MyMaterialBean.data: the camp clothes the travellers chose, one row per size. */
    private Object materials(Params p) {
        Order o = store.mine(p, p.get("ordernumber"));
        Map<String, Integer> sizes = new TreeMap<>();
        for (Traveller t : store.wuzi.containsKey(o.proID) ? o.people : List.<Traveller>of()) {
            sizes.merge(t.costumeSize == null ? "" : t.costumeSize, 1, Integer::sum);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sizes.entrySet()) {
            rows.add(Map.of("name", "研学营服", "imgUrl", o.proImg, "size", e.getKey().isEmpty() ? "" : "尺码：" + e.getKey(),
                    "num", "数量：" + e.getValue()));
        }
        return Map.of("hasMaterial", store.wuzi.containsKey(o.proID), "materialList", rows);
    }

    /** The address the materials of a paid order go to; it may change until they are sent. */
    private Object shipTo(Params p) {
        Order o = store.mine(p, p.get("ordernumber"));
        if (!store.wuzi.containsKey(o.proID)) {
            throw new Fail("该订单没有需要邮寄的物资");
        }
        if (!"1".equals(o.orderState)) {
            throw new Fail("订单支付后才能填写物流信息");
        }
        if (Integer.parseInt(o.expressStatus) >= 2) {
            throw new Fail("物资已发出，不能修改地址");
        }
        for (String key : new String[] {"name", "mobile", "province", "city", "area", "location"}) {
            if (p.get(key).isEmpty()) {
                throw new Fail("请填写完整的收货信息");
            }
        }
        o.shipTo = new String[] {p.get("name"), p.get("mobile"),
                p.get("province") + p.get("city") + p.get("area") + p.get("location")};
        o.expressStatus = "1";
        return "";
    }

    private Order sent(Params p) {
        Order o = store.mine(p, p.get("ordernumber"));
        if (o.expressNu == null) {
            throw new Fail("没有快递信息");
        }
        return o;
    }

    /**
     * MyExpressBean.data: the tracking, newest first; state as the courier's (1 collected, 3 signed for, 5 delivering).
     * Before the materials are sent: no tracking, with the note "没有快递信息" the screen looks for.
     */
    private Object express(Params p) {
        Order o = store.mine(p, p.get("ordernumber"));
        if (o.expressNu == null) {
            return new Backend.Note("没有快递信息", Map.of("nu", "", "img", "", "state", "", "showBtn", 0, "data", List.of(),
                    "address", o.shipTo == null ? "" : o.shipTo[0] + " " + o.shipTo[1] + " " + o.shipTo[2]));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Track t : o.tracks) {
            rows.add(0, Map.of("time", t.time, "status", t.status, "context", t.context));
        }
        String last = o.tracks.get(o.tracks.size() - 1).status;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nu", o.expressNu);
        m.put("img", "/upload/express.png");
        m.put("address", o.shipTo[0] + " " + o.shipTo[1] + " " + o.shipTo[2]);
        m.put("state", last.contains("签收") ? "3" : last.contains("派件") ? "5" : "1");
        m.put("showBtn", "3".equals(o.expressStatus) || o.complaint != null ? 0 : 1);
        m.put("data", rows);
        return m;
    }

    /** A problem with the parcel, reported once while it is on its way. */
    private Object complain(Params p) {
        Order o = sent(p);
        if (p.get("complaint").isEmpty()) {
            throw new Fail("输入内容不能为空");
        }
        if (o.complaint != null || "3".equals(o.expressStatus)) {
            throw new Fail("该订单已不能反馈物流问题");
        }
        o.complaint = p.get("complaint");
        return "";
    }

    private Object received(Params p) {
        Order o = sent(p);
        o.expressStatus = "3";
        return "";
    }

    /** The visa steps page of an order (the WebView sends only the order number); the app's own request (with c) reads no data. */
    private Object visa(Params p) {
        Order o = store.order(p.get("ordernumber"));
        if (o == null || o.deleted) {
            throw new Fail("订单不存在");
        }
        if (!p.get("c").isEmpty()) {
            return "";
        }
        List<String> steps = new ArrayList<>();
        if (!hasVisa(o)) {
            steps.add("国内研学无需办理签证。");
        } else {
            steps.add("1. 准备材料：护照原件、两寸白底彩色照片两张、在读证明、户口本复印件、父母同意出行声明。");
            steps.add("2. 出发前30天将材料交给带队老师，由我们统一递交使馆。");
            steps.add("3. 按使馆预约时间面签或录指纹，约10个工作日出签。");
            LocalDate need = LocalDate.parse(o.travelTime).plusMonths(6);
            for (Traveller t : o.people) {
                boolean ok = t.passportDate != null && !t.passportDate.isEmpty() && !LocalDate.parse(t.passportDate).isBefore(need);
                steps.add(t.userName + "：护照 " + (t.passport == null ? "未填写" : t.passport) + "，有效期至 "
                        + (t.passportDate == null ? "未填写" : t.passportDate)
                        + (ok ? "，满足出行要求。" : "，护照须在出发后6个月以上有效，请尽快换发护照。"));
            }
        }
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>签证流程：")
                .append(esc(o.proTitle)).append("</h3>");
        for (String s : steps) {
            h.append("<p>").append(esc(s)).append("</p>");
        }
        return new Page(h.append("<p><a href=\"getVisa.aspx?ordernumber=").append(o.orderNo).append("\">我已了解</a></p></body></html>").toString());
    }

    /** The parents' agreement of each order the user placed (signed with the order), newest first. */
    private Object agreements(Params p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : newestFirst(p)) {
            rows.add(Map.of("orderNo", o.orderNo, "orderTitle", o.proTitle + " 家长协议",
                    "createDateXcx", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(o.time)))));
        }
        Map<String, Object> m = page(p, rows, "orderList");
        m.put("pageTotal", Integer.parseInt((String) m.get("pageTotal")));
        return Map.of("orderInfo", m);
    }
}
