/*
 * Shows a full-screen pager of the photos passed in the intent, starting at the chosen one, with
 * the next photo growing and fading in during a swipe. prepareData reads the list extra and builds
 * one ImageView per entry, each showing a placeholder while ImageLoader fetches its URL. It then
 * gives the views to MyPhotoPagerAdapter, selects the start position and installs a page-change
 * listener that animates the next view.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.MyPhotoPagerAdapter;
import com.elsanix.myframe.beans.vip.MyPhotoBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 *我的发布大图详情
 */
@ContentView(R.layout.vip_my_photo_detail)
public class MyPublishDetailUI extends BaseUI {
    private ViewPager mViewPager;
    private MyPhotoPagerAdapter adapter;
    /**
     * Holds one ImageView per photo, in the same order as the intent list; the scroll listener
     * looks up the next page's view here.
     */
    private List<ImageView> datas = new ArrayList<>();

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("照片库");
        setZhuangTaiLan();

    }

    @Override
    protected void prepareData() {
    	// Requires a "list" extra holding a serializable list of ImgListBean. The cast is
    	// unchecked because getSerializableExtra returns a plain Serializable.
    	List<MyPhotoBean.DataBean.ImgListBean> list = (List<MyPhotoBean.DataBean.ImgListBean>) getIntent().getSerializableExtra("list");
    	
        mViewPager = (ViewPager) findViewById(R.id.vip_myphotos_detail);

        for(int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(this);
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            lp.height = ViewPager.LayoutParams.WRAP_CONTENT;
            lp.width = ViewPager.LayoutParams.MATCH_PARENT;
            imageView.setImageResource(R.drawable.default_img1);
            imageView.setLayoutParams(lp);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Starts an asynchronous load of getImgUrl into this view using the shared
            // MyConfig.options.
            ImageLoader.getInstance().displayImage(list.get(i).getImgUrl(), imageView, MyConfig.options);
            
            datas.add(imageView);
        }
        adapter = new MyPhotoPagerAdapter(datas);
        mViewPager.setAdapter(adapter);
        // Applied after setAdapter so the index takes effect; a missing extra opens the first
        // photo.
        int position = getIntent().getIntExtra("position", 0);
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 下一页随滑动逐渐放大并显现
                if (position < datas.size() -1) {
                    // positionOffset runs from 0 to 1 as the next page slides in. At 0.25 the
                    // padding is (int)(200 * 0.75) = 150 px and alpha is 0.25; at 1 the padding is
                    // 0 and alpha is 1. The bound check skips the last page, which has no next
                    // view.
                    int padding = (int) (200 * (1 - positionOffset));
                    datas.get(position + 1).setPadding(padding, padding, padding, padding);
                    datas.get(position + 1).setAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onLoadOver() {

    }
}
