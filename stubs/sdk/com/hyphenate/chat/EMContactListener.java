// Stand-in for Hyphenate chat SDK's EMContactListener: told of the friend requests that reach the signed-in user.
package com.hyphenate.chat;

public interface EMContactListener {
    void onContactInvited(String username, String reason);
}
