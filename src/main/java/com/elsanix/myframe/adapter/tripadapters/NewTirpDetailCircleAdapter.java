/*
 * Fills each row of a list of circle posts from a shared static map rather than from the adapter's
 * own items. loadView builds a ViewHolder on the single home_post_item layout. The holder's
 * prepareData looks up NewTripDetailsCircleBean.hashMapdata by the circleName given to the
 * constructor, takes the news entry at the row position, hides the ad block, shows the content
 * block and calls CircleContent. CircleContent picks which image views appear from the news type
 * and image count, then fills author, title, counters and time.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.NewTripDetailsCircleBean;
import com.elsanix.myframe.beans.NewTripDetailsCircleContentBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * 圈子适配器
 *
 * @param <T>
 */
public class NewTirpDetailCircleAdapter<T> extends BaseListAdapter<T> {
    /**
     * Key into NewTripDetailsCircleBean.hashMapdata; every row of this adapter reads the same
     * circle's news list under this key.
     */
    private String circleName;

    public NewTirpDetailCircleAdapter(String circleName) {
        this.circleName = circleName;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T e, int i) {
        // The item e only reaches getViewId, which ignores it, so what a row shows comes from
        // prepareData and not from e.
        return new ViewHolder(context, getViewId(e, i));
    }

    @Override
    protected int getViewId(T t, int position) {

        // Every row uses this one layout; prepareData switches between its ad block and its
        // content block by visibility.
        return R.layout.home_post_item;

    }

    /**
     * Holder for one home_post_item row. Each ViewInject field names the view id it is bound to,
     * and the bean fields hold the data of the row being bound.
     */
    private class ViewHolder extends BaseViewHolder<T> {
        private NewTripDetailsCircleContentBean.DataBean dataBean;
        private NewTripDetailsCircleContentBean.DataBean.CircleInfoBean.NewsListBean newslistBean;
        private CircleDetailBean.DataBean.BannerListBean bannerlistBean;
        /**
         * Image slots: the _one view takes a single image or a video's first frame, the two _two
         * views take a pair, and the three unsuffixed, 2 and 3 views take the first three of three
         * or more images. CircleContent shows the set in use and hides the others.
         */
        @ViewInject(R.id.iv_home_show_circledetail_one)
        private ImageView iv_home_show_circledetail_one;
        @ViewInject(R.id.iv_home_show_circledetail_two_1)
        private ImageView iv_home_show_circledetail_two_1;
        @ViewInject(R.id.iv_home_show_circledetail_two_2)
        private ImageView iv_home_show_circledetail_two_2;
        @ViewInject(R.id.iv_home_show_circledetail)
        private ImageView iv_home_show_circledetail;
        @ViewInject(R.id.iv_home_show_circledetail2)
        private ImageView iv_home_show_circledetail2;
        @ViewInject(R.id.iv_home_show_circledetail3)
        private ImageView iv_home_show_circledetail3;
        @ViewInject(R.id.tv_createDate)
        private TextView tv_createDate;
        @ViewInject(R.id.tv_userName)
        private TextView tv_userName;
        @ViewInject(R.id.tv_pageView)
        private TextView tv_pageView;
        @ViewInject(R.id.tv_newsTitle)
        private TextView tv_newsTitle;
        @ViewInject(R.id.tv_CommentCount)
        private TextView tv_CommentCount;
        @ViewInject(R.id.tv_Fabulous)
        private TextView tv_Fabulous;
        @ViewInject(R.id.iv_home_head)
        private ImageView iv_home_head;
        @ViewInject(R.id.home_item_guanggao_rl)
        private RelativeLayout home_item_guanggao_rl;//广告条目
        @ViewInject(R.id.ll_home_head)
        private RelativeLayout ll_home_head;
        @ViewInject(R.id.neirong_ll)
        private LinearLayout neirong_ll;//内容
        @ViewInject(R.id.ll_home_show_circledetail)
        private LinearLayout ll_home_show_circledetail;
        /**
         * Play marker, shown only for a type 1 post that has a first frame.
         */
        @ViewInject(R.id.iv_satrt)
        private ImageView iv_satrt;
        @ViewInject(R.id.home_item_guanggao_img)
        private ImageView home_item_guanggao_img;
        @ViewInject(R.id.home_item_guanggao_tv1)
        private TextView home_item_guanggao_tv1;
        @ViewInject(R.id.home_item_guanggao_tv2)
        private TextView home_item_guanggao_tv2;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        /**
         * Fills the ad block from bannerlistBean: the banner image, the title in the first text
         * view and the remark in the second. Each is set only when non-empty, so an empty value
         * leaves what the view showed before.
         */
        public void bannerContent() {

            if (!TextUtils.isEmpty(bannerlistBean.getBannerUrl())) {
                ImageLoaderUtils.loadImageServie(bannerlistBean.getBannerUrl(), home_item_guanggao_img);
            }
            if (!TextUtils.isEmpty(bannerlistBean.getTitle())) {
                home_item_guanggao_tv1.setText(bannerlistBean.getTitle());
            }

            if (!TextUtils.isEmpty(bannerlistBean.getTitle())) {
                home_item_guanggao_tv1.setText(bannerlistBean.getTitle());
            }
            if (!TextUtils.isEmpty(bannerlistBean.getRemark())) {
                home_item_guanggao_tv2.setText(bannerlistBean.getRemark());
            }
        }

        /**
         * Nothing is touched when the news type is empty, so the row keeps what it showed before.
         * Type 0 is text only, type 1 shows a video's first frame with the play marker, type 2
         * lays out images by count. Any other non-empty type leaves the media row's visibility as
         * it was but still fills the text fields below.
         */
        public void CircleContent() {
            if (!TextUtils.isEmpty(newslistBean.getNewsType())) {
                if ("0".equals(newslistBean.getNewsType())) {
                    ll_home_show_circledetail.setVisibility(View.GONE);
                    iv_satrt.setVisibility(View.GONE);
                } else if ("1".equals(newslistBean.getNewsType())) {
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    iv_satrt.setVisibility(View.VISIBLE);
                    // With an empty first frame, the media row and the play icon are hidden.
                    if (!TextUtils.isEmpty(newslistBean.getFirstFrame())) {

                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getFirstFrame(), iv_home_show_circledetail_one);
                    } else {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                    }
                } else if ("2".equals(newslistBean.getNewsType())) {
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    iv_satrt.setVisibility(View.GONE);

                    // Image count picks the slot set: 1 fills the _one view, 2 fills the pair, and
                    // 3 or more fill the three-image views with items 0 to 2, so a post with 5
                    // images shows its first three. A count of 0 reaches the last branch, which
                    // hides the media row.
                    if (newslistBean.getImg().size() == 1) {

                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail_one);
                    } else if (newslistBean.getImg().size() == 2) {
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);

                        iv_home_show_circledetail.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);

                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail_two_1);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(), iv_home_show_circledetail_two_2);
                    } else if (newslistBean.getImg().size() >= 3) {
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);

                        iv_home_show_circledetail.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(), iv_home_show_circledetail2);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(2).getUrl(), iv_home_show_circledetail3);
                    } else if (newslistBean.getImg().size() >= 0) {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                    }
                }
                // Each field from here down has an else branch with a fallback (the default_user
                // icon, an empty title, "0" counts, a fixed nickname, an empty date), so every
                // view is overwritten on each bind.
                if (!TextUtils.isEmpty(newslistBean.getIntroduceIco())) {
                    ImageLoader.getInstance().displayImage(newslistBean.getIntroduceIco(), iv_home_head, MyConfig.optionsRound);
                } else {
                    iv_home_head.setImageResource(R.drawable.default_user);
                }
                if (!TextUtils.isEmpty(newslistBean.getTitle())) {
                    tv_newsTitle.setText(newslistBean.getTitle());
                } else {
                    tv_newsTitle.setText("");
                }
                if (!TextUtils.isEmpty(newslistBean.getCommentCount())) {
                    tv_CommentCount.setText(newslistBean.getCommentCount());
                } else {
                    tv_CommentCount.setText("0");
                }
                if (!TextUtils.isEmpty(newslistBean.getPageView())) {
                    tv_pageView.setText(newslistBean.getPageView());
                } else {
                    tv_pageView.setText("0");
                }

                if (!TextUtils.isEmpty(newslistBean.getIntroduceNick())) {
                    tv_userName.setText(newslistBean.getIntroduceNick());
                } else {
                    tv_userName.setText("匿名");
                }

                if (!TextUtils.isEmpty(newslistBean.getCreateDate())) {
                    // CreateDate is parsed as a long for TimeUtil.getSpaceTime; a non-numeric
                    // string makes Long.parseLong throw NumberFormatException.
                    tv_createDate.setText(TimeUtil.getSpaceTime(Long.parseLong(newslistBean.getCreateDate())));
                } else {
                    tv_createDate.setText("");
                }

                // Zancount becomes text by concatenation with an empty string and has no empty
                // check, unlike the fields above.
                tv_Fabulous.setText(newslistBean.getZancount() + "");
            }
        }

        @Override
        protected void prepareData() {
            // The circle's data is looked up under circleName on every bind; with no entry in the
            // map the row's views are left as they were.
            dataBean = NewTripDetailsCircleBean.hashMapdata.get(circleName);
            if (dataBean != null) {

                // The row's position indexes the circle's news list, so that list needs at least
                // as many entries as the adapter has rows, or get throws.
                newslistBean = dataBean.getCircleInfo().getNewsList().get(position);
                // Both blocks live in the one layout, so the ad block is hidden and the content
                // block shown before binding.
                home_item_guanggao_rl.setVisibility(View.GONE);
                neirong_ll.setVisibility(View.VISIBLE);
                CircleContent();
            }

        }
    }
}
