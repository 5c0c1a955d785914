/*
 * Binds the rows of a mixed home-screen list (banner carousel, discussion posts, a grid of
 * shortcuts, section titles, trip products and a one-line news ticker) and wires each row's taps
 * to the screen it opens. Each call to convert picks a branch by the runtime class of the item,
 * fetches that layout's views through the holder, sets their text, images and visibility, and
 * replaces the click listeners with new ones that capture this item. Most shortcut taps first read
 * the shared value "c" through MUtils and send the user to LoginActivity when it is empty. The
 * adapter keeps no fields of its own, so everything a row shows comes from the item passed in.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.baseadapter.adapter.MultiTypeAdapter;
import com.elsanix.myframe.adapter.baseadapter.viewholder.BaseViewHolder;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.BannerBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.HomeBroadcastBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.HomePageBean;
import com.elsanix.myframe.beans.homebean.homelayoutbean.HomeTitleBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.PagerUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mylivebroadcast.LuKeNewUI;
import com.elsanix.myframe.ui.mylivebroadcast.ZhiBoUI;
import com.elsanix.myframe.ui.vip.MyOrderUI3;
import com.elsanix.myframe.ui.vip.MyVipClosingUI;
import com.elsanix.myframe.ui.vip.MyVipTripUI;
import com.elsanix.myframe.ui.vip.MyXieYiUI;
import com.elsanix.myframe.ui.vip.PassportUI;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;
import com.elsanix.myframe.views.FlyBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Adapter
 *
 */
public class HomeAdapter2018 extends MultiTypeAdapter {


    //初始化Adapter
    @Override
    public RecyclerView.Adapter getAdapter() {
        // The class is itself the RecyclerView adapter, so callers that ask for one get this same
        // instance, with the same data and view types the base class manages.
        return this;
    }

    /**
     * Dispatches on the item's class with a chain of instanceof checks. An item that matches none
     * of them is left as it is: none of its views is touched and no listener is set.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final Object item) {
        if (item instanceof BannerBean) {//轮播图
            FlyBanner home_banner_view;
            // The URL list is built in the same order as getContentBeans, so a carousel position
            // can be used directly as an index back into that list when the user taps a slide.
            final BannerBean bannerBean = (BannerBean) item;
            home_banner_view = (FlyBanner) helper.getView(R.id.home_banner_view);
            List<String> imgUrl = new ArrayList<>();
            for (BannerBean.ContentBean contentBean : bannerBean.getContentBeans()) {
                imgUrl.add(contentBean.getBannerUrl());
            }
            // The carousel gets only image URLs; what a tap does is decided later from the bean's
            // own banner type.
            home_banner_view.setImagesUrl(imgUrl);
            // A new listener is set on every bind and captures this bannerBean. A recycled
            // carousel therefore reacts to the current banner data, not the data of the item it
            // showed before.
            home_banner_view.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The banner type is a string code. For any value other than "1" to "4" the
                    // switch matches no case, so the tap does nothing. getUrl carries a different
                    // meaning in each case: a web link, a product ID, a news ID or a broadcast
                    // link.
                    switch (bannerBean.getContentBeans().get(position).getBannerType()) {
                        case "1"://1：URL 图文
                            // Type "1" opens the web-page screen and passes getUrl as the
                            // "getLink" extra.
                            Intent intent1 = new Intent(helper.itemView.getContext(), PagerUI.class);
                            intent1.putExtra("getLink", bannerBean.getContentBeans().get(position).getUrl());
                            helper.itemView.getContext().startActivity(intent1);
                            break;
                        case "2"://2：ProID 行程
                            // Type "2" reuses getUrl as the product ID, under the same "getProID"
                            // key the trip-product rows further down use.
                            Intent intent2 = new Intent(helper.itemView.getContext(), TravelDetialsUI.class);
                            intent2.putExtra("getProID", bannerBean.getContentBeans().get(position).getUrl());
                            helper.itemView.getContext().startActivity(intent2);
                            break;
                        case "3"://3：新闻ID
                            // Type "3" opens the same content-detail screen as discussion rows and
                            // the news ticker. The banner's own image URL is sent as
                            // "introduceIco" in place of an author icon.
                            Intent intent3 = new Intent(helper.itemView.getContext(), ContentDetailUI.class);
                            intent3.putExtra("newsId", bannerBean.getContentBeans().get(position).getUrl());
                            intent3.putExtra("introduceIco", bannerBean.getContentBeans().get(position).getBannerUrl());
                            helper.itemView.getContext().startActivity(intent3);
                            break;
                        case "4"://4：直播录播 链接地址
                            // Type "4" hands the link to LuKeNewUI as "url". The grid shortcut to
                            // that screen sends no such extra.
                            Intent intent4 = new Intent(helper.itemView.getContext(), LuKeNewUI.class);
                            intent4.putExtra("url", bannerBean.getContentBeans().get(position).getUrl());
                            helper.itemView.getContext().startActivity(intent4);
                            break;

                    }

                }
            });

        } else if (item instanceof CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) {//热帖讨论
            // A discussion post row. Its layout holds three alternative image arrangements (one
            // large image, a pair, a row of three), and each branch below shows exactly one of
            // them inside ll_home_show_circledetail and hides the others.
            final CircleDetailBean.DataBean.CircleInfoBean.NewsListBean newslistBean = (CircleDetailBean.DataBean.CircleInfoBean.NewsListBean) item;
            TextView tv_newsTitle;
            ImageView iv_home_show_circledetail_one, iv_home_show_circledetail_two_1, iv_home_show_circledetail_two_2;
            ImageView iv_home_show_circledetail, iv_home_show_circledetail2, iv_home_show_circledetail3;
            LinearLayout ll_home_show_circledetail;
            TextView tv_CommentCount, tv_pageView, tv_userName, tv_createDate;
            ImageView iv_home_head;
            RelativeLayout ll_home_head;
            ImageView iv_satrt;
            RelativeLayout home_item_guanggao_rl;
            LinearLayout neirong_ll;
            ImageView home_item_guanggao_img;
            TextView home_item_guanggao_tv1, home_item_guanggao_tv2, tv_Fabulous;
            RelativeLayout ll_home_show;
            WebView ll_home_show_webview;
            /*热帖点赞*/

            tv_newsTitle = (TextView) helper.getView(R.id.tv_newsTitle);
            iv_home_show_circledetail_one = (ImageView) helper.getView(R.id.iv_home_show_circledetail_one);
            iv_home_show_circledetail_two_1 = (ImageView) helper.getView(R.id.iv_home_show_circledetail_two_1);
            iv_home_show_circledetail_two_2 = (ImageView) helper.getView(R.id.iv_home_show_circledetail_two_2);

            iv_home_show_circledetail = (ImageView) helper.getView(R.id.iv_home_show_circledetail);
            iv_home_show_circledetail2 = (ImageView) helper.getView(R.id.iv_home_show_circledetail2);
            iv_home_show_circledetail3 = (ImageView) helper.getView(R.id.iv_home_show_circledetail3);

            ll_home_show_circledetail = (LinearLayout) helper.getView(R.id.ll_home_show_circledetail);
            tv_CommentCount = (TextView) helper.getView(R.id.tv_CommentCount);
            tv_pageView = (TextView) helper.getView(R.id.tv_pageView);

            tv_userName = (TextView) helper.getView(R.id.tv_userName);
            tv_createDate = (TextView) helper.getView(R.id.tv_createDate);
            iv_home_head = (ImageView) helper.getView(R.id.iv_home_head);
            ll_home_head = (RelativeLayout) helper.getView(R.id.ll_home_head);
            iv_satrt = (ImageView) helper.getView(R.id.iv_satrt);
            /*广告*/

            home_item_guanggao_rl = (RelativeLayout) helper.getView(R.id.home_item_guanggao_rl);
            neirong_ll = (LinearLayout) helper.getView(R.id.neirong_ll);
            home_item_guanggao_img = (ImageView) helper.getView(R.id.home_item_guanggao_img);
            home_item_guanggao_tv1 = (TextView) helper.getView(R.id.home_item_guanggao_tv1);
            home_item_guanggao_tv2 = (TextView) helper.getView(R.id.home_item_guanggao_tv2);
            tv_Fabulous = (TextView) helper.getView(R.id.tv_Fabulous);

            ll_home_show = (RelativeLayout) helper.getView(R.id.ll_home_show_rl);
            ll_home_show_webview = (WebView) helper.getView(R.id.ll_home_show_webview);

            // When getNewsType is null or empty, this whole block is skipped. None of the views is
            // updated for such a post; only the row click listener further down is set.
            if (!TextUtils.isEmpty(newslistBean.getNewsType())) {
                // Type "0" is text only: the image container and the play marker iv_satrt are both
                // hidden.
                if ("0".equals(newslistBean.getNewsType())) {

                    ll_home_show_circledetail.setVisibility(View.GONE);
                    iv_satrt.setVisibility(View.GONE);
                } else if ("1".equals(newslistBean.getNewsType())) {
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    iv_satrt.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(newslistBean.getFirstFrame())) {
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        //加载图片
                        ImageLoaderUtils.loadImageServie(newslistBean.getFirstFrame(), iv_home_show_circledetail_one);
                    } else {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                    }


                } else if ("2".equals(newslistBean.getNewsType())) {
                    // Type "2" is a picture post: the play marker is hidden and the arrangement is
                    // chosen by the number of images. For example, 5 images take the three-image
                    // branch and only indices 0 to 2 are loaded.
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);

                    iv_satrt.setVisibility(View.GONE);
                    // getImg() is dereferenced without a null check in this branch, unlike the
                    // type "3" branch below.
                    if (newslistBean.getImg().size() == 1) {
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);

                        //加载图片
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail_one);

                    } else if (newslistBean.getImg().size() == 2) {
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);

                        //加载图片
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail_two_1);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(), iv_home_show_circledetail_two_2);

                    } else if (newslistBean.getImg().size() >= 3) {
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail3.setVisibility(View.VISIBLE);

                        //加载图片
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(), iv_home_show_circledetail2);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(2).getUrl(), iv_home_show_circledetail3);
                    } else if (newslistBean.getImg().size() >= 0) {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                    }

                } else if ("3".equals(newslistBean.getNewsType())) {
                    // Type "3" prefers a video: a non-empty first frame wins and is shown with the
                    // play marker, whatever images the post also has.
                    if (!TextUtils.isEmpty(newslistBean.getFirstFrame())) {  //代表有视频
                        ll_home_show_circledetail.setVisibility(View.VISIBLE);
                        iv_satrt.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        //加载图片
                        ImageLoaderUtils.loadImageServie(newslistBean.getFirstFrame(), iv_home_show_circledetail_one);
                    } else if (newslistBean.getImg() != null) {  // 没有数据视频为空也为null
                        iv_satrt.setVisibility(View.GONE);
                        ll_home_show_circledetail.setVisibility(View.VISIBLE);

                        // An empty list hides the image area again, even though the line above
                        // just made it visible.
                        if (newslistBean.getImg().size() == 0) {
                            ll_home_show_circledetail.setVisibility(View.GONE);

                        } else if (newslistBean.getImg().size() == 1) {
                            iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                            iv_home_show_circledetail2.setVisibility(View.GONE);
                            iv_home_show_circledetail3.setVisibility(View.GONE);
                            iv_home_show_circledetail.setVisibility(View.GONE);
                            //加载图片
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail_one);
                        } else if (newslistBean.getImg().size() == 2) {
                            iv_home_show_circledetail_one.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail.setVisibility(View.GONE);
                            iv_home_show_circledetail2.setVisibility(View.GONE);
                            iv_home_show_circledetail3.setVisibility(View.GONE);
                            //加载图片
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail_two_1);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(), iv_home_show_circledetail_two_2);
                        } else if (newslistBean.getImg().size() >= 3) {
                            iv_home_show_circledetail_one.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                            iv_home_show_circledetail.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                            //加载图片
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(), iv_home_show_circledetail);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(), iv_home_show_circledetail2);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(2).getUrl(), iv_home_show_circledetail3);
                        }
                    } else if (newslistBean.getImg() == null && TextUtils.isEmpty(newslistBean.getFirstFrame())) {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);

                    } else {

                        ll_home_show_circledetail.setVisibility(View.GONE);
                    }

                }

                // These text and avatar updates run for every non-empty type, including codes
                // other than "0" to "3". For such codes the image-area visibility is simply left
                // as it was. A missing avatar falls back to the bundled default_user drawable, and
                // MyConfig.optionsRound styles the loaded one.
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
                // Comment and view counts are shown as the server's strings without parsing. Null
                // or empty shows "0", so the field is never blank.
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
                // A missing nickname is shown as the anonymous placeholder text.
                if (!TextUtils.isEmpty(newslistBean.getIntroduceNick())) {
                    tv_userName.setText(newslistBean.getIntroduceNick());
                } else {
                    tv_userName.setText("匿名");
                }
                if (!TextUtils.isEmpty(newslistBean.getCreateDate())) {
                    // createDate must be a decimal integer string. Long.parseLong throws
                    // NumberFormatException on anything else, for example "2.5" or text with
                    // spaces. The parsed number is turned into relative display text by
                    // TimeUtil.getSpaceTime.
                    tv_createDate.setText(TimeUtil.getSpaceTime(Long.valueOf(Long.parseLong(newslistBean.getCreateDate()))));
                } else {
                    tv_createDate.setText("");
                }


                // Concatenating with "" turns the like count into text whatever its declared type,
                // so no formatting or empty-value fallback is applied here.
                tv_Fabulous.setText(newslistBean.getZancount() + "");

            }
            // This listener is set even when the news type was empty, so every post row opens its
            // detail screen with the post's ID and author icon.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(helper.itemView.getContext(), ContentDetailUI.class);
                    intent.putExtra("newsId", newslistBean.getNewsID());
                    intent.putExtra("introduceIco", newslistBean.getIntroduceIco());
                    helper.itemView.getContext().startActivity(intent);
                }
            });
        } else if (item instanceof HomePageBean) {//9宫格
            // The grid item carries no per-row data that is read here. The eight entries get fixed
            // destinations, and each one repeats the same login check when it is tapped, not when
            // it is bound.
            final HomePageBean homePageBean = (HomePageBean) item;
            TextView tv_home_guonei, tv_home_order, tv_home_agreement, tv_home_trip, tv_small_class, tv_home_live, tv_home_presentation, tv_home_activity;
            tv_home_guonei = (TextView) helper.getView(R.id.tv_home_guonei);
            tv_home_order = (TextView) helper.getView(R.id.tv_home_order);
            tv_home_agreement = (TextView) helper.getView(R.id.tv_home_agreement);
            tv_home_trip = (TextView) helper.getView(R.id.tv_home_trip);
            tv_small_class = (TextView) helper.getView(R.id.tv_small_class);
            tv_home_live = (TextView) helper.getView(R.id.tv_home_live);
            tv_home_presentation = (TextView) helper.getView(R.id.tv_home_presentation);
            tv_home_activity = (TextView) helper.getView(R.id.tv_home_activity);

            tv_home_guonei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check reads the shared value "c" at tap time. An empty or missing value
                    // sends the user to LoginActivity instead of the destination. This entry does
                    // not start a new screen; it switches the main tab host to TAB2.
                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB2);
                    }

                }
            });
            tv_home_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        // The order list is opened on its first page (index 0), with the title
                        // text passed as "name".
                        Intent intent = new Intent(helper.itemView.getContext(), MyOrderUI3.class);
                        intent.putExtra("name", "全部订单");
                        intent.putExtra("page", 0);
                        helper.itemView.getContext().startActivity(intent);
                    }
                }
            });
            tv_home_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(helper.itemView.getContext(), MyXieYiUI.class);
                        helper.itemView.getContext().startActivity(intent);
                    }
                }
            });
            tv_home_trip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(helper.itemView.getContext(), MyVipTripUI.class);
                        // BackType "1" is the only extra this trip screen receives from here.
                        intent.putExtra("BackType", "1");
                        helper.itemView.getContext().startActivity(intent);
                    }
                }
            });
            tv_small_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        // Opened without the "url" extra that banner type "4" passes to the same
                        // screen.
                        Intent intent = new Intent(helper.itemView.getContext(), LuKeNewUI.class);
                        helper.itemView.getContext().startActivity(intent);
                    }
                }
            });
            tv_home_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(helper.itemView.getContext(), ZhiBoUI.class);
                        helper.itemView.getContext().startActivity(intent);
                    }

                }
            });
            tv_home_presentation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(helper.itemView.getContext(), PassportUI.class);
                        helper.itemView.getContext().startActivity(intent);
                    }

                }
            });
            tv_home_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(MUtils.getMUtils().getShared("c"))) {
                        Intent intent = new Intent(helper.itemView.getContext(), LoginActivity.class);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(helper.itemView.getContext(), MyVipClosingUI.class);
                        helper.itemView.getContext().startActivity(intent);
                    }

                }
            });

        } else if (item instanceof HomeTitleBean) {//推荐内容
            final HomeTitleBean homeTitleBean = (HomeTitleBean) item;
            TextView tv_title_recommend = (TextView) helper.getView(R.id.tv_title_recommend);
            // The title is set only when the name is non-empty. Otherwise the recycled TextView
            // keeps whatever text it already showed.
            if (homeTitleBean != null && homeTitleBean.getName() != null && !TextUtils.isEmpty(homeTitleBean.getName())) {
                tv_title_recommend.setText(homeTitleBean.getName());
            }

        } else if (item instanceof HomeProductsBean.DataBean.ProInfoBean.ProListBean) {//行程推荐
            // A trip product row. Empty text fields are explicitly cleared to "" so that a
            // recycled row never shows the previous product's values.
            final HomeProductsBean.DataBean.ProInfoBean.ProListBean proListBean = (HomeProductsBean.DataBean.ProInfoBean.ProListBean) item;
            TextView tv_hot_research_detials, tv_products_detials, tv_domestic_city, tv_domestic_time;
            ImageView iv_home_show;
            tv_hot_research_detials = (TextView) helper.getView(R.id.tv_hot_research_detials);
            iv_home_show = (ImageView) helper.getView(R.id.iv_home_show);
            tv_products_detials = (TextView) helper.getView(R.id.tv_products_detials);
            tv_domestic_city = (TextView) helper.getView(R.id.tv_domestic_city);
            tv_domestic_time = (TextView) helper.getView(R.id.tv_domestic_time);
            if (!TextUtils.isEmpty(proListBean.getProTitle())) {
                tv_products_detials.setText(proListBean.getProTitle());
            } else {
                tv_products_detials.setText("");
            }
            if (!TextUtils.isEmpty(proListBean.getProCity())) {
                tv_domestic_city.setText(proListBean.getProCity());
            } else {
                tv_domestic_city.setText("");
            }
            if (!TextUtils.isEmpty(proListBean.getProDate())) {
                tv_domestic_time.setText(proListBean.getProDate());
            } else {
                tv_domestic_time.setText("");
            }
            // getProImg is a relative path. The full URL is the service_host_image string resource
            // followed by that path, so a path "a.jpg" becomes the host string with "a.jpg"
            // appended.
            if (!TextUtils.isEmpty(proListBean.getProImg())) {
                ImageLoader.getInstance().displayImage(helper.itemView.getContext().getResources().getString(R.string.service_host_image) + proListBean.getProImg(), iv_home_show, MyConfig.options);
            } else {
                // Passing a null URI still goes through the image loader, which cancels any
                // pending load for this view and shows the empty-URI result from MyConfig.options
                // in place of the old picture.
                ImageLoader.getInstance().displayImage(null, iv_home_show, MyConfig.options);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same trip detail screen as banner type "2", under the same
                    // "getProID" key.
                    Intent intent = new Intent(helper.itemView.getContext(), TravelDetialsUI.class);
                    intent.putExtra("getProID", proListBean.getProID());
                    helper.itemView.getContext().startActivity(intent);
                }
            });
        } else if (item instanceof HomeBroadcastBean) {//首页播报
            // The ticker shows only the first entry of getBeans(). An empty list throws
            // IndexOutOfBoundsException at get(0) during binding.
            final HomeBroadcastBean homeBroadcastBean = (HomeBroadcastBean) item;
            TextView home_broadcast_content;
            home_broadcast_content = (TextView) helper.getView(R.id.home_broadcast_content);
            home_broadcast_content.setText(homeBroadcastBean.getBeans().get(0).getTitle());

            // The tap reads entry 0 again from the captured bean and opens the content-detail
            // screen with the same two extras that discussion rows send.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(helper.itemView.getContext(), ContentDetailUI.class);
                    intent.putExtra("newsId", homeBroadcastBean.getBeans().get(0).getNewsID());
                    intent.putExtra("introduceIco", homeBroadcastBean.getBeans().get(0).getIntroduceIco());
                    helper.itemView.getContext().startActivity(intent);
                }
            });
        }

    }
}
