// Stand-in for Hyphenate chat SDK's EMChatManager: one user's conversations, kept in memory; a message
// sent reaches the other user's conversation (a group's conversation is shared by its members).
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final String owner;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager(String owner) {
        this.owner = owner;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = type == EMConversation.EMConversationType.GroupChat
                    ? EMClient.getInstance().groupConversation(id) : new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Stores the message in the sender's conversation and delivers it to the receiver's. */
    public void sendMessage(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            getConversation(message.getTo(), EMConversation.EMConversationType.GroupChat, true).appendMessage(message);
            return;
        }
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        EMClient.getInstance().chatManager(message.getTo())
                .getConversation(owner, EMConversation.EMConversationType.Chat, true).appendMessage(message);
    }
}
