/*
 * Binds each post in a circle's news list to one row of the home_post_item layout, and picks which
 * image slots to show from the post type and the image count. loadView builds a ViewHolder for the
 * layout id that getViewId returns, and the holder's prepareData fills the row from its bean. Text
 * posts hide the media area. Video posts show their first frame in the single large slot under a
 * play icon. Image posts use the single, paired or three-slot layout. Avatar, title, counts,
 * nickname and post time are filled after that, and everything after the like count is written
 * only when the post type is non-empty.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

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
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

import java.util.List;

/**
 * T is bounded by the news-list bean, so prepareData can read post fields straight from bean.
 */
public class CircleDetailAdapter<T extends CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The holder is built with whatever layout getViewId returns for the same bean and
        // position, so changing the layout there also changes it here.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Every post uses the same row layout whatever its type; the type only changes which views
        // inside it are visible.
        return R.layout.home_post_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.home_item_guanggao_rl)
        private RelativeLayout home_item_guanggao_rl;
        @ViewInject(R.id.iv_home_head)
        private ImageView iv_home_head;//头像
        @ViewInject(R.id.ll_home_head)
        private RelativeLayout ll_home_head;
        @ViewInject(R.id.tv_newsTitle)
        private TextView tv_newsTitle;//标题
        @ViewInject(R.id.tv_CommentCount)
        private TextView tv_CommentCount;//评论数量
        @ViewInject(R.id.tv_pageView)
        private TextView tv_pageView;//浏览次数
        @ViewInject(R.id.tv_userName)
        private TextView tv_userName;//昵称
        @ViewInject(R.id.tv_createDate)
        private TextView tv_createDate;//发布时间
        @ViewInject(R.id.tv_Fabulous)
        private TextView tv_Fabulous;//点赞
        @ViewInject(R.id.ll_home_show_circledetail)
        private LinearLayout ll_home_show_circledetail;//大图/小图父布局容器
        @ViewInject(R.id.neirong_ll)
        private LinearLayout neirong_ll;
        @ViewInject(R.id.iv_satrt)
        private ImageView iv_satrt;//视频播放标识

        @ViewInject(R.id.iv_home_show_circledetail)
        private ImageView iv_home_show_circledetail;//三图第一张

        @ViewInject(R.id.iv_home_show_circledetail2)
        private ImageView iv_home_show_circledetail2;//三图第二张
        @ViewInject(R.id.iv_home_show_circledetail3)
        private ImageView iv_home_show_circledetail3;//三图第三张
        @ViewInject(R.id.iv_home_show_circledetail_one)
        private ImageView iv_home_show_circledetail_one;//单张大图显示
        @ViewInject(R.id.iv_home_show_circledetail_two_1)
        private ImageView iv_home_show_circledetail_two_1;//两图第一张

        @ViewInject(R.id.iv_home_show_circledetail_two_2)
        private ImageView iv_home_show_circledetail_two_2;//两图第二张

        private List<CircleDetailBean.DataBean.BannerListBean> list;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            // Appending an empty string turns the count into text before it reaches setText.
            tv_Fabulous.setText(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getZancount() + "");
            if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getNewsType())) {
                // 0: 纯文字, 1: 视频, 2: 图片
                if ("0".equals(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getNewsType())) {
                    // Type "0" (text only) hides the media container and the play icon without
                    // touching the individual image slots.
                    ll_home_show_circledetail.setVisibility(View.GONE);
                    iv_satrt.setVisibility(View.GONE);
                } else if ("1".equals(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getNewsType())) {
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    iv_satrt.setVisibility(View.VISIBLE);
                    // Video posts use only the single large slot, which shows the first frame with
                    // the play icon on top. When firstFrame is empty, the media container and the
                    // play icon are hidden.
                    if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getFirstFrame())) {
                        // All six image slots get an explicit visibility here, as in each image
                        // branch, so what shows does not depend on how an earlier bind of this
                        // holder left the slots.
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getFirstFrame(), iv_home_show_circledetail_one);
                    } else {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                    }
                } else if ("2".equals(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getNewsType())) {
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    iv_satrt.setVisibility(View.GONE);
                    // The image count picks the slot set: 1 image fills the single large slot, 2
                    // fill the paired slots, and 3 or more fill the three small slots with the
                    // first three URLs only, so a post with 5 images shows images 0, 1 and 2.
                    if (((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().size() == 1) {
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);

                        ImageLoaderUtils.loadImageServie(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().get(0).getUrl(), iv_home_show_circledetail_one);
                    } else if (((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().size() == 2) {
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        // Indexes 0 and 1 go to the first and second paired slots, in that order.
                        ImageLoaderUtils.loadImageServie(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().get(0).getUrl(), iv_home_show_circledetail_two_1);
                        ImageLoaderUtils.loadImageServie(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().get(1).getUrl(), iv_home_show_circledetail_two_2);
                    } else if (((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().size() >= 3) {
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.loadImageServie(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().get(0).getUrl(), iv_home_show_circledetail);
                        ImageLoaderUtils.loadImageServie(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().get(1).getUrl(), iv_home_show_circledetail2);
                        ImageLoaderUtils.loadImageServie(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().get(2).getUrl(), iv_home_show_circledetail3);
                    } else if (((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getImg().size() >= 0) {
                        // Reached only when the image list is empty, since every size of 1 or more
                        // is caught above; the media container is then hidden, and the play icon
                        // is already hidden from the start of this branch.
                        ll_home_show_circledetail.setVisibility(View.GONE);
                    }
                }
                // The avatar is drawn with the rounded display options; with no icon URL the row
                // falls back to the default_user drawable, which also replaces any image left from
                // an earlier post.
                if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getIntroduceIco())) {
                    ImageLoader.getInstance().displayImage(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getIntroduceIco(), iv_home_head, MyConfig.optionsRound);
                } else {
                    iv_home_head.setImageResource(R.drawable.default_user);
                }
                // Empty fields are written explicitly (blank title, "0" counts, a fixed anonymous
                // nickname, blank date) so that no text from an earlier post stays in the row.
                if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getTitle())) {
                    tv_newsTitle.setText(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getTitle());
                } else {
                    tv_newsTitle.setText("");
                }
                if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getCommentCount())) {
                    tv_CommentCount.setText(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getCommentCount() + "");
                } else {
                    tv_CommentCount.setText("0");
                }
                if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getPageView())) {
                    tv_pageView.setText(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getPageView() + "");
                } else {
                    tv_pageView.setText("0");
                }
                if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getIntroduceNick())) {
                    tv_userName.setText(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getIntroduceNick());
                } else {
                    tv_userName.setText("匿名");
                }
                if (!TextUtils.isEmpty(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getCreateDate())) {
                    // createDate must hold a number in decimal digits: it is parsed to a long and
                    // passed to TimeUtil.getSpaceTime, and a non-numeric value makes
                    // Long.parseLong throw NumberFormatException during binding.
                    tv_createDate.setText(TimeUtil.getSpaceTime(Long.valueOf(Long.parseLong(((CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) bean).getCreateDate()))));
                } else {
                    tv_createDate.setText("");
                }
            }
        }
    }
}
