/*
 * Builds a banner from a ViewPager and a dot strip that it adds to itself. setImagesUrl installs
 * an adapter that loads each image with ImageLoader, then rebuilds the dots. The page listener
 * recolours the dots for every page change, whether from a swipe or from autoplay. playTask
 * reposts itself every DELAY ms to advance the pager. startPlay and the attach and detach hooks
 * keep exactly one such chain running, and only while the view is attached and there are at least
 * two images.
 */
package com.elsanix.myframe.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播
 * Shows the images from setImagesUrl in a pager with a dot per image, turns to the next image
 * every 3 s while attached, and reports a tap with the image's index.
 */
public class FlyBanner extends FrameLayout {

    private static final long DELAY = 3000;
    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private List<String> imagesUrl = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * With 3 images, item 2 moves to (2+1)%3 = 0, so autoplay wraps to the first image. The repost
     * keeps the loop going until removeCallbacks stops it.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imagesUrl.size());
            postDelayed(this, DELAY);
        }
    };

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        addView(pointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Dots follow every selected page, whether from a tap-free swipe or from autoplay.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPoints(position);
            }
        });
    }

    public void setImagesUrl(List<String> imagesUrl) {
        // The adapter reads the field on each call, so getCount and get(position) follow the list
        // last passed in.
        this.imagesUrl = imagesUrl;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return FlyBanner.this.imagesUrl.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(FlyBanner.this.imagesUrl.get(position), imageView);
                // position is captured per page, so a tap reports the index of the image that was
                // shown.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                // PagerAdapter needs the page added to the container here; destroyItem removes it
                // again.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pointLayout.removeAllViews();
        // The dot is 6dp in pixels: at density 2 that is 12px, with 6px side margins and 12px
        // above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imagesUrl.size(); i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Each dot gets its own GradientDrawable, so showPoints can recolour one without
            // affecting the others.
            point.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            pointLayout.addView(point, lp);
        }
        // A new adapter starts at item 0, so the first dot is lit.
        showPoints(0);
        startPlay();
    }

    private void showPoints(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            ((GradientDrawable) pointLayout.getChildAt(i).getBackground()).setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private void startPlay() {
        // Removing any pending run first keeps calls from stacking up chains that would turn pages
        // faster.
        removeCallbacks(playTask);
        // With zero or one image there is nothing to turn, so no chain is started.
        if (imagesUrl.size() > 1) {
            postDelayed(playTask, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the chain on detach keeps it from running while the view is off screen.
        // onAttachedToWindow starts it again.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
