// Stand-in for the backend's coupon lists and claim (getDaiLingQu, getLingQu). A claimed coupon is the user's
// until used once; the product rule is useYouHuiQuan's (BookingApi): a coupon with a proID is for that product only.
package com.elsanix.matilda.server;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Coupon;
import com.elsanix.matilda.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CouponApi {
    private final Store store;

    CouponApi(Backend b) {
        store = b.store;
        b.route("getDaiLingQu", this::list);
        b.route("getLingQu", this::claim);
    }

    /** MyDaiLingQuBean.data: type "get" the coupons to claim, "show" the user's unused ones; with a proID only those for it. */
    private Object list(Params p) {
        User u = store.me(p);
        boolean toClaim = "get".equals(p.get("type"));
        String proID = p.get("proID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Coupon c : store.coupons) {
            boolean mine = c.owners.contains(u.userID);
            if (c.usedBy.contains(u.userID) || mine == toClaim || !(proID.isEmpty() || c.proID.isEmpty() || c.proID.equals(proID))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("couponcode", c.couponcode);
            m.put("name", c.name);
            m.put("price", c.price);
            m.put("descript", c.descript);
            m.put("formateTime", c.formateTime);
            // -1: for one product only; 2: for every product (neither of the types 0 international, 1 domestic)
            m.put("productType", c.proID.isEmpty() ? 2 : -1);
            m.put("getCoupon", toClaim);
            rows.add(m);
        }
        return rows;
    }

    private Object claim(Params p) {
        User u = store.me(p);
        for (Coupon c : store.coupons) {
            if (c.id.equals(p.get("couponCardId"))) {
                if (c.owners.contains(u.userID) || c.usedBy.contains(u.userID)) {
                    throw new Fail("您已领取过该优惠券");
                }
                c.owners.add(u.userID);
                return "";
            }
        }
        throw new Fail("优惠券不存在");
    }
}
