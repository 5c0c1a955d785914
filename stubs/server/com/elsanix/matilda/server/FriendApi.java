// Stand-in for the backend's friends and chat-group endpoints: profiles by chat id, follows,
// user and group search, the address book, friends, the user's groups and their members.
package com.elsanix.matilda.server;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.Circle;
import com.elsanix.matilda.server.Store.Group;
import com.elsanix.matilda.server.Store.Post;
import com.elsanix.matilda.server.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FriendApi {
    private final Store store;

    FriendApi(Backend b) {
        store = b.store;
        b.route("chkCode", this::profile);
        b.route("concernOfAnther", this::follow);
        b.route("scearchfriend", this::searchUsers);
        b.route("scearchgroup", this::searchGroups);
        b.route("addressbook", p -> friends(store.me(p)));
        b.route("addfriend", this::addFriend);
        b.route("myjoingroup", this::myGroups);
        b.route("groupmember", this::members);
        b.route("groupSampleInfo", p -> group(group(p.get("hxGroupID"))));
        b.route("appayjoingroup", this::joinOrLeave);
    }

    private User byHx(String hxID) {
        User u = store.userByHx(hxID);
        if (u == null) {
            throw new Fail("该用户不存在");
        }
        return u;
    }

    private Group group(String hxGroupId) {
        Group g = store.group(hxGroupId);
        if (g == null) {
            throw new Fail("该群组不存在");
        }
        return g;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** chkCode: the user's profile (UserInfoBean), their followed circles and latest post; isConcern "1" when the asker follows them. */
    private Object profile(Params p) {
        User u = byHx(p.get("hxID"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", text(u.nickName));
        m.put("userSex", text(u.sex));
        m.put("userIcon", text(u.headImage));
        m.put("userSchool", text(u.school));
        m.put("userSignature", text(u.signature));
        m.put("userInterest", text(u.interest));
        User asker = store.user(p.get("c"));
        m.put("isConcern", asker != null && asker.follows.contains(u.userID) ? "1" : "0");
        List<Map<String, String>> circles = new ArrayList<>();
        for (Circle c : store.circles) {
            if (c.followers.contains(u.userID)) {
                circles.add(Map.of("circleId", c.circleId, "circleName", c.circleName, "circleIcon", text(c.circleIcon)));
            }
        }
        m.put("followCircle", circles);
        Post latest = null;
        for (Post post : store.posts) {
            if (post.userID.equals(u.userID) && (latest == null || post.createDate > latest.createDate)) {
                latest = post;
            }
        }
        Map<String, Object> share = new LinkedHashMap<>();
        Circle circle = latest == null ? null : store.circle(latest.circleId);
        share.put("circle", circle == null ? "" : "#" + circle.circleName + "#");
        if (latest != null) {
            share.put("newsID", latest.newsID);
            share.put("title", latest.title);
            share.put("remark", latest.remark);
            List<Map<String, String>> img = new ArrayList<>();
            for (String url : latest.img) {
                img.add(Map.of("url", url));
            }
            share.put("img", img);
            share.put("introduceNick", text(u.nickName));
            share.put("introduceIco", text(u.headImage));
            share.put("createDate", String.valueOf(latest.createDate));
            share.put("tag", "");
            share.put("pageView", String.valueOf(latest.pageView));
            share.put("commentCount", String.valueOf(latest.commentCount));
        }
        m.put("userShare", share);
        return m;
    }

    /** concernOfAnther: type "1" follows the user of hxID, any other type unfollows. */
    private Object follow(Params p) {
        User me = store.me(p);
        User u = byHx(p.get("hxID"));
        if (u == me) {
            throw new Fail("不能关注自己");
        }
        if ("1".equals(p.get("type"))) {
            if (!me.follows.contains(u.userID)) {
                me.follows.add(u.userID);
            }
        } else {
            me.follows.remove(u.userID);
        }
        return "";
    }

    /** scearchfriend: the other users whose nickname holds the key or whose phone is the key. */
    private Object searchUsers(Params p) {
        String key = p.get("key");
        if (key.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        User me = store.user(p.get("c"));
        List<Map<String, String>> list = new ArrayList<>();
        for (User u : store.users) {
            if (u != me && (text(u.nickName).contains(key) || key.equals(u.tel))) {
                list.add(Map.of("hxID", u.hxID, "userNick", text(u.nickName), "userIcon", text(u.headImage)));
            }
        }
        return list;
    }

    /** The group as MyGroupBean reads it. */
    private static Map<String, String> group(Group g) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("hxGroupId", g.hxGroupId);
        m.put("groupName", g.groupName);
        m.put("groupIcon", text(g.groupIcon));
        m.put("groupRemark", text(g.groupRemark));
        m.put("hxGroupNum", String.valueOf(g.members.size()));
        return m;
    }

    /** scearchgroup: the groups whose name holds the key. */
    private Object searchGroups(Params p) {
        String key = p.get("key");
        if (key.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Group g : store.groups) {
            if (g.groupName.contains(key)) {
                list.add(group(g));
            }
        }
        return list;
    }

    /** addressbook: the user's friends (BookBean). */
    private Object friends(User me) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String id : me.friends) {
            User f = store.user(id);
            list.add(Map.of("hxID", f.hxID, "userNick", text(f.nickName)));
        }
        return list;
    }

    /** addfriend: the user of hxID and the asker become each other's friends. */
    private Object addFriend(Params p) {
        User me = store.me(p);
        User u = byHx(p.get("hxID"));
        if (u == me) {
            throw new Fail("不能添加自己");
        }
        if (me.friends.contains(u.userID)) {
            throw new Fail("此用户已是您的好友");
        }
        me.friends.add(u.userID);
        u.friends.add(me.userID);
        return "";
    }

    /** myjoingroup: the groups the user is a member of. */
    private Object myGroups(Params p) {
        User me = store.me(p);
        List<Map<String, String>> list = new ArrayList<>();
        for (Group g : store.groups) {
            if (g.members.contains(me.userID)) {
                list.add(group(g));
            }
        }
        return list;
    }

    /** groupmember: the group's members (MemeberBean). */
    private Object members(Params p) {
        Group g = group(p.get("hxGroupId"));
        List<Map<String, String>> list = new ArrayList<>();
        for (String id : g.members) {
            User u = store.user(id);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("hxID", u.hxID);
            m.put("userNick", text(u.nickName));
            m.put("userIcon", text(u.headImage));
            m.put("userSchool", text(u.school));
            m.put("userSex", "1".equals(u.sex) ? "男" : "0".equals(u.sex) ? "女" : "");
            m.put("userAge", text(u.age));
            m.put("usereducation", text(u.education));
            list.add(m);
        }
        return list;
    }

    /** appayjoingroup: type "1" the user of hxID joins the group, "2" leaves it. */
    private Object joinOrLeave(Params p) {
        Group g = group(p.get("hxGroupId"));
        User u = byHx(p.get("hxID"));
        boolean member = g.members.contains(u.userID);
        if ("1".equals(p.get("type"))) {
            if (member) {
                throw new Fail("您已在该群中");
            }
            g.members.add(u.userID);
        } else if ("2".equals(p.get("type"))) {
            if (!member) {
                throw new Fail("您不在该群中");
            }
            g.members.remove(u.userID);
        } else {
            throw new Fail("操作类型错误");
        }
        return "";
    }
}
