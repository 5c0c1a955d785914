// Stand-in for the backend's invoice endpoints: each invoice is asked for one paid order and listed.
package com.elsanix.matilda.server;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Invoice;
import com.elsanix.matilda.server.Store.Order;
import com.elsanix.matilda.server.Store.Traveller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class InvoiceApi {
    private final Store store;

    InvoiceApi(Backend b) {
        store = b.store;
        b.route("getInvoiceMoney", this::money);
        b.route("getInvoiceContent", p -> Map.of("invoiceContent", store.texts.get("invoiceContent")));
        b.route("setInvoice", this::apply);
        b.route("getInvoiceList", this::list);
    }

    /** MyVipInvoiceMoneyBean.data: the amount paid, and the headers to choose from (the travellers and their schools). */
    private Object money(Params p) {
        Order o = store.mine(p, p.get("orderNo"));
        Set<String> names = new LinkedHashSet<>();
        for (Traveller t : o.people) {
            names.add(t.userName);
            if (t.school != null && !t.school.isEmpty()) {
                names.add(t.school);
            }
        }
        return Map.of("price", o.price, "name", new ArrayList<>(names));
    }

    private Object apply(Params p) {
        Order o = store.mine(p, p.get("orderNo"));
        if (!"1".equals(o.orderState)) {
            throw new Fail("订单支付后才能申请发票");
        }
        if ("1".equals(o.isinvoice) || "2".equals(o.isinvoice)) {
            throw new Fail("该订单已申请发票");
        }
        if (p.get("header").isEmpty()) {
            throw new Fail("请填写发票抬头");
        }
        if (p.get("address").isEmpty()) {
            throw new Fail("2".equals(p.get("type")) ? "请填写电子邮箱" : "请填写邮寄地址");
        }
        if (!p.get("type").matches("[12]") || !p.get("itemType").matches("[1-4]")) {
            throw new Fail("请选择发票类型");
        }
        Invoice i = new Invoice();
        i.time = String.valueOf(System.currentTimeMillis());
        i.invoiceNo = "FP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", store.invoices.size() + 1);
        i.orderNo = o.orderNo;
        i.userID = o.userID;
        i.header = p.get("header");
        i.type = p.get("type");
        i.itemType = p.get("itemType");
        i.address = p.get("address");
        store.invoices.add(i);
        o.isinvoice = "1";
        return "";
    }

    /** MyVipInvoiceBean.data: the user's invoices, newest first. */
    private Object list(Params p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = store.invoices.size() - 1; k >= 0; k--) {
            Invoice i = store.invoices.get(k);
            if (i.userID.equals(p.get("c"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("invoiceNo", i.invoiceNo);
                m.put("cteateDteTime", i.time);
                m.put("header", i.header);
                m.put("type", i.type);
                m.put("itemType", i.itemType);
                m.put("address", i.address);
                m.put("courierNumber", i.courierNumber);
                m.put("remarks", i.remarks);
                m.put("state", i.state);
                rows.add(m);
            }
        }
        Map<String, Object> page = Backend.page(p, rows, "invoiceList");
        return Map.of("invoiceList", page.get("invoiceList"), "page", Map.of("totalPage", page.get("pageTotal")));
    }
}
