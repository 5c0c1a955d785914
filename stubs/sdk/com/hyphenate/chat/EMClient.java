// Stand-in for Hyphenate chat SDK's EMClient (its native libraries cannot load here): the signed-in user
// and the contact and chat managers. The chat server's side is kept in memory too: each user's contacts,
// friend requests and chats, and the group chats, so several users can take turns on one device.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private String currentUser = "";
    private final Map<String, EMContactManager> contactManagers = new HashMap<>();
    private final Map<String, EMChatManager> chatManagers = new HashMap<>();
    private final Map<String, EMConversation> groupConversations = new HashMap<>();
    EMContactListener contactListener;

    public static EMClient getInstance() {
        return instance;
    }

    /** Signs in (the account is made on first use) and hands the friend requests that came meanwhile to the contact listener. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        currentUser = username;
        contactManager().deliverInvitations();
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMContactManager contactManager() {
        return contactManager(currentUser);
    }

    EMContactManager contactManager(String username) {
        EMContactManager manager = contactManagers.get(username);
        if (manager == null) {
            manager = new EMContactManager(username);
            contactManagers.put(username, manager);
        }
        return manager;
    }

    public EMChatManager chatManager() {
        return chatManager(currentUser);
    }

    EMChatManager chatManager(String username) {
        EMChatManager manager = chatManagers.get(username);
        if (manager == null) {
            manager = new EMChatManager(username);
            chatManagers.put(username, manager);
        }
        return manager;
    }

    /** A group's one conversation, shared by its members. */
    EMConversation groupConversation(String groupId) {
        EMConversation conversation = groupConversations.get(groupId);
        if (conversation == null) {
            conversation = new EMConversation(groupId, EMConversation.EMConversationType.GroupChat);
            groupConversations.put(groupId, conversation);
        }
        return conversation;
    }
}
