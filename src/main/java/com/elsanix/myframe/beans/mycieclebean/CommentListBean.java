/*
 * Models one page of comments along data to replayInfo to replayList, with pageTotal held as text.
 * Each ReplayListBean carries a comment's id, text and time, a CommentUserBean author and a list
 * of CommentReplayBean replies. Each reply links a ReplayUserBean and a ReplayGetUserBean. isZan
 * and zanCount are ints with setters, and they are the only fields this code lets callers change
 * in place.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class CommentListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ReplayInfoBean replayInfo;

        public ReplayInfoBean getReplayInfo() {
            return replayInfo;
        }

        public static class ReplayInfoBean {
            private String pageTotal;
            private List<ReplayListBean> replayList;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<ReplayListBean> getReplayList() {
                return replayList;
            }

            public static class ReplayListBean {
                /**
                 * commentCount is text while zanCount is an int, so the two counts need different
                 * handling: commentCount must be parsed before any arithmetic.
                 */
                private String commentCount;
                private String commentID;
                /**
                 * commentReplay nests the replies under their comment, so the first reply's text
                 * is getCommentReplay().get(0).getReplayText(). That call is valid only when the
                 * list is non-null and non-empty.
                 */
                private List<CommentReplayBean> commentReplay;
                private String commentText;
                private String commentTime;
                private CommentUserBean commentUser;
                /**
                 * isZan is an int, not a boolean, so a caller changing it writes a number through
                 * setIsZan, and an unassigned value reads 0.
                 */
                private int isZan;
                /**
                 * zanCount is a primitive int, so it reads 0 when unassigned and can be adjusted
                 * directly: setZanCount(getZanCount() + 1) turns 4 into 5. The two setters never
                 * touch each other, so keeping zanCount in step with isZan is up to the caller.
                 */
                private int zanCount;

                public String getCommentCount() {
                    return commentCount;
                }

                public String getCommentID() {
                    return commentID;
                }

                public List<CommentReplayBean> getCommentReplay() {
                    return commentReplay;
                }

                public String getCommentText() {
                    return commentText;
                }

                public String getCommentTime() {
                    return commentTime;
                }

                public CommentUserBean getCommentUser() {
                    return commentUser;
                }

                public int getIsZan() {
                    return isZan;
                }

                public void setIsZan(int isZan) {
                    this.isZan = isZan;
                }

                public int getZanCount() {
                    return zanCount;
                }

                public void setZanCount(int zanCount) {
                    this.zanCount = zanCount;
                }

                public static class CommentReplayBean {
                    /**
                     * A reply holds two user objects. replayUser has userID and userNick, while
                     * replayGetUser has userNick only, so only the first one offers an id.
                     */
                    private ReplayGetUserBean replayGetUser;
                    private String replayText;
                    private String replayTime;
                    private ReplayUserBean replayUser;

                    public ReplayGetUserBean getReplayGetUser() {
                        return replayGetUser;
                    }

                    public String getReplayText() {
                        return replayText;
                    }

                    public String getReplayTime() {
                        return replayTime;
                    }

                    public ReplayUserBean getReplayUser() {
                        return replayUser;
                    }

                    public static class ReplayGetUserBean {
                        private String userNick;

                        public String getUserNick() {
                            return userNick;
                        }
                    }

                    public static class ReplayUserBean {
                        private String userID;
                        private String userNick;

                        public String getUserID() {
                            return userID;
                        }

                        public String getUserNick() {
                            return userNick;
                        }
                    }
                }

                public static class CommentUserBean {
                    private String userFace;
                    private String userID;
                    private String userNick;

                    public String getUserFace() {
                        return userFace;
                    }

                    public String getUserID() {
                        return userID;
                    }

                    public String getUserNick() {
                        return userNick;
                    }
                }
            }
        }
    }
}
