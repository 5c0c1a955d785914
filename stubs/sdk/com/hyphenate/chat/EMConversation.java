// Stand-in for Hyphenate chat SDK's EMConversation: the messages of one chat, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    /**
     * Returns a copy of every message appended, whereas the SDK's returns only the messages loaded
     * into memory.
     */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    void appendMessage(EMMessage message) {
        messages.add(message);
    }
}
