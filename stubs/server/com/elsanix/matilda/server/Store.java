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

    User addUser(String tel) {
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
}
