/*
 * Wraps the chat SDK's EMClient singleton. login() registers a contact listener that stores each
 * incoming friend request through InviteMessgeDao, then signs in with the id as both name and
 * password. getContactList() asks the server for the friend names. The single shared instance
 * holds no state of its own.
 */
package com.elsanix.myframe.utils;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContactListener;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.chat.dao.InviteMessgeDao;
import com.elsanix.myframe.chat.domain.InviteMessage;
import com.lidroid.mutils.utils.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 环信聊天帮助类
 */
public class ChatUtils {
    private static final ChatUtils instance = new ChatUtils();

    public static ChatUtils getInstance() {
        return instance;
    }

    /** The signed-in chat user's friends, by user name. */
    public Map<String, String> getContactList() {
        Map<String, String> contacts = new LinkedHashMap<>();
        // The LinkedHashMap keeps the server's order, and each user name is both key and value.
        for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            contacts.put(username, username);
        }
        return contacts;
    }

    /**
     * 用环信 id 登录聊天 (密码同 id); 收到的好友申请存入验证消息.
     */
    public void login(String hxID) {
        // Skips an empty id and the user already signed in, so the listener is not set again and
        // login is not repeated.
        if (TextUtils.isEmpty(hxID) || hxID.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        // Set before login so that requests arriving once signed in are stored.
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                InviteMessage message = new InviteMessage();
                message.setFrom(username);
                message.setReason(reason);
                new InviteMessgeDao(MyApplication.getInstance()).saveMessage(message);
            }
        });
        EMClient.getInstance().login(hxID, hxID, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // A failed login is only logged; nothing here retries it.
                Log.e("chat login", error);
            }
        });
    }
}
