/*
 * Nests MessageListBean, a message entry with an id, latest text, time, title and a list of
 * MessageAllBean items, inside DataBean and MessageInfoBean. Those two outer levels, like
 * MyMessageListBean itself, declare no fields and only group the types.
 */
package com.elsanix.myframe.beans.vip;

import java.io.Serializable;
import java.util.List;

public class MyMessageListBean {
    public static class DataBean {
        public static class MessageInfoBean {
            public static class MessageListBean {
                /**
                 * Null when not filled; getMessageAll hands out this list itself.
                 */
                private List<MessageAllBean> messageAll;
                private String messageId;
                private String messageLaste;
                private String messageTime;
                private String messageTitle;
                /**
                 * check is the one mutable field. It defaults to false and changes only through
                 * setCheck after the other fields are filled.
                 */
                private boolean check;

                public List<MessageAllBean> getMessageAll() {
                    return messageAll;
                }

                public String getMessageId() {
                    return messageId;
                }

                public String getMessageLaste() {
                    return messageLaste;
                }

                public String getMessageTime() {
                    return messageTime;
                }

                public String getMessageTitle() {
                    return messageTitle;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                /**
                 * MessageAllBean is Serializable, but the MessageListBean that holds it is not.
                 */
                public static class MessageAllBean implements Serializable {
                    private String message;

                    public String getMessage() {
                        return message;
                    }
                }
            }
        }
    }
}
