// Stand-in for the backend's account endpoints: phone check, SMS code, register, logins, passwords, bindings;
// and the agreements (getAgreements).
package com.elsanix.matilda.server;

import com.elsanix.matilda.server.Backend.Fail;
import com.elsanix.matilda.server.Backend.Params;
import com.elsanix.matilda.server.Store.User;

import java.security.SecureRandom;
import java.util.Map;

class AccountApi {
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountApi(Backend b) {
        store = b.store;
        b.route("getLoginPhone", p -> Map.of("ishave", store.userByTel(p.get("tel")) == null ? "0" : "1"));
        b.route("getSendCode", this::sendCode);
        b.route("getRegister", this::register);
        b.route("getLogin", this::login);
        b.route("getSpeedLogin", this::speedLogin);
        b.route("getThirdLogin", this::thirdLogin);
        b.route("getFindPwd", this::findPwd);
        b.route("updatePwd", this::updatePwd);
        b.route("getBindAccount", this::bindAccount);
        b.route("getAgreements", this::agreement);
    }

    private Object agreement(Params p) {
        String content = store.agreements.get(p.get("type"));
        if (content == null) {
            throw new Fail("协议不存在");
        }
        return Map.of("content", content);
    }

    private Object sendCode(Params p) {
        String tel = p.get("tel");
        if (!tel.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.sms.put(tel, code);
        System.out.println("[SMS] " + tel + " code " + code);
        return "";
    }

    private void checkCode(String tel, String code) {
        if (code.isEmpty() || !code.equals(store.sms.get(tel))) {
            throw new Fail("验证码错误");
        }
        store.sms.remove(tel);
    }

    private Object register(Params p) {
        String tel = p.get("tel");
        if (store.userByTel(tel) != null) {
            throw new Fail("该手机号已注册");
        }
        checkCode(tel, p.get("code"));
        User u = store.addUser(tel);
        u.pwd = p.get("pwd");
        u.sex = p.get("sex");
        u.headImage = p.get("headImg");
        if (!p.get("nickName").isEmpty()) {
            u.nickName = p.get("nickName");
        }
        if (!"0".equals(p.get("type")) && !p.get("authorize").isEmpty()) {
            u.binds.put(p.get("type"), p.get("authorize"));
        }
        return u.bean();
    }

    private Object login(Params p) {
        User u = store.userByTel(p.get("account"));
        if (u == null) {
            throw new Fail("该账号未注册");
        }
        if (u.pwd == null || !u.pwd.equals(p.get("pwd"))) {
            throw new Fail("密码错误");
        }
        return u.bean();
    }

    private Object speedLogin(Params p) {
        String tel = p.get("account");
        checkCode(tel, p.get("code"));
        User u = store.userByTel(tel);
        return (u == null ? store.addUser(tel) : u).bean();
    }

    private Object thirdLogin(Params p) {
        User u = store.userByBind(p.get("type"), p.get("authorize"));
        return u == null ? Map.of("isbind", "0", "idEncrypt", "") : u.bean();
    }

    private Object findPwd(Params p) {
        User u = store.userByTel(p.get("tel"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        checkCode(u.tel, p.get("code"));
        u.pwd = p.get("pwd");
        return u.bean();
    }

    private Object updatePwd(Params p) {
        User u = store.me(p);
        if (u.pwd != null && !u.pwd.equals(p.get("oldPwd"))) {
            throw new Fail("原密码错误");
        }
        u.pwd = p.get("newPwd");
        return "";
    }

    private Object bindAccount(Params p) {
        User u = store.me(p);
        String type = p.get("type");
        String authorize = p.get("authorize");
        if (authorize.isEmpty()) {
            throw new Fail("绑定失败");
        }
        User other = store.userByBind(type, authorize);
        if (other != null && other != u) {
            throw new Fail("该账号已被其他用户绑定");
        }
        u.binds.put(type, authorize);
        return "";
    }
}
