/*
 * Binds each dynamic-list bean to one post row built on BaseListAdapter. loadView creates a
 * ViewHolder for the single layout returned by getViewId, and the holder's fields are bound
 * through the xUtils ViewInject annotations to ids in that layout. prepareData reads the holder's
 * current bean. It first picks an image arrangement from the post's newsType and picture count,
 * then fills the title, tag, counters, author name, relative time, body text and avatar. The three
 * arrangements are one large image, two side-by-side images and a row of three, and each branch
 * hides the other two.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.CollectDynamicBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

public class CollectDynamicAdapter<T extends CollectDynamicBean.DataBean.DynamicInfoBean.DynamicListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // The layout id comes from getViewId, so the row layout is chosen in one place, and every
        // ViewInject id in the holder must exist in that layout.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Every row uses the same layout whatever the bean or position, so text, video and picture
        // posts differ only through the visibility toggles in prepareData.
        return R.layout.mycircle_post_item;
    }

    /**
     * The image fields form three groups in mycircle_post_item: "one" is the single large slot,
     * two_1/two_2 the pair, and circledetail, circledetail2 and circledetail3 the row of three.
     */
    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.ll_home_head)
        private LinearLayout ll_home_head;
        @ViewInject(R.id.iv_home_head)
        private ImageView iv_home_head;
        @ViewInject(R.id.tv_userName)
        private TextView tv_userName;
        @ViewInject(R.id.tv_createDate)
        private TextView tv_createDate;
        @ViewInject(R.id.tv_Content)
        private TextView tv_Content;
        @ViewInject(R.id.ll_home_show_circledetail)
        private LinearLayout ll_home_show_circledetail;//图片布局
        @ViewInject(R.id.tv_newsTitle)
        private TextView tv_newsTitle;
        @ViewInject(R.id.tv_Tag)
        private TextView tv_Tag;
        @ViewInject(R.id.tv_CommentCount)
        private TextView tv_CommentCount;
        @ViewInject(R.id.tv_pageView)
        private TextView tv_pageView;
        @ViewInject(R.id.iv_home_show_circledetail)
        private ImageView iv_home_show_circledetail;
        @ViewInject(R.id.iv_home_show_circledetail2)
        private ImageView iv_home_show_circledetail2;
        @ViewInject(R.id.iv_home_show_circledetail3)
        private ImageView iv_home_show_circledetail3;
        @ViewInject(R.id.iv_satrt)
        private ImageView iv_satrt;
        @ViewInject(R.id.iv_home_show_circledetail_one)
        private ImageView iv_home_show_circledetail_one;
        @ViewInject(R.id.iv_home_show_circledetail_two_1)
        private ImageView iv_home_show_circledetail_two_1;
        @ViewInject(R.id.iv_home_show_circledetail_two_2)
        private ImageView iv_home_show_circledetail_two_2;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Media layout runs only for a non-empty newsType. A value other than "0", "1" or "2"
            // leaves every image view's visibility unchanged.
            if (!TextUtils.isEmpty(bean.getNewsType())) {
                if ("0".equals(bean.getNewsType())) {
                    //0- 文字 1- 视频 2-图片
                    ll_home_show_circledetail.setVisibility(View.GONE);//显示的九宫格图

                    // Text posts hide the play icon, as picture posts do; only the video branch
                    // shows it.
                    iv_satrt.setVisibility(View.GONE);
                } else if ("1".equals(bean.getNewsType())) {
                    //0- 文字 1- 视频 2-图片
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);//显示的大图，用于视频第一帧图
                    iv_satrt.setVisibility(View.VISIBLE);
                    // With no first-frame URL, the image block and the play icon are hidden.
                    if (!TextUtils.isEmpty(bean.getFirstFrame())) {
                        // A video shows its first frame in the single large slot, so the pair and
                        // triple slots are hidden.
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);//显示的小图
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(bean.getFirstFrame(), iv_home_show_circledetail_one);
                    } else {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                    }

                } else if ("2".equals(bean.getNewsType())) {
                    //0- 文字 1- 视频 2-图片
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);//显示的九宫格图
                    iv_satrt.setVisibility(View.GONE);

                    // The picture count picks the arrangement: 1 uses the large slot, 2 the pair,
                    // and 3 or more the triple row. For example, 5 images load images 0, 1 and 2
                    // and drop the other two, while 0 images hides the whole image block.
                    if (bean.getImg().size() != 0) {

                        if (bean.getImg().size() == 1) {
                            iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail_two_1.setVisibility(View.GONE);//显示的小图
                            iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                            iv_home_show_circledetail2.setVisibility(View.GONE);
                            iv_home_show_circledetail3.setVisibility(View.GONE);
                            iv_home_show_circledetail.setVisibility(View.GONE);
                            ImageLoaderUtils.loadImageServie(bean.getImg().get(0).getUrl(), iv_home_show_circledetail_one);
                        } else if (bean.getImg().size() == 2) {

                            iv_home_show_circledetail_one.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);//显示的小图
                            iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail.setVisibility(View.GONE);
                            iv_home_show_circledetail2.setVisibility(View.GONE);
                            iv_home_show_circledetail3.setVisibility(View.GONE);
                            ImageLoaderUtils.loadImageServie(bean.getImg().get(0).getUrl(), iv_home_show_circledetail_two_1);
                            ImageLoaderUtils.loadImageServie(bean.getImg().get(1).getUrl(), iv_home_show_circledetail_two_2);
                        } else if (bean.getImg().size() >= 3) {
                            iv_home_show_circledetail_one.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_1.setVisibility(View.GONE);//显示的小图
                            iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                            iv_home_show_circledetail.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                            // Only the first three URLs are read here, one per slot of the triple
                            // row, so any list of at least three is handled the same way.
                            ImageLoaderUtils.loadImageServie(bean.getImg().get(0).getUrl(), iv_home_show_circledetail);
                            ImageLoaderUtils.loadImageServie(bean.getImg().get(1).getUrl(), iv_home_show_circledetail2);
                            ImageLoaderUtils.loadImageServie(bean.getImg().get(2).getUrl(), iv_home_show_circledetail3);
                        }
                    } else {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                    }

                }

            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                tv_newsTitle.setText(bean.getTitle());
            }
            if (TextUtils.isEmpty(bean.getTag())) {
                // An empty or null tag shows the fixed placeholder "标签" instead of leaving the tag
                // view as it was.
                tv_Tag.setText("标签");
            } else {
                tv_Tag.setText(bean.getTag());
            }
            if (!TextUtils.isEmpty("" + bean.getCommentCount())) {
                // The comment count and the page-view count are shown in their string form, built
                // by concatenating each number with an empty string.
                tv_CommentCount.setText("" + bean.getCommentCount());
            }
            if (!TextUtils.isEmpty("" + bean.getPageView())) {
                tv_pageView.setText("" + bean.getPageView());
            }
            //用户信息进行操作
            if (!TextUtils.isEmpty(bean.getIntroduceNick())) {
                // Both branches set text, so the author line always gets either the nickname or
                // the fixed "匿名".
                tv_userName.setText(bean.getIntroduceNick());
            } else {
                tv_userName.setText("匿名");
            }
            // createDate must be a decimal number string; any other value except null or "" makes
            // Long.valueOf throw.
            if (!TextUtils.isEmpty(bean.getCreateDate())) {
                // The parsed createDate is passed to TimeUtil.getSpaceTime, and its returned text
                // becomes the date shown on the row.
                tv_createDate.setText(TimeUtil.getSpaceTime(Long.valueOf(bean.getCreateDate())));
            }

            if (!TextUtils.isEmpty(bean.getRemark())) {
                tv_Content.setText(bean.getRemark());
            }
            //用户头像展示
            if (!TextUtils.isEmpty(bean.getIntroduceIco())) {
                // The avatar loads through Universal Image Loader with the MyConfig.optionsRound
                // display options; with no icon URL the avatar view is not touched.
                ImageLoader.getInstance().displayImage(bean.getIntroduceIco(), iv_home_head, MyConfig.optionsRound);
            }
        }
    }
}
