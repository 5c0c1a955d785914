// Stand-in for the backend's database: the state the endpoints work on, seeded from stubs/server/seed.json.
package com.elsanix.matilda.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public List<User> users = new ArrayList<>();
    /** agreement type ("0" user rules, "1" and "2" booking) -> HTML text (getAgreements) */
    public Map<String, String> agreements = new HashMap<>();
    /** member centre: parent userID -> children's userIDs; interest tags; points-mall goods and exchanges; résumé entries; feedback */
    public Map<String, List<String>> children = new HashMap<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Exchange> exchanges = new ArrayList<>();
    public List<Resume> resumes = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    /** the survey's questions and the answers sent */
    public List<String> survey = new ArrayList<>();
    public List<List<String>> surveyAnswers = new ArrayList<>();
    /** texts of pages and notes: aboutUs, help, complaintRemarks, signIntroduce */
    public Map<String, String> texts = new HashMap<>();
    public List<Order> orders = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    /** the reasons a refund may be asked for; the invoices asked for (InvoiceApi) */
    public List<String> refundReasons = new ArrayList<>();
    public List<Invoice> invoices = new ArrayList<>();
    /** the grades the order form offers (getGradeList type "1") */
    public List<String> grades = new ArrayList<>();
    /** proID -> the clothes sizes of the product's materials (getWuZi); none: no materials */
    public Map<String, List<String>> wuzi = new HashMap<>();
    /** proIDs whose orders are paid through ChinaUMS instead of Alipay (checkUnionPay) */
    public List<String> unionPayProducts = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    /** the app version the server offers (getAppVersion) */
    public String appVersion;
    /** search word -> times searched with results (getHotSearch lists the most searched) */
    public Map<String, Integer> searchCounts = new HashMap<>();
    /** collections (getKeepPost) */
    public List<Collect> collects = new ArrayList<>();
    public List<Circle> circles = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    /** chat groups */
    public List<Group> groups = new ArrayList<>();
    /** messages to users (getNoRead counts the unread ones) */
    public List<Message> messages = new ArrayList<>();
    /** trips (TripApi): the products' trip plans, live and recorded videos, what users wrote at spots, trip evaluations */
    public List<TripApi.Route> routes = new ArrayList<>();
    public List<TripApi.Live> lives = new ArrayList<>();
    public List<TripApi.Feel> feels = new ArrayList<>();
    public List<TripApi.Evaluation> evaluations = new ArrayList<>();
    /** phone -> the SMS code sent last and not yet used */
    public final transient Map<String, String> sms = new ConcurrentHashMap<>();
    /** object key -> uploaded bytes */
    public final transient Map<String, byte[]> files = new ConcurrentHashMap<>();

    static Store load(File seed) throws IOException {
        return Backend.GSON.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Store.class);
    }

    public static class User {
        public String userID;
        public String tel;
        public String pwd;
        public String nickName;
        public String sex;
        public String headImage;
        /** "1" a student, else a parent */
        public String state;
        public String bindChildId;
        public String hxID;
        public String idEncrypt;
        /** third-party bindings: type ("0" phone, "1" QQ, "2" WeChat, "3" Weibo) -> authorize */
        public Map<String, String> binds = new HashMap<>();
        /** profile; interest: comma separated */
        public String school, signature, interest, education, age;
        /** userIDs of the friends (address book) and of the users this user follows */
        public List<String> friends = new ArrayList<>();
        public List<String> follows = new ArrayList<>();
        /** more of the profile (member centre); score: points; signs: check-in dates yyyy-MM-dd */
        public String trueName, ethnic, email, address, speciality;
        public int score;
        public List<String> signs = new ArrayList<>();

        /** The user as the app's UserBean reads it. */
        Map<String, Object> bean() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userID", userID);
            m.put("c", userID);
            m.put("idEncrypt", idEncrypt);
            m.put("hxID", hxID);
            m.put("isbind", "1");
            m.put("state", state);
            m.put("bindChildId", bindChildId);
            m.put("nickName", nickName);
            m.put("headImage", headImage);
            return m;
        }
    }

    public User user(String id) {
        for (User u : users) {
            if (u.userID.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The signed-in user (request parameter c), or the failure the user sees. */
    User me(Backend.Params p) {
        User u = user(p.get("c"));
        if (u == null) {
            throw new Backend.Fail("请先登录");
        }
        return u;
    }

    public User userByHx(String hxID) {
        for (User u : users) {
            if (hxID.equals(u.hxID)) {
                return u;
            }
        }
        return null;
    }

    public User userByTel(String tel) {
        for (User u : users) {
            if (tel.equals(u.tel)) {
                return u;
            }
        }
        return null;
    }

    public User userByBind(String type, String authorize) {
        for (User u : users) {
            if (authorize.equals(u.binds.get(type))) {
                return u;
            }
        }
        return null;
    }

    public User addUser(String tel) {
        User u = new User();
        int id = 10000;
        for (User o : users) {
            id = Math.max(id, Integer.parseInt(o.userID));
        }
        u.userID = String.valueOf(id + 1);
        u.tel = tel;
        u.nickName = tel;
        u.state = "0";
        u.hxID = "hx" + u.userID;
        u.idEncrypt = Integer.toHexString(u.userID.hashCode() * 31 + tel.hashCode());
        users.add(u);
        return u;
    }

    /** A study-tour product. proType is R.string.guoneitype "1" (domestic) or guojitype "2" (international). */
    public static class Product {
        public String proID;
        public String proTitle;
        public String proCity;
        public String proDate;
        public String proTime;
        public String proImg;
        public String proPrice;
        /** the reduced price, "" when there is no discount */
        public String showPrice = "";
        public String proType;
        public String proRemark;
        /** "0" open for sign-up, "1" closed */
        public String subscribe;
        public boolean recommend;
    }

    public Product product(String id) {
        for (Product p : products) {
            if (p.proID.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A user's collected item: type "1" a post, "2" a product. */
    public static class Collect {
        public String userID;
        public String type;
        public String id;
    }

    public Collect collect(String userID, String type, String id) {
        for (Collect c : collects) {
            if (c.userID.equals(userID) && c.type.equals(type) && c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public static class Circle {
        public String circleId;
        public String circleName;
        public String circleIcon;
        public String circleSlogan;
        /** userIDs of the users who follow the circle */
        public List<String> followers = new ArrayList<>();
    }

    public Circle circle(String id) {
        for (Circle c : circles) {
            if (c.circleId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A post in a circle. newsType "0" text, "1" video (firstFrame), "2" pictures (img). */
    public static class Post {
        public String newsID;
        public String circleId;
        public String userID;
        public String title;
        public String remark;
        public String newsType;
        public List<String> img = new ArrayList<>();
        public String firstFrame;
        /** milliseconds */
        public long createDate;
        public int pageView;
        public int commentCount;
        /** userIDs of the users who liked it */
        public List<String> zans = new ArrayList<>();
        /** pinned: shown among the home page's highlights */
        public boolean top;
        /** the body in order: text, <img src="..."> and video (.mp4) pieces */
        public List<String> contents = new ArrayList<>();
        public String videoUrl;
        /** the trip (hodometer) a trip record belongs to */
        public String hodoid;
        public List<Vote> votes = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    /** A vote option of a vote post; voters: userIDs. */
    public static class Vote {
        public String voteId;
        public String voteName;
        public List<String> voters = new ArrayList<>();
    }

    /** A comment on a post, with its likes (userIDs) and the replies under it. */
    public static class Comment {
        public String commentID;
        public String userID;
        public String text;
        public long time;
        public List<String> zans = new ArrayList<>();
        public List<Reply> replies = new ArrayList<>();
    }

    /** A reply under a comment, from userID to toUserID. */
    public static class Reply {
        public String userID;
        public String toUserID;
        public String text;
        public long time;
    }

    public Post post(String id) {
        for (Post p : posts) {
            if (p.newsID.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A banner of a circle's page; circleId "0" is the home page. bannerType 1 link, 2 product, 3 post, 4 live; url holds the target. */
    public static class Banner {
        public String bannerId;
        public String circleId;
        public String bannerType;
        public String bannerUrl;
        public String title;
        public String remark;
        public String url;
    }

    /** An order placed with submitOrder; an order above 10000 is paid in parts, each an order number of its own. */
    public static class Order {
        public String orderNo;
        public String userID;
        public String proID;
        public String proTitle;
        public String proImg;
        /** the product's proType */
        public String proType;
        public String travelTime;
        public String proTime;
        public int count;
        /** the total to pay, after the coupon */
        public String price;
        public String couponCode = "";
        /** "0" unpaid, "1" paid, "2" cancelled, "3" refunded, "4" refund under review */
        public String orderState = "0";
        /** "0" Alipay, "1" WeChat, "2" bank card (CMB), "6" paid in parts, "7" ChinaUMS Alipay; "" unpaid */
        public String payType = "";
        /** placing time, milliseconds */
        public String time;
        /** "1" paid in parts (parts), "0" in one */
        public String splitStatus = "0";
        public List<Part> parts = new ArrayList<>();
        public List<Traveller> people = new ArrayList<>();
        /** after sale (OrderApi): deleted from the user's lists; the refund asked for; isinvoice "0" none, "1" applied, "2" issued, "3" rejected */
        public boolean deleted;
        public String refundReason, refundMoney;
        public String isinvoice = "0";
        /** the materials: expressStatus "0" no address yet, "1" address given, "2" sent, "3" received; shipTo name, mobile, address; tracking */
        public String expressStatus = "0";
        public String[] shipTo;
        public String expressNu, complaint;
        public List<Track> tracks = new ArrayList<>();
    }

    /** An invoice asked for an order: type "1" paper (address: postal), "2" electronic (address: e-mail); itemType 1-4; state "1" to issue, "2" issued, "3" rejected. */
    public static class Invoice {
        public String invoiceNo, orderNo, userID, header, type, itemType, address, courierNumber = "", remarks = "", state = "1", time;
    }

    /** An entry of a parcel's tracking: time yyyy-MM-dd HH:mm:ss, status (已揽件, 运输中, 派件中, 已签收) and what happened. */
    public static class Track {
        public String time, status, context;
    }

    /** One part of an order paid in parts. */
    public static class Part {
        public String orderNumber;
        public String price;
        public String isPay = "0";
    }

    /** A traveller of an order, as the order form submits it (OrderWriterBean). */
    public static class Traveller {
        public String userName;
        public String userTel;
        public String userCard;
        public String userCardType;
        public String userSex;
        public String hight;
        public String nation;
        public String health;
        public String school;
        public String grade;
        public String pclass;
        public String insurance;
        /** seconds */
        public String birthday;
        public String costumeSize;
        /** international products: the passport */
        public String passport;
        public String passportDate;
        /** uploaded passport photos, comma separated */
        public String passportUrl;
        public List<Link> linkMan = new ArrayList<>();
    }

    /** A contact person of a traveller. */
    public static class Link {
        public String linkName;
        public String linkTel;
        public String linkEmail;
        public String relation;
        public String usercard;
        public String usercardtype;
    }

    /** A coupon: a user claims it, then may use it once on a product it is for ("" proID: any). */
    public static class Coupon {
        public String id;
        public String couponcode;
        public String name;
        public String price;
        public String descript;
        public String formateTime;
        public String proID = "";
        public List<String> owners = new ArrayList<>();
        public List<String> usedBy = new ArrayList<>();
    }

    public Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** An order of the signed-in user that the user has not deleted, or the failure the user sees. */
    Order mine(Backend.Params p, String orderNo) {
        Order o = order(orderNo);
        if (o == null || o.deleted || !o.userID.equals(p.get("c"))) {
            throw new Backend.Fail("订单不存在");
        }
        return o;
    }

    public Coupon coupon(String code) {
        for (Coupon c : coupons) {
            if (c.couponcode.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** A chat group; members: userIDs. */
    public static class Group {
        public String hxGroupId;
        public String groupName;
        public String groupIcon;
        public String groupRemark;
        public List<String> members = new ArrayList<>();
    }

    public Group group(String hxGroupId) {
        for (Group g : groups) {
            if (g.hxGroupId.equals(hxGroupId)) {
                return g;
            }
        }
        return null;
    }

    public static class Message {
        public String messageId;
        public String userID;
        public String messageTitle;
        public String message;
        /** milliseconds */
        public long messageTime;
        public boolean read;
    }

    /** An interest tag (type 0) or a trip tag (type 1). */
    public static class Tag {
        public String tagId;
        public String tagName;
        public int type;
    }

    public Tag tag(String idOrName) {
        for (Tag t : tags) {
            if (t.tagId.equals(idOrName) || t.tagName.equals(idOrName)) {
                return t;
            }
        }
        return null;
    }

    /** A points-mall item: type "1" virtual, "2" sent by post; numVirt: how many are left. */
    public static class Goods {
        public String id;
        public String name;
        public String img;
        public int score;
        public String type;
        public int numVirt;
    }

    /** An exchange of goods; status "1" exchanging, "2" done, "3" failed. */
    public static class Exchange {
        public String userID;
        public String goodsId;
        public String name;
        public String mobile;
        public String address;
        public String status = "1";
        public long time;
    }

    public static class Resume {
        public String userID;
        public String startDate;
        public String endDate;
        public String proTitle;
    }

    /** Feedback: type "evaluate" or "complaint". */
    public static class Feedback {
        public String userID;
        public String type;
        public String content;
    }
}
