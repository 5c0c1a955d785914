/*
 * Renders the rows of a circle detail list, where the first rows are banner ads and the rest are
 * posts. Rows are not taken from the adapter's own items. Instead, prepareData looks up a
 * CircleDetailBean.DataBean in the static GongGongBean.hashMapdata under the circleName passed to
 * the constructor, then maps the row position onto its banner list followed by its news list.
 * Banner rows show the ad block via bannerContent. Post rows call webContent and then
 * CircleContent, which choose an HTML body, a first-frame image or a one-, two- or three-image
 * grid, and fill in author, title and counters.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

/**圈子详情adapter**/
public class MyHomeCircleDetailAdapter<T> extends BaseListAdapter<T> {
    /**
     * Key into GongGongBean.hashMapdata. Every bind reads its row data from that map, so the data
     * must be stored there under this name before the list is shown.
     */
    private String circleName;

    public MyHomeCircleDetailAdapter(String circleName) {
        this.circleName=circleName;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T mBean, int position) {
        // A negative position is replaced by 0 here, but getViewId returns home_post_item for any
        // position, so every row uses one layout that holds both the banner and the post views.
        if (position >= 0) {
            return new ViewHolder(context, getViewId(mBean, position));
        }else{
            return new ViewHolder(context, getViewId(mBean, 0));
        }
    }

    @Override
    protected int getViewId(T mBean, int position) {
        return R.layout.home_post_item;
    }
    /**
     * Holder for home_post_item. prepareData picks the row's banner or post bean before
     * bannerContent, webContent or CircleContent read it.
     */
    private class ViewHolder extends BaseViewHolder<T>{
        @ViewInject(R.id.iv_home_head)
        private ImageView iv_home_head;

        @ViewInject(R.id.ll_home_head)
        private RelativeLayout ll_home_head;

        @ViewInject(R.id.tv_newsTitle)
        private TextView tv_newsTitle;//主标题

        @ViewInject(R.id.tv_CommentCount)
        private TextView tv_CommentCount;//评论数量
        @ViewInject(R.id.tv_pageView)
        private TextView tv_pageView;//点击量

        @ViewInject(R.id.tv_userName)
        private TextView tv_userName;//名称
        @ViewInject(R.id.tv_createDate)
        private TextView tv_createDate;//时间

        @ViewInject(R.id.tv_Fabulous)

        private TextView tv_Fabulous;//点赞

        @ViewInject(R.id.home_item_guanggao_img)
        private ImageView home_item_guanggao_img;//图片

        @ViewInject(R.id.neirong_ll)
        private LinearLayout neirong_ll; //内容ll

        @ViewInject(R.id.home_item_guanggao_rl)
        private RelativeLayout home_item_guanggao_rl;//广告rl

        @ViewInject(R.id.home_item_guanggao_tv2)
        private TextView home_item_guanggao_tv2;
        @ViewInject(R.id.home_item_guanggao_tv1)
        private TextView home_item_guanggao_tv1;


        @ViewInject(R.id.iv_satrt)
        private ImageView iv_satrt;//开始

        @ViewInject(R.id.ll_home_show_rl)
        private RelativeLayout ll_home_show_rl;

        @ViewInject(R.id.iv_home_show_circledetail)
        private ImageView iv_home_show_circledetail;//1

        @ViewInject(R.id.iv_home_show_circledetail2)
        private ImageView iv_home_show_circledetail2;//2

        @ViewInject(R.id.iv_home_show_circledetail3)
        private ImageView iv_home_show_circledetail3;//3

        @ViewInject(R.id.iv_home_show_circledetail_one)
        private ImageView iv_home_show_circledetail_one;

        @ViewInject(R.id.iv_home_show_circledetail_two_1)
        private ImageView iv_home_show_circledetail_two_1;

        @ViewInject(R.id.iv_home_show_circledetail_two_2)
        private ImageView iv_home_show_circledetail_two_2;

        @ViewInject(R.id.ll_home_show_circledetail)
        private LinearLayout ll_home_show_circledetail;

        @ViewInject(R.id.ll_home_show_webview)
        private WebView ll_home_show_webview;

        private CircleDetailBean.DataBean.CircleInfoBean.NewsListBean newslistBean;

        private CircleDetailBean.DataBean.BannerListBean bannerlistBean;

        private CircleDetailBean.DataBean dataBean;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        /**
         * Fills the ad block from bannerlistBean: the banner URL goes to home_item_guanggao_img,
         * the title to the first text view and the remark to the second. An empty value leaves
         * that view as it was.
         */
        public void bannerContent(){

            if (!TextUtils.isEmpty(bannerlistBean.getBannerUrl())){
                ImageLoaderUtils.loadImageServie(bannerlistBean.getBannerUrl(),home_item_guanggao_img);
            }
            if (!TextUtils.isEmpty(bannerlistBean.getTitle())){
                home_item_guanggao_tv1.setText(bannerlistBean.getTitle());
            }
            if (!TextUtils.isEmpty(bannerlistBean.getTitle())){
                home_item_guanggao_tv1.setText(bannerlistBean.getTitle());
            }
            if (!TextUtils.isEmpty(bannerlistBean.getRemark())){
                home_item_guanggao_tv2.setText(bannerlistBean.getRemark());
            }
        }
        //内容
        public void CircleContent(){
            // All of the post binding, including avatar, title and counters, runs only when
            // newsType is non-empty; an empty type leaves every view of the row untouched.
            if (!TextUtils.isEmpty(newslistBean.getNewsType())){
                // Type "0" has no media, so the image grid and the start icon are hidden.
                if ("0".equals(newslistBean.getNewsType())){    //0  没有图片
                    ll_home_show_circledetail.setVisibility(View.GONE);
                    iv_satrt.setVisibility(View.GONE);
                }else if ("1".equals(newslistBean.getNewsType())){//1  首帧图片
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    iv_satrt.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(newslistBean.getFirstFrame())){
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getFirstFrame(),iv_home_show_circledetail_one);
                    }else {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                    }
                }else if ("2".equals(newslistBean.getNewsType())){//2   普通图片
                    ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    iv_satrt.setVisibility(View.GONE);
                    // Example: two images fill two_1 and two_2 from indexes 0 and 1, while five
                    // images show only indexes 0 to 2 in the three-image row.
                    if (newslistBean.getImg().size()==1){
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(),iv_home_show_circledetail_one);
                    }else if (newslistBean.getImg().size()==2){
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(),iv_home_show_circledetail_two_1);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(),iv_home_show_circledetail_two_2);
                    }else if (newslistBean.getImg().size()>=3){
                        iv_home_show_circledetail_one.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(),iv_home_show_circledetail);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(),iv_home_show_circledetail2);
                        ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(2).getUrl(),iv_home_show_circledetail3);
                    }else if (newslistBean.getImg().size()>=0){
                        ll_home_show_circledetail.setVisibility(View.GONE);
                    }
                }else if ("3".equals(newslistBean.getNewsType())){//3  有首帧或没有首帧
                    if (!TextUtils.isEmpty(newslistBean.getFirstFrame())){
                        iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        iv_home_show_circledetail2.setVisibility(View.GONE);
                        iv_home_show_circledetail3.setVisibility(View.GONE);
                        iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoaderUtils.loadImageServie(newslistBean.getFirstFrame(),iv_home_show_circledetail_one);
                    }else if (newslistBean.getImg()!=null){
                        iv_satrt.setVisibility(View.GONE);
                        ll_home_show_circledetail.setVisibility(View.VISIBLE);
                        // An empty image list falls through without changing which image views are
                        // visible.
                        if (newslistBean.getImg().size()==0){

                        }else if (newslistBean.getImg().size()==1){
                            iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                            iv_home_show_circledetail2.setVisibility(View.GONE);
                            iv_home_show_circledetail3.setVisibility(View.GONE);
                            iv_home_show_circledetail.setVisibility(View.GONE);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(),iv_home_show_circledetail_one);
                        }else if (newslistBean.getImg().size()==2){
                            iv_home_show_circledetail_one.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail.setVisibility(View.GONE);
                            iv_home_show_circledetail2.setVisibility(View.GONE);
                            iv_home_show_circledetail3.setVisibility(View.GONE);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(),iv_home_show_circledetail_two_1);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(),iv_home_show_circledetail_two_2);
                        }else if (newslistBean.getImg().size()>=3){
                            iv_home_show_circledetail_one.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                            iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                            iv_home_show_circledetail.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                            iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(0).getUrl(),iv_home_show_circledetail);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(1).getUrl(),iv_home_show_circledetail2);
                            ImageLoaderUtils.loadImageServie(newslistBean.getImg().get(2).getUrl(),iv_home_show_circledetail3);
                        }
                    }else if (newslistBean.getImg()==null && TextUtils.isEmpty(newslistBean.getFirstFrame())){
                        ll_home_show_circledetail.setVisibility(View.GONE);
                        iv_satrt.setVisibility(View.GONE);
                    }else {
                        ll_home_show_circledetail.setVisibility(View.GONE);
                    }
                }
                //头像
                if (!TextUtils.isEmpty(newslistBean.getIntroduceIco())){
                    ImageLoader.getInstance().displayImage(newslistBean.getIntroduceIco(),iv_home_head, MyConfig.optionsRound);
                }else {
                    iv_home_head.setImageResource(R.drawable.default_user);
                }

                //标题
                if (!TextUtils.isEmpty(newslistBean.getTitle())){
                    tv_newsTitle.setText(newslistBean.getTitle());
                }else {
                    tv_newsTitle.setText("");
                }

                //评论
                if (!TextUtils.isEmpty(newslistBean.getCommentCount())){
                    tv_CommentCount.setText(newslistBean.getCommentCount()+"");
                }else {
                    tv_CommentCount.setText("0");
                }
                //点击量
                if (!TextUtils.isEmpty(newslistBean.getPageView())){
                    tv_pageView.setText(newslistBean.getPageView()+"");
                }else {
                    tv_pageView.setText("0");
                }
                //名称
                if (!TextUtils.isEmpty(newslistBean.getIntroduceNick())){
                    tv_userName.setText(newslistBean.getIntroduceNick());
                }else {
                    // A missing nickname falls back to a fixed placeholder name.
                    tv_userName.setText("匿名");
                }

                // createDate is parsed as a long before TimeUtil.getSpaceTime turns it into
                // display text; a non-numeric string makes Long.parseLong throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(newslistBean.getCreateDate())){
                    tv_createDate.setText(TimeUtil.getSpaceTime(Long.parseLong(newslistBean.getCreateDate())));
                }else {
                    tv_createDate.setText("");
                }
                // The like count is written with no empty check, by concatenating it with an empty
                // string to get text.
                tv_Fabulous.setText(newslistBean.getZancount() + "");
            }
        }

        //类型3的内容是网页
        private void webContent(){
            // Type "3" posts carry their body as HTML in remark, so the image area ll_home_show_rl
            // is hidden and the WebView shown. Every other non-empty type does the reverse, and an
            // empty type changes neither view.
            if (newslistBean.getNewsType()!=null && !TextUtils.isEmpty(newslistBean.getNewsType())){
                if ("3".equals(newslistBean.getNewsType())){
                    ll_home_show_rl.setVisibility(View.GONE);
                    ll_home_show_webview.setVisibility(View.VISIBLE);
                    // loadData takes remark as the page content itself, not as a URL; the charset
                    // in the MIME type tells the WebView to read that content as UTF-8.
                    ll_home_show_webview.loadData(newslistBean.getRemark(), "text/html; charset=UTF-8", null);
                    setWebSetting(ll_home_show_webview);
                }else {
                    ll_home_show_rl.setVisibility(View.VISIBLE);
                    ll_home_show_webview.setVisibility(View.GONE);
                }

            }
        }

        @Override
        protected void prepareData() {
            // The data is fetched from the shared map on every bind, so anything stored under
            // circleName shows up on the next bind. A missing entry or a negative position leaves
            // the row unbound.
            dataBean = GongGongBean.hashMapdata.get(circleName);
            if (dataBean != null && position >= 0) {
                if (dataBean.getBannerList() != null && dataBean.getBannerList().size() > 0) {
                    // Positions 0 to bannerCount-1 are banner rows. Later positions index the news
                    // list after the banner count is subtracted; for example, with 2 banners,
                    // position 1 is banner 1 and position 4 is news item 2.
                    if(position<=dataBean.getBannerList().size()-1){
                        bannerlistBean = dataBean.getBannerList().get(position);
                        home_item_guanggao_rl.setVisibility(View.VISIBLE);
                        neirong_ll.setVisibility(View.GONE);
                        bannerContent();
                    }else{
                        // A position past the last banner plus news item binds nothing.
                        if (position-dataBean.getBannerList().size()<dataBean.getCircleInfo().getNewsList().size()){
                            newslistBean = dataBean.getCircleInfo().getNewsList().get(position - dataBean.getBannerList().size());
                            home_item_guanggao_rl.setVisibility(View.GONE);
                            neirong_ll.setVisibility(View.VISIBLE);
                            webContent();
                            CircleContent();
                        }
                    }
                } else {
                    // Without banners, the position indexes the news list directly.
                    newslistBean = dataBean.getCircleInfo().getNewsList().get(position);
                    home_item_guanggao_rl.setVisibility(View.GONE);
                    neirong_ll.setVisibility(View.VISIBLE);
                    webContent();
                    CircleContent();
                }
            }
        }

        /**
         * Configures the post WebView. JavaScript, automatic window opening and file access are
         * turned off, and text is read as UTF-8 on a transparent background. DOM storage, the app
         * cache and the default cache mode are on, and zoom controls are built in. The wide
         * viewport with overview mode scales the page to the view's width, and NARROW_COLUMNS
         * keeps text columns within the screen.
         */
        private void setWebSetting(WebView wvContentDetails) {
            WebSettings webSettings = wvContentDetails.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setDefaultTextEncodingName("UTF-8");
            wvContentDetails.setBackgroundColor(Color.TRANSPARENT);
            wvContentDetails.setVisibility(View.VISIBLE);
            webSettings.setAppCacheEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSavePassword(true);
            webSettings.setSaveFormData(true);
        }
    }
}
