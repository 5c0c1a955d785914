/*
 * Binds home recommendation list rows. The adapter gives every item the same row layout and a view
 * holder whose injected views are filled from the row's bean. The bean's type picks one of two
 * sections: type "0" shows the post section, and any other value, including a missing type, shows
 * the product section. Within a post, newsType "0", "1" or "2" picks text only, a video first
 * frame with a start icon, or a gallery of at most three images. Image URLs are the image host
 * string resource followed by the bean's relative path.
 */
package com.elsanix.myframe.adapter.homeadapters;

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
import com.elsanix.myframe.beans.homebean.HomeRecommendBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * Bounded by the recommendation list bean, so the holder reads title, counts, type and images from
 * bean without casts.
 */
public class HomeAdapter<T extends HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T data, int position) {
        // The layout id comes from getViewId, so the row layout is named in one place only.
        return new ViewHolder(context, getViewId(data, position));
    }

    @Override
    protected int getViewId(T data, int position) {
        return R.layout.home_list_item;
    }

    /**
     * Every field is injected by its id from home_list_item. prepareData writes a value or a
     * default into each text view of the section it shows.
     */
    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.iv_home_head)//用户头像
        private ImageView iv_home_head;

        @ViewInject(R.id.tv_newsTitle)//标题
        private TextView tv_newsTitle;
        @ViewInject(R.id.tv_Content)//二级标题
        private TextView tv_Content;
        @ViewInject(R.id.tv_circle)//圈子
        private TextView tv_circle;
        @ViewInject(R.id.tv_Tag)//标签
        private TextView tv_Tag;

        @ViewInject(R.id.iv_satrt)
        private ImageView iv_satrt;
        @ViewInject(R.id.iv_frist)
        private ImageView iv_frist;

        @ViewInject(R.id.ll_home_head)//详细都有的东西
        private LinearLayout ll_home_head;

        @ViewInject(R.id.tv_CommentCount)//评论次数
        private TextView tv_CommentCount;
        @ViewInject(R.id.tv_pageView)//观看次数
        private TextView tv_pageView;
        @ViewInject(R.id.tv_userName)//用户名
        private TextView tv_userName;
        @ViewInject(R.id.tv_createDate)//时间
        private TextView tv_createDate;
        @ViewInject(R.id.ll_home_show)//图片集合
        private LinearLayout ll_home_show;
        @ViewInject(R.id.ll_product)//产品集合
        private LinearLayout ll_product;
        @ViewInject(R.id.ll_tiezi)//帖子
        private LinearLayout ll_tiezi;
        @ViewInject(R.id.tv_products_detials)//产品标题
        private TextView tv_products_detials;
        @ViewInject(R.id.tv_domestic_city)//城市
        private TextView tv_domestic_city;
        @ViewInject(R.id.tv_domestic_time)//时间
        private TextView tv_domestic_time;
        @ViewInject(R.id.iv_home_show_product)//图片
        private ImageView iv_home_show_product;
        @ViewInject(R.id.tv_hot_research_detials)//热点研讨详情
        private TextView tv_hot_research_detials;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // A null or empty type stays null. That fails the "0" test and sends the row to the
            // product branch.
            String type = null;
            if (!TextUtils.isEmpty(bean.getType())) {
                type = bean.getType();
            }
            if ("0".equals(type)) {
                // Only one of the post and product sections is visible in a row.
                ll_tiezi.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getNewsTitle())) {
                    tv_newsTitle.setText(bean.getNewsTitle());
                } else {
                    tv_newsTitle.setText("");
                }
                if (!TextUtils.isEmpty(bean.getCircle())) {
                    tv_circle.setText(bean.getCircle());
                } else {
                    tv_circle.setText("");
                }
                if (!TextUtils.isEmpty(bean.getTag())) {
                    tv_Tag.setText(bean.getTag());
                } else {
                    tv_Tag.setText("");
                }
                if (!TextUtils.isEmpty(bean.getCommentCount())) {
                    tv_CommentCount.setText(bean.getCommentCount());
                } else {
                    // Missing counts show "0" rather than blank text, here and for the page view.
                    tv_CommentCount.setText("0");
                }
                if (!TextUtils.isEmpty(bean.getPageView())) {
                    tv_pageView.setText(bean.getPageView());
                } else {
                    tv_pageView.setText("0");
                }
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    tv_userName.setText(bean.getUserName());
                } else {
                    // With no user name the anonymous label is shown.
                    tv_userName.setText("匿名");
                }
                if (!TextUtils.isEmpty(bean.getCreateDate())) {
                    // createDate is read as a long and turned into elapsed-time text by
                    // TimeUtil.getSpaceTime.
                    tv_createDate.setText(TimeUtil.getSpaceTime(Long.valueOf(bean.getCreateDate())));
                } else {
                    tv_createDate.setText("");
                }
                if (!TextUtils.isEmpty(bean.getNewsRemark())) {
                    tv_Content.setText(bean.getNewsRemark());
                } else {
                    tv_Content.setText("");
                }
                if (!TextUtils.isEmpty(bean.getUserIcon())) {
                    // The avatar uses the round display options. With no icon the default user
                    // drawable is set, so the avatar view gets an image either way.
                    ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image) + bean.getUserIcon(), iv_home_head, MyConfig.optionsRound);
                } else {
                    iv_home_head.setImageResource(R.drawable.default_user);
                }
                if (!TextUtils.isEmpty(bean.getNewsType())) {
                    // newsType "0" is text only: the circle, gallery, start icon and first frame
                    // are all hidden.
                    if ("0".equals(bean.getNewsType())) {
                        tv_circle.setVisibility(View.GONE);
                        ll_home_show.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                        iv_frist.setVisibility(View.GONE);
                    } else if ("1".equals(bean.getNewsType())) {
                        tv_circle.setVisibility(View.GONE);
                        ll_home_show.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.VISIBLE);
                        iv_frist.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.loadImageServie(context.getResources().getString(R.string.service_host_image) + bean.getFirstFrame(), iv_frist);
                    } else if ("2".equals(bean.getNewsType())) {
                        tv_circle.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                        iv_frist.setVisibility(View.GONE);
                        ll_home_show.setVisibility(View.VISIBLE);
                        ll_home_show.removeAllViews();
                        if (bean.getImg() != null) {
                            int imageSize = bean.getImg().size();
                            int index = 0;
                            // Margins are in pixels. Neighbouring images each give 4, so adjacent
                            // images end up 8 pixels apart.
                            int margin = (int) 4;
                            ll_home_show.removeAllViews();
                            for (HomeRecommendBean.DataBean.RecommendInfoBean.RecommendLIstBean.ImgBean imgbean : bean.getImg()) {
                                //只能有三张照片，也只能显示三张照片
                                if (index < 3) {
                                    ImageView imageView = new ImageView(context);
                                    // Equal weight 1 on every image splits the gallery row evenly
                                    // among the images added.
                                    LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    lpm.weight = 1;//这个根据自己的需求设定值
                                    // For two images the margins are right 4 on the first and left
                                    // 4 on the second. For three or more, the middle image gets 4
                                    // on both sides. A single image gets no margin.
                                    if (imageSize == 2) {
                                        if (index == 0) {
                                            lpm.setMargins(0, 0, margin, 0);
                                        }
                                        if (index == 1) {
                                            lpm.setMargins(margin, 0, 0, 0);
                                        }
                                    }
                                    if (imageSize >= 3) {
                                        if (index == 0) {
                                            lpm.setMargins(0, 0, margin, 0);
                                        }
                                        if (index == 1) {
                                            lpm.setMargins(margin, 0, margin, 0);
                                        }
                                        if (index == 2) {
                                            lpm.setMargins(margin, 0, 0, 0);
                                        }
                                    }
                                    imageView.setLayoutParams(lpm);
                                    // CENTER_CROP fills each equal cell whatever the picture's
                                    // aspect ratio.
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image) + imgbean.getUrl(), imageView, MyConfig.options);
                                    ll_home_show.addView(imageView);
                                    index++;
                                } else {
                                    // The loop stops once three images are added, so further list
                                    // entries are ignored.
                                    break;
                                }

                            }
                        }
                    }
                }
            } else {//产品动态
                // The product section shows title, city, date and picture.
                ll_tiezi.setVisibility(View.GONE);
                ll_product.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getProTitle())) {
                    tv_products_detials.setText(bean.getProTitle());
                } else {
                    tv_products_detials.setText("");
                }
                if (!TextUtils.isEmpty(bean.getProCity())) {
                    tv_domestic_city.setText(bean.getProCity());
                } else {
                    tv_domestic_city.setText("");
                }
                if (!TextUtils.isEmpty(bean.getProDate())) {
                    tv_domestic_time.setText(bean.getProDate());
                } else {
                    tv_domestic_time.setText("");
                }
                if (!TextUtils.isEmpty(bean.getProImg())) {
                    ImageLoaderUtils.loadImageServie(context.getResources().getString(R.string.service_host_image) + bean.getProImg(), iv_home_show_product);
                } else {
                    // The pending load is cancelled before the view is cleared. Otherwise an
                    // earlier request could later put a picture into a row that has none.
                    ImageLoader.getInstance().cancelDisplayTask(iv_home_show_product);
                    iv_home_show_product.setImageDrawable(null);
                }
            }
        }
    }

}
