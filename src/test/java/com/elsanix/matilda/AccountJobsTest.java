/*
 * Robolectric tests that drive the account screens through their views, by typing into fields,
 * clicking and reading toasts, popups and dialogs, against the server state reached through
 * AppFixture.backend(). Its Store holds the users, and Backend reports the SMS codes it has
 * texted. Each test makes its own users with new phone numbers, so tests do not depend on each
 * other's data. A login is checked through the user id the application stores (getC) and its user
 * bean. Third-party sign-in answers come from UMShareAPI.setAccount, and asynchronous results are
 * waited for with AppFixture.await before asserting.
 */
package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.elsanix.matilda.server.Backend;
import com.elsanix.matilda.server.Store;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.login.FindCodeActivity;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.login.RegisterActivity;
import com.elsanix.myframe.ui.login.UserRulesActivity;
import com.elsanix.myframe.ui.vip.SettingsUI;
import com.elsanix.myframe.ui.vip.UpdateCodeUI;
import com.elsanix.myframe.ui.vip.VipUI;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import cn.jpush.android.api.JPushInterface;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in (password, SMS code, third party), register, recover the password, and the account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Counter behind newPhone; static, so numbers keep rising across the tests of a run.
     */
    private static int phones;

    @After
    public void noPlatformApps() {
        // Clears every platform, so a test expecting a refused authorization is not affected by
        // accounts an earlier test set.
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            UMShareAPI.setAccount(platform, null);
        }
    }

    private static Store store() {
        return AppFixture.backend().store;
    }

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** A phone number no user has yet. */
    private static String newPhone() {
        String tel;
        do {
            // "1597" plus the counter padded to 7 digits gives 11 digits; counter 42 gives
            // 15970000042.
            tel = String.format("1597%07d", phones++);
        } while (store().userByTel(tel) != null);
        return tel;
    }

    /** A new user of the server with this password. */
    private static Store.User newUser(String pwd) {
        Store store = store();
        // Holding the store's lock while the user is filled in keeps code that locks the store
        // from seeing it without its password or nickname.
        synchronized (store) {
            Store.User u = store.addUser(newPhone());
            u.pwd = pwd;
            // The nickname is built from the id, so each differs and tests can wait for it to show
            // on the "me" screen.
            u.nickName = "家长" + u.userID;
            return u;
        }
    }

    /** Signed in as the app stores it after a login. */
    private static Store.User loggedIn() {
        // The password 123456 is what the settings and password-change tests type as the old
        // password.
        Store.User u = newUser("123456");
        UserBean bean = new UserBean();
        bean.setUserID(u.userID);
        // Sets both the bean and the id the app checks, skipping the login screens.
        app().setUserBean(bean);
        app().setC(u.userID);
        return u;
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup takes the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Builds the screen the activity started last, which must be of this type. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from the same intent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the tasks posted to the main looper, so the click's direct effects are in place
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) throws Exception {
        AppFixture.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View popup(int id) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails when the latest popup has already been dismissed.
        assertTrue(window.isShowing());
        return window.getContentView().findViewById(id);
    }

    private static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "send code" and waits until the stand-in has texted a code to the phone. */
    private static String sendCode(Activity a, int button, String tel) throws Exception {
        click(a, button);
        // Waits for both: the code being recorded for this phone and the success toast.
        AppFixture.await(() -> Backend.lastSmsCode(tel) != null);
        awaitToast("发送成功");
        return Backend.lastSmsCode(tel);
    }

    private static void fillRegister(Activity register, String tel, String pwd, String confirm) throws Exception {
        type(register, R.id.et_activity_register_tel, tel);
        // The phone field is filled first, and the code requested is the one texted to that
        // number.
        type(register, R.id.et_activity_register_code, sendCode(register, R.id.tv_activity_register_send, tel));
        type(register, R.id.et_activity_register_pwd, pwd);
        type(register, R.id.et_activity_register_invete, confirm);
    }

    @Test
    public void passwordLoginStoresTheUserAndMeShowsIt() throws Exception {
        Store.User u = newUser("secret1");
        ActivityController<VipUI> me = Robolectric.buildActivity(VipUI.class).setup();
        // Before login, "me" shows the login entry text.
        assertEquals("登录/注册", ((TextView) me.get().findViewById(R.id.tv_vip_myinformation)).getText().toString());
        click(me.get(), R.id.iv_right);
        LoginActivity login = opened(me.get(), LoginActivity.class);
        // "me" is paused while login is in front and resumed afterwards, as when returning to it;
        // the nickname must appear after that resume.
        me.pause();
        type(login, R.id.et_fragment_login_phone, u.tel);
        type(login, R.id.et_fragment_login_pwd, "secret1");
        click(login, R.id.tv_fragment_login_load);
        // The login screen finishes itself on success, so this is the signal that login completed.
        AppFixture.await(login::isFinishing);
        assertEquals(u.userID, app().getC());
        assertEquals(u.userID, app().getUserBean().getUserID());
        // Login also sets the push alias to the user's idEncrypt value.
        assertEquals(u.idEncrypt, JPushInterface.getAlias());
        me.resume();
        AppFixture.await(() -> u.nickName.equals(((TextView) me.get().findViewById(R.id.tv_vip_myinformation)).getText().toString()));
    }

    @Test
    public void smsLoginWithTheTextedCode() throws Exception {
        Store.User u = newUser("secret1");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_page_fastlogin);
        type(login, R.id.et_fragment_fastlogin_phone, u.tel);
        type(login, R.id.et_fragment_fastlogin_pwd, sendCode(login, R.id.tv_fragment_fastlogin_send, u.tel));
        click(login, R.id.tv_fragment_fastlogin_load);
        AppFixture.await(login::isFinishing);
        assertEquals(u.userID, app().getC());
        assertNull("a code is used once", Backend.lastSmsCode(u.tel));
    }

    @Test
    public void thirdPartyLoginOfABoundAccountAndSignUpOfANewOne() throws Exception {
        Store.User bound = newUser("secret1");
        bound.binds.put("1", "qq-" + bound.userID);
        // The QQ answer carries the uid already bound to this user, so login finishes without
        // further steps.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, Map.of("uid", "qq-" + bound.userID, "name", "QQ用户"));
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_qq);
        AppFixture.await(login::isFinishing);
        assertEquals(bound.userID, app().getC());

        // Clears the stored id so the second part starts logged out.
        app().setC("");
        // Built from newPhone so no earlier user is bound to this token.
        String token = "wx-" + newPhone();
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, Map.of("uid", token, "name", "微信用户", "gender", "0"));
        login = open(LoginActivity.class);
        click(login, R.id.login_wechat);
        // No user is bound to this WeChat token, so a popup appears instead of a login.
        AppFixture.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("该用户未绑定手机号，\n是否绑定手机号？",
                ((TextView) popup(R.id.tv_mytrip_start_pop_context)).getText().toString());
        popup(R.id.tv_ok).performClick();
        RegisterActivity register = opened(login, RegisterActivity.class);
        String tel = newPhone();
        fillRegister(register, tel, "abc123", "abc123");
        // The agreement checkbox has to be ticked before the register click.
        click(register, R.id.cb_activity_register);
        click(register, R.id.tv_register);
        awaitToast("注册成功");
        Store.User made = store().userByTel(tel);
        // A registration started from this popup binds the token and takes the platform's
        // nickname.
        assertEquals(token, made.binds.get("2"));
        assertEquals("微信用户", made.nickName);
        assertEquals(made.userID, app().getC());
    }

    @Test
    public void registerAfterReadingTheUserAgreement() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_register);
        RegisterActivity register = opened(login, RegisterActivity.class);
        click(register, R.id.tv_activity_register_xy);
        UserRulesActivity rules = opened(register, UserRulesActivity.class);
        // The agreement text arrives asynchronously, so the test waits for a known sentence.
        AppFixture.await(() -> ((TextView) rules.findViewById(R.id.wv_vip_about_rules)).getText().toString()
                .contains("注册用户须提供本人真实手机号"));

        String tel = newPhone();
        fillRegister(register, tel, "abc123", "abc123");
        click(register, R.id.cb_activity_register);
        click(register, R.id.tv_register);
        awaitToast("注册成功");
        assertTrue(register.isFinishing());
        // Both the register screen and the login screen that opened it close on success.
        assertTrue(login.isFinishing());
        Store.User made = store().userByTel(tel);
        assertEquals("abc123", made.pwd);
        assertEquals(made.userID, app().getC());
    }

    @Test
    public void recoverThePasswordFromTheLoginForm() throws Exception {
        Store.User u = newUser("old123");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_fragment_login_forget);
        FindCodeActivity find = opened(login, FindCodeActivity.class);
        type(find, R.id.et_activity_find_code_tel, u.tel);
        type(find, R.id.et_activity_find_code_code, sendCode(find, R.id.tv_activity_find_code_send, u.tel));
        type(find, R.id.et_activity_find_code_pwd, "new123");
        click(find, R.id.tv_activity_find_code_submit);
        awaitToast("修改成功");
        assertTrue(find.isFinishing());
        // u is the Store's own object, so the server's change is visible on it directly.
        assertEquals("new123", u.pwd);
    }

    /** Settings as "me" opens it for the signed-in user (with the profile it loaded). */
    private static SettingsUI settings(Store.User u) throws Exception {
        VipUI me = open(VipUI.class);
        // Waiting for the nickname means "me" has loaded the profile before it opens settings.
        AppFixture.await(() -> u.nickName.equals(((TextView) me.findViewById(R.id.tv_vip_myinformation)).getText().toString()));
        click(me, R.id.iv_right);
        return opened(me, SettingsUI.class);
    }

    @Test
    public void changeThePasswordInSettings() throws Exception {
        Store.User u = loggedIn();
        SettingsUI settings = settings(u);
        click(settings, R.id.ll_vip_setting_change);
        UpdateCodeUI update = opened(settings, UpdateCodeUI.class);
        type(update, R.id.ll_vip_setting_oldcode, "123456");
        type(update, R.id.ll_vip_setting_newcode, "654321");
        type(update, R.id.ll_vip_setting_confirmcode, "654321");
        click(update, R.id.ll_vip_setting_changepwd_commit);
        awaitToast("修改成功");
        assertTrue(update.isFinishing());
        assertEquals("654321", u.pwd);
    }

    @Test
    public void bindAQqAccountInSettings() throws Exception {
        Store.User u = loggedIn();
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, Map.of("uid", "qq-" + u.userID, "access_token", "qq-token-" + u.userID));
        SettingsUI settings = settings(u);
        click(settings, R.id.ll_vip_setting_bind);
        TextView qq = (TextView) popup(R.id.tv_setting_bind_qq);
        assertEquals("绑定", qq.getText().toString());
        qq.performClick();
        // The binding stores the platform's access token, not the uid.
        AppFixture.await(() -> ("qq-token-" + u.userID).equals(u.binds.get("1")));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearTheCacheInSettings() throws Exception {
        Store.User u = loggedIn();
        File cached = new File(app().getCacheDir(), "img-" + u.userID);
        // 4096 bytes, which settings shows as "4KB".
        Files.write(cached.toPath(), new byte[4096]);
        SettingsUI settings = settings(u);
        assertEquals("4KB", ((TextView) settings.findViewById(R.id.tv_huancu)).getText().toString());
        click(settings, R.id.ll_vip_setting_clear);
        confirmDialog();
        assertFalse(cached.exists());
        // After clearing, the size reads "0K".
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_huancu)).getText().toString());
    }

    @Test
    public void logOutInSettingsAndMeShowsTheLoginEntry() throws Exception {
        Store.User u = loggedIn();
        ActivityController<VipUI> me = Robolectric.buildActivity(VipUI.class).setup();
        AppFixture.await(() -> u.nickName.equals(((TextView) me.get().findViewById(R.id.tv_vip_myinformation)).getText().toString()));
        click(me.get(), R.id.iv_right);
        SettingsUI settings = opened(me.get(), SettingsUI.class);
        me.pause();
        click(settings, R.id.tv_vip_setting_exit);
        confirmDialog();
        assertTrue(settings.isFinishing());
        // Logging out sets the id to the empty string, which the tests treat as nobody logged in.
        assertEquals("", app().getC());
        me.resume();
        // No wait: resuming shows the login entry at once.
        assertEquals("登录/注册", ((TextView) me.get().findViewById(R.id.tv_vip_myinformation)).getText().toString());
    }

    @Test
    public void loginFormsCheckTheirFieldsAndAWrongPasswordOrCodeLogsNobodyIn() throws Exception {
        Store.User u = newUser("secret1");
        LoginActivity login = open(LoginActivity.class);
        // The checks run in order: empty phone, empty password, phone format; the toast names the
        // first one that fails.
        click(login, R.id.tv_fragment_login_load);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_fragment_login_phone, u.tel);
        click(login, R.id.tv_fragment_login_load);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_fragment_login_phone, "2380000000");
        type(login, R.id.et_fragment_login_pwd, "secret1");
        click(login, R.id.tv_fragment_login_load);
        assertEquals("电话号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_fragment_login_phone, u.tel);
        type(login, R.id.et_fragment_login_pwd, "wrong1");
        click(login, R.id.tv_fragment_login_load);
        // A wrong password gives no toast to wait for, so the test sleeps and then drains the
        // looper before checking that nothing happened.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertEquals("", app().getC());

        click(login, R.id.login_page_fastlogin);
        type(login, R.id.et_fragment_fastlogin_phone, u.tel);
        sendCode(login, R.id.tv_fragment_fastlogin_send, u.tel);
        // Picks a code certain to differ from the one texted.
        type(login, R.id.et_fragment_fastlogin_pwd, "000000".equals(Backend.lastSmsCode(u.tel)) ? "111111" : "000000");
        click(login, R.id.tv_fragment_fastlogin_load);
        awaitToast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals("", app().getC());
    }

    @Test
    public void thirdPartyLoginWithoutThePlatformAppIsRefused() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_wechat);
        // The @After method cleared all platforms, so WeChat has no account and authorization
        // fails.
        awaitToast("授权失败");
        assertFalse(login.isFinishing());
        assertEquals("", app().getC());
    }

    @Test
    public void registerRefusesARegisteredPhoneAnUnreadAgreementAndUnequalPasswords() throws Exception {
        Store.User u = newUser("secret1");
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_activity_register_tel, u.tel);
        click(register, R.id.tv_activity_register_send);
        awaitToast("该账号已注册");
        // A registered number gets no code.
        assertNull(Backend.lastSmsCode(u.tel));

        String tel = newPhone();
        fillRegister(register, tel, "abc123", "abc124");
        // Order of checks: the agreement comes before matching passwords, which come before the
        // code.
        click(register, R.id.tv_register);
        assertEquals("请选择协议", ShadowToast.getTextOfLatestToast());
        click(register, R.id.cb_activity_register);
        click(register, R.id.tv_register);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Passwords now match and only the code is wrong, so only the server can refuse.
        type(register, R.id.et_activity_register_code, "000000".equals(Backend.lastSmsCode(tel)) ? "111111" : "000000");
        type(register, R.id.et_activity_register_invete, "abc123");
        click(register, R.id.tv_register);
        awaitToast("验证码错误");
        assertNull(store().userByTel(tel));
    }

    @Test
    public void passwordRecoveryAndChangeRefuseAnUnknownPhoneAndAWrongOldPassword() throws Exception {
        FindCodeActivity find = open(FindCodeActivity.class);
        String tel = newPhone();
        type(find, R.id.et_activity_find_code_tel, tel);
        type(find, R.id.et_activity_find_code_code, sendCode(find, R.id.tv_activity_find_code_send, tel));
        // A 4-character password is refused locally, before the server is asked; "new123" passes.
        type(find, R.id.et_activity_find_code_pwd, "new1");
        click(find, R.id.tv_activity_find_code_submit);
        assertEquals("密码长度不符合规范", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_activity_find_code_pwd, "new123");
        click(find, R.id.tv_activity_find_code_submit);
        // The unregistered phone received a code, but the server still refuses the reset.
        awaitToast("该手机号未注册");
        assertFalse(find.isFinishing());

        Store.User u = loggedIn();
        UpdateCodeUI update = open(UpdateCodeUI.class);
        // Differs from the 123456 that loggedIn set.
        type(update, R.id.ll_vip_setting_oldcode, "000000");
        type(update, R.id.ll_vip_setting_newcode, "654321");
        // The mismatch is caught before the old password reaches the server.
        type(update, R.id.ll_vip_setting_confirmcode, "654320");
        click(update, R.id.ll_vip_setting_changepwd_commit);
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        type(update, R.id.ll_vip_setting_confirmcode, "654321");
        click(update, R.id.ll_vip_setting_changepwd_commit);
        awaitToast("原密码错误");
        assertFalse(update.isFinishing());
        assertEquals("123456", u.pwd);
    }
}
