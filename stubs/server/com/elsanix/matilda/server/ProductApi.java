// Stand-in for the backend's home and catalogue endpoints: tab tags, hot words, search,
// app version, unread count, product lists, detail (JSON and web page), price, bought check, collect.
package com.elsanix.matilda.server;

import static com.elsanix.matilda.server.Backend.esc;
import static com.elsanix.matilda.server.Backend.html;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Page;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Circle;
import com.elsanix.matilda.server.Store.Collect;
import com.elsanix.matilda.server.Store.Message;
import com.elsanix.matilda.server.Store.Order;
import com.elsanix.matilda.server.Store.Post;
import com.elsanix.matilda.server.Store.Product;
import com.elsanix.matilda.server.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class ProductApi {
    /** The study-tour tabs: the list requests send the tab index as type. */
    private static final String[] TABS = {"国内研学", "国际研学", "推荐产品"};
    private static final String ALL = "全部";
    private final Store store;

    ProductApi(Backend b) {
        store = b.store;
        b.route("getHomeTopBar", p -> topBars());
        b.route("getProductList", this::productList);
        b.route("getProductListByCity", this::productList);
        b.route("getProDetail", this::detail);
        b.route("getProductDetials", this::page);
        b.route("getProductPrice", this::price);
        b.route("getHotSearch", p -> hotSearch());
        b.route("getSearch", this::search);
        b.route("getAppVersion", p -> Map.of("currentVersion", store.appVersion));
        b.route("getKeepPost", this::keep);
        b.route("getIfBuyProducts", this::ifBuy);
        b.route("getNoRead", this::noRead);
        b.route("getZaiXian", "getZaiXian.aspx", p -> new Page(html("在线咨询",
                "<p>您好，欢迎咨询研学产品。请留下问题，顾问会尽快回复您。</p><textarea></textarea><button>发送</button>")));
    }

    /** The products of a tab index ("0" domestic, "1" international, "2" recommended; "" all). */
    private static Predicate<Product> tab(String type) {
        switch (type) {
            case "0":
                return p -> "1".equals(p.proType);
            case "1":
                return p -> "2".equals(p.proType);
            case "2":
                return p -> p.recommend;
            default:
                return p -> true;
        }
    }

    private Object topBars() {
        List<List<String>> tags = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            List<String> cities = new ArrayList<>();
            for (Product p : store.products) {
                if (tab(String.valueOf(i)).test(p) && !cities.contains(p.proCity)) {
                    cities.add(p.proCity);
                }
            }
            cities.add(0, cities.isEmpty() ? "敬请期待" : ALL);
            tags.add(cities);
        }
        return Map.of("topBarlist1", List.of(TABS), "topBarlist2", tags);
    }

    private static Map<String, Object> row(Product p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("proID", p.proID);
        m.put("proTitle", p.proTitle);
        m.put("proCity", p.proCity);
        m.put("proDate", p.proDate);
        m.put("proImg", p.proImg);
        return m;
    }

    /** getProductList (type, recommend) and getProductListByCity (type, city; "全部" is every city). */
    private Object productList(Params p) {
        Predicate<Product> match = tab(p.get("type"));
        String city = p.get("city");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Product pro : store.products) {
            if (match.test(pro) && (!"1".equals(p.get("recommend")) || pro.recommend)
                    && (city.isEmpty() || ALL.equals(city) || city.equals(pro.proCity))) {
                rows.add(row(pro));
            }
        }
        return Map.of("proInfo", Backend.page(p, rows, "proList"));
    }

    private Product product(String id) {
        Product p = store.product(id);
        if (p == null) {
            throw new Fail("该产品不存在");
        }
        return p;
    }

    private Object detail(Params p) {
        Product pro = product(p.get("proID"));
        Map<String, Object> m = row(pro);
        m.put("proTime", pro.proTime);
        m.put("proPrice", pro.proPrice);
        m.put("proType", pro.proType);
        m.put("proRemark", pro.proRemark);
        m.put("subscribe", pro.subscribe);
        m.put("isCollect", store.collect(p.get("c"), "2", pro.proID) == null ? "0" : "1");
        return m;
    }

    /** The product page the detail screen's WebView shows. */
    private Object page(Params p) {
        Product pro = store.product(p.get("proID"));
        if (pro == null) {
            return new Page(html("产品详情", "<p>该产品不存在</p>"));
        }
        return new Page(html(pro.proTitle, "<img src=\"/img" + esc(pro.proImg) + "\" width=\"100%\">"
                + "<p>出发城市：" + esc(pro.proCity) + "</p><p>出发日期：" + esc(pro.proDate) + "</p><p>行程天数："
                + esc(pro.proTime) + "</p><p>价格：￥" + esc(pro.proPrice) + "</p><p>" + esc(pro.proRemark) + "</p>"));
    }

    private Object price(Params p) {
        Product pro = product(p.get("proID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("showPrice", pro.showPrice);
        m.put("discount", pro.showPrice.isEmpty() ? "0"
                : new BigDecimal(pro.proPrice).subtract(new BigDecimal(pro.showPrice)).toPlainString());
        return m;
    }

    private Object hotSearch() {
        List<Map.Entry<String, Integer>> words = new ArrayList<>(store.searchCounts.entrySet());
        words.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, String>> hot = new ArrayList<>();
        for (Map.Entry<String, Integer> w : words.subList(0, Math.min(8, words.size()))) {
            hot.add(Map.of("hotKey", w.getKey()));
        }
        return hot;
    }

    /** getSearch: typeSearch "1" products, "0" posts, "3" circles whose texts hold the key; a word that found something counts as searched. */
    private Object search(Params p) {
        String key = p.get("key").strip();
        if (key.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("1".equals(p.get("typeSearch"))) {
            for (Product pro : store.products) {
                if ((pro.proTitle + pro.proCity + pro.proRemark).contains(key)) {
                    Map<String, Object> m = row(pro);
                    m.put("id", pro.proID);
                    m.put("typeSearch", "1");
                    rows.add(m);
                }
            }
        }
        if ("0".equals(p.get("typeSearch"))) {
            for (Post post : store.posts) {
                Circle circle = store.circle(post.circleId);
                User author = store.user(post.userID);
                if ((post.title + post.remark).contains(key)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", post.newsID);
                    m.put("typeSearch", "0");
                    m.put("newsTitle", post.title);
                    m.put("remark", post.remark);
                    m.put("newsType", post.newsType);
                    m.put("firstFrame", post.firstFrame);
                    List<Map<String, String>> img = new ArrayList<>();
                    for (String url : post.img) {
                        img.add(Map.of("url", url));
                    }
                    m.put("img", img);
                    m.put("circle", circle == null ? "" : circle.circleName);
                    m.put("tag", circle == null ? "" : circle.circleName);
                    m.put("userName", author == null ? "" : author.nickName);
                    m.put("headImg", author == null ? "" : author.headImage);
                    m.put("createDate", String.valueOf(post.createDate));
                    m.put("pageView", String.valueOf(post.pageView));
                    m.put("commentCount", String.valueOf(post.commentCount));
                    rows.add(m);
                }
            }
        }
        if ("3".equals(p.get("typeSearch"))) {
            for (Circle circle : store.circles) {
                if ((circle.circleName + circle.circleSlogan).contains(key)) {
                    int posts = 0;
                    for (Post post : store.posts) {
                        posts += post.circleId.equals(circle.circleId) ? 1 : 0;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", circle.circleId);
                    m.put("circleId", circle.circleId);
                    m.put("typeSearch", "3");
                    m.put("circleName", circle.circleName);
                    m.put("circleSlogan", circle.circleSlogan);
                    m.put("circleIcon", circle.circleIcon);
                    m.put("newsCount", String.valueOf(posts));
                    m.put("loverCount", String.valueOf(circle.followers.size()));
                    m.put("isConcern", circle.followers.contains(p.get("c")) ? "1" : "2");
                    rows.add(m);
                }
            }
        }
        if (!rows.isEmpty()) {
            store.searchCounts.merge(key, 1, Integer::sum);
        }
        return Map.of("recommendInfo", Backend.page(p, rows, "recommendLIst"));
    }

    private Object keep(Params p) {
        String user = user(p);
        String type = p.get("type");
        String id = p.get("id");
        if ("2".equals(type)) {
            product(id);
        } else if (store.post(id) == null) {
            throw new Fail("该帖子不存在");
        }
        Collect c = store.collect(user, type, id);
        if ("1".equals(p.get("isCollect")) && c == null) {
            c = new Collect();
            c.userID = user;
            c.type = type;
            c.id = id;
            store.collects.add(c);
        } else if ("0".equals(p.get("isCollect")) && c != null) {
            store.collects.remove(c);
        }
        return "";
    }

    private static String user(Params p) {
        if (p.get("c").isEmpty()) {
            throw new Fail("请先登录");
        }
        return p.get("c");
    }

    /** The user's order of the product that is unpaid, paid or under refund review; none: not bought. */
    private Object ifBuy(Params p) {
        String user = user(p);
        for (Order o : store.orders) {
            if (o.userID.equals(user) && o.proID.equals(p.get("proId")) && "014".contains(o.orderState)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ordernumber", o.orderNo);
                m.put("price", o.price);
                m.put("proid", o.proID);
                m.put("thbtitle", o.proTitle);
                return m;
            }
        }
        throw new Fail("您还未报名该产品");
    }

    private Object noRead(Params p) {
        String user = user(p);
        int count = 0;
        for (Message m : store.messages) {
            if (m.userID.equals(user) && !m.read) {
                count++;
            }
        }
        return Map.of("msgCount", count);
    }
}
