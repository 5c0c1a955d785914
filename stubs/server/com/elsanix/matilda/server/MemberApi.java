// Stand-in for the backend's member-centre endpoints: profile, children, interest tags,
// study report, résumé, messages, feedback, help/about/survey pages, daily check-in and the points mall.
package com.elsanix.matilda.server;

import static com.elsanix.matilda.server.Backend.esc;
import static com.elsanix.matilda.server.Backend.html;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Page;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Exchange;
import com.elsanix.matilda.server.Store.Goods;
import com.elsanix.matilda.server.Store.Message;
import com.elsanix.matilda.server.Store.Order;
import com.elsanix.matilda.server.Store.Product;
import com.elsanix.matilda.server.Store.Tag;
import com.elsanix.matilda.server.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MemberApi {
    /** points a check-in earns (SignCalenderUI adds the same on screen) */
    private static final int SIGN_SCORE = 10;
    /** the MingDe goods lists load their images as they come: absolute urls */
    private static final String IMG = Backend.HOST + "img";
    private final Store store;

    MemberApi(Backend b) {
        store = b.store;
        b.route("getVipInfo", p -> info(store.me(p)));
        b.route("updateVipInfo", this::update);
        b.route("updatePhoto", this::photo);
        b.route("getStuedntsOfParent", this::children);
        b.route("getToDisPlayOfStudent", this::bindChild);
        b.route("getObtainlabel", this::tags);
        b.route("getPassport", this::passport);
        b.route("getPassportPresentation", this::report);
        b.route("saveresume", this::saveResume);
        b.route("getresume", this::resume);
        b.route("getMyMessage", this::messages);
        b.route("checkMsg", p -> {
            message(p).read = true;
            return "";
        });
        b.route("deleteMyMessage", this::deleteMessages);
        b.route("getEvaluateUs", p -> feedback(p, "evaluate", p.get("context")));
        b.route("getComplaintUs", p -> feedback(p, "complaint", p.get("content")));
        b.route("getComplaintRemarks", p -> Map.of("content", store.texts.get("complaintRemarks")));
        b.route("aboutUs", p -> new Page(html("关于我们", store.texts.get("aboutUs"))));
        b.route("help", p -> new Page(html("帮助", store.texts.get("help"))));
        b.route("getDiaoYan", this::survey);
        b.route("getSign", this::signs);
        b.route("enterSign", this::sign);
        b.route("showGoodsList", this::goodsList);
        b.route("showGoods", this::goods);
        b.route("saveGoods", this::exchange);
        b.route("showMyGoodsList", this::myGoods);
    }

    private Map<String, Object> info(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickName", u.nickName);
        m.put("sex", u.sex);
        m.put("headImage", u.headImage);
        m.put("trueName", u.trueName);
        m.put("userTel", u.tel);
        m.put("usercard", u.userID);
        m.put("school", u.school);
        m.put("ethnic", u.ethnic);
        m.put("email", u.email);
        m.put("address", u.address);
        m.put("speciality", u.speciality);
        m.put("education", u.education);
        m.put("signature", u.signature);
        List<Map<String, String>> interest = new ArrayList<>();
        for (String name : u.interest == null || u.interest.isEmpty() ? new String[0] : u.interest.split(",")) {
            Tag t = store.tag(name);
            interest.add(Map.of("id", t == null ? name : t.tagId, "name", name));
        }
        m.put("interest", interest);
        m.put("telAuthorize", u.tel);
        m.put("qqAuthorize", u.binds.get("1"));
        m.put("weixinAuthorize", u.binds.get("2"));
        m.put("weiboAuthorize", u.binds.get("3"));
        return m;
    }

    private Object update(Params p) {
        User u = store.me(p);
        u.tel = p.get("tel");
        u.nickName = p.get("nickName");
        u.sex = p.get("sex");
        u.trueName = p.get("trueName");
        u.school = p.get("school");
        u.ethnic = p.get("ethnic");
        u.email = p.get("email");
        u.address = p.get("address");
        u.speciality = p.get("speciality");
        u.education = p.get("education");
        u.signature = p.get("signature");
        List<String> names = new ArrayList<>();
        for (String id : p.get("interest").split(",")) {
            if (store.tag(id) != null) {
                names.add(store.tag(id).tagName);
            }
        }
        u.interest = String.join(",", names);
        return "";
    }

    /** Image is the path the app put the picture under in the file store (OSS). */
    private Object photo(Params p) {
        User u = store.me(p);
        String image = p.get("Image");
        if (!image.startsWith("/") || !store.files.containsKey(image.substring(1))) {
            throw new Fail("头像上传失败，请重新选择");
        }
        u.headImage = image;
        return "";
    }

    private Object children(Params p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String id : store.children.getOrDefault(store.me(p).userID, List.of())) {
            User child = store.user(id);
            list.add(Map.of("userId", child.userID, "stuC", child.userID, "userNick", child.nickName));
        }
        return list;
    }

    private Object bindChild(Params p) {
        User u = store.me(p);
        if (!store.children.getOrDefault(u.userID, List.of()).contains(p.get("userId"))) {
            throw new Fail("该学生不是您的孩子");
        }
        u.bindChildId = p.get("userId");
        return "";
    }

    private Object tags(Params p) {
        List<Tag> list = new ArrayList<>();
        for (Tag t : store.tags) {
            if (t.type == Integer.parseInt(p.get("type").isEmpty() ? "0" : p.get("type"))) {
                list.add(t);
            }
        }
        return Map.of("systemTag", list);
    }

    /** Whose study report a user reads: a parent's, the child chosen last; a student's, their own. */
    private User student(User u) {
        User child = "1".equals(u.state) || u.bindChildId == null ? null : store.user(u.bindChildId);
        return child == null ? u : child;
    }

    /** The trips taken: the user's paid orders whose travel day has come, newest first. */
    private List<Order> trips(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.userID.equals(u.userID) && "1".equals(o.orderState) && o.travelTime != null
                    && !o.travelTime.isEmpty() && o.travelTime.compareTo(LocalDate.now().toString()) <= 0) {
                list.add(o);
            }
        }
        list.sort((a, b) -> b.travelTime.compareTo(a.travelTime));
        return list;
    }

    private Object passport(Params p) {
        User u = student(store.me(p));
        List<Map<String, Object>> history = new ArrayList<>();
        int people = 0;
        for (Order o : trips(u)) {
            Product pro = store.product(o.proID);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("proID", Integer.parseInt(o.proID));
            m.put("proTitle", o.proTitle);
            m.put("proImg", o.proImg);
            m.put("time", o.travelTime);
            m.put("proInfo", pro == null ? "" : pro.proRemark);
            m.put("userType", u.state);
            history.add(m);
            people += o.count;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("trueName", u.trueName);
        info.put("nickName", u.nickName);
        info.put("headimg", u.headImage == null ? "" : IMG + u.headImage);
        info.put("tripCount", String.valueOf(history.size()));
        info.put("peopleCount", String.valueOf(people));
        return Map.of("userInfo", info, "tripHistory", history);
    }

    /** The study report page: the user and the trips taken. */
    private Object report(Params p) {
        User u = store.user(p.get("c"));
        if (u == null) {
            return new Page(html("研学报告", "<p>请先登录</p>"));
        }
        u = student(u);
        StringBuilder body = new StringBuilder("<p>" + esc(u.trueName == null ? u.nickName : u.trueName) + "的研学报告</p>");
        List<Order> trips = trips(u);
        body.append("<p>共参加研学 ").append(trips.size()).append(" 次</p><ul>");
        for (Order o : trips) {
            Product pro = store.product(o.proID);
            body.append("<li>").append(esc(o.proTitle)).append(pro == null ? "" : "（" + pro.proCity + "，" + pro.proDate + "）").append("</li>");
        }
        return new Page(html("研学报告", body.append("</ul>").toString()));
    }

    private Object saveResume(Params p) {
        Store.Resume r = new Store.Resume();
        r.userID = store.me(p).userID;
        r.startDate = p.get("startDate");
        r.endDate = p.get("endDate");
        r.proTitle = p.get("proTitle");
        if (r.proTitle.isEmpty() || r.startDate.isEmpty() || r.endDate.isEmpty()) {
            throw new Fail("请填写完整的参营经历");
        }
        store.resumes.add(r);
        return "";
    }

    private Object resume(Params p) {
        String id = store.me(p).userID;
        List<Store.Resume> list = new ArrayList<>();
        for (Store.Resume r : store.resumes) {
            if (r.userID.equals(id)) {
                list.add(r);
            }
        }
        list.sort((a, b) -> b.startDate.compareTo(a.startDate));
        return list;
    }

    private Object messages(Params p) {
        String id = store.me(p).userID;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Message m : store.messages) {
            if (m.userID.equals(id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("messageId", m.messageId);
                row.put("messageTitle", m.messageTitle);
                row.put("messageLaste", m.message);
                row.put("messageTime", String.valueOf(m.messageTime));
                row.put("messageAll", List.of(Map.of("message", m.message)));
                list.add(row);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("messageTime")), Long.parseLong((String) a.get("messageTime"))));
        return page(list, p.get("pageSize"), p.get("pageCount"));
    }

    private Message message(Params p) {
        String id = store.me(p).userID;
        for (Message m : store.messages) {
            if (m.userID.equals(id) && m.messageId.equals(p.get("messageId"))) {
                return m;
            }
        }
        throw new Fail("消息不存在");
    }

    private Object deleteMessages(Params p) {
        String id = store.me(p).userID;
        List<String> ids = Arrays.asList(p.get("messageId").split(","));
        if (!store.messages.removeIf(m -> m.userID.equals(id) && ids.contains(m.messageId))) {
            throw new Fail("消息不存在");
        }
        return "";
    }

    private Object feedback(Params p, String type, String content) {
        if (content.trim().isEmpty()) {
            throw new Fail("不能为空");
        }
        Store.Feedback f = new Store.Feedback();
        f.userID = store.me(p).userID;
        f.type = type;
        f.content = content;
        store.feedbacks.add(f);
        return "";
    }

    /** The survey page: its questions, or after the form is sent, the thanks. */
    private Object survey(Params p) {
        StringBuilder body = new StringBuilder();
        if (!p.get("q0").isEmpty()) {
            List<String> answers = new ArrayList<>();
            for (int i = 0; i < store.survey.size(); i++) {
                answers.add(p.get("q" + i));
            }
            store.surveyAnswers.add(answers);
            return new Page(html("调研测试", "<p>提交成功，感谢您的参与！</p>"));
        }
        body.append("<form method=\"post\">");
        for (int i = 0; i < store.survey.size(); i++) {
            body.append("<p>").append(esc(store.survey.get(i))).append("</p><input name=\"q").append(i).append("\">");
        }
        return new Page(html("调研测试", body.append("<button type=\"submit\">提交</button></form>").toString()));
    }

    private Object signs(Params p) {
        User u = store.me(p);
        String month = p.get("date").length() >= 7 ? p.get("date").substring(0, 7) : "";
        List<String> list = new ArrayList<>();
        for (String d : u.signs) {
            if (d.startsWith(month)) {
                list.add(d);
            }
        }
        int days = 0;
        LocalDate day = LocalDate.now();
        if (!u.signs.contains(day.toString())) {
            day = day.minusDays(1);
        }
        while (u.signs.contains(day.toString())) {
            days++;
            day = day.minusDays(1);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("signData", list);
        m.put("onlineScore", String.valueOf(u.score));
        m.put("loginInCount", String.valueOf(days));
        m.put("introduce", store.texts.get("signIntroduce"));
        return m;
    }

    private Object sign(Params p) {
        User u = store.me(p);
        String today = LocalDate.now().toString();
        if (u.signs.contains(today)) {
            throw new Fail("今天已经签到过了");
        }
        u.signs.add(today);
        u.score += SIGN_SCORE;
        return String.valueOf(u.score);
    }

    private Map<String, Object> goodsRow(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("name", g.name);
        m.put("img", IMG + g.img);
        m.put("score", String.valueOf(g.score));
        m.put("type", g.type);
        m.put("numVirt", String.valueOf(g.numVirt));
        return m;
    }

    private Object goodsList(Params p) {
        User u = store.me(p);
        List<Object> list = new ArrayList<>();
        for (Goods g : store.goods) {
            list.add(goodsRow(g));
        }
        return Map.of("userScore", String.valueOf(u.score), "page", Map.of("results", page(list, p.get("pageSize"), p.get("pageCount"))));
    }

    private Goods goods(String id) {
        for (Goods g : store.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        throw new Fail("商品不存在");
    }

    private Object goods(Params p) {
        return Map.of("userScore", String.valueOf(store.me(p).score), "goods", goodsRow(goods(p.get("goodsId"))));
    }

    private Object exchange(Params p) {
        User u = store.me(p);
        Goods g = goods(p.get("goodsId"));
        if (p.get("name").isEmpty() || p.get("mobile").isEmpty()) {
            throw new Fail("请填写收货人和手机号");
        }
        if ("2".equals(g.type) && p.get("location").isEmpty()) {
            throw new Fail("请输入地址");
        }
        if (g.numVirt <= 0) {
            throw new Fail("该商品已兑换完");
        }
        if (u.score < g.score) {
            throw new Fail("积分不足");
        }
        u.score -= g.score;
        g.numVirt--;
        Exchange e = new Exchange();
        e.userID = u.userID;
        e.goodsId = g.id;
        e.name = p.get("name");
        e.mobile = p.get("mobile");
        e.address = "2".equals(g.type) ? p.get("province") + p.get("city") + p.get("area") + p.get("location") : "";
        e.time = System.currentTimeMillis();
        store.exchanges.add(0, e);
        return String.valueOf(u.score);
    }

    private Object myGoods(Params p) {
        String id = store.me(p).userID;
        List<Object> list = new ArrayList<>();
        for (Exchange e : store.exchanges) {
            if (e.userID.equals(id)) {
                Goods g = goods(e.goodsId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goodsName", g.name);
                m.put("goodsImg", IMG + g.img);
                m.put("goodsScore", String.valueOf(g.score));
                m.put("goodsType", g.type);
                m.put("expresseStatus", e.status);
                m.put("expressName", e.name);
                m.put("expressMobile", e.mobile);
                m.put("expressAddress", e.address);
                m.put("createTime", Map.of("time", e.time));
                list.add(m);
            }
        }
        return Map.of("results", page(list, p.get("pageSize"), p.get("pageCount")));
    }

    /** Page n (from 1) of the list. */
    private static <T> List<T> page(List<T> list, String size, String count) {
        int n = size.isEmpty() ? list.size() : Integer.parseInt(size);
        int from = Math.min(list.size(), (Math.max(1, count.isEmpty() ? 1 : Integer.parseInt(count)) - 1) * n);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + n)));
    }
}
