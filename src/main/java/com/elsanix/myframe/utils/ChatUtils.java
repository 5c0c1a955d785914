package com.elsanix.myframe.utils;

import com.hyphenate.chat.EMClient;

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
        for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
            contacts.put(username, username);
        }
        return contacts;
    }
}
