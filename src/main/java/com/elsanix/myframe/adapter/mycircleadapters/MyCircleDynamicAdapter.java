/*
 * Binds each circle post to a reused row view: setHolder looks up the row's text and image views
 * once into a MyCircleDynamicHolder, and prepareData fills them from mList at the given position.
 * Text fields fall back to fixed placeholders when empty, and newsType picks which of three image
 * arrangements is shown inside the image container (one large image, two side by side, or a row of
 * three), plus a play icon for video-style posts. Each row's delete text carries its position as a
 * tag, and taps on it are forwarded unchanged to the Callback given through setCallback, which has
 * to be set before the first tap.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyBaseAdapter;
import com.elsanix.myframe.beans.mycieclebean.MyDynamicBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * 圈子的动态
 */

public class MyCircleDynamicAdapter extends MyBaseAdapter<MyDynamicBean.DataBean.DynamicInfoBean.DynamicListBean, MyCircleDynamicAdapter.MyCircleDynamicHolder> implements View.OnClickListener {
    /**
     * Every position uses this one row layout, so newsType never switches layouts; it only changes
     * which views inside the row are visible.
     */
    @Override
    public int setInflate() {
        return R.layout.home_post_item;
    }

    /**
     * Looks up each view once by id in convertView so that prepareData can set them without
     * searching again; position is not used here. All six image slots are held even though a post
     * shows at most three, because the arrangements are switched only by visibility.
     */
    @Override
    public MyCircleDynamicHolder setHolder(int position, View convertView) {
        MyCircleDynamicHolder myCircleDynamicHolder = new MyCircleDynamicHolder();
        myCircleDynamicHolder.tv_newsTitle = (TextView) convertView.findViewById(R.id.tv_newsTitle);
        myCircleDynamicHolder.tv_newsTitle = (TextView) convertView.findViewById(R.id.tv_newsTitle);
        myCircleDynamicHolder.iv_home_show_circledetail_one = (ImageView) convertView.findViewById(R.id.iv_home_show_circledetail_one);
        myCircleDynamicHolder.iv_home_show_circledetail_two_1 = (ImageView) convertView.findViewById(R.id.iv_home_show_circledetail_two_1);
        myCircleDynamicHolder.iv_home_show_circledetail_two_2 = (ImageView) convertView.findViewById(R.id.iv_home_show_circledetail_two_2);
        myCircleDynamicHolder.iv_home_show_circledetail = (ImageView) convertView.findViewById(R.id.iv_home_show_circledetail);
        myCircleDynamicHolder.iv_home_show_circledetail2 = (ImageView) convertView.findViewById(R.id.iv_home_show_circledetail2);
        myCircleDynamicHolder.iv_home_show_circledetail3 = (ImageView) convertView.findViewById(R.id.iv_home_show_circledetail3);
        myCircleDynamicHolder.ll_home_show_circledetail = (LinearLayout) convertView.findViewById(R.id.ll_home_show_circledetail);
        myCircleDynamicHolder.tv_CommentCount = (TextView) convertView.findViewById(R.id.tv_CommentCount);
        myCircleDynamicHolder.tv_pageView = (TextView) convertView.findViewById(R.id.tv_pageView);
        myCircleDynamicHolder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
        myCircleDynamicHolder.tv_createDate = (TextView) convertView.findViewById(R.id.tv_createDate);
        myCircleDynamicHolder.iv_home_head = (ImageView) convertView.findViewById(R.id.iv_home_head);
        myCircleDynamicHolder.iv_satrt = (ImageView) convertView.findViewById(R.id.iv_satrt);
        myCircleDynamicHolder.delete_card_img = (TextView) convertView.findViewById(R.id.delete_card_img);
        return myCircleDynamicHolder;
    }

    /**
     * Text fields and the avatar are rewritten on every call, whatever the post type, because the
     * view may last have shown a different post.
     */
    @Override
    public void prepareData(MyCircleDynamicHolder myCircleDynamicHolder, int position, View convertView, ViewGroup parent) {
        // The delete text is made visible and tagged on every bind, so after the view is reused
        // the tag names the row it now shows; the int position is boxed, so a Callback reads it
        // back from getTag() as an Integer.
        myCircleDynamicHolder.delete_card_img.setVisibility(View.VISIBLE);
        myCircleDynamicHolder.delete_card_img.setOnClickListener(this);
        myCircleDynamicHolder.delete_card_img.setTag(position);
        if (!TextUtils.isEmpty(mList.get(position).getTitle()))
            myCircleDynamicHolder.tv_newsTitle.setText(mList.get(position).getTitle());
        else
            myCircleDynamicHolder.tv_newsTitle.setText("");
        // Counts are shown as the strings they arrive as, and a null or empty count shows "0":
        // commentCount "" gives "0", while "12" gives "12".
        if (!TextUtils.isEmpty(mList.get(position).getCommentCount()))
            myCircleDynamicHolder.tv_CommentCount.setText(mList.get(position).getCommentCount());
        else
            myCircleDynamicHolder.tv_CommentCount.setText("0");
        if (!TextUtils.isEmpty(mList.get(position).getPageView()))
            myCircleDynamicHolder.tv_pageView.setText(mList.get(position).getPageView());
        else
            myCircleDynamicHolder.tv_pageView.setText("0");
        // A post without introduceNick shows the fixed placeholder name instead of a blank line.
        if (!TextUtils.isEmpty(mList.get(position).getIntroduceNick()))
            myCircleDynamicHolder.tv_userName.setText(mList.get(position).getIntroduceNick());
        else
            myCircleDynamicHolder.tv_userName.setText("匿名");
        // createDate must be a whole number in decimal that fits in a long, because Long.valueOf
        // parses it before TimeUtil.getSpaceTime receives it; a value with letters or a decimal
        // point throws NumberFormatException out of prepareData.
        if(!TextUtils.isEmpty(mList.get(position).getCreateDate())) {
            myCircleDynamicHolder.tv_createDate.setText(TimeUtil.getSpaceTime(Long.valueOf(mList.get(position).getCreateDate())));
        }else {
            myCircleDynamicHolder.tv_createDate.setText("");
        }
        // An empty avatar URL sets the default_user drawable directly instead of going through
        // ImageLoader, so MyConfig.optionsRound applies only to URLs that are actually loaded.
        if (!TextUtils.isEmpty(mList.get(position).getIntroduceIco()))
            ImageLoader.getInstance().displayImage(mList.get(position).getIntroduceIco(), myCircleDynamicHolder.iv_home_head, MyConfig.optionsRound);
        else
            myCircleDynamicHolder.iv_home_head.setImageResource(R.drawable.default_user);
        // Only newsType "0", "1", "2" and "3" change the image block and the play icon. An empty or
        // other value leaves them as this view last had them.
        if (!TextUtils.isEmpty(mList.get(position).getNewsType())) {
            // Text posts hide the whole container and the play icon; the slots inside keep their
            // earlier visibility, which cannot be seen while the container is gone.
            if ("0".equals(mList.get(position).getNewsType())) {//文字
                myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.GONE);
                myCircleDynamicHolder.iv_satrt.setVisibility(View.GONE);

            } else if ("1".equals(mList.get(position).getNewsType())) {//视频
                // Video posts show the container and play icon and put the first frame in the
                // single large slot, loaded through ImageLoaderUtils rather than through
                // ImageLoader with MyConfig options.
                myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.VISIBLE);
                myCircleDynamicHolder.iv_satrt.setVisibility(View.VISIBLE);
                // When a video has no first frame, the container and play icon are shown and all
                // child image views are hidden.
                if (!TextUtils.isEmpty(mList.get(position).getFirstFrame())) {
                    myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                    myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.GONE);

                    ImageLoaderUtils.loadImageServie(mList.get(position).getFirstFrame(), myCircleDynamicHolder.iv_home_show_circledetail_one);
                } else {
                    myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.GONE);
                    myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.GONE);
                }
            } else if ("2".equals(mList.get(position).getNewsType())) {//图片
                // The container is made visible here and then set again by the size check below,
                // so an empty img list ends up hidden. The play icon is always hidden for image
                // posts.
                myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.VISIBLE);
                myCircleDynamicHolder.iv_satrt.setVisibility(View.GONE);
                if (mList.get(position).getImg().size() == 0) {
                    myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.GONE);
                } else {
                    myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.VISIBLE);
                    // The image count picks the arrangement: 1 uses the single large slot, 2 uses
                    // the two half slots, and 3 or more use the row of three, filled from img 0, 1
                    // and 2, so a post with 5 images shows its first three. Each branch sets all
                    // six slots because the holder may last have shown a post with a different
                    // count.
                    if (mList.get(position).getImg().size() == 1) {
                        myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                        myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(mList.get(position).getImg().get(0).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail_one, MyConfig.options);
                    } else if (mList.get(position).getImg().size() == 2) {
                        myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                        myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                        myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(mList.get(position).getImg().get(0).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail_two_1, MyConfig.options);
                        ImageLoader.getInstance().displayImage(mList.get(position).getImg().get(1).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail_two_2, MyConfig.options);
                    } else if (mList.get(position).getImg().size() >= 3) {
                        myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                        myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.VISIBLE);
                        myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                        myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(mList.get(position).getImg().get(0).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail, MyConfig.options);
                        ImageLoader.getInstance().displayImage(mList.get(position).getImg().get(1).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail2, MyConfig.options);
                        ImageLoader.getInstance().displayImage(mList.get(position).getImg().get(2).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail3, MyConfig.options);
                    } else if (mList.get(position).getImg().size() == 0) {
                        myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.GONE);
                    }
                }
            } else if ("3".equals(mList.get(position).getNewsType())) {
                        // A type "3" post with a first frame renders the same way as a video post
                        // with a first frame, play icon included.
                        if (!TextUtils.isEmpty(mList.get(position).getFirstFrame())) {
                            myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.VISIBLE);
                            myCircleDynamicHolder.iv_satrt.setVisibility(View.VISIBLE);
                            myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                            myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                            myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                            myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.GONE);
                            myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.GONE);
                            myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.GONE);

                            ImageLoaderUtils.loadImageServie(mList.get(position).getFirstFrame(), myCircleDynamicHolder.iv_home_show_circledetail_one);
                        } else if (TextUtils.isEmpty(mList.get(position).getFirstFrame())) {
                            // Without a first frame, type "3" falls back to its image list with no
                            // play icon, using the same 1, 2 and 3-or-more arrangements as type
                            // "2" but loading through ImageLoaderUtils; a null or empty list hides
                            // the container.
                            myCircleDynamicHolder.iv_satrt.setVisibility(View.GONE);
                            myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.VISIBLE);
                            if (mList.get(position).getImg() != null && mList.get(position).getImg().size() != 0) {
                                if (mList.get(position).getImg().size() == 1) {
                                    myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.VISIBLE);
                                    myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.GONE);
                                    ImageLoaderUtils.loadImageServie(mList.get(position).getImg().get(0).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail_one);
                                } else if (mList.get(position).getImg().size() == 2) {
                                    myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.VISIBLE);
                                    myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.VISIBLE);
                                    myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.GONE);
                                    ImageLoaderUtils.loadImageServie(mList.get(position).getImg().get(0).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail_two_1);
                                    ImageLoaderUtils.loadImageServie(mList.get(position).getImg().get(1).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail_two_2);
                                } else if (mList.get(position).getImg().size() >= 3) {
                                    myCircleDynamicHolder.iv_home_show_circledetail_one.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail_two_1.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail_two_2.setVisibility(View.GONE);
                                    myCircleDynamicHolder.iv_home_show_circledetail.setVisibility(View.VISIBLE);
                                    myCircleDynamicHolder.iv_home_show_circledetail2.setVisibility(View.VISIBLE);
                                    myCircleDynamicHolder.iv_home_show_circledetail3.setVisibility(View.VISIBLE);
                                    ImageLoaderUtils.loadImageServie(mList.get(position).getImg().get(0).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail);
                                    ImageLoaderUtils.loadImageServie(mList.get(position).getImg().get(1).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail2);
                                    ImageLoaderUtils.loadImageServie(mList.get(position).getImg().get(2).getUrl(), myCircleDynamicHolder.iv_home_show_circledetail3);
                                }
                            } else {
                                myCircleDynamicHolder.ll_home_show_circledetail.setVisibility(View.GONE);
                            }
                        }
            }
        }
    }


    /**
     * Caches the views found in setHolder for one row. The fields are private, but the enclosing
     * adapter reads them directly, which Java allows for a nested class.
     */
    class MyCircleDynamicHolder {
        private TextView tv_newsTitle;
        /**
         * Single large slot, used for one image or for a video's first frame.
         */
        private ImageView iv_home_show_circledetail_one;
        /**
         * This slot and the next are the left and right halves used for exactly two images.
         */
        private ImageView iv_home_show_circledetail_two_1;
        private ImageView iv_home_show_circledetail_two_2;
        /**
         * This slot and the next two form the row used for three or more images, filled from img
         * 0, 1 and 2 in that order.
         */
        private ImageView iv_home_show_circledetail;
        private ImageView iv_home_show_circledetail2;
        private ImageView iv_home_show_circledetail3;
        private LinearLayout ll_home_show_circledetail;
        private TextView tv_CommentCount;
        private TextView tv_pageView;
        private TextView tv_userName;
        private TextView tv_createDate;
        private ImageView iv_home_head;
        /**
         * Play icon over the image block; shown only for video-style posts.
         */
        private ImageView iv_satrt;
        /**
         * Tapping this text sends the view, tagged with its row position, to the Callback.
         */
        private TextView delete_card_img;

    }


    /**
     * The context goes to the base adapter; the list read as mList in prepareData is inherited,
     * not declared here.
     */
    public MyCircleDynamicAdapter(Context context) {
        super(context);
    }

    /**
     * Only the delete texts register this adapter as their listener, so every click that arrives
     * here comes from one of them, and v.getTag() holds that row's position. callback must be set
     * before the first tap, or this call throws NullPointerException.
     */
    @Override
    public void onClick(View v) {
        callback.onClick(v);
    }

    public Callback callback;

    /**
     * Receives delete taps. The adapter passes only the tapped view and does nothing else, so
     * removing the item and refreshing the list is up to the implementer.
     */
    public interface Callback {
        void onClick(View v);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
