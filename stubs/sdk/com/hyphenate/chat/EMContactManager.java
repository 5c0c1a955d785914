// Stand-in for Hyphenate chat SDK's EMContactManager: the contacts, the blacklist and the friend requests sent, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private final List<String> blackList = new ArrayList<>();
    private final List<String> contacts = new ArrayList<>();
    private final Map<String, String> sentRequests = new LinkedHashMap<>();

    /** The friends' user names (the SDK asks its server; here the in-memory list). */
    public List<String> getAllContactsFromServer() {
        return new ArrayList<>(contacts);
    }

    public List<String> getBlackListUsernames() {
        return new ArrayList<>(blackList);
    }

    /** Sends a friend request; the user becomes a contact only when the other side accepts. */
    public void addContact(String username, String reason) {
        sentRequests.put(username, reason);
    }

    public Map<String, String> getSentRequests() {
        return sentRequests;
    }
}
