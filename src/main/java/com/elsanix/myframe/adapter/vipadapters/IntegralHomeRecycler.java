/*
 * Binds points-mall goods into RecyclerView rows and opens IntegralGoodsUI for the tapped item.
 * convert casts the item to IntegralHomeListBean.PageBean.ResultsBean and loads a center-cropped,
 * rounded image. It then sets the name and the score with a "分" suffix and attaches a click
 * listener that passes only the goods id. getAdapter returns this same object.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.baseadapter.adapter.MultiTypeAdapter;
import com.elsanix.myframe.adapter.baseadapter.viewholder.BaseViewHolder;
import com.elsanix.myframe.beans.vip.IntegralHomeListBean;
import com.elsanix.myframe.ui.vip.IntegralGoodsUI;
import com.elsanix.myframe.utils.GlideRoundTransform;

public class IntegralHomeRecycler extends MultiTypeAdapter {
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        ImageView integral_item_img = (ImageView) helper.getView(R.id.integral_item_img);
        TextView integral_item_tv1 = (TextView) helper.getView(R.id.integral_item_tv1);
        TextView integral_item_price = (TextView) helper.getView(R.id.integral_item_price);
        TextView view = (TextView) helper.getView(R.id.integral_set);
        final IntegralHomeListBean.PageBean.ResultsBean bean = (IntegralHomeListBean.PageBean.ResultsBean) item;

        if (bean.getImg() != null && !TextUtils.isEmpty(bean.getImg())) {
            // The transforms run in order: CenterCrop first fills the view, then
            // GlideRoundTransform is applied with the dm010 dimension value from resources.
            // default_image is shown if the load fails.
            Glide.with(helper.itemView.getContext())
                    .load(bean.getImg())
                    .transform(new CenterCrop(helper.itemView.getContext()),
                            new GlideRoundTransform(helper.itemView.getContext(),
                                    helper.itemView.getContext().getResources().getDimension(R.dimen.dm010)))
                    .error(R.drawable.default_image)
                    .into(integral_item_img);
        }

        if (bean.getName() != null && !TextUtils.isEmpty(bean.getName())) {
            integral_item_tv1.setText(bean.getName());
        }

        if (bean.getScore() != null && !TextUtils.isEmpty(bean.getScore())) {
            // A score of "50" is shown as "50分"; a null or empty score leaves the price view
            // untouched.
            integral_item_price.setText(bean.getScore() + "分");
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(helper.itemView.getContext(), IntegralGoodsUI.class);
                // The id is turned into a string by concatenation, so IntegralGoodsUI gets goodsId
                // as a String extra even though getId may return a number.
                intent.putExtra("goodsId", "" + bean.getId());
                helper.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return this;
    }
}
