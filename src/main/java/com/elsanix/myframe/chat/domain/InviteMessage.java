/*
 * A plain holder filled by InviteMessgeDao.getMessagesList and read by NewFriendsMsgAdapter.
 * agreed starts false, and setAgreed is what the adapter flips after a successful accept.
 */
package com.elsanix.myframe.chat.domain;

/**
 * 好友申请 (验证消息): who asked, why, and whether it was agreed.
 */
public class InviteMessage {
    private String from;
    private String reason;
    private boolean agreed;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}
