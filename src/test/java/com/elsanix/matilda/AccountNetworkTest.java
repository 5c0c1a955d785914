package com.elsanix.matilda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elsanix.matilda.server.Backend;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.utils.NetworkUtils;
import com.lidroid.mutils.network.HttpBack;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through NetworkUtils, as the started MyApplication sets it up, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountNetworkTest {
    private final AtomicReference<UserBean> user = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();
    private final AtomicReference<Boolean> over = new AtomicReference<>();
    private NetworkUtils network;

    @Before
    public void setUp() {
        AppFixture.backend();
        network = NetworkUtils.getNetworkUtils();
    }

    private HttpBack<UserBean> back() {
        user.set(null);
        failure.set(null);
        over.set(null);
        return new HttpBack<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                user.set(result);
            }

            @Override
            public void onFailure(String tag, String msg) {
                failure.set(msg);
            }

            @Override
            public void onHttpOver() {
                over.set(true);
            }
        };
    }

    private void send(Runnable request) throws Exception {
        request.run();
        AppFixture.await(() -> over.get() != null);
    }

    @Test
    public void registerThenLogInReturnsTheUser() throws Exception {
        String tel = "13900000011";
        send(() -> network.getSendCodes(tel, new HttpBack<String>() {
            @Override
            public void onHttpOver() {
                over.set(true);
            }
        }));
        String code = Backend.lastSmsCode(tel);
        assertNotNull(code);
        send(() -> network.getRegisters(tel, "", "secret1", code, "0", "", "", "", "", back()));
        assertNull(failure.get());
        String id = user.get().getUserID();
        assertNotNull(id);

        send(() -> network.getLogins(tel, "secret1", "0", back()));
        assertEquals(id, user.get().getUserID());

        send(() -> network.getLogins(tel, "wrong", "0", back()));
        assertNull(user.get());
        assertEquals("密码错误", failure.get());
    }

    @Test
    public void smsCodeThatWasNotSentIsRefused() throws Exception {
        send(() -> network.getSpeedLogins("13900000012", "000000", back()));
        assertNull(user.get());
        assertEquals("验证码错误", failure.get());
    }
}
