// Stand-in for the MUtils library (private, not served by any registry): banner paging the BaseBannerView pages in a ViewPager with dots.
package com.lidroid.mutils.banner;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerUtils<T> {
    private Activity activity;
    private ViewPager viewPager;
    private TextView textView;
    private LinearLayout dianGroup;
    private List<T> list;
    private int defaultImg;
    private int colorTrue;
    private int colorFalse;
    private int dianSize;
    private BaseBannerView baseBannerView;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final List<View> views = new ArrayList<View>();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (activity.isFinishing() || views.size() < 2) return;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            start();
        }
    };

    public void setActivity(Activity activity) { this.activity = activity; }

    public void setViewPager(ViewPager viewPager) { this.viewPager = viewPager; }

    public void setTextView(TextView textView) { this.textView = textView; }

    public void setDianGroup(LinearLayout dianGroup) { this.dianGroup = dianGroup; }

    public void setDianSize(int dianSize) { this.dianSize = dianSize; }

    public void setList(List<T> list) { this.list = list; }

    public void setDefaultImg(int defaultImg) { this.defaultImg = defaultImg; }

    public void setColorTrue(int colorTrue) { this.colorTrue = colorTrue; }

    public void setColorFalse(int colorFalse) { this.colorFalse = colorFalse; }

    public void setBaseBannerView(BaseBannerView baseBannerView) { this.baseBannerView = baseBannerView; }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { onItemClickListener = listener; }

    public Object getItem(int i) {
        return list.get(i);
    }

    /** Builds the pages (the default image when the list is empty) and the dots. */
    public void info() {
        views.clear();
        int count = list == null ? 0 : list.size();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View view = baseBannerView.getView(i);
            if (onItemClickListener != null && !view.hasOnClickListeners()) {
                view.setOnClickListener(v -> onItemClickListener.onItemClick(null, v, position, position));
            }
            views.add(view);
        }
        if (count == 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(defaultImg);
            views.add(imageView);
        }
        if (dianGroup != null) {
            dianGroup.removeAllViews();
            int size = dianSize > 0 ? dianSize : 12;
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                View dian = new View(activity);
                dian.setBackground(dot);
                dianGroup.addView(dian, lp);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return views.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { select(position); }
        });
        select(0);
    }

    /** Turns the pages every 3 s. */
    public void start() {
        MUtils.getMUtils().getHandler().removeCallbacks(next);
        MUtils.getMUtils().getHandler().postDelayed(next, 3000);
    }

    private void select(int position) {
        for (int i = 0; dianGroup != null && i < dianGroup.getChildCount(); i++) {
            ((GradientDrawable) dianGroup.getChildAt(i).getBackground()).setColor(i == position ? colorTrue : colorFalse);
        }
        if (textView != null && list != null && !list.isEmpty()) {
            textView.setText((position + 1) + "/" + list.size());
        }
    }
}
