/*
 * Binds each received route evaluation. Its comma-separated tags become small TextView chips in an
 * XCFlowLayout. The score fills a RatingBar, and a type code from "1" to "6" picks the label.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;
import com.elsanix.myframe.views.XCFlowLayout;

/**
 * 大册详情 评价元素 adapter
 */
public class MyTripPingJiaAdapter<T extends CourseTaskBean.DataBean.RouteEvaluationBean> extends BaseListAdapter<T> {

    /**
     * Shared by every row and overwritten on each bind; it only holds the tags of the row bound
     * last.
     */
    private String[] mNames; // 集合

    public MyTripPingJiaAdapter() {
        mNames = new String[]{};
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.trip_pingjia;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.rb_score)
        private RatingBar rb_score;
        @ViewInject(R.id.xfl_user_info)
        private XCFlowLayout xfl_user_info;
        @ViewInject(R.id.tv_evaluate_name)
        private TextView tv_evaluate_name;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            if (getList() != null) {
                xfl_user_info.removeAllViews();
                // Every pass rebuilds the same chips from this row's bean, and routeBean only
                // decides whether a pass runs. Chips therefore appear when this bean and at least
                // one list item have non-null tags.
                for (T routeBean : getList()) {

                    if (routeBean.getTags() != null && bean.getTags() != null) {
                        mNames = bean.getTags().split(","); // 切割后放入给集合;

                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        lp.leftMargin = Utils.getUtils().getDimen(R.dimen.dm010);
                        lp.rightMargin = Utils.getUtils().getDimen(R.dimen.dm010);


                        xfl_user_info.removeAllViews(); // 遍历前先清除一下所有子View
                        for (int i = 0; i < mNames.length; i++) {
                            // String.split drops trailing empty pieces. "a,,b" gives three pieces
                            // and ends VISIBLE with chips a and b, while "" gives one empty piece
                            // and leaves the layout INVISIBLE.
                            if ("".equals(mNames[i])) {
                                xfl_user_info.setVisibility(View.INVISIBLE);
                            } else {
                                xfl_user_info.setVisibility(View.VISIBLE);
                                TextView view = new TextView(context);
                                view.setText(mNames[i]);
                                view.setTextSize(10f);
                                view.setTextColor(Color.parseColor("#999999"));
                                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pingjia));
                                xfl_user_info.addView(view, lp);
                            }
                        }
                    }
                }

                // Score must be numeric text: null or non-numeric text makes parseFloat throw, and
                // "4.5" shows four and a half stars.
                rb_score.setRating(Float.parseFloat(bean.getScore()));



                String type = bean.getType();


                // The trailing spaces pad the four-character labels toward the length of "辅导员评价".
                // A type outside "1" to "6" leaves the label unchanged.
                if ("1".equals(type)) {
                    tv_evaluate_name.setText("用餐评价  ");
                }else if("2".equals(type)){
                    tv_evaluate_name.setText("景点评价  ");
                }else if("3".equals(type)){
                    tv_evaluate_name.setText("住房评价  ");
                }else if("4".equals(type)){
                    tv_evaluate_name.setText("车辆评价  ");
                }else if("5".equals(type)){
                    tv_evaluate_name.setText("辅导员评价");
                }else if("6".equals(type)){
                    tv_evaluate_name.setText("整体评价  ");
                }

            }


        }
    }
}
