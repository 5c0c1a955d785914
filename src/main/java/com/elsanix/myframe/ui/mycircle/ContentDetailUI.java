/*
 * Shows one post's detail screen and its comments, with a ContentDetailUIP presenter doing the
 * loading and calling this activity back through ContentDetailUIface. prepareData requests the
 * first comment page, and each onResume reloads the post, which setContentDetail then draws as an
 * image pager, a video cover, text only or mixed rich content, plus any vote options and a banner.
 * The static type, commentId and userId fields, together with position, carry the compose mode
 * from a row click or from setData to send. The reply and like callbacks then refetch one comment,
 * and setSingleReplay puts it back at position. Like and collect taps change the views at once and
 * call the presenters, and the success callbacks store the new flag in content. Sharing goes
 * through a popup and ThreeLoginUtils, with results arriving at the UMShareListener methods.
 */
package com.elsanix.myframe.ui.mycircle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.VoteResultAdapter;
import com.elsanix.myframe.adapter.mycircleadapters.ContentCommentAdapter;
import com.elsanix.myframe.adapter.vipadapters.MyPhotoPagerAdapter;
import com.elsanix.myframe.beans.mycieclebean.CommentListBean;
import com.elsanix.myframe.beans.mycieclebean.ContentDetailBean;
import com.elsanix.myframe.pop.ContentShareComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.PhotoUI;
import com.elsanix.myframe.ui.home.PagerUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.uip.CollectionUIP;
import com.elsanix.myframe.ui.mycircle.uip.ContentDetailUIP;
import com.elsanix.myframe.ui.mylivebroadcast.LuKeNewUI;
import com.elsanix.myframe.utils.AndroidBug5497Workaround;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.StringUtils;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.views.RichTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//帖子详情
@ContentView(R.layout.activity_content_detail)
public class ContentDetailUI extends BaseUI implements ContentDetailUIP.ContentDetailUIface, ContentCommentAdapter.Trans,
        UMShareListener, CollectionUIP.CollectionUIface {

    private static final String TAG = "ContentDetailUI";
    // 帖子列表显示帖子属性type
    // 0 新增评论
    public static String type = "0";
    // 1 回复评论
    public static String commentId;
    /**
     * Together with type and commentId, this is static, so every ContentDetailUI instance shares
     * it, including one opened from a banner, and the value outlives this screen. Row clicks and
     * setData write these fields, and send reads them.
     */
    public static String userId;
    /**
     * The one input box serves both new comments and replies. Its hint shows the reply target
     * until send resets it to the default text.
     */
    @ViewInject(R.id.et_mycircle_content_detail_comment_write)
    public EditText et_mycircle_content_detail_comment_write;
    @ViewInject(R.id.et_mycircle_content_detail_comment_send)
    public Button et_mycircle_content_detail_comment_send;
    @ViewInject(R.id.ll_mycircle_content_detail_comment)
    private LinearLayout ll_mycircle_content_detail_comment;
    /**
     * showDataSync shows this dialog once per content pass, and the pass's onComplete or onError
     * dismisses it.
     */
    private ProgressDialog loadingDialog;
    @ViewInject(R.id.iv_contentdetail_image)
    private ImageView iv_contentdetail_image;
    @ViewInject(R.id.rl_contentdetail_image)
    private RelativeLayout rl_contentdetail_image;
    /**
     * Holds the raw content string of the newsContentList entry most recently handled by
     * setContentDetail; showEditData reads this field as well as its own html argument.
     */
    private String mixe;
    // 帖子详情部分
    @ViewInject(R.id.vip_content_detail)
    private ViewPager mViewPager;
    @ViewInject(R.id.tv_activity_inter_current)
    private TextView tv_activity_inter_current;
    @ViewInject(R.id.tv_activity_inter_max)
    private TextView tv_activity_inter_max;
    @ViewInject(R.id.ll_activity_inter)
    private LinearLayout ll_activity_inter;
    @ViewInject(R.id.ll_mycircle_content_detail_ll)
    private LinearLayout ll_mycircle_content_detail_ll;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.old_tv_contentdetail_title)
    private TextView old_tv_contentdetail_title;
    @ViewInject(R.id.old_tv_contentdetail_circle)
    private TextView old_tv_contentdetail_circle;
    @ViewInject(R.id.old_tv_contentdetail_name)
    private TextView old_tv_contentdetail_name;
    @ViewInject(R.id.old_iv_contentdetail_publish_time)
    private TextView old_iv_contentdetail_publish_time;
    @ViewInject(R.id.old_iv_contentdetail_headimg)
    private ImageView old_iv_contentdetail_headimg;
    @ViewInject(R.id.iv_contentdetail_zan_img)
    private CheckBox iv_contentdetail_zan_img;
    @ViewInject(R.id.iv_contentdetail_zan_text)
    private TextView iv_contentdetail_zan_text;
    @ViewInject(R.id.iv_contentdetail_shoucang_img)
    private CheckBox iv_contentdetail_shoucang_img;
    @ViewInject(R.id.iv_contentdetail_shoucang_text)
    private TextView iv_contentdetail_shoucang_text;
    @ViewInject(R.id.tv_note_content)
    private RichTextView card_content;

    /**
     * initViewPager fills it with one ImageView per post image, in page order, so index p is pager
     * page p; the page-scroll listener relies on this.
     */
    private List<ImageView> datas;
    @ViewInject(R.id.bg_one)
    private TextView bg_one;
    /**
     * Created in prepareData. onResume calls getContentDetail on it, so it must exist before the
     * first onResume.
     */
    private ContentDetailUIP contentDetailUIP;
    private PopupWindow window;
    private ContentCommentAdapter adapter;
    private VoteResultAdapter<ContentDetailBean.DataBean.VoteOptionBean> voteResultAdapter;
    /**
     * Comes from the intent extra "newsId". Every presenter call and the share URL use it.
     */
    private String newsId;
    /**
     * Avatar URL taken from the intent; the header image is loaded only when it is non-empty.
     */
    private String introduceIco;
    /**
     * The last comment page loaded, counted from 1. getMore pre-increments it,
     * setCommentContentSuccess resets it to 1, and setTotalPager compares page + 1 with the total.
     */
    private int page = 1;
    private int pager;
    // 底部分享
    private ContentShareComments contentShareComments;
    private Button mCancle;
    /**
     * Set from getVideoUrl in setContentDetail and handed to PlayVideoUI by toVideo.
     */
    private String videoPath;
    /**
     * This field and bannerId are overwritten on each pass of the banner loop, so they end up
     * holding the last banner's values.
     */
    private String adCourseId;
    private String bannerId;
    /**
     * Full URL list handed to PhotoUI with the tapped index, so the viewer can page through all
     * the post's images.
     */
    private ArrayList<String> images;
    /**
     * Row index of the comment being replied to or refetched; setSingleReplay replaces the list
     * entry at this index.
     */
    public int position = 0;

    @Override
    protected void back() {
        finish();
    }

    /**
     * Sets the title, a back icon on the left and a share icon on the right; the share icon is
     * iv_right, which share() handles.
     */
    @Override
    protected void setControlBasis() {
        setTitle("帖子详情");
        leftVisible(R.drawable.back);
        rightVisible(R.drawable.share);
        AndroidBug5497Workaround.assistActivity(this);
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        // These sections stay hidden until setContentDetail, setCommentList and setTotalPager
        // decide what the loaded post and its comments need.
        ll_content_detail.setVisibility(View.GONE);
        old_tv_contentdetail_circle.setVisibility(View.GONE);
        bg_one.setVisibility(View.GONE);
        ll_comment_list.setVisibility(View.GONE);
        ll_look_more.setVisibility(View.GONE);
        Intent intent = getIntent();
        newsId = intent.getStringExtra("newsId");
        introduceIco = intent.getStringExtra("introduceIco");
        contentDetailUIP = new ContentDetailUIP(this, getActivity());
        contentDetailUIP.getCommentList(newsId, "3", "1");
        mListView = (MyListView) findViewById(R.id.lv_mycircle_contentdetail_comment_list);
        adapter = new ContentCommentAdapter(this, newsId);
        mListView.setAdapter(adapter);
        voteResultAdapter = new VoteResultAdapter<ContentDetailBean.DataBean.VoteOptionBean>();
        lv_mycircle_vote.setAdapter(voteResultAdapter);
        // Tapping a comment row switches compose mode to reply: the hint shows the commenter's
        // nickname, the keyboard opens, and the row's index, comment id and user id are stored
        // with type "1" so that the next send calls replayComment.
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads from data, the list last passed to setCommentList.
                et_mycircle_content_detail_comment_write.setHint(new SpannableString("回复:" + data.get(position).getCommentUser()
                        .getUserNick()));
                callKeyBoard();
                ContentDetailUI.this.position = position;
                commentId = data.get(position).getCommentID() + "";
                userId = data.get(position).getCommentUser().getUserID() + "";
                type = "1";
            }
        });
        // A vote needs a non-empty application.getC(); without one the user goes to LoginActivity.
        // Voting happens only while the adapter type is "0", and voteSuccess switches it to "1",
        // so later taps do nothing.
        lv_mycircle_vote.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (TextUtils.isEmpty(application.getC())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if ("0".equals(voteResultAdapter.getType())) {
                        contentDetailUIP.vote(newsId, voteResultAdapter.getList().get(position).getVoteId(),
                                position);
                    }
                }
            }
        });
        // The checkboxes can't take taps themselves, so their checked state changes only in
        // getZan, getShouCang and setContentDetail, which set it in code.
        iv_contentdetail_zan_img.setClickable(false);
        iv_contentdetail_shoucang_img.setClickable(false);
        card_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截所有触摸事件
                return true;
            }
        });

        // Touching outside does not close the dialog; only showDataSync's onComplete or onError
        // does.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("数据加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Builds one page per post image and a "current / total" counter. Called only from
     * setContentDetail for newsType "2" posts without newsContentList.
     */
    private void initViewPager() {
        images = new ArrayList<>();
        datas = new ArrayList<ImageView>();
        // The counter appears only with two or more images: with 3 images it starts as "1" / "3"
        // and reads "2" after one swipe.
        if (content.getImg().size() > 0) {
            if (content.getImg().size() >= 2) {
                ll_activity_inter.setVisibility(View.VISIBLE);
                tv_activity_inter_current.setText("1");
                tv_activity_inter_max.setText(String.valueOf(content.getImg().size()));
            } else {
                ll_activity_inter.setVisibility(View.GONE);
            }

            // The URL list is built before the views, so every click listener's intent carries the
            // complete list.
            for (int i = 0; i < content.getImg().size(); i++) {
                images.add(content.getImg().get(i).getUrl());
            }
            for (int i = 0; i < content.getImg().size(); i++) {
                final ImageView imageView = new ImageView(this);
                ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
                // Each page is a fixed dm290 tall and wraps its width. The placeholder shows until
                // ImageLoader replaces it with the loaded image.
                lp.height = Utils.getUtils().getDimen(R.dimen.dm290);
                lp.width = ViewPager.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.drawable.default_img1);
                imageView.setMaxHeight(Utils.getUtils().getDimen(R.dimen.dm290));
                imageView.setAdjustViewBounds(true);
                ImageLoader.getInstance().displayImage(content.getImg().get(i).getUrl(), imageView, MyConfig.optionsScaleType);
                // The captured index makes PhotoUI open on the tapped image.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PhotoUI.class);
                        intent.putExtra("position", finalI);
                        intent.putStringArrayListExtra("path", images);
                        startActivity(intent);
                    }
                });
                datas.add(imageView);
            }
            myPhotoPagerAdapter = new MyPhotoPagerAdapter(datas);
            mViewPager.setAdapter(myPhotoPagerAdapter);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // While dragging from page p toward p + 1, the incoming image's padding
                    // shrinks from 200 to 0 and its alpha rises from 0 to 1. At offset 0.25 the
                    // padding is (int)(200 * 0.75) = 150 and the alpha is 0.25. The guard keeps p
                    // + 1 in range, so nothing changes on the last page.
                    if (position < datas.size() - 1) {
                        int padding = (int) (200 * (1 - positionOffset));
                        datas.get(position + 1).setPadding(padding, padding, padding, padding);
                        datas.get(position + 1).setAlpha(positionOffset);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // The pager index starts at 0, while the counter shows 1-based numbers.
                    tv_activity_inter_current.setText(String.valueOf(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // A post with no images hides the image section.
            ll_content_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Focuses the input box, then calls toggleSoftInput, which flips the keyboard's current state
     * rather than forcing it open.
     */
    public void callKeyBoard() {
        //获取焦点
        et_mycircle_content_detail_comment_write.requestFocus();
        //显示软件盘
        InputMethodManager m = (InputMethodManager) et_mycircle_content_detail_comment_write.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The share link is the host string plus the tiezishare path with newsID and isshare=1. Each
     * platform entry shares content's title, a fixed description and that link, passing this
     * activity as listener so that onResult, onError or onCancel shows a toast.
     */
    @OnClick(R.id.iv_right)
    private void share(View view) {
        // 分享
        String urls = getResources().getString(R.string.service_host_address)
                .concat(getString(R.string.tiezishare) + "?newsID=" + newsId + "&isshare=1");
        contentShareComments = new ContentShareComments(iv_right, getActivity(),
                R.layout.mycircle_contentdetail_share);
        contentShareComments
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each listed id closes the popup; the four platform ids start a share
                        // first.
                        switch (v.getId()) {
                            case R.id.ll_mycircle_contentdetail_share:
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_weixin:
                                ThreeLoginUtils.getInstance().
                                        share(getActivity(), SHARE_MEDIA.WEIXIN, content.getTitle(),
                                                "最好的课堂在路上", urls,
                                                ContentDetailUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_qq:
                                ThreeLoginUtils.getInstance().
                                        share(getActivity(), SHARE_MEDIA.QQ, content.getTitle(),
                                                "最好的课堂在路上", urls,

                                                ContentDetailUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_pengyou:
                                ThreeLoginUtils.getInstance().
                                        share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, content.getTitle(),
                                                "最好的课堂在路上", urls,

                                                ContentDetailUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_weibo:
                                ThreeLoginUtils.getInstance().
                                        share(getActivity(), SHARE_MEDIA.SINA, content.getTitle(),
                                                "最好的课堂在路上", urls,
                                                ContentDetailUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_cancle:
                                contentShareComments.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        contentShareComments.showAtLocation();
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * The post last delivered by setContentDetail, which is null until the first delivery. getZan
     * and getShouCang check it for null, and the success callbacks update its flags.
     */
    private ContentDetailBean.DataBean content;

    /**
     * Runs after each onResume fetch, so returning to the screen redraws everything from fresh
     * data.
     */
    @Override
    public void setContentDetail(ContentDetailBean.DataBean data) {
        this.content = data;
        if (data.getImg().size() != 0) {
            ll_content_detail.setVisibility(View.VISIBLE);
            old_tv_contentdetail_circle.setVisibility(View.VISIBLE);
            bg_one.setVisibility(View.VISIBLE);
        }
        old_tv_contentdetail_title.setText(content.getTitle());
        old_tv_contentdetail_circle.setText(content.getCircle());
        // An empty user name is shown as "匿名".
        if (!TextUtils.isEmpty(content.getUserName())) {
            old_tv_contentdetail_name.setText(content.getUserName());
        } else {
            old_tv_contentdetail_name.setText("匿名");
        }
        if (!TextUtils.isEmpty(content.getInfo())) {
            iv_contentdetail_introduce.setText(content.getInfo());
        }
        if (!TextUtils.isEmpty(content.getCreateDate())) {
            old_iv_contentdetail_publish_time.setText(content.getCreateDate());
        }
        if (!TextUtils.isEmpty(introduceIco)) {
            ImageLoader.getInstance().displayImage(introduceIco, old_iv_contentdetail_headimg,
                    MyConfig.optionsRound);
        }
        // Like and collect state come from "0" or "1" flags. A flag with any other value leaves
        // the count text and checkbox as they were.
        if ("0".equals(content.getIsZan())) {
            iv_contentdetail_zan_text.setText(content.getZancount() + "");
            iv_contentdetail_zan_img.setChecked(false);
        } else if ("1".equals(content.getIsZan())) {
            iv_contentdetail_zan_text.setText(content.getZancount());
            iv_contentdetail_zan_img.setChecked(true);
        }
        if ("0".equals(content.getIsCollect())) {
            iv_contentdetail_shoucang_text.setText("收藏");
            iv_contentdetail_shoucang_img.setChecked(false);
        } else if ("1".equals(content.getIsCollect())) {
            iv_contentdetail_shoucang_text.setText("已收藏");
            iv_contentdetail_shoucang_img.setChecked(true);
        }
        // This local shadows the static compose-mode field type. Here it holds the post kind that
        // picks the layout branch below.
        String type = data.getNewsType();
        // 帖子类型 0：文字，1：视频，2：多图
        if (content.getNewsContentList() != null && content.getNewsContentList().size() != 0) {
            old_show_message.setVisibility(View.VISIBLE);
            old_tv_contentdetail_circle.setVisibility(View.VISIBLE);
            bg_one.setVisibility(View.VISIBLE);
            old_imge_text.setVisibility(View.GONE);
            new_imge_text.setVisibility(View.VISIBLE);
            // The rich view is emptied first because showDataSync appends at the end; without
            // this, the redraw after every onResume would repeat the content.
            card_content.clearAllLayout();
            // Each entry overwrites mixe and videoPath, so after the loop they hold the last
            // entry's values. Every entry still starts its own showDataSync pass; the passes run
            // one after another, so the blocks keep the entries' order.
            for (ContentDetailBean.DataBean.NewsContentListBean newsContentListBean : content.getNewsContentList()) {
                ll_content_detail.setVisibility(View.GONE);
                mixe = newsContentListBean.getContent();
                // Any entry whose text contains ".mp4" shows the video cover. The cover image is
                // built from the service_host_image string plus the first-frame path.
                if (mixe.contains(".mp4")) {
                    rl_contentdetail_image.setVisibility(View.VISIBLE);
                }
                ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) + data.getFirstFrame(), iv_contentdetail_image);
                videoPath = data.getVideoUrl();
                showDataSync(mixe);
            }
        } else {
            // Posts without newsContentList use the old layout, chosen by newsType: "2" builds the
            // image pager, "1" shows the video cover, and "0" is text only. Any other value keeps
            // the visibility set by the earlier lines.
            old_show_message.setVisibility(View.VISIBLE);
            old_imge_text.setVisibility(View.VISIBLE);
            new_imge_text.setVisibility(View.GONE);
            if ("2".equals(type)) {
                ll_content_detail.setVisibility(View.VISIBLE);
                old_tv_contentdetail_circle.setVisibility(View.VISIBLE);
                bg_one.setVisibility(View.VISIBLE);
                rl_contentdetail_image.setVisibility(View.GONE);
                // 多图显示
                initViewPager();
            } else if ("1".equals(type)) {
                old_tv_contentdetail_circle.setVisibility(View.VISIBLE);
                bg_one.setVisibility(View.VISIBLE);
                ll_content_detail.setVisibility(View.GONE);
                rl_contentdetail_image.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) + data.getFirstFrame(), iv_contentdetail_image);
                videoPath = content.getVideoUrl();
            } else if ("0".equals(type)) {
                ll_content_detail.setVisibility(View.GONE);
                rl_contentdetail_image.setVisibility(View.GONE);
                old_tv_contentdetail_circle.setVisibility(View.VISIBLE);
                bg_one.setVisibility(View.VISIBLE);
            }
        }
        // The adapter's vote type is set from isVote only when application.getC() is non-empty.
        // Otherwise it keeps its current type, which decides whether vote taps act.
        ArrayList<ContentDetailBean.DataBean.VoteOptionBean> vote = data.getVoteOption();
        if (vote != null && vote.size() > 0) {
            ll_news_detial_vote.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(application.getC())) {
                voteResultAdapter.setType(data.getIsVote());
            }
            voteResultAdapter.setList(vote);

        }
        // With no banners, the ad block and its divider are hidden, and the method returns early.
        final List<ContentDetailBean.DataBean.BannerImgListBean> bannerImgList = content.getBannerImgList();
        if (bannerImgList == null || bannerImgList.size() == 0) {
            weike_advertisement.setVisibility(View.GONE);
            division_two.setVisibility(View.GONE);
            return;
        }
        // There is a single ad view, so each pass replaces its image, title and click listener.
        // With 3 banners, the screen ends up showing and linking banner index 2.
        for (int i = 0; i < bannerImgList.size(); i++) {
            bannerId = bannerImgList.get(i).getBannerId();
            adCourseId = bannerImgList.get(i).getLinkUrl();
            ImageLoader.getInstance().displayImage(bannerImgList.get(i).getBannerUrl(), weike_img);
            weike_text.setText(bannerImgList.get(i).getTitle());
            final int finalI = i;
            weike_advertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Link types: "1" opens PagerUI with the link, "2" TravelDetialsUI with it as
                    // product id, "3" another ContentDetailUI with it as newsId and the banner
                    // image as avatar, and "4" LuKeNewUI with it as adCourseId. An empty or
                    // unknown type does nothing.
                    if (!TextUtils.isEmpty(bannerImgList.get(finalI).getLinkType())) {
                        switch (bannerImgList.get(finalI).getLinkType()) {
                            case "1":
                                Intent intent = new Intent(getActivity(), PagerUI.class);
                                intent.putExtra("getLink", bannerImgList.get(finalI).getLinkUrl());
                                startActivity(intent);
                                break;
                            case "2":
                                Intent intent1 = new Intent(getActivity(), TravelDetialsUI.class);
                                intent1.putExtra("getProID", bannerImgList.get(finalI).getLinkUrl());
                                getActivity().startActivity(intent1);
                                break;
                            case "3":
                                Intent intent3 = new Intent(getActivity(), ContentDetailUI.class);
                                intent3.putExtra("newsId", bannerImgList.get(finalI).getLinkUrl());
                                intent3.putExtra("introduceIco", bannerImgList.get(finalI).getBannerUrl());
                                startActivity(intent3);
                                break;
                            case "4":
                                Intent intent2 = new Intent(getActivity(), LuKeNewUI.class);
                                intent2.putExtra("adCourseId", bannerImgList.get(finalI).getLinkUrl());
                                startActivity(intent2);
                                break;
                        }
                    }
                }
            });
        }

    }

    /**
     * Replaces the adapter's rows and keeps the list in data for row clicks. An empty list hides
     * the comment section.
     */
    @Override
    public void setCommentList(List<CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> list) {
        if (list.size() == 0) {
            ll_comment_list.setVisibility(View.GONE);
        } else {
            ll_comment_list.setVisibility(View.VISIBLE);
        }
        data = list;
        adapter.setList(list);
    }

    private List<CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> data;

    /**
     * Appends the page that getMore requested to the adapter's rows.
     */
    @Override
    public void addCommentList(List<CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> list) {
        adapter.addList(list);
    }

    /**
     * Counts the vote locally instead of refetching: a count of "12" becomes "13". Setting type
     * "1" then stops further votes, and setList redraws the options.
     */
    @Override
    public void voteSuccess(int position) {
        ArrayList<ContentDetailBean.DataBean.VoteOptionBean> vote = voteResultAdapter.getList();
        int oldCount = Integer.parseInt(vote.get(position).getVoteCount());
        vote.get(position).setVoteCount(String.valueOf(oldCount + 1));
        voteResultAdapter.setType("1");
        voteResultAdapter.setList(vote);
    }

    /**
     * After a new comment, paging restarts and page 1 is reloaded so the new comment shows up.
     * setTotalPager then decides again whether "look more" is shown.
     */
    @Override
    public void setCommentContentSuccess() {
        page = 1;
        contentDetailUIP.getCommentList(newsId, "3", "1");
    }

    /**
     * The reply flow runs send → replayComment → this callback → getSingleCommentList →
     * setSingleReplay. This callback passes the 1-based row number, while setSingleReplay uses the
     * position field.
     */
    @Override
    public void setCommentReplySuccess(int position) {
        contentDetailUIP.getSingleCommentList(newsId, "3", String.valueOf(position + 1));
    }

    /**
     * Removing and then re-adding at the same index keeps the order. With position 2 in a 5-row
     * list, the third row is replaced and the list stays 5 rows long.
     */
    @Override
    public void setSingleReplay(CommentListBean.DataBean.ReplayInfoBean.ReplayListBean data) {
        ArrayList<CommentListBean.DataBean.ReplayInfoBean.ReplayListBean> list = adapter.getList();
        list.remove(position);
        list.add(position, data);
        adapter.setList(list);
    }

    /**
     * Storing the flag makes the next tap on ll_zan take the opposite branch in getZan.
     */
    @Override
    public void setZanSuccess(String isZan) {
        content.setIsZan(isZan);
    }

    /**
     * "Look more" stays visible while a further page exists. At page 1 with 3 pages it is shown;
     * after getMore reaches page 3, 4 > 3 hides it.
     */
    @Override
    public void setTotalPager(int totalPagerr) {
        if (page + 1 <= totalPagerr) {
            ll_look_more.setVisibility(View.VISIBLE);
        } else {
            ll_look_more.setVisibility(View.GONE);
        }
    }

    /**
     * Sending needs a non-empty application.getC(); without one the user goes to LoginActivity. In
     * both modes the box is cleared and the keyboard hidden even when the text was empty.
     */
    @OnClick(R.id.et_mycircle_content_detail_comment_send)
    private void send(View view) {
        if (!TextUtils.isEmpty(application.getC())) {
            // This reads the static compose mode, which a row click sets to "1".
            switch (type) {
                case "0":
                    // 新增评论
                    String comment = et_mycircle_content_detail_comment_write.getText().toString();
                    if (comment.length() > 0) {
                        contentDetailUIP.comment("0", "0", newsId, comment);
                    } else {
                        makeText("评论内容不能为空");
                    }
                    et_mycircle_content_detail_comment_write.getText().clear();
                    //隐藏软件盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_mycircle_content_detail_comment_write.getWindowToken(), 0);
                    break;
                // A reply uses the commentId, userId and position stored by the row click or by
                // setData.
                case "1":
                    // 回复评论
                    String comment1 = et_mycircle_content_detail_comment_write.getText().toString();
                    if (comment1.length() > 0) {
                        contentDetailUIP.replayComment("1", newsId, commentId, userId, comment1, position);
                    } else {
                        makeText("评论内容不能为空");
                    }
                    et_mycircle_content_detail_comment_write.getText().clear();
                    //隐藏软件盘
                    InputMethodManager imm1 = (InputMethodManager) getActivity().getApplicationContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(et_mycircle_content_detail_comment_write.getWindowToken(), 0);
                    // Compose mode and the hint return to a new comment after a reply attempt,
                    // whether or not anything was sent.
                    type = "0";
                    et_mycircle_content_detail_comment_write.setHint(new SpannableString("我也说一句"));
                    break;
                default:
                    break;
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }


    /**
     * Forwards the result to UMShareAPI so the share SDK can complete the platform round trip and
     * call this listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adapter callback for replying from inside a comment row: it stores the row index, the target
     * user id and the comment id, puts the target's name in the hint and opens the keyboard.
     */
    @Override
    public void setData(String s, String replayer, String commentID, int position) {
        this.position = position;
        userId = s;
        commentId = commentID;
        et_mycircle_content_detail_comment_write.setHint(new SpannableString("回复:"
                + replayer));
        callKeyBoard();
    }

    @Override
    public void setZan(int position) {
        // setSingleReplay puts the refetched comment back at this row.
        this.position = position;
        contentDetailUIP.getSingleCommentList(newsId, "3", String.valueOf(position + 1));
    }

    /**
     * Without a value from application.getC() the user goes to LoginActivity; otherwise
     * CircleDetailUI opens with the post's circleId.
     */
    @OnClick({R.id.tv_mycircle_content_detail_circle})
    private void toCircle(View v) {
        // 跳转到俱乐部主页
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CircleDetailUI.class);
            intent.putExtra("circleId", content.getCircleId());
            startActivity(intent);
        }
    }

    /**
     * Reloading here refreshes the post every time the screen comes back, for example after login,
     * so the like and collect flags match the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        contentDetailUIP.getContentDetail(newsId);
    }


    /**
     * Updates the views before the request. The count is read from the shown text and changed by
     * one, so "7" becomes "8" on a like. content's flag changes only in setZanSuccess, so taps
     * made before that callback repeat the same branch.
     */
    @OnClick(R.id.ll_zan)
    private void getZan(View v) {
        if (!TextUtils.isEmpty(application.getC())) {
            if (content != null) {
                if ("0".equals(content.getIsZan())) {
                    // 未点赞
                    int count = Integer.parseInt(iv_contentdetail_zan_text.getText().toString().trim());
                    iv_contentdetail_zan_text.setText(String.valueOf(count + 1));
                    iv_contentdetail_zan_img.setChecked(true);
                    contentDetailUIP.getZan(newsId, "1", "0");
                } else if ("1".equals(content.getIsZan())) {
                    // 已点赞
                    int count = Integer.parseInt(iv_contentdetail_zan_text.getText().toString().trim());
                    iv_contentdetail_zan_text.setText(String.valueOf(count - 1));
                    iv_contentdetail_zan_img.setChecked(false);
                    contentDetailUIP.getZan(newsId, "0", "0");
                }
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Each tap builds a new CollectionUIP with this activity as callback. The label and checkbox
     * change at once, and setCollectSuccess later stores the flag that picks the next branch.
     */
    @OnClick(R.id.ll_shoucang)
    private void getShouCang(View v) {
        if (!TextUtils.isEmpty(application.getC())) {
            CollectionUIP collectionUIP = new CollectionUIP(this, getActivity());
            if (content != null) {
                if ("0".equals(content.getIsCollect())) {
                    // 未收藏
                    iv_contentdetail_shoucang_text.setText("已收藏");
                    iv_contentdetail_shoucang_img.setChecked(true);
                    collectionUIP.collect(newsId, "1", "1");
                } else if ("1".equals(content.getIsCollect())) {
                    // 已收藏
                    iv_contentdetail_shoucang_text.setText("收藏");
                    iv_contentdetail_shoucang_img.setChecked(false);
                    collectionUIP.collect(newsId, "1", "0");
                }
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * This and the two callbacks below report the share outcome from ThreeLoginUtils as a toast.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        makeText("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        makeText("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        makeText("取消分享");
    }

    @OnClick(R.id.rl_contentdetail_image)
    private void toVideo(View v) {
        // Plays the videoPath stored by setContentDetail.
        Intent intent = new Intent(getActivity(), PlayVideoUI.class);
        intent.putExtra("path", videoPath);
        startActivity(intent);
    }

    /**
     * Pre-increment makes page hold the page being requested: from page 1 it asks for "2", and
     * addCommentList appends the result.
     */
    @OnClick(R.id.ll_look_more)
    private void getMore(View v) {
        contentDetailUIP.getCommentList(newsId, "3", String.valueOf(++page));
    }

    /**
     * Storing the flag makes the next tap on ll_shoucang take the opposite branch.
     */
    @Override
    public void setCollectSuccess(String isCollect) {
        content.setIsCollect(isCollect);
    }

    /**
     * 异步无序显示数据
     */
    private void showDataSync(final String html) {
        // showEditData runs on Schedulers.single(), which has one worker thread, and the pieces
        // arrive on the main thread in order. Pieces containing ".jpg" or ".png" become image
        // views, ".mp4" pieces are dropped, and the rest become text, each appended at
        // getLastIndex.
        loadingDialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                showEditData(e, html);
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String text) {
                        if (text.contains(".jpg") || text.contains(".png")) {
                            card_content.addImageViewAtIndex(card_content.getLastIndex(), text);
                        } else if (text.contains(".mp4")) {
                            // 视频不加入图文内容
                        } else {
                            card_content.addTextViewAtIndex(card_content.getLastIndex(), text);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        showToast("解析错误：图片不存在或已损坏");
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Splits the content with cutStringByImgTag and emits the pieces in list order, then
     * completes. Any exception is passed to onError, which closes the dialog and shows a
     * parse-error toast.
     */
    private void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                if (text.contains(".jpg") && text.contains(".png")) {
                    String imagePath = mixe;
                    if (new File(imagePath).exists()) {
                        emitter.onNext(imagePath);
                    } else {
                        showToast("图片1已丢失，请重新插入！");
                    }
                } else {
                    emitter.onNext(text);
                }
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * Short toast on this activity.
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    // 主体部分
    @ViewInject(R.id.ll_content_detail)
    private RelativeLayout ll_content_detail;
    //info存放简介信息
    @ViewInject(R.id.iv_contentdetail_introduce)
    private TextView iv_contentdetail_introduce;
    /**
     * Vote section, made visible by setContentDetail when the post has vote options.
     */
    @ViewInject(R.id.ll_news_detial_vote)
    private LinearLayout ll_news_detial_vote;
    /**
     * Holds the vote options; the listener set in prepareData turns taps into votes.
     */
    @ViewInject(R.id.lv_mycircle_vote)
    private MyListView lv_mycircle_vote;
    //评论列表
    @ViewInject(R.id.ll_comment_list)
    public LinearLayout ll_comment_list;
    /**
     * Bound with findViewById in prepareData rather than by injection; it shows the comment
     * adapter's rows.
     */
    private MyListView mListView;
    //查看更多
    @ViewInject(R.id.ll_look_more)
    public LinearLayout ll_look_more;
    /**
     * Created in initViewPager over the datas views.
     */
    private MyPhotoPagerAdapter myPhotoPagerAdapter;
    @ViewInject(R.id.division_two)
    private View division_two;
    @ViewInject(R.id.old_show_message)
    private LinearLayout old_show_message;
    @ViewInject(R.id.old_imge_text)
    private RelativeLayout old_imge_text;
    @ViewInject(R.id.new_imge_text)
    private RelativeLayout new_imge_text;
    @ViewInject(R.id.ll_zan)
    private LinearLayout ll_zan;
    @ViewInject(R.id.ll_shoucang)
    private LinearLayout ll_shoucang;
    /**
     * The single banner view; the banner loop in setContentDetail overwrites its image, title and
     * click listener on each pass.
     */
    @ViewInject(R.id.weike_advertisement)
    private RelativeLayout weike_advertisement;
    @ViewInject(R.id.weike_img)
    private ImageView weike_img;
    @ViewInject(R.id.weike_text)
    private TextView weike_text;
    @ViewInject(R.id.division)
    private View line_view;

    private boolean hasPermanentMenuKey = false;
}
