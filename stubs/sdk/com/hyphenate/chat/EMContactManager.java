// Stand-in for Hyphenate chat SDK's EMContactManager: the blacklist and the friend requests sent, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private final List<String> blackList = new ArrayList<>();
    private final Map<String, String> sentRequests = new LinkedHashMap<>();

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
