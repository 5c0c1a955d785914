/*
 * Renders mixed search results in one list, where each row shows one of three panels chosen by the
 * item's typeSearch: a post with author, counts and an optional video frame or up to three images,
 * a product with title, city, date and picture, or a circle with its counts and a follow label.
 * Post images get the service_host_image string put before their paths, while head, product and
 * circle icons are loaded from the URLs as given. Tapping the follow label hands the requested
 * state to this holder's FocusCircleUIP; its setSuccess callback then updates isConcern and
 * loverCount on the item in the adapter's list and refreshes the whole list.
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
import com.elsanix.myframe.beans.HomeSearchBean;
import com.elsanix.myframe.ui.mycircle.uip.FocusCircleUIP;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * 综合
 */

public class SearchCommpleteAdapter<T extends HomeSearchBean.DataBean.RecommendInfoBean.RecommendLIstBean> extends BaseListAdapter<T> {


    @Override
    protected BaseViewHolder<T> loadView(Context context, T t,
                                         int position) {
        // A new holder is built for each row from the single layout of getViewId.
        return new ViewHolder(context, getViewId(t, position));
    }

    @Override
    protected int getViewId(T t, int position) {
        // One layout holds all three panels (post, product, circle); prepareData shows one and
        // hides the others for each item.
        return R.layout.home_search_list_commplete_item;
    }
    /**
     * Implementing FocusCircleUIface lets the follow presenter report a completed change back to
     * setSuccess on this holder.
     */
    private class ViewHolder extends BaseViewHolder<T> implements FocusCircleUIP.FocusCircleUIface {

        @ViewInject(R.id.tv_userName)
        private TextView tv_userName;

        @ViewInject(R.id.ll_home_head)
        private LinearLayout ll_home_head;

        @ViewInject(R.id.iv_home_head)
        private ImageView iv_home_head;

        @ViewInject(R.id.tv_newsTitle)
        private TextView tv_newsTitle;

        @ViewInject(R.id.tv_circle)
        private TextView tv_circle;

        @ViewInject(R.id.iv_home_show)
        private ImageView iv_home_show;

        @ViewInject(R.id.iv_frist)
        private ImageView iv_frist;

        @ViewInject(R.id.ll_home_show)
        private LinearLayout ll_home_show;

        @ViewInject(R.id.iv_satrt)
        private ImageView iv_satrt;

        @ViewInject(R.id.tv_createDate)
        private TextView tv_createDate;

        @ViewInject(R.id.tv_pageView)
        private TextView tv_pageView;

        @ViewInject(R.id.tv_CommentCount)
        private TextView tv_CommentCount;

        @ViewInject(R.id.tv_Tag)
        private TextView tv_Tag;

        @ViewInject(R.id.tv_Content)
        private TextView tv_Content;

        @ViewInject(R.id.ll_product)
        private LinearLayout ll_product;

        @ViewInject(R.id.ll_quanzi)
        private LinearLayout ll_quanzi;

        @ViewInject(R.id.tv_travel_city)
        private TextView tv_travel_city;

        @ViewInject(R.id.tv_travel_time)
        private TextView tv_travel_time;

        @ViewInject(R.id.tv_detials_product)
        private TextView tv_detials_product;

        @ViewInject(R.id.ll_ciler)
        private LinearLayout ll_ciler;

        @ViewInject(R.id.iv_focus_circle_circlename)
        private TextView iv_focus_circle_circlename;
        @ViewInject(R.id.iv_focus_circle_circleslogan)
        private TextView iv_focus_circle_circleslogan;
        @ViewInject(R.id.iv_focus_circle_newscount)
        private TextView iv_focus_circle_newscount;
        @ViewInject(R.id.iv_focus_circle_lovercount)
        private TextView iv_focus_circle_lovercount;
        @ViewInject(R.id.tv_focus_circle_isoncern)
        private TextView tv_focus_circle_isoncern;
        @ViewInject(R.id.iv_focus_circle_circleIcon)
        private ImageView iv_focus_circle_circleIcon;
        /**
         * One presenter per holder, created along with it; every click on this holder's follow
         * label goes through it.
         */
        FocusCircleUIP focusCircleUIP = new FocusCircleUIP(this,context);

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // typeSearch "0" is a post, "1" a product and "3" a circle; any other value changes no
            // panel visibility, so a recycled row keeps the panels it showed before.
            if ("0".equals(bean.getTypeSearch())){
                ll_quanzi.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
                ll_ciler.setVisibility(View.GONE);
                // Text is set to "" when the field is empty so a recycled row does not keep the
                // previous item's text; the same pattern repeats for the text fields below.
                if (!TextUtils.isEmpty(bean.getNewsTitle())){
                    tv_newsTitle.setText(bean.getNewsTitle());
                }else{
                    tv_newsTitle.setText("");
                }
                if (!TextUtils.isEmpty(bean.getCircle())){
                    tv_circle.setText(bean.getCircle());
                }else{
                    tv_circle.setText("");
                }
                // With an empty newsType none of the media views below are touched, and the
                // empty-image check at the end of this block is skipped as well.
                if (!TextUtils.isEmpty(bean.getNewsType())){
                    if ("0".equals(bean.getNewsType())){
                        iv_satrt.setVisibility(View.GONE);
                        iv_frist.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.GONE);
                        ll_home_show.setVisibility(View.GONE);
                    }else if ("1".equals(bean.getNewsType())){//1表示视频
                        iv_satrt.setVisibility(View.VISIBLE);
                        iv_frist.setVisibility(View.VISIBLE);
                        // The video's first frame is loaded from the image host string followed by
                        // the item's relative path, and iv_satrt is shown with it.
                        ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image) + bean.getFirstFrame(), iv_frist, MyConfig.options);
                        tv_circle.setVisibility(View.GONE);
                        ll_home_show.setVisibility(View.GONE);
                    }else if ("2".equals(bean.getNewsType())){//2表示多图，最多显示三张
                        iv_satrt.setVisibility(View.GONE);
                        iv_frist.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.GONE);
                        ll_home_show.setVisibility(View.VISIBLE);
                        if (bean.getImg()!=null){
                            int size = bean.getImg().size();
                            int margings = 4;
                            int p = 0;
                            // The gallery is emptied first because image views are added to it on
                            // every bind; without this a recycled row would stack new images on
                            // top of old ones.
                            ll_home_show.removeAllViews();
                            for (HomeSearchBean.DataBean.RecommendInfoBean.RecommendLIstBean.ImgBean img :bean.getImg()) {
                                // p counts the images added so far; once three are in, the loop
                                // breaks, so a list of five shows only the first three.
                                if (p<3){
                                    ImageView imageView = new ImageView(context);
                                    LinearLayout.LayoutParams layoutParamse = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    // Weight 1 on each image gives them equal shares of the
                                    // gallery.
                                    layoutParamse.weight = 1;
                                    // Margins open gaps only between neighbours. With two images
                                    // the first gets 4 px on the right and the second 4 px on the
                                    // left, an 8 px gap. With three or more, the middle one gets 4
                                    // px on each side, so both gaps are 8 px and the outer edges
                                    // stay flush. A single image gets no margin.
                                    if (size==2){
                                        if (p==0){
                                            layoutParamse.setMargins(0,0,margings,0);
                                        }if (p==1){
                                            layoutParamse.setMargins(margings,0,0,0);
                                        }
                                    }
                                    if (size>=3){
                                        if (p==0){
                                            layoutParamse.setMargins(0,0,margings,0);
                                        }if (p==1){
                                            layoutParamse.setMargins(margings,0,margings,0);
                                        }if (p==2){
                                            layoutParamse.setMargins(margings,0,0,0);
                                        }
                                    }
                                    imageView.setLayoutParams(layoutParamse);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    String url =context.getResources().getString(R.string.service_host_image) + img.getUrl();
                                    ImageLoader.getInstance().displayImage(url,imageView,MyConfig.options);
                                    ll_home_show.addView(imageView);
                                    p++;
                                }else {
                                    break;
                                }
                            }
                        }
                    }
                    // A null or empty image list hides the gallery and tv_circle whatever the
                    // newsType, undoing the VISIBLE set for type "2".
                    if (bean.getImg()==null || bean.getImg().size()==0){
                        ll_home_show.setVisibility(View.GONE);
                        tv_circle.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(bean.getUserName())){
                    tv_userName.setText(bean.getUserName());
                }else{
                    tv_userName.setText("");
                }
                // createDate must be a decimal number string; any other value except null or ""
                // makes Long.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(bean.getCreateDate())){
                    tv_createDate.setText(TimeUtil.getSpaceTime(Long.valueOf(bean.getCreateDate())));
                }else{
                    tv_createDate.setText("");
                }
                if (!TextUtils.isEmpty(bean.getPageView())){
                    tv_pageView.setText(bean.getPageView());
                }else{
                    tv_pageView.setText("");
                }
                if (!TextUtils.isEmpty(bean.getCommentCount())){
                    tv_CommentCount.setText(bean.getCommentCount());
                }else{
                    tv_CommentCount.setText("");
                }
                if (!TextUtils.isEmpty(bean.getTag())){
                    tv_Tag.setText(bean.getTag());
                }else{
                    tv_Tag.setText("");
                }
                if (!TextUtils.isEmpty(bean.getRemark())){
                    tv_Content.setText(bean.getRemark());
                }else{
                    tv_Content.setText("");
                }
                if (!TextUtils.isEmpty(bean.getHeadImg())){
                    // The head image uses the round display options; when getHeadImg is empty
                    // nothing is loaded here.
                    ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_home_head, MyConfig.optionsRound);
                }


            }else   if ("1".equals(bean.getTypeSearch())){
                ll_quanzi.setVisibility(View.GONE);
                ll_product.setVisibility(View.VISIBLE);
                ll_ciler.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(bean.getProTitle())){
                    tv_detials_product.setText(bean.getProTitle());
                }else{
                    tv_detials_product.setText("");
                }
                if (!TextUtils.isEmpty(bean.getProCity())){
                    tv_travel_city.setText(bean.getProCity());
                }else{
                    tv_travel_city.setText("");
                }
                if (!TextUtils.isEmpty(bean.getProDate())){
                    tv_travel_time.setText(bean.getProDate());
                }else{
                    tv_travel_time.setText("");
                }

                if (!TextUtils.isEmpty(bean.getProImg())){
                    ImageLoader.getInstance().displayImage(bean.getProImg(), iv_home_show, MyConfig.options);
                }else{
                    // cancelDisplayTask stops any load still pending for this reused view, so an
                    // earlier row's picture cannot arrive after the view is cleared.
                    ImageLoader.getInstance().cancelDisplayTask(iv_home_show);
                    iv_home_show.setImageDrawable(null);
                }
            }else   if ("3".equals(bean.getTypeSearch())){
                ll_quanzi.setVisibility(View.GONE);
                ll_product.setVisibility(View.GONE);
                ll_ciler.setVisibility(View.VISIBLE);
                // Circle fields are set only when non-empty; an empty value leaves the view's
                // current text.
                if (!TextUtils.isEmpty(bean.getCircleName())){
                    iv_focus_circle_circlename.setText(bean.getCircleName());
                }
                if (!TextUtils.isEmpty(bean.getCircleSlogan())){
                    iv_focus_circle_circleslogan.setText(bean.getCircleSlogan());
                }
                if (!TextUtils.isEmpty(bean.getNewsCount())){
                    iv_focus_circle_newscount.setText(bean.getNewsCount());
                }
                if (!TextUtils.isEmpty(bean.getLoverCount())){
                    iv_focus_circle_lovercount.setText(bean.getLoverCount());
                }
                if (!TextUtils.isEmpty(bean.getIsConcern())){
                    tv_focus_circle_isoncern.setVisibility(View.VISIBLE);
                }
                // The follow label is always shown. "2" or "0" means not followed and "1" means followed.
                // A tap requests the opposite state ("1" to follow, "0" to unfollow) along with
                // the drawable for that new state.
                tv_focus_circle_isoncern.setVisibility(View.VISIBLE);
                // isConcern values other than "0", "1" or "2" set neither text nor click listener,
                // so the label keeps those of the row last bound to this holder.
                if ("2".equals(bean.getIsConcern()) || "0".equals(bean.getIsConcern())){
                    tv_focus_circle_isoncern.setText("未关注");
                    tv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter gets the requested state "1", the circle id, this
                            // row's position and the drawable for the followed state.
                            focusCircleUIP.getFocus("1",bean.getCircleId(),position,null, R.drawable.focus_already);
                        }
                    });
                }else if ("1".equals(bean.getIsConcern())){
                    tv_focus_circle_isoncern.setText("已关注");
                    tv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focusCircleUIP.getFocus("0",bean.getCircleId(),position,null, R.drawable.mycircle_focus);
                        }
                    });
                }
                if (!TextUtils.isEmpty(bean.getCircleIcon())){
                    ImageLoader.getInstance().displayImage(bean.getCircleIcon(), iv_focus_circle_circleIcon, MyConfig.optionsRound);
                }

            }
        }

        /**
         * Stores the new follow state on the item and moves its follower count by one: with
         * loverCount "12", type "1" gives "13" and any other type gives "11". loverCount must
         * parse as an int or Integer.parseInt throws NumberFormatException, and position must be a
         * valid index into list.
         */
        @Override
        public void setSuccess(int position, String type) {
            list.get(position).setIsConcern(type);
            if ("1".equals(type)){
                int i = Integer.parseInt(list.get(position).getLoverCount());
                list.get(position).setLoverCount((i + 1) + "");
            }else{
                int i = Integer.parseInt(list.get(position).getLoverCount());
                list.get(position).setLoverCount((i - 1) + "");
            }
            // notifyDataSetChanged rebinds the visible rows, so the label text, its click action
            // and the count all pick up the new state.
            notifyDataSetChanged();
        }
    }
}
