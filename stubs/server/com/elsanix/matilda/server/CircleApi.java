// Stand-in for the backend's circle endpoints: circles and following them, posts with their
// comments, likes, votes and collections, publishing, my posts, followed users and the photo library.
package com.elsanix.matilda.server;

import static com.elsanix.matilda.server.Backend.esc;
import static com.elsanix.matilda.server.Backend.html;
import static com.elsanix.matilda.server.Backend.page;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Page;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Banner;
import com.elsanix.matilda.server.Store.Circle;
import com.elsanix.matilda.server.Store.Collect;
import com.elsanix.matilda.server.Store.Comment;
import com.elsanix.matilda.server.Store.Post;
import com.elsanix.matilda.server.Store.Product;
import com.elsanix.matilda.server.Store.Reply;
import com.elsanix.matilda.server.Store.User;
import com.elsanix.matilda.server.Store.Vote;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CircleApi {
    /** Where the app shows images whose paths it does not prefix itself. */
    private static final String IMG = Backend.HOST + "img";
    private final Store store;

    CircleApi(Backend b) {
        store = b.store;
        b.route("getCirclrDetials", this::circleDetail);
        b.route("getMarkTopcategory", p -> categories());
        b.route("getCircleList", this::circleList);
        b.route("getAttentionCircles", this::follow);
        b.route("getPostInfo", this::postInfo);
        b.route("tiezishare", this::sharePage);
        b.route("getPostMessage", this::publish);
        b.route("newsVote", this::vote);
        b.route("getThumBsup", this::zan);
        b.route("getComments", this::comment);
        b.route("getCommentsList", this::comments);
        b.route("getAtMy", this::atMe);
        b.route("getMyDynamic", this::myPosts);
        b.route("getDelPosts", this::delete);
        b.route("getMyDyKeepTour", this::collectedPosts);
        b.route("getMyKeepTour", this::collectedTours);
        b.route("getMyPhotoLibrary", this::photos);
        b.route("getMyAttentionPeop", this::followedUsers);
        b.route("cancelMyAttentionPeop", this::unfollowUser);
    }

    static String img(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : IMG + path;
    }

    /** The post with this id, or the failure the user sees. */
    static Post post(Store store, String id) {
        Post post = store.post(id);
        if (post == null) {
            throw new Fail("该帖子不存在或已删除");
        }
        return post;
    }

    private String nick(String userID) {
        User u = store.user(userID);
        return u == null ? "" : u.nickName;
    }

    private static List<Post> newestFirst(List<Post> posts) {
        posts.sort((a, b) -> Long.compare(b.createDate, a.createDate));
        return posts;
    }

    /** A post as the post rows read it (CircleDetailBean.NewsListBean). */
    Map<String, Object> news(Post p) {
        User author = store.user(p.userID);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("newsID", p.newsID);
        m.put("title", p.title);
        m.put("remark", p.remark);
        m.put("newsType", p.newsType);
        m.put("firstFrame", p.firstFrame);
        List<Map<String, String>> img = new ArrayList<>();
        for (String url : p.img) {
            img.add(Map.of("url", img(url)));
        }
        m.put("img", img);
        m.put("introduceNick", author == null ? "" : author.nickName);
        m.put("introduceIco", author == null ? "" : img(author.headImage));
        m.put("createDate", String.valueOf(p.createDate));
        m.put("pageView", String.valueOf(p.pageView));
        m.put("commentCount", String.valueOf(p.commentCount));
        m.put("zancount", String.valueOf(p.zans.size()));
        return m;
    }

    private List<Map<String, Object>> rows(List<Post> posts) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post post : posts) {
            rows.add(news(post));
        }
        return rows;
    }

    /** Every circle is a category tab of the circles page. */
    private Object categories() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Circle c : store.circles) {
            list.add(Map.of("category", c.circleName, "categoryId", c.circleId));
        }
        return list;
    }

    /**
     * getCirclrDetials: a circle's page, or "0" the home page and "N" 最新 / "H" 热门 over every circle;
     * isTop "1" only the pinned posts; newest first ("H": most viewed, liked and commented first),
     * paged by pageSize/pageCount, with the page's banners.
     */
    private Object circleDetail(Params p) {
        String id = p.get("circleId");
        boolean all = "0".equals(id) || "N".equals(id) || "H".equals(id);
        Circle circle = all ? null : store.circle(id);
        if (circle == null && !all) {
            throw new Fail("该圈子不存在");
        }
        List<Post> posts = new ArrayList<>();
        int count = 0;
        for (Post post : store.posts) {
            if (circle == null || post.circleId.equals(id)) {
                count++;
                if (!"1".equals(p.get("isTop")) || post.top) {
                    posts.add(post);
                }
            }
        }
        newestFirst(posts);
        if ("H".equals(id)) {
            posts.sort((a, b) -> heat(b) - heat(a));
        }
        Map<String, Object> info = page(p, rows(posts), "newsList");
        info.put("pageTotal", Integer.parseInt((String) info.get("pageTotal")));
        info.put("circleName", circle != null ? circle.circleName : "N".equals(id) ? "最新" : "H".equals(id) ? "热门" : "");
        info.put("circleIcon", circle == null ? "" : img(circle.circleIcon));
        info.put("circleSlogan", circle == null ? "" : circle.circleSlogan);
        info.put("newsCount", String.valueOf(count));
        info.put("loverCount", String.valueOf(circle == null ? 0 : circle.followers.size()));
        info.put("isConcern", circle != null && circle.followers.contains(p.get("c")) ? "1" : "2");
        List<Banner> banners = new ArrayList<>();
        for (Banner banner : store.banners) {
            if (banner.circleId.equals(id)) {
                banners.add(banner);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bannerList", banners);
        data.put("circleInfo", info);
        return data;
    }

    private static int heat(Post p) {
        return p.pageView + 10 * (p.zans.size() + p.commentCount);
    }

    private int newsCount(String circleId) {
        int n = 0;
        for (Post post : store.posts) {
            n += post.circleId.equals(circleId) ? 1 : 0;
        }
        return n;
    }

    /** getCircleList: type "1" the circles I follow, otherwise all circles with the ones I follow first. */
    private Object circleList(Params p) {
        String c = p.get("c");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Circle circle : store.circles) {
            boolean mine = circle.followers.contains(c);
            if (!"1".equals(p.get("type")) || mine) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("circleId", circle.circleId);
                m.put("circleName", circle.circleName);
                m.put("circleSlogan", circle.circleSlogan);
                m.put("circleIcon", img(circle.circleIcon));
                m.put("isConcern", mine ? "1" : "2");
                m.put("loverCount", String.valueOf(circle.followers.size()));
                m.put("newsCount", String.valueOf(newsCount(circle.circleId)));
                rows.add(mine ? (int) rows.stream().filter(r -> "1".equals(r.get("isConcern"))).count() : rows.size(), m);
            }
        }
        return Map.of("circleInfo", page(p, rows, "circleList"));
    }

    /** getAttentionCircles: type "1" follows the circle, "0" unfollows it. */
    private Object follow(Params p) {
        User u = store.me(p);
        Circle circle = store.circle(p.get("circleId"));
        if (circle == null) {
            throw new Fail("该圈子不存在");
        }
        circle.followers.remove(u.userID);
        if ("1".equals(p.get("type"))) {
            circle.followers.add(u.userID);
        }
        return "";
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** A body piece with its image paths made absolute (the post page shows them as given). */
    private static String piece(String content) {
        return content.replace("src=\"/", "src=\"" + IMG + "/");
    }

    /** getPostInfo: the post (counted as viewed) as ContentDetailBean.DataBean reads it. */
    private Object postInfo(Params p) {
        Post post = post(store, p.get("newsID"));
        post.pageView++;
        String c = p.get("c");
        Circle circle = store.circle(post.circleId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", post.title);
        m.put("circle", circle == null ? "" : circle.circleName);
        m.put("circleId", post.circleId);
        m.put("userName", nick(post.userID));
        m.put("createDate", date(post.createDate));
        m.put("info", post.remark);
        m.put("newsType", post.newsType);
        List<Map<String, String>> img = new ArrayList<>();
        for (String url : post.img) {
            img.add(Map.of("url", img(url)));
        }
        m.put("img", img);
        m.put("firstFrame", post.firstFrame);
        m.put("videoUrl", post.videoUrl);
        List<Map<String, String>> contents = new ArrayList<>();
        for (String content : post.contents) {
            contents.add(Map.of("content", piece(content)));
        }
        m.put("newsContentList", contents);
        boolean voted = false;
        List<Map<String, String>> options = new ArrayList<>();
        for (Vote v : post.votes) {
            voted |= v.voters.contains(c);
            options.add(Map.of("voteId", v.voteId, "voteName", v.voteName, "voteCount", String.valueOf(v.voters.size())));
        }
        m.put("voteOption", options);
        m.put("isVote", voted ? "1" : "0");
        m.put("isZan", post.zans.contains(c) ? "1" : "0");
        m.put("zancount", String.valueOf(post.zans.size()));
        m.put("isCollect", store.collect(c, "1", post.newsID) == null ? "0" : "1");
        m.put("bannerImgList", List.of());
        return m;
    }

    /** tiezishare: the shared link of a post, a plain web page of its title and body. */
    private Object sharePage(Params p) {
        Post post = post(store, p.get("newsID"));
        StringBuilder body = new StringBuilder("<p>" + esc(nick(post.userID)) + " " + date(post.createDate) + "</p>");
        for (String content : post.contents.isEmpty() ? List.of(post.remark) : post.contents) {
            body.append(content.startsWith("<img") ? piece(content) : "<p>" + esc(content) + "</p>");
        }
        return new Page(html(post.title, body.toString()));
    }

    /** Reply texts go URL-encoded: the app decodes them (ContentCommentAdapter.unescape). */
    private static String escape(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private String nextId(List<String> ids) {
        int max = 500;
        for (String id : ids) {
            max = id.matches("\\d{1,9}") ? Math.max(max, Integer.parseInt(id)) : max;
        }
        return String.valueOf(max + 1);
    }

    /**
     * getPostMessage: a post built from the editor's blocks (infoList: type 1 text, 2 image, 3 video);
     * type "2" is a vote post with the options of voteOption ("A,B,"); a trip record carries hodoid.
     */
    private Object publish(Params p) {
        User u = store.me(p);
        String title = p.get("title").trim();
        if (title.isEmpty()) {
            throw new Fail("请填写标题");
        }
        String circleId = p.get("circleId");
        if (store.circle(circleId) == null && !"N".equals(circleId) && !"H".equals(circleId) && p.get("hodoid").isEmpty()) {
            throw new Fail("该圈子不存在");
        }
        Post post = new Post();
        List<Map<String, Object>> blocks = p.get("infoList").isEmpty() ? List.of()
                : Backend.GSON.fromJson(p.get("infoList"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        for (Map<String, Object> block : blocks) {
            String content = String.valueOf(block.get("content")).trim();
            int type = ((Number) block.get("type")).intValue();
            if (content.isEmpty()) {
                continue;
            }
            if (type == 2) {
                post.img.add(content);
                content = "<img src=\"" + content + "\">";
            } else if (type == 3) {
                post.videoUrl = content;
            } else if (post.remark == null) {
                post.remark = content;
            }
            post.contents.add(content);
        }
        if (post.contents.isEmpty()) {
            throw new Fail("请填写内容");
        }
        if ("2".equals(p.get("type"))) {
            for (String option : p.get("voteOption").split(",")) {
                if (!option.trim().isEmpty()) {
                    Vote v = new Vote();
                    v.voteId = String.valueOf(post.votes.size() + 1);
                    v.voteName = option.trim();
                    post.votes.add(v);
                }
            }
            if (post.votes.isEmpty()) {
                throw new Fail("请填写投票内容");
            }
        }
        List<String> ids = new ArrayList<>();
        for (Post other : store.posts) {
            ids.add(other.newsID);
        }
        post.newsID = nextId(ids);
        post.circleId = circleId;
        post.userID = u.userID;
        post.title = title;
        post.remark = post.remark == null ? "" : post.remark;
        post.newsType = post.videoUrl != null ? "1" : post.img.isEmpty() ? "0" : "2";
        post.firstFrame = p.get("firstFrame");
        post.hodoid = p.get("hodoid");
        post.createDate = System.currentTimeMillis();
        store.posts.add(post);
        return Map.of("newsID", post.newsID);
    }

    /** newsVote: one vote per user and post. */
    private Object vote(Params p) {
        User u = store.me(p);
        Post post = post(store, p.get("newsId"));
        Vote chosen = null;
        for (Vote v : post.votes) {
            if (v.voters.contains(u.userID)) {
                throw new Fail("您已经投过票了");
            }
            chosen = v.voteId.equals(p.get("voteId")) ? v : chosen;
        }
        if (chosen == null) {
            throw new Fail("投票选项不存在");
        }
        chosen.voters.add(u.userID);
        return "";
    }

    private static Comment comment(Post post, String commentID) {
        for (Comment c : post.comments) {
            if (c.commentID.equals(commentID)) {
                return c;
            }
        }
        throw new Fail("该评论不存在");
    }

    /** getThumBsup: isZan "1" likes, "0" takes the like back; type "0" the post, "1" its comment commentID. */
    private Object zan(Params p) {
        User u = store.me(p);
        Post post = post(store, p.get("newsId"));
        List<String> zans = "1".equals(p.get("type")) ? comment(post, p.get("commentID")).zans : post.zans;
        zans.remove(u.userID);
        if ("1".equals(p.get("isZan"))) {
            zans.add(u.userID);
        }
        return "";
    }

    /** getComments: type "0" comments on the post talkID, "1" replies to its comment commentID (to userID). */
    private Object comment(Params p) {
        User u = store.me(p);
        Post post = post(store, p.get("talkID"));
        String text = p.get("commentText").trim();
        if (text.isEmpty()) {
            throw new Fail("评论内容不能为空");
        }
        if ("1".equals(p.get("type"))) {
            Comment c = comment(post, p.get("commentID"));
            Reply r = new Reply();
            r.userID = u.userID;
            r.toUserID = store.user(p.get("userID")) == null ? c.userID : p.get("userID");
            r.text = text;
            r.time = System.currentTimeMillis();
            c.replies.add(r);
        } else {
            List<String> ids = new ArrayList<>();
            for (Post other : store.posts) {
                for (Comment c : other.comments) {
                    ids.add(c.commentID);
                }
            }
            Comment c = new Comment();
            c.commentID = nextId(ids);
            c.userID = u.userID;
            c.text = text;
            c.time = System.currentTimeMillis();
            post.comments.add(c);
            post.commentCount++;
        }
        return "";
    }

    private Map<String, Object> user(String userID, boolean face) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userID", userID);
        m.put("userNick", nick(userID));
        if (face) {
            User u = store.user(userID);
            m.put("userFace", u == null ? "" : img(u.headImage));
        }
        return m;
    }

    /** getCommentsList: a post's comments, newest first, each with its replies in order. */
    private Object comments(Params p) {
        String c = p.get("c");
        Post post = post(store, p.get("newsId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment comment : post.comments) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Reply r : comment.replies) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("replayUser", user(r.userID, false));
                m.put("replayGetUser", Map.of("userNick", nick(r.toUserID)));
                m.put("replayText", escape(r.text));
                m.put("replayTime", String.valueOf(r.time));
                replies.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commentID", comment.commentID);
            m.put("commentText", comment.text);
            m.put("commentTime", String.valueOf(comment.time));
            m.put("commentUser", user(comment.userID, true));
            m.put("commentCount", String.valueOf(replies.size()));
            m.put("commentReplay", replies);
            m.put("isZan", comment.zans.contains(c) ? 1 : 0);
            m.put("zanCount", comment.zans.size());
            rows.add(0, m);
        }
        return Map.of("replayInfo", page(p, rows, "replayList"));
    }

    private Map<String, Object> at(Post post, String userID, String text, long time) {
        User u = store.user(userID);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("newsId", post.newsID);
        m.put("replay", escape(text));
        m.put("time", String.valueOf(time));
        m.put("userNick", u == null ? "" : u.nickName);
        m.put("userIcon", u == null ? "" : img(u.headImage));
        m.put("userSchool", u == null || u.school == null ? "" : u.school);
        return m;
    }

    /** getAtMy: comments on my posts, replies to me and texts that name me ("@nick"), newest first. */
    private Object atMe(Params p) {
        User me = store.me(p);
        String mention = "@" + me.nickName;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post post : store.posts) {
            for (Comment c : post.comments) {
                if (!c.userID.equals(me.userID) && (post.userID.equals(me.userID) || c.text.contains(mention))) {
                    rows.add(at(post, c.userID, c.text, c.time));
                }
                for (Reply r : c.replies) {
                    if (!r.userID.equals(me.userID) && (me.userID.equals(r.toUserID) || r.text.contains(mention))) {
                        rows.add(at(post, r.userID, r.text, r.time));
                    }
                }
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("time")), Long.parseLong((String) a.get("time"))));
        return Map.of("aiteMeInfo", page(p, rows, "aiteMeList"));
    }

    /** getMyDynamic: my posts, newest first. */
    private Object myPosts(Params p) {
        User u = store.me(p);
        List<Post> posts = new ArrayList<>();
        for (Post post : store.posts) {
            if (post.userID.equals(u.userID)) {
                posts.add(post);
            }
        }
        return Map.of("dynamicInfo", page(p, rows(newestFirst(posts)), "dynamicList"));
    }

    /** getDelPosts: deletes my posts ids ("1,2"), and their collections. */
    private Object delete(Params p) {
        User u = store.me(p);
        List<Post> posts = new ArrayList<>();
        for (String id : p.get("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                Post post = post(store, id.trim());
                if (!post.userID.equals(u.userID)) {
                    throw new Fail("只能删除自己的帖子");
                }
                posts.add(post);
            }
        }
        for (Post post : posts) {
            store.posts.remove(post);
            store.collects.removeIf(c -> "1".equals(c.type) && c.id.equals(post.newsID));
        }
        return "";
    }

    /** The ids of my collections of a type, last collected first. */
    private List<String> collected(User u, String type) {
        List<String> ids = new ArrayList<>();
        for (Collect c : store.collects) {
            if (c.userID.equals(u.userID) && c.type.equals(type)) {
                ids.add(c.id);
            }
        }
        Collections.reverse(ids);
        return ids;
    }

    /** getMyDyKeepTour: the posts I collected. */
    private Object collectedPosts(Params p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : collected(store.me(p), "1")) {
            Post post = store.post(id);
            if (post != null) {
                Map<String, Object> m = news(post);
                Circle circle = store.circle(post.circleId);
                m.put("tag", circle == null ? "" : circle.circleName);
                rows.add(m);
            }
        }
        return Map.of("dynamicInfo", page(p, rows, "dynamicList"));
    }

    /** getMyKeepTour: the study-tour products I collected. */
    private Object collectedTours(Params p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : collected(store.me(p), "2")) {
            Product pro = store.product(id);
            if (pro != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("proID", pro.proID);
                m.put("proTitle", pro.proTitle);
                m.put("proCity", pro.proCity);
                m.put("proDate", pro.proDate);
                m.put("proImg", pro.proImg);
                rows.add(m);
            }
        }
        return Map.of("tripInfo", page(p, rows, "tripList"));
    }

    /** getMyPhotoLibrary: the pictures of type "0" my posts, "1" the circles I follow, "2" posts by my schoolmates. */
    private Object photos(Params p) {
        User u = store.me(p);
        String type = p.get("type");
        List<Post> posts = new ArrayList<>();
        for (Post post : store.posts) {
            User author = store.user(post.userID);
            Circle circle = store.circle(post.circleId);
            if ("0".equals(type) ? post.userID.equals(u.userID)
                    : "1".equals(type) ? circle != null && circle.followers.contains(u.userID)
                    : u.school != null && !u.school.isEmpty() && author != null && u.school.equals(author.school)) {
                posts.add(post);
            }
        }
        List<Map<String, String>> images = new ArrayList<>();
        for (Post post : newestFirst(posts)) {
            for (String url : post.img) {
                images.add(Map.of("imgUrl", img(url)));
            }
        }
        Map<String, Object> m = page(p, images, "imgList");
        m.put("pageTotal", Integer.parseInt((String) m.get("pageTotal")));
        return m;
    }

    /** getMyAttentionPeop: the users I follow. */
    private Object followedUsers(Params p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : store.me(p).follows) {
            User f = store.user(id);
            if (f != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userAttentionId", f.userID);
                m.put("nickName", f.nickName);
                m.put("headimg", img(f.headImage));
                m.put("sex", f.sex);
                m.put("age", f.age);
                m.put("grade", f.education);
                m.put("school", f.school);
                rows.add(m);
            }
        }
        return Map.of("followInfo", page(p, rows, "followList"));
    }

    /** cancelMyAttentionPeop: stops following userId. */
    private Object unfollowUser(Params p) {
        if (!store.me(p).follows.remove(p.get("userId"))) {
            throw new Fail("您未关注该用户");
        }
        return "";
    }
}
