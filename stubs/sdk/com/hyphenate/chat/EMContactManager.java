// Stand-in for Hyphenate chat SDK's EMContactManager: one user's contacts, blacklist and friend requests, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private final String owner;
    private final List<String> blackList = new ArrayList<>();
    private final List<String> contacts = new ArrayList<>();
    /** requests not yet handed to the listener, and requests not yet answered: sender -> reason */
    private final Map<String, String> undelivered = new LinkedHashMap<>();
    private final Map<String, String> unanswered = new LinkedHashMap<>();

    EMContactManager(String owner) {
        this.owner = owner;
    }

    /** The friends' user names (the SDK asks its server; here the in-memory list). */
    public List<String> getAllContactsFromServer() {
        return new ArrayList<>(contacts);
    }

    public List<String> getBlackListUsernames() {
        return new ArrayList<>(blackList);
    }

    public void setContactListener(EMContactListener listener) {
        EMClient.getInstance().contactListener = listener;
    }

    /** Sends a friend request; the other user gets it at their next sign-in and becomes a contact only by accepting it. */
    public void addContact(String username, String reason) {
        EMContactManager other = EMClient.getInstance().contactManager(username);
        other.undelivered.put(owner, reason);
        other.unanswered.put(owner, reason);
    }

    /** Accepts the request of username: each becomes the other's contact. */
    public void acceptInvitation(String username) {
        if (unanswered.remove(username) != null && !contacts.contains(username)) {
            contacts.add(username);
            EMClient.getInstance().contactManager(username).contacts.add(owner);
        }
    }

    void deliverInvitations() {
        EMContactListener listener = EMClient.getInstance().contactListener;
        if (listener == null) {
            return;
        }
        for (Map.Entry<String, String> request : undelivered.entrySet()) {
            listener.onContactInvited(request.getKey(), request.getValue());
        }
        undelivered.clear();
    }
}
