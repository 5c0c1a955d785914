// Stand-in for Hyphenate chat SDK's EMClient (its native libraries cannot load here): the signed-in user
// and the contact and chat managers, kept in memory.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient instance = new EMClient();

    // The app never signs in to chat, so nobody is signed in.
    private final String currentUser = "";
    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return instance;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
