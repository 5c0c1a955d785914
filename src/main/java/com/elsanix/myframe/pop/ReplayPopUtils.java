/*
 * Popup that pages through six views in a ViewPager, with indicator dots and a text view driven by
 * the lidroid BannerUtils helper, plus back, next and close buttons. initLayout stores the
 * context, finds the views, fills six empty BannerBean entries and configures BannerUtils, whose
 * info() call starts it; each page is built by the inner BannerView. onClick moves the pager one
 * page either way within indices 0 to 5, or closes the popup through dismiss.
 */
package com.elsanix.myframe.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.BannerBean;
import com.elsanix.myframe.beans.EvaluateBean;

import java.util.ArrayList;
import java.util.List;

public class ReplayPopUtils extends CommentPopUtils implements View.OnClickListener {


    private ViewPager vp_pop_replay;
    private TextView tv_pop_replay;
    private LinearLayout ll_pop_replay_dian;
    /**
     * Used by BannerView.getView to inflate pages; it is set in initLayout, so pages must not be
     * requested before that runs.
     */
    private Context context;
    private ImageView iv_pop_replay_back, iv_pop_replay_next, iv_pop_replay_x;
    private ArrayList<EvaluateBean> evaluate;


    public ReplayPopUtils(View v, Context context, int idPup) {
        super(v, context, idPup);
    }

    @Override
    public void initLayout(View v, Context context) {
        this.context = context;
        vp_pop_replay = (ViewPager) v.findViewById(R.id.vp_pop_replay_context);
        tv_pop_replay = (TextView) v.findViewById(R.id.tv_pop_replay);
        ll_pop_replay_dian = (LinearLayout) v.findViewById(R.id.ll_pop_replay_dian);

        iv_pop_replay_back = (ImageView) v.findViewById(R.id.iv_pop_replay_back);
        iv_pop_replay_next = (ImageView) v.findViewById(R.id.iv_pop_replay_next);
        iv_pop_replay_x = (ImageView) v.findViewById(R.id.iv_pop_replay_x);

        iv_pop_replay_back.setOnClickListener(this);
        iv_pop_replay_next.setOnClickListener(this);
        iv_pop_replay_x.setOnClickListener(this);

        // Builds six EvaluateBean entries whose types are "1" through "6".
        evaluate = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            EvaluateBean evaluateBean = new EvaluateBean();
            evaluateBean.setType((i + 1) + "");

            evaluate.add(evaluateBean);
        }

        // Six placeholder beans, matching the last page index 5 that onClick checks against.
        List<BannerBean> list = new ArrayList<BannerBean>();

        list.add(new BannerBean());
        list.add(new BannerBean());
        list.add(new BannerBean());
        list.add(new BannerBean());
        list.add(new BannerBean());
        list.add(new BannerBean());

        BannerUtils<BannerBean> butils = new BannerUtils<BannerBean>();
        // The cast requires the context passed in to be an Activity; any other Context throws
        // ClassCastException here.
        butils.setActivity((Activity) context);
        butils.setViewPager(vp_pop_replay);
        butils.setDianGroup(ll_pop_replay_dian);
        butils.setTextView(tv_pop_replay);
        butils.setList(list);
        // Fallback image resource handed to BannerUtils.
        butils.setDefaultImg(R.drawable.banner);
        // ARGB colours: opaque red for colorTrue and opaque green for colorFalse.
        butils.setColorTrue(0xffff0000);
        butils.setColorFalse(0xff00ff00);
        butils.setBaseBannerView(new BannerView());
        // Page taps are accepted but do nothing.
        butils.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
        //必须调用
        butils.info();

    }

    @Override
    public void onClick(View v) {
        int num;
        switch (v.getId()) {
            case R.id.iv_pop_replay_back:
                num = vp_pop_replay.getCurrentItem();
                // Example: on page 0 the back button does nothing; on page 3 it moves to page 2.
                if (num > 0) {
                    vp_pop_replay.setCurrentItem(--num);
                }
                break;
            case R.id.iv_pop_replay_next:
                num = vp_pop_replay.getCurrentItem();
                // 5 is the last index of the six pages, so next does nothing from page 5 and moves
                // from page 4 to page 5.
                if (num < 5) {
                    vp_pop_replay.setCurrentItem(++num);
                }
                break;
            case R.id.iv_pop_replay_x:
                dismiss();
                break;
        }

    }


    private class BannerView extends BaseBannerView {

        @Override
        protected View getView(int i) {

            // 加载你的pager页面
            View photoView = LayoutInflater.from(context).inflate(R.layout.replay_pop_f, null);

            return photoView;
        }


    }

}
