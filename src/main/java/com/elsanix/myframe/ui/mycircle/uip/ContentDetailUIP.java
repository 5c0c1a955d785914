/*
 * Presenter for a post's detail screen. Each public method sends one request through NetworkUtils
 * and answers the view only on success. All of them use the inner Back callback for failure
 * messages and for closing the progress dialog. getContentDetail, vote, comment and replayComment
 * open the dialog first; the comment-list, single-comment and like requests do not. Positions
 * given to vote and replayComment travel through the callback, so the view can update the matching
 * row.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.CommentListBean;
import com.elsanix.myframe.beans.mycieclebean.ContentDetailBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 帖子详情 P: the post, its comments, likes, votes and replies.
 */
public class ContentDetailUIP extends PresenterBase {
    private ContentDetailUIface face;

    public ContentDetailUIP(ContentDetailUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getContentDetail(String newsId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getPostInfos(newsId, new Back() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                face.setContentDetail(new Gson().fromJson(t, ContentDetailBean.class).getData());
            }
        });
    }

    /**
     * pageCount "1" replaces the comments, any other page appends.
     */
    public void getCommentList(String newsId, String pageSize, final String pageCount) {
        // Sent without opening a progress dialog, though Back still calls dismissProgressDialog in
        // onHttpOver.
        NetworkUtils.getNetworkUtils().getCommentsLists(newsId, pageSize, pageCount, new Back() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CommentListBean.DataBean.ReplayInfoBean info =
                        new Gson().fromJson(t, CommentListBean.class).getData().getReplayInfo();
                // The page total is parsed before the rows are delivered; a non-numeric total
                // throws, and neither setCommentList nor addCommentList runs. Example: pageCount
                // "1" with a total of "4" calls setTotalPager(4), then setCommentList.
                face.setTotalPager(Integer.parseInt(info.getPageTotal()));
                if ("1".equals(pageCount)) {
                    face.setCommentList(info.getReplayList());
                } else {
                    face.addCommentList(info.getReplayList());
                }
            }
        });
    }

    /**
     * Fetches the one comment at 1-based position pageCount (the request asks one per page).
     */
    public void getSingleCommentList(String newsId, String pageSize, String pageCount) {
        NetworkUtils.getNetworkUtils().getSingleCommentsLists(newsId, pageSize, pageCount, new Back() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                List<CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> list =
                        new Gson().fromJson(t, CommentListBean.class).getData().getReplayInfo().getReplayList();
                // A null or empty list leaves the view untouched; any rows after the first are
                // ignored.
                if (list != null && list.size() > 0) {
                    face.setSingleReplay(list.get(0));
                }
            }
        });
    }

    public void vote(String newsId, String voteId, final int position) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().vote(newsId, voteId, new Back() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The response body is not read; position tells the view which item to refresh.
                face.voteSuccess(position);
            }
        });
    }

    public void comment(String userID, String type, String talkID, String commentText) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getComment(userID, type, talkID, commentText, new Back() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The view is told only that the request succeeded; the response is not parsed.
                face.setCommentContentSuccess();
            }
        });
    }

    public void replayComment(String type, String talkID, String commentID, String userID, String commentText,
                              final int position) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getReplayComment(type, talkID, commentID, userID, commentText, new Back() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // position comes from the caller and is returned untouched, so it must still point
                // at the same row when the answer arrives.
                face.setCommentReplySuccess(position);
            }
        });
    }

    /**
     * No progress dialog is opened here; isZan is echoed to setZanSuccess so the view gets the
     * like state it asked for.
     */
    public void getZan(String newsId, final String isZan, String type) {
        NetworkUtils.getNetworkUtils().getContentThumBsups(newsId, isZan, type, new Back() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                face.setZanSuccess(isZan);
            }
        });
    }

    /**
     * Shows the server's message on failure and closes the dialog when a request ends.
     */
    private class Back extends HttpBack<String> {
        @Override
        public void onFailure(String error, String msg) {
            super.onFailure(error, msg);
            makeText(msg);
        }

        @Override
        public void onHttpOver() {
            super.onHttpOver();
            dismissProgressDialog();
        }
    }

    public interface ContentDetailUIface {
        void setContentDetail(ContentDetailBean.DataBean data);

        void setCommentList(List<CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> list);

        void addCommentList(List<CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> list);

        void voteSuccess(int position);

        void setCommentContentSuccess();

        void setCommentReplySuccess(int position);

        void setSingleReplay(CommentListBean.DataBean.ReplayInfoBean.ReplayListBean data);

        void setZanSuccess(String isZan);

        void setTotalPager(int totalPager);
    }
}
