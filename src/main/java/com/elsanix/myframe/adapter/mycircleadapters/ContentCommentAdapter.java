/*
 * Binds comment rows, each showing the commenter's face and nick, a floor number, a time, the
 * text, zan and comment counts and a nested list of replies. The adapter holds a news id and a
 * Trans callback shared by every row. Each ViewHolder fills its views in prepareData and sends zan
 * toggles through ZanCommentUIP. Its setSuccess then edits the adapter's list in place and
 * redraws. Tapping a reply passes the reply author, comment id and row position to Trans and sets
 * ContentDetailUI.type. A static unescape helper decodes percent-encoded UTF-8 text.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.ReplyListAdapter;
import com.elsanix.myframe.beans.mycieclebean.CommentListBean;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.uip.LoadCommentListUIP;
import com.elsanix.myframe.ui.mycircle.uip.ZanCommentUIP;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

public class ContentCommentAdapter<T extends CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> extends BaseListAdapter<T> {

    /**
     * newsId is sent with every zan request from any row, and trans receives reply taps from every
     * row.
     */
    public ContentCommentAdapter(Trans trans, String newsId) {
        this.trans = trans;
        this.newsId = newsId;
    }

    private String newsId;
    public Trans trans;

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Every row uses this one layout, so the bean and position are ignored.
        return R.layout.mycircle_contentdetail_comment_item;
    }


    /**
     * Implemented by whoever owns the list; in this adapter only setData is called, when a reply
     * inside a comment is tapped.
     */
    public interface Trans {
        void setZan(int zanCount);
        void setData(String userId,String userName,String commentId,int position);
    }


    /**
     * A non-static inner class, so it reads the adapter's list, newsId and trans and can call
     * notifyDataSetChanged on the adapter.
     */
    private class ViewHolder extends BaseViewHolder<T> implements ZanCommentUIP.ZanCommentUIface {
        private ZanCommentUIP zanCommentUIP = new ZanCommentUIP(this, context);
        @ViewInject(R.id.iv_contentdetail_commentlist_userimg)
        private ImageView iv_contentdetail_commentlist_userimg;
        @ViewInject(R.id.tv_contentdetail_commentlist_username)
        private TextView tv_contentdetail_commentlist_username;
        @ViewInject(R.id.tv_contentdetail_commentlist_floor)
        private TextView tv_contentdetail_commentlist_floor;
        @ViewInject(R.id.tv_contentdetail_commentlist_time)
        private TextView tv_contentdetail_commentlist_time;
        @ViewInject(R.id.tv_contentdetail_commentlist_content)
        private TextView tv_contentdetail_commentlist_content;
        @ViewInject(R.id.iv_contentdetail_commentlist_zan)
        private ImageView iv_contentdetail_commentlist_zan;
        @ViewInject(R.id.tv_contentdetail_commentlist_zan)
        private TextView tv_contentdetail_commentlist_zan;
        @ViewInject(R.id.tv_contentdetail_commentlist_shoucang)
        private TextView tv_contentdetail_commentlist_shoucang;
        @ViewInject(R.id.mlv_mycircle_contentdetail_comment_list)
        private MyListView mlv_mycircle_contentdetail_comment_list;
        private ReplyListAdapter adapter;
        private LoadCommentListUIP loadCommentListUIP;
        private String commentID;
        @ViewInject(R.id.ll_zan_comment)
        private LinearLayout ll_zan_comment;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            loadCommentListUIP = new LoadCommentListUIP();
            if (!TextUtils.isEmpty(String.valueOf(bean.getCommentID()))) {
                commentID = String.valueOf(bean.getCommentID());
            }
            ImageLoader.getInstance().displayImage(bean.getCommentUser().getUserFace(), iv_contentdetail_commentlist_userimg, MyConfig.optionsRound);
            if (!TextUtils.isEmpty(bean.getCommentUser().getUserNick())) {
                tv_contentdetail_commentlist_username.setText(bean.getCommentUser().getUserNick());
            } else {
                tv_contentdetail_commentlist_username.setText("匿名");
            }
            // position + 1 is added as numbers before the string is joined, so row 0 reads "1楼"
            // and row 2 reads "3楼".
            tv_contentdetail_commentlist_floor.setText(position + 1 + "楼");
            if (!TextUtils.isEmpty(TimeUtil.getSpaceTime(bean.getCommentTime()))){
                tv_contentdetail_commentlist_time.setText(TimeUtil.getSpaceTime(Long.valueOf(bean.getCommentTime())));
            }
            if (!TextUtils.isEmpty(bean.getCommentText())) {
                tv_contentdetail_commentlist_content.setText(bean.getCommentText());
            } else {
                tv_contentdetail_commentlist_content.setText("");
            }
            if (!TextUtils.isEmpty(String.valueOf(bean.getZanCount()))) {
                tv_contentdetail_commentlist_zan.setText(String.valueOf(bean.getZanCount()));
            }
            if (!TextUtils.isEmpty(String.valueOf(bean.getCommentCount()))) {
                tv_contentdetail_commentlist_shoucang.setText(String.valueOf(bean.getCommentCount()));
            }
            // The unzan icon is set first so that an isZan value other than 0 or 1 still shows the
            // unzan state.
            iv_contentdetail_commentlist_zan.setBackgroundResource(R.drawable.contentdetail_unzan);
            if ("0".equals(String.valueOf(bean.getIsZan()))) {
                iv_contentdetail_commentlist_zan.setBackgroundResource(R.drawable.contentdetail_unzan);
            } else if ("1".equals(String.valueOf(bean.getIsZan()))) {
                iv_contentdetail_commentlist_zan.setBackgroundResource(R.drawable.contentdetail_zan);
            }

            ll_zan_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The second argument flips the current state: isZan 1 sends "0", and any other
                   // value sends "1". The row position, the icon and the zan drawable are passed
                   // along with it.
                   zanCommentUIP.getZanComment(newsId,"1".equals(String.valueOf(bean.getIsZan()))?"0":"1","1",String.valueOf(commentID),position,iv_contentdetail_commentlist_zan,R.drawable.contentdetail_zan);
                }
            });
            // A new ReplyListAdapter is built on each bind, so the nested list shows this bean's
            // replies.
            adapter = new ReplyListAdapter();
            adapter.setList(bean.getCommentReplay());
            mlv_mycircle_contentdetail_comment_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The inner position is the index of the tapped reply, while
                    // ViewHolder.this.position is the index of the comment row, and both are
                    // needed here. The reply user's id becomes a string by being joined with an
                    // empty string.
                    trans.setData(bean.getCommentReplay().get(position).getReplayUser().getUserID()+"",bean.getCommentReplay().get(position).getReplayUser().getUserNick(),commentID,ViewHolder.this.position);
                    ContentDetailUI.type="1";
                }
            });


        }

        /**
         * Applies a finished zan toggle. Type "1" adds one to zanCount and any other type
         * subtracts one, then isZan takes the parsed type. For zanCount 5 and type "1", the bean
         * ends with zanCount 6 and isZan 1. A non-numeric type makes Integer.parseInt throw after
         * the count has already changed.
         */
        @Override
        public void setSuccess(int position, String type) {
            T data = list.get(position);
            int zan = data.getZanCount();
            if ("1".equals(type)){
                list.get(position).setZanCount(++zan);
            }else{
                list.get(position).setZanCount(--zan);
            }
            list.get(position).setIsZan(Integer.parseInt(type));
            // Redraws the list so the row shows the new count and icon.
            notifyDataSetChanged();
        }
    }

    /**
     * Each %XY becomes one byte, '+' becomes a space and any other character passes through as its
     * char value. The bytes are then assembled as UTF-8. A null s throws on s.length(), and a '%'
     * with fewer than two characters after it makes charAt throw StringIndexOutOfBoundsException.
     */
    public static String unescape(String s) {
        StringBuffer sbuf = new StringBuffer();
        int l = s.length();
        int ch;
        int b, sumb = 0;
        for (int i = 0, more = -1; i < l; i++) {
            /* Get next byte b from URL segment s */
            switch (ch = s.charAt(i)) {
                case '%':
                    ch = s.charAt(++i);
                    // Hex digits are read without regard to case. The & 0xF mask keeps any non-hex
                    // character in the range 0 to 15 rather than rejecting it.
                    int hb = (Character.isDigit((char) ch) ? ch - '0'
                            : 10 + Character.toLowerCase((char) ch) - 'a') & 0xF;
                    ch = s.charAt(++i);
                    int lb = (Character.isDigit((char) ch) ? ch - '0'
                            : 10 + Character.toLowerCase((char) ch) - 'a') & 0xF;
                    // Example: "%C3" gives hb 12 and lb 3, so b is 0xC3.
                    b = (hb << 4) | lb;
                    break;
                case '+':
                    b = ' ';
                    break;
                default:
                    b = ch;
            }
            /* Decode byte b as UTF-8, sumb collects incomplete chars */
            if ((b & 0xc0) == 0x80) { // 10xxxxxx (continuation byte)
                // Continuing the example, lead byte 0xC3 left sumb at 3 and more at 1.
                // Continuation byte 0xA9 gives (3 << 6) | 0x29 = 0xE9, more reaches 0, and U+00E9
                // is appended. Because more starts at -1, a continuation byte with no lead byte
                // before it only lowers more and appends nothing.
                sumb = (sumb << 6) | (b & 0x3f); // Add 6 bits to sumb
                if (--more == 0)
                    if (Character.isValidCodePoint(sumb)) sbuf.appendCodePoint(sumb); else sbuf.append((char) sumb); // Add char to sbuf
            } else if ((b & 0x80) == 0x00) { // 0xxxxxxx (yields 7 bits)
                sbuf.append((char) b); // Store in sbuf
            } else if ((b & 0xe0) == 0xc0) { // 110xxxxx (yields 5 bits)
                sumb = b & 0x1f;
                more = 1; // Expect 1 more byte
            } else if ((b & 0xf0) == 0xe0) { // 1110xxxx (yields 4 bits)
                sumb = b & 0x0f;
                more = 2; // Expect 2 more bytes
            } else if ((b & 0xf8) == 0xf0) { // 11110xxx (yields 3 bits)
                sumb = b & 0x07;
                more = 3; // Expect 3 more bytes
            } else if ((b & 0xfc) == 0xf8) { // 111110xx (yields 2 bits)
                sumb = b & 0x03;
                more = 4; // Expect 4 more bytes
            } else { // 1111110x (yields 1 bit)
                sumb = b & 0x01;
                more = 5; // Expect 5 more bytes
            }
            /* We don't test if the UTF-8 encoding is well-formed */
        }
        return sbuf.toString();
    }

}
