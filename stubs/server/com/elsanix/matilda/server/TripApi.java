// Stand-in for the backend's trip endpoints: my trips, day plans, campers, the trip's circle,
// services, course tasks, evaluations, live and recorded videos, and the trip web pages.
package com.elsanix.matilda.server;

import static com.elsanix.matilda.server.Backend.HOST;
import static com.elsanix.matilda.server.Backend.esc;
import static com.elsanix.matilda.server.Backend.html;
import static com.elsanix.matilda.server.Backend.page;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Page;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Order;
import com.elsanix.matilda.server.Store.Post;
import com.elsanix.matilda.server.Store.Product;
import com.elsanix.matilda.server.Store.Tag;
import com.elsanix.matilda.server.Store.User;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds the trip-related responses of the app's server from the shared Store, and registers one
 * handler per endpoint name with the Backend in the constructor. Before registering, the
 * constructor builds a zip holding an index.html guide for each offline spot and puts it into
 * store.files. Handlers read request Params and look up routes, paid orders, posts, videos, spot
 * notes and evaluations in the Store; they return maps and lists, or Page objects wrapping HTML.
 * When a trip, spot, video or the user's paid order is missing, they throw Fail with a message. A
 * trip's state compares today with the order's departure date and the route's day count: "0"
 * before it starts, "1" while it runs, "2" after its last day. share and evaluate change the
 * Store: share adds a circle post and marks the note as shared, and evaluate stores or replaces
 * the user's evaluation rows.
 */
public class TripApi {
    private static final String[] SERVE = {"zhufang", "yongcan", "jiaotong", "changdi"};
    private final Store store;

    /** The plan of a product's trip: days with their scenic spots, staff, services, circle. */
    public static class Route {
        public String proID;
        public String circleId;
        /** 行前必读 (html) */
        public String prompt;
        public List<Day> days = new ArrayList<>();
        public List<Staff> staff = new ArrayList<>();
        public List<Serve> serve = new ArrayList<>();
        public List<String> questions = new ArrayList<>();
    }

    public static class Day {
        public String day;
        public String name;
        public List<Spot> spots = new ArrayList<>();
    }

    /** A scenic spot; offline: it has an offline guide package (a zip with index.html). */
    public static class Spot {
        public String scenicId;
        public String scenicName;
        public String content;
        public String task;
        public boolean offline;
    }

    public static class Staff {
        public String nick;
        public String identity;
        public String sex;
        public String school;
    }

    /** A service of a day; kind zhufang (house), yongcan (food), jiaotong (traffic), changdi (site). */
    public static class Serve {
        public String day;
        public String kind;
        public String fileName;
        public String imgUrl;
    }

    /** A live stream (live) or a recorded lesson of a product's trip. */
    public static class Live {
        public String liveId;
        public String proID;
        public String liveName;
        public String userName;
        public String videoUrl;
        public String imgUrl;
        public String startDate;
        public String endDate;
        public boolean live;
    }

    /** What a user wrote at a scenic spot; shared: posted to the trip's circle. */
    public static class Feel {
        public String userID;
        public String scenicId;
        public String title;
        public String content;
        public String imgs;
        public boolean shared;
    }

    /** A user's evaluation of a trip: rows of {type, score, tagId}. */
    public static class Evaluation {
        public String userID;
        public String proID;
        public List<Map<String, String>> rows = new ArrayList<>();
    }

    TripApi(Backend b) {
        store = b.store;
        for (Route r : store.routes) {
            for (Day d : r.days) {
                for (Spot s : d.spots) {
                    if (s.offline) {
                        store.files.put("offline/" + s.scenicId + ".zip", zip(s));
                    }
                }
            }
        }
        b.route("getDayMarchList", this::trips);
        b.route("getBeforeHodometer", p -> spots(route(p.get("proId"))));
        b.route("getHodometer", p -> days(route(p.get("proId"))));
        b.route("getMyCampersTrip", this::campers);
        b.route("getNewTripDetailsCircleDetial", this::circle);
        b.route("getServeList", this::serve);
        b.route("getStuAssMember", this::linkedMembers);
        b.route("getLiveContent", this::live);
        b.route("getVideoPlayList", p -> {
            List<Map<String, String>> list = new ArrayList<>();
            lives(p.get("proId"), false).forEach(l -> list.add(row(l)));
            return Map.of("liveList", list);
        });
        b.route("getTripDetials", this::detail);
        b.route("getTripCourseTask", this::task);
        b.route("backEvale", this::feel);
        b.route("shareEvale", this::share);
        b.route("getTripStroke", this::evaluate);
        b.route("aboutInfo", this::confirmPage);
        b.route("itineraryDetails", this::spotPage);
        b.route("myNewTripDetials_CG", this::tasksPage);
        b.route("myNewTripDetials_jilu", this::recordPage);
        b.route("questionnaire", "questionnaire.aspx", this::questionnairePage);
        b.route("zhibo", this::livesPage);
        b.route("live", "live.aspx", this::livePage);
        b.route("weike", "weike.aspx", this::coursePage);
    }

    private static byte[] zip(Spot s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(s.scenicId + "/index.html"));
            zip.write(html(s.scenicName + "离线讲解", "<p>" + esc(s.content) + "</p><p>任务：" + esc(s.task) + "</p>")
                    .getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    Route route(String proID) {
        for (Route r : store.routes) {
            if (r.proID.equals(proID)) {
                return r;
            }
        }
        throw new Fail("该行程不存在");
    }

    private Spot spot(Route r, String scenicId) {
        for (Day d : r.days) {
            for (Spot s : d.spots) {
                if (s.scenicId.equals(scenicId)) {
                    return s;
                }
            }
        }
        throw new Fail("该景点不存在");
    }

    private Spot spot(String scenicId) {
        for (Route r : store.routes) {
            for (Day d : r.days) {
                for (Spot s : d.spots) {
                    if (s.scenicId.equals(scenicId)) {
                        return s;
                    }
                }
            }
        }
        throw new Fail("该景点不存在");
    }

    /** The user's trips: the paid orders of products that have a trip plan, newest departure first. */
    List<Order> trips(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.userID.equals(u.userID) && "1".equals(o.orderState) && store.routes.stream().anyMatch(r -> r.proID.equals(o.proID))) {
                list.add(o);
            }
        }
        list.sort((a, b) -> b.travelTime.compareTo(a.travelTime));
        return list;
    }

    private Order trip(User u, String proID) {
        for (Order o : trips(u)) {
            if (o.proID.equals(proID)) {
                return o;
            }
        }
        throw new Fail("您没有参加该行程");
    }

    private static LocalDate start(Order o) {
        return LocalDate.parse(o.travelTime);
    }

    /** Days since the trip ended, 0 before its last day is over. */
    private long closeDay(Order o) {
        LocalDate end = start(o).plusDays(route(o.proID).days.size() - 1);
        return Math.max(0, ChronoUnit.DAYS.between(end, LocalDate.now()));
    }

    /** "0" not started, "1" under way, "2" finished. */
    private String state(Order o) {
        return LocalDate.now().isBefore(start(o)) ? "0" : closeDay(o) > 0 ? "2" : "1";
    }

    private static String millis(LocalDate day) {
        return String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    private Object trips(Params p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : trips(store.me(p))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", o.orderNo);
            m.put("routeId", o.proID);
            m.put("travelId", o.orderNo);
            m.put("title", o.proTitle);
            m.put("img", o.proImg);
            m.put("time", millis(start(o)));
            m.put("state", state(o));
            m.put("arrived", !"0".equals(state(o)));
            List<String> names = new ArrayList<>();
            o.people.forEach(t -> names.add(t.userName));
            m.put("travelName", String.join("、", names));
            m.put("questionnaireUrl", HOST + "questionnaire.aspx?proId=" + o.proID);
            m.put("isSpringProduct", 0);
            rows.add(m);
        }
        return Map.of("routeInfo", page(p, rows, "routeList"));
    }

    private List<Map<String, String>> spots(Route r) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Day d : r.days) {
            for (Spot s : d.spots) {
                list.add(Map.of("scenicId", s.scenicId, "scenicName", s.scenicName, "content", s.content));
            }
        }
        return list;
    }

    private List<Map<String, Object>> days(Route r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Day d : r.days) {
            List<Map<String, String>> spots = new ArrayList<>();
            for (Spot s : d.spots) {
                spots.add(Map.of("scenicId", s.scenicId, "scenicName", s.scenicName, "content", s.content,
                        "resourceUrl", s.offline ? HOST + "img/offline/" + s.scenicId + ".zip" : ""));
            }
            list.add(Map.of("day", d.day, "hodometerName", d.name, "scenicList", spots));
        }
        return list;
    }

    /** The trip's campers: its staff, then the travellers of every paid order of the product. */
    private Object campers(Params p) {
        Route r = route(p.get("proId"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Staff s : r.staff) {
            list.add(Map.of("campersNick", s.nick, "identity", s.identity, "campersSex", s.sex, "campersSchool", s.school));
        }
        for (Order o : store.orders) {
            if (o.proID.equals(r.proID) && "1".equals(o.orderState)) {
                for (Store.Traveller t : o.people) {
                    list.add(Map.of("campersNick", t.userName, "identity", "营员", "campersSex", t.userSex == null ? "" : t.userSex,
                            "campersSchool", t.school == null ? "" : t.school));
                }
            }
        }
        Map<String, Object> info = page(p, list, "campersList");
        info.put("pageTotal", Integer.parseInt((String) info.get("pageTotal")));
        return Map.of("campersInfo", info);
    }

    /** The posts of the trip's circle, newest first, as the circle rows read them. */
    private Object circle(Params p) {
        Route r = route(p.get("proId"));
        List<Post> posts = new ArrayList<>();
        for (Post post : store.posts) {
            if (post.circleId.equals(r.circleId)) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> Long.compare(b.createDate, a.createDate));
        List<Map<String, Object>> news = new ArrayList<>();
        for (Post post : posts) {
            User author = store.user(post.userID);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("newsID", post.newsID);
            m.put("title", post.title);
            m.put("remark", post.remark);
            m.put("newsType", post.newsType);
            m.put("firstFrame", post.firstFrame);
            List<Map<String, String>> img = new ArrayList<>();
            post.img.forEach(url -> img.add(Map.of("url", url)));
            m.put("img", img);
            m.put("introduceNick", author == null ? "" : author.nickName);
            m.put("introduceIco", author == null ? "" : author.headImage);
            m.put("createDate", String.valueOf(post.createDate));
            m.put("pageView", String.valueOf(post.pageView));
            m.put("commentCount", String.valueOf(post.commentCount));
            m.put("zancount", String.valueOf(post.zans.size()));
            news.add(m);
        }
        return Map.of("circleInfo", page(p, news, "newsList"));
    }

    private Object serve(Params p) {
        Route r = route(p.get("proId"));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String kind : SERVE) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Serve s : r.serve) {
                if (s.kind.equals(kind) && s.day.equals(p.get("dayNum"))) {
                    list.add(Map.of("fileName", s.fileName, "imgUrl", s.imgUrl));
                }
            }
            data.put(kind, list);
        }
        return data;
    }

    private List<Live> lives(String proID, boolean live) {
        List<Live> list = new ArrayList<>();
        for (Live l : store.lives) {
            if ((proID == null || l.proID.equals(proID)) && l.live == live) {
                list.add(l);
            }
        }
        return list;
    }

    private Live live(String liveId) {
        for (Live l : store.lives) {
            if (l.liveId.equals(liveId)) {
                return l;
            }
        }
        throw new Fail("该视频不存在");
    }

    /** A video as the players read it: its page is h5Url, shared as shareUrl. */
    private static Map<String, String> row(Live l) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("liveName", l.liveName);
        m.put("userName", l.userName);
        m.put("startDate", l.startDate);
        m.put("endDate", l.endDate);
        m.put("videoUrl", l.videoUrl);
        m.put("imgUrl", l.imgUrl);
        m.put("h5Url", HOST + "live.aspx?id=" + l.liveId);
        m.put("shareUrl", HOST + "live.aspx?id=" + l.liveId + "&userType=noBack");
        return m;
    }

    /** The trip's live stream now on air; none: no fields, and the app says 暂无直播. */
    private Object live(Params p) {
        List<Live> on = lives(p.get("proId"), true);
        return on.isEmpty() ? Map.of() : row(on.get(0));
    }

    private Feel feel(String userID, String scenicId) {
        for (Feel f : store.feels) {
            if (f.userID.equals(userID) && f.scenicId.equals(scenicId)) {
                return f;
            }
        }
        return null;
    }

    private Evaluation evaluation(String userID, String proID) {
        for (Evaluation e : store.evaluations) {
            if (e.userID.equals(userID) && e.proID.equals(proID)) {
                return e;
            }
        }
        return null;
    }

    /** getTripDetials: the trip's course tasks by day, reminders, pre-departure notes and evaluations. */
    private Object detail(Params p) {
        User u = store.me(p);
        Order o = trip(u, p.get("routeId"));
        Route r = route(o.proID);
        List<Map<String, Object>> spots = new ArrayList<>();
        List<Map<String, String>> remind = new ArrayList<>();
        for (int i = 0; i < r.days.size(); i++) {
            Day d = r.days.get(i);
            List<Map<String, String>> tasks = new ArrayList<>();
            for (Spot s : d.spots) {
                String done = feel(u.userID, s.scenicId) == null ? "0" : "1";
                tasks.add(Map.of("spotsId", s.scenicId, "spotsName", s.scenicName, "spotsComplete", done));
                remind.add(Map.of("spotsId", s.scenicId, "tripId", o.proID + "-" + d.day, "task", s.task, "isfinish", done,
                        "time", millis(start(o).plusDays(i))));
            }
            spots.add(Map.of("days", d.day, "tripId", o.proID + "-" + d.day, "task", tasks));
        }
        List<Map<String, String>> mine = new ArrayList<>();
        Evaluation own = evaluation(u.userID, o.proID);
        if (own != null) {
            for (Map<String, String> row : own.rows) {
                List<String> names = new ArrayList<>();
                for (String id : row.getOrDefault("tagId", "").split(",")) {
                    Tag t = id.isEmpty() ? null : store.tag(id);
                    if (t != null) {
                        names.add(t.tagName);
                    }
                }
                mine.add(Map.of("type", row.get("type"), "score", row.get("score"), "tags", String.join(",", names)));
            }
        }
        int count = 0;
        int satisfied = 0;
        float sum = 0;
        for (Evaluation e : store.evaluations) {
            if (e.proID.equals(o.proID)) {
                for (Map<String, String> row : e.rows) {
                    if ("6".equals(row.get("type"))) {
                        float score = Float.parseFloat(row.get("score"));
                        count++;
                        sum += score;
                        satisfied += score >= 4 ? 1 : 0;
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", o.proTitle);
        data.put("img", o.proImg);
        data.put("time", o.travelTime);
        data.put("state", state(o));
        data.put("closeDay", String.valueOf(closeDay(o)));
        data.put("prompt", r.prompt);
        data.put("spots", spots);
        data.put("courseRemind", remind);
        data.put("routeEvaluation", mine);
        data.put("courseEvaluation", Map.of("score", count == 0 ? "0" : String.format("%.1f", sum / count),
                "degree", count == 0 ? "0%" : satisfied * 100 / count + "%",
                "comment", count == 0 ? "暂无评价" : count + "人评价，" + satisfied + "人满意"));
        return data;
    }

    private Object task(Params p) {
        Spot s = spot(p.get("spotsId"));
        return Map.of("spotsName", s.scenicName, "content", s.task);
    }

    /** backEvale: what the user wrote at the spot ("" fields when nothing). */
    private Object feel(Params p) {
        Feel f = feel(store.me(p).userID, p.get("scenceId"));
        return f == null ? Map.of("title", "", "content", "", "imgs", "")
                : Map.of("title", f.title, "content", f.content, "imgs", f.imgs == null ? "" : f.imgs);
    }

    /** shareEvale: posts what the user wrote at the spot to the trip's circle, once. */
    private Object share(Params p) {
        User u = store.me(p);
        Route r = route(p.get("proId"));
        Feel f = feel(u.userID, spot(r, p.get("scenceId")).scenicId);
        if (f == null || (p.get("title").isEmpty() && p.get("content").isEmpty())) {
            throw new Fail("没有可以晒出的评价");
        }
        if (f.shared) {
            throw new Fail("该评价已经晒出过了");
        }
        Post post = new Post();
        post.newsID = String.valueOf(store.posts.stream().mapToInt(x -> Integer.parseInt(x.newsID)).max().orElse(500) + 1);
        post.circleId = r.circleId;
        post.userID = u.userID;
        post.title = p.get("title");
        post.remark = p.get("content");
        for (String img : p.get("imgPath").split(",")) {
            if (!img.isEmpty()) {
                post.img.add(img);
            }
        }
        post.newsType = post.img.isEmpty() ? "0" : "2";
        post.createDate = System.currentTimeMillis();
        store.posts.add(post);
        f.shared = true;
        return "";
    }

    /** getTripStroke: the user's evaluation of the trip, every row scored, at most 30 days after it ended. */
    private Object evaluate(Params p) {
        User u = store.me(p);
        Order o = trip(u, p.get("routeId"));
        if ("0".equals(state(o))) {
            throw new Fail("行程还未开始，不能评价");
        }
        if (closeDay(o) > 30) {
            throw new Fail("行程结束30天后不可评价");
        }
        List<Map<String, String>> rows = Backend.GSON.fromJson(p.get("evaluate"), new TypeToken<List<Map<String, String>>>() {}.getType());
        if (rows == null || rows.isEmpty() || rows.stream().anyMatch(row -> row.get("score") == null || row.get("type") == null)) {
            throw new Fail("请评价(星级必评)");
        }
        Evaluation e = evaluation(u.userID, o.proID);
        if (e == null) {
            e = new Evaluation();
            e.userID = u.userID;
            e.proID = o.proID;
            store.evaluations.add(e);
        }
        e.rows = rows;
        return "";
    }

    /** aboutInfo: the camp-entry confirmation of an order's trip; its link opens the trip. */
    private Object confirmPage(Params p) {
        Order o = store.order(p.get("orderId"));
        if (o == null) {
            return new Page(html("入营确认书", "<p>订单不存在</p>"));
        }
        StringBuilder h = new StringBuilder("<p>行程：").append(esc(o.proTitle)).append("</p><p>出发日期：")
                .append(esc(o.travelTime)).append("</p>");
        o.people.forEach(t -> h.append("<p>营员：").append(esc(t.userName)).append("</p>"));
        Product pro = store.product(o.proID);
        h.append("<p>").append(esc(pro == null ? "" : pro.proRemark)).append("</p>").append(route(o.proID).prompt)
                .append("<p><a href=\"").append(HOST).append("aboutInfo.aspx?orderId=").append(o.orderNo)
                .append("&amp;confirm=1\">确认入营，查看行程</a></p>");
        return new Page(html("入营确认书", h.toString()));
    }

    private Object spotPage(Params p) {
        Spot s = spot(p.get("scenicId"));
        return new Page(html(s.scenicName, "<p>" + esc(s.content) + "</p><p>任务：" + esc(s.task) + "</p>"));
    }

    /** 闯关: each day's spot tasks; a task's link opens its spot page. */
    private Object tasksPage(Params p) {
        Route r = route(p.get("productId"));
        StringBuilder h = new StringBuilder();
        for (Day d : r.days) {
            h.append("<h2>D").append(esc(d.day)).append(" ").append(esc(d.name)).append("</h2>");
            for (Spot s : d.spots) {
                h.append("<p><a href=\"").append(HOST).append("itineraryDetails.aspx?c=").append(enc(p.get("c")))
                        .append("&amp;scenicId=").append(s.scenicId).append("\">").append(esc(s.scenicName)).append("：")
                        .append(esc(s.task)).append("</a></p>");
            }
        }
        return new Page(html("闯关", h.toString()));
    }

    /** 记录: the trip circle's posts and, for each day, a link to add a record. */
    private Object recordPage(Params p) {
        Route r = route(p.get("proId"));
        StringBuilder h = new StringBuilder();
        for (Day d : r.days) {
            h.append("<p><a href=\"matilda://toaddrecord?circleId=").append(r.circleId).append("&amp;hodoid=").append(d.day)
                    .append("\">D").append(esc(d.day)).append(" 添加记录</a></p>");
        }
        for (Post post : store.posts) {
            if (post.circleId.equals(r.circleId)) {
                h.append("<p><a href=\"matilda://gethodometerrecord?newsId=").append(post.newsID).append("\">")
                        .append(esc(post.title)).append("</a></p>");
            }
        }
        return new Page(html("记录", h.toString()));
    }

    /** getStuAssMember (关联成员): the contact persons given with my orders, each once. */
    private Object linkedMembers(Params p) {
        User u = store.me(p);
        Map<String, Store.Link> links = new LinkedHashMap<>();
        for (Order o : store.orders) {
            for (Store.Traveller t : o.userID.equals(u.userID) ? o.people : List.<Store.Traveller>of()) {
                for (Store.Link l : t.linkMan) {
                    links.putIfAbsent(l.linkName + "/" + l.linkTel, l);
                }
            }
        }
        return new ArrayList<>(links.values());
    }

    private Object questionnairePage(Params p) {
        StringBuilder h = new StringBuilder("<ol>");
        route(p.get("proId")).questions.forEach(q -> h.append("<li>").append(esc(q)).append("</li>"));
        return new Page(html("评价问卷", h.append("</ol>").toString()));
    }

    private static String liveLink(Live l, String userId) {
        return "<p><a href=\"" + HOST + "live.aspx?id=" + l.liveId + "&amp;userId=" + enc(userId) + "\">" + esc(l.liveName)
                + "（" + esc(l.userName) + "，" + esc(l.startDate) + "）</a></p>";
    }

    /** 直播: the streams on air, or (liveType=2) the recorded ones; a stream's link opens its player. */
    private Object livesPage(Params p) {
        boolean recorded = "2".equals(p.get("liveType"));
        StringBuilder h = new StringBuilder("<p><a href=\"" + HOST + "zhibo.aspx?c=" + enc(p.get("c")) + "&amp;liveType=1\">正在直播</a> | <a href=\""
                + HOST + "zhibo.aspx?c=" + enc(p.get("c")) + "&amp;liveType=2\">精彩回放</a></p>");
        for (Live l : lives(null, !recorded)) {
            h.append(liveLink(l, p.get("c")));
        }
        return new Page(html(recorded ? "精彩回放" : "正在直播", h.toString()));
    }

    private Object livePage(Params p) {
        Live l = live(p.get("id"));
        return new Page(html(l.liveName, "<video src=\"" + esc(l.videoUrl) + "\" poster=\"/img" + esc(l.imgUrl) + "\" controls width=\"100%\"></video><p>主讲："
                + esc(l.userName) + "</p><p><a href=\"" + HOST + "sharelive.aspx?liveName=" + enc(l.liveName) + "&amp;abstractText="
                + enc(l.userName + "的研学直播") + "\">分享</a> <a href=\"" + HOST + "queryList.do\">返回列表</a></p>"));
    }

    /** 微课: the recorded lessons; adCourseId one lesson with its video; the back button calls the app's bridge. */
    private Object coursePage(Params p) {
        String back = "<p><a href=\"javascript:android.back()\">返回</a></p>";
        if (!p.get("adCourseId").isEmpty()) {
            Live l = live(p.get("adCourseId"));
            return new Page(html(l.liveName, "<video src=\"" + esc(l.videoUrl) + "\" controls width=\"100%\"></video>" + back));
        }
        StringBuilder h = new StringBuilder();
        for (Live l : lives(null, false)) {
            h.append("<p><a href=\"").append(HOST).append("weike.aspx?c=").append(enc(p.get("c"))).append("&amp;from=MDZX&amp;adType=MDAD&amp;adCourseId=")
                    .append(l.liveId).append("\">").append(esc(l.liveName)).append("</a></p>");
        }
        return new Page(html("微课", h.append(back).toString()));
    }
}
