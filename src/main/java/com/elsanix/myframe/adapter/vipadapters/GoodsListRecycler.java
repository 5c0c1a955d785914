/*
 * Binds exchanged-goods results into RecyclerView rows through MultiTypeAdapter's convert hook and
 * opens MyGoodsUI with the item's details when a row is tapped. convert looks up five views by id,
 * casts the item to GoodsListBean.ResultsBean, fills the image, name, score and exchange status,
 * then sets a click listener that copies the bean's fields into Intent extras. getAdapter returns
 * this same object.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.baseadapter.adapter.MultiTypeAdapter;
import com.elsanix.myframe.adapter.baseadapter.viewholder.BaseViewHolder;
import com.elsanix.myframe.beans.vip.GoodsListBean;
import com.elsanix.myframe.ui.vip.MyGoodsUI;

public class GoodsListRecycler extends MultiTypeAdapter {
    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        ImageView img = (ImageView) helper.getView(R.id.my_goods_list_img);
        TextView title = (TextView) helper.getView(R.id.my_goods_list_title);
        TextView number = (TextView) helper.getView(R.id.my_goods_list_number);
        TextView price = (TextView) helper.getView(R.id.my_goods_list_price);
        TextView type = (TextView) helper.getView(R.id.goods_list_type);
        // The cast requires every item given to this adapter to be a GoodsListBean.ResultsBean;
        // any other type throws ClassCastException.
        final GoodsListBean.ResultsBean bean = (GoodsListBean.ResultsBean) item;

        // Glide loads the goods image and falls back to default_image if the load fails. With no
        // URL, Glide is not called for this view.
        if (bean.getGoodsImg() != null && !TextUtils.isEmpty(bean.getGoodsImg())) {
            Glide.with(helper.itemView.getContext())
                    .load(bean.getGoodsImg())
                    .error(R.drawable.default_image)
                    .into(img);
        }

        if (bean.getGoodsName() != null && !TextUtils.isEmpty(bean.getGoodsName())) {
            title.setText(bean.getGoodsName());
        }

        if (bean.getGoodsScore() != null && !TextUtils.isEmpty(bean.getGoodsScore())) {
            // The score is shown with the suffix "分", so "200" becomes "200分".
            price.setText(bean.getGoodsScore() + "分");
        }
        // The quantity is fixed at "1", both here and in the "number" extra passed to MyGoodsUI.
        number.setText("1");
        if (bean.getExpresseStatus() != null && !TextUtils.isEmpty(bean.getExpresseStatus())) {
            // Status "1" (兑换中) and status "2" (兑换成功) use main_color, and status "3" (兑换失败) uses
            // seven2. Any other value leaves the status text and its color unchanged.
            switch (bean.getExpresseStatus()) {
                case "1":
                    type.setText("兑换中");
                    type.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
                case "2":
                    type.setText("兑换成功");
                    type.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
                case "3":
                    type.setText("兑换失败");
                    type.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.seven2));
                    break;
            }
        }
        // bean and helper are final, so the listener captures this row's bean and context and
        // reads them when the row is tapped.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(helper.itemView.getContext(), MyGoodsUI.class);
                intent.putExtra("img", bean.getGoodsImg());
                intent.putExtra("title", bean.getGoodsName());
                intent.putExtra("number", "1");
                intent.putExtra("price", bean.getGoodsScore());
                intent.putExtra("type", bean.getExpresseStatus());
                intent.putExtra("type_goods", bean.getGoodsType());
                intent.putExtra("address", bean.getExpressAddress());
                intent.putExtra("name", bean.getExpressName());
                intent.putExtra("phone", bean.getExpressMobile());
                // The creation time is passed as the value returned by getTime(), which needs
                // getCreateTime() to be non-null at tap time.
                intent.putExtra("time", bean.getCreateTime().getTime());
                helper.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return this;
    }
}
