package com.elsanix.myframe.chat.domain;

/**
 * 好友申请 (验证消息): who asked and why.
 */
public class InviteMessage {
    private String from;
    private String reason;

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
}
