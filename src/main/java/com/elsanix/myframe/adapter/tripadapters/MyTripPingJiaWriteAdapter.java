/*
 * Binds one row per evaluation being written. The star rating writes back into that item's score,
 * and the type code picks the label. The tag area shows either an add-tag text or a grid of tags
 * taken from allTagsMap for that row position. Tapping either one calls AddTag.add(position). The
 * host then edits the tags and calls setAllTags with the joined string before the row is bound
 * again.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.TagAdapter;
import com.elsanix.myframe.beans.EvaluateBean;

import java.util.HashMap;

/**
 * 大册 写评价
 */
public class MyTripPingJiaWriteAdapter<T extends EvaluateBean> extends BaseListAdapter<T> {

    /**
     * Without a callback, taps on the tag area do nothing.
     */
    public void setAddTag(AddTag addTag) {
        this.addTag = addTag;
    }

    private AddTag addTag;

    /**
     * 填写标签的回调
     */
    public interface AddTag {
        /**
         * Receives the row position, which is also the key the host must pass back to setAllTags.
         */
        void add(int index);
    }

    /**
     * 保存所有的标签，最终提交的时候拼接
     */
    private HashMap<Integer, String> allTagsMap = new HashMap<>();

    @Override
    protected int getViewId(T t, int position) {
        return R.layout.write_mytrip_pingjia;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int position) {
        return new ViewHolder(context, getViewId(t, position));
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.mgv_home_addIco6)
        private MyGridView mgv_home_addIco6;
        @ViewInject(R.id.tv_home_addIco6)
        private TextView tv_home_addIco6;
        @ViewInject(R.id.rb_evaluate_star)
        private RatingBar rb_evaluate_star;
        @ViewInject(R.id.tv_evaluate_name)
        private TextView tv_evaluate_name;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            // Covers the empty state; the tag grid's own taps are routed through TagAdapter below.
            tv_home_addIco6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTag != null) {
                        addTag.add(position);
                    }
                }
            });


            // An empty or null score shows zero stars; otherwise the text must parse as a float,
            // e.g. "3" gives three stars.
            rb_evaluate_star.setRating(TextUtils.isEmpty(bean.getScore()) ? 0 : Float.parseFloat(bean.getScore()));
            // The listener is attached after setRating, so the rating taken from the bean is not
            // written back through this new listener.
            rb_evaluate_star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Stores the rating as text in the list item at this position, e.g. 4.0
                    // becomes "4.0", so the edited value survives rebinding.
                    list.get(position).setScore(String.valueOf(rating));
                }
            });

            String type = bean.getType();


            // Types outside "1" to "6" leave the label as the layout or an earlier bind set it.
            if ("1".equals(type)) {
                tv_evaluate_name.setText("用餐评价");
            }else if("2".equals(type)){
                tv_evaluate_name.setText("景点评价");
            }else if("3".equals(type)){
                tv_evaluate_name.setText("住房评价");
            }else if("4".equals(type)){
                tv_evaluate_name.setText("车辆评价");
            }else if("5".equals(type)){
                tv_evaluate_name.setText("辅导员评价");
            }else if("6".equals(type)){
                tv_evaluate_name.setText("整体评价");
            }


            /**
             * 如果没有标签就直接展示tv，把gv隐藏。
             * 如果有标签就直接让gv显示，再设置适配器。
             * 因为要给gv设置点击事件，但是tv并没有添加到gv里面，所以两个View的点击事件一起做。
             */
            if (TextUtils.isEmpty(allTagsMap.get(position))) {
                tv_home_addIco6.setVisibility(View.VISIBLE);
                mgv_home_addIco6.setVisibility(View.GONE);
            } else {
                mgv_home_addIco6.setVisibility(View.VISIBLE);
                TagAdapter tagAdapter = new TagAdapter();
                // For example, a stored "a,b" becomes two tags; the empty case is already handled
                // above.
                String[] ss = allTagsMap.get(position).split(",");
                tagAdapter.setSs(ss);
                mgv_home_addIco6.setAdapter(tagAdapter);
                // Tapping the tag grid goes to the same add callback and row position as the
                // empty-state text.
                tagAdapter.setToTagUI(new TagAdapter.ToTagUI() {
                    @Override
                    public void to() {
                        if (addTag != null) {
                            addTag.add(position);
                        }
                    }
                });
            }

        }
    }

    /**
     * 每编辑完一个标签集合就放一次
     *
     * @param sAllString 所有的标签
     * @param position   集合索引
     */
    public void setAllTags(String sAllString, int position) {
        // Replaces any earlier string for that position. Storing an empty string makes the row
        // show the add text on its next bind.
        allTagsMap.put(position, sAllString);
    }
}
