/*
 * Binds hot marked post rows. Each item uses home_hot_list_item, and the holder fills title,
 * circle, tag, counts, author nickname, elapsed time, remark and avatar from the bean, showing
 * empty text when a field is missing. newsType "0", "1" or "2" selects a text post, a video first
 * frame with a start icon, or a gallery of at most three images. A final check hides the gallery
 * and circle when the image list is null or empty. Image URLs are the image host string resource
 * followed by the bean's relative path.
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
import com.elsanix.myframe.beans.homebean.HotMarkPostsBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * 热点标记
 */
public class HotAdapter<T extends HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T data, int position) {
        // The layout id comes from getViewId, so the row layout is named in one place.
        return new ViewHolder(context,getViewId(data, position));
    }

    @Override
    protected int getViewId(T data, int position) {
        return R.layout.home_hot_list_item;
    }
    /**
     * Fields are injected by id from home_hot_list_item. These ids match the home list row, so
     * both adapters drive a similar row.
     */
    private class ViewHolder extends BaseViewHolder<T>{

        @ViewInject(R.id.iv_home_head)
        private ImageView iv_home_head;
        @ViewInject(R.id.iv_satrt)
        private ImageView iv_satrt;
        @ViewInject(R.id.iv_frist)
        private ImageView iv_frist;

        @ViewInject(R.id.ll_home_head)//详细都有的东西
        private LinearLayout ll_home_head;

        @ViewInject(R.id.tv_newsTitle)
        private TextView tv_newsTitle;
        @ViewInject(R.id.tv_CommentCount)
        private TextView tv_CommentCount;
        @ViewInject(R.id.tv_pageView)
        private TextView tv_pageView;
        @ViewInject(R.id.tv_userName)
        private TextView tv_userName;
        @ViewInject(R.id.tv_createDate)
        private TextView tv_createDate;
        @ViewInject(R.id.tv_Content)
        private TextView tv_Content;
        @ViewInject(R.id.tv_circle)
        private TextView tv_circle;
        @ViewInject(R.id.ll_home_show)
        private LinearLayout ll_home_show;

        @ViewInject(R.id.tv_Tag)
        private TextView tv_Tag;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            if(!TextUtils.isEmpty(bean.getTitle())){
                tv_newsTitle.setText(bean.getTitle());
            }else{
                tv_newsTitle.setText("");
            }
            if(!TextUtils.isEmpty(bean.getCircle())){
                tv_circle.setText(bean.getCircle());
            }else{
                tv_circle.setText("");
            }
            if (!TextUtils.isEmpty(bean.getTag())) {
                tv_Tag.setText(bean.getTag());
            }else{
                tv_Tag.setText("");
            }
            // Missing counts show empty text here, unlike the home list, which shows "0".
            if(!TextUtils.isEmpty(bean.getCommentCount())){
                tv_CommentCount.setText(bean.getCommentCount());
            }else{
                tv_CommentCount.setText("");
            }
            if(!TextUtils.isEmpty(bean.getPageView())){
                tv_pageView.setText(bean.getPageView());
            }else{
                tv_pageView.setText("");
            }
            // The author name shown is the introducer's nickname.
            if(!TextUtils.isEmpty(bean.getIntroduceNick())){
                tv_userName.setText(bean.getIntroduceNick());
            }else{
                tv_userName.setText("");
            }
            // createDate is a decimal string that fits in a long. Null, empty or other text makes
            // Long.valueOf throw NumberFormatException, which is caught and leaves the date empty.
            String spaceTime = null;
            try {
                spaceTime = TimeUtil.getSpaceTime(Long.valueOf(bean.getCreateDate()));
            } catch (NumberFormatException e) {
                spaceTime = null;
            }
            // Any null or empty spaceTime, including after a parse failure, clears the date text.
            if(!TextUtils.isEmpty(spaceTime)){
                tv_createDate.setText(spaceTime);
            }else{
                tv_createDate.setText("");
            }
            if(!TextUtils.isEmpty(bean.getRemark())){
                tv_Content.setText(bean.getRemark());
            }else{
                tv_Content.setText("");
            }
            // The avatar is requested only when an icon path exists. With no path, the view is
            // left as it was.
            if(!TextUtils.isEmpty(bean.getIntroduceIco())){
                ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image)+bean.getIntroduceIco(),iv_home_head,MyConfig.optionsRound);
            }
            if (!TextUtils.isEmpty(bean.getNewsType())) {
                // newsType "0" is text only: the video views, circle and gallery are hidden.
                if("0".equals(bean.getNewsType())){
                    iv_satrt.setVisibility(View.GONE);
                    iv_frist.setVisibility(View.GONE);
                    tv_circle.setVisibility(View.GONE);
                    ll_home_show.setVisibility(View.GONE);
                }else if("1".equals(bean.getNewsType())){
                    iv_satrt.setVisibility(View.VISIBLE);
                    iv_frist.setVisibility(View.VISIBLE);
                    // The first frame is loaded straight through ImageLoader with the default
                    // options, and the gallery stays hidden.
                    ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image)+bean.getFirstFrame(),iv_frist,MyConfig.options);
                    tv_circle.setVisibility(View.GONE);
                    ll_home_show.setVisibility(View.GONE);

                }else if("2".equals(bean.getNewsType())){
                    iv_satrt.setVisibility(View.GONE);
                    iv_frist.setVisibility(View.GONE);
                    tv_circle.setVisibility(View.GONE);
                    // newsType "2" shows the gallery. Its children are cleared and rebuilt only
                    // when the image list is not null.
                    ll_home_show.setVisibility(View.VISIBLE);
                    if(bean.getImg()!=null){
                        int imageSize =  bean.getImg().size();
                        int index = 0;
                        // Margins are in pixels. Neighbours each give 4, so adjacent images are 8
                        // pixels apart.
                        int margin = (int) 4;
                        ll_home_show.removeAllViews();
                        for (HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean.ImgBean imgbean : bean.getImg()) {
                            //只能有三张照片，也只能显示三张照片
                            if(index<3) {
                                ImageView imageView = new ImageView(context);
                                LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpm.weight = 1;//这个根据自己的需求设定值
                                // With two images the first gets right 4 and the second left 4.
                                // With three or more, the middle one gets 4 on both sides. A lone
                                // image has no margin and equal weight 1 lets it fill the row.
                                if(imageSize==2){
                                    if (index == 0) {
                                        lpm.setMargins(0, 0, margin, 0);
                                    }
                                    if (index == 1) {
                                        lpm.setMargins(margin, 0, 0, 0);
                                    }
                                }
                                if(imageSize>=3){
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
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image)+imgbean.getUrl(),imageView,MyConfig.options);
                                ll_home_show.addView(imageView);
                                index++;
                            }else{
                                // The loop stops after three images, so further list entries are
                                // never shown.
                                break;
                            }

                        }
                    }
                }if(bean.getImg()==null||bean.getImg().size()==0){
                    ll_home_show.setVisibility(View.GONE);
                    tv_circle.setVisibility(View.GONE);
                }
            }
        }
    }
}
