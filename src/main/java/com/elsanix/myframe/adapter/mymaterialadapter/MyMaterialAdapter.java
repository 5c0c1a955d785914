/*
 * Builds the rows of a material list for an AdapterView: each row shows an item's image, its name,
 * and a flow layout of tag labels made from the item's size and number. getView builds a row the
 * first time a position is asked for and stores it in lmap. Later calls for that position hand
 * back the stored view, so the row is not rebuilt from convertView. setList swaps the backing list
 * and empties that cache before notifying, so every row is rebuilt from the new data on the next
 * draw.
 */
package com.elsanix.myframe.adapter.mymaterialadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.MyMaterialBean;
import com.elsanix.myframe.enums.LayoutClass;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.views.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 材料
 */
public class MyMaterialAdapter<T extends MyMaterialBean.DataBean.MaterialListBean> extends BaseAdapter {
    /**
     * Backing list read directly by getCount, getItem and getView; it must be non-null whenever
     * the view asks for rows, since size() is called on it.
     */
    private List<T> mList;
    private Context context;
    private MyMaterialItemAdapter adapter;
    private LayoutInflater inflater;

    /**
     * Replaces the list by reference, with no copy, and clears the per-position view cache, so
     * rows inflated for the old list are not handed out for the new one.
     */
    public void setList(List<T> list) {
        mList = null;
        this.mList = list;
        // cached item views belong to the old list
        lmap.clear();
        notifyDataSetChanged();
    }

    public MyMaterialAdapter(List<T> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position to built row view; once a position is stored, getView returns that same view until
     * setList clears the map, so later changes to the item at that position are not shown.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position missing from the cache always gets a freshly inflated row; the recycled
        // convertView passed in is not used in this branch.
        if (lmap.get(position) == null) {
            convertView = inflater.inflate(LayoutClass.my_material_item, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.my_material_item_img = (ImageView) convertView.findViewById(LayoutClass.my_material_item_img);
            viewHolder.my_material_item_name_tv = (TextView) convertView.findViewById(LayoutClass.my_material_item_name_tv);
            viewHolder.my_material_item_view2 = convertView.findViewById(LayoutClass.my_material_item_view2);

            viewHolder.my_material_view3 = convertView.findViewById(LayoutClass.my_material_view3);
            viewHolder.my_material_item_listview = (XCFlowLayout) convertView.findViewById(LayoutClass.my_material_item_listview);
            ImageLoaderUtils.loadExpressServieRound(mList.get(position).getImgUrl(), viewHolder.my_material_item_img);
            viewHolder.my_material_item_name_tv.setText(mList.get(position).getName());
            // Only the last row hides view2 and shows view3; other rows keep the visibilities set
            // in the layout.
            if (position == mList.size() - 1) {
                viewHolder.my_material_item_view2.setVisibility(View.GONE);
                viewHolder.my_material_view3.setVisibility(View.VISIBLE);
            }
            // Tag texts are the size, or the fixed label "类型：标准" when size is null or empty, then
            // the number only when it is non-empty. For example, size "" and num "2" give
            // ["类型：标准", "2"], and size "M" with num null gives ["M"].
            List<String> strings = new ArrayList<>();
            if (mList.get(position).getSize() != null && !TextUtils.isEmpty(mList.get(position).getSize())) {
                strings.add(mList.get(position).getSize());
            } else {
                strings.add("类型：标准");
            }

            if (mList.get(position).getNum() != null && !TextUtils.isEmpty(mList.get(position).getNum())) {

                strings.add(mList.get(position).getNum());
            }

            // Children are removed before tags are added, and every tag shares one params object
            // with left and right margins taken from dimension dm010.
            viewHolder.my_material_item_listview.removeAllViews();
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Utils.getUtils().getDimen(R.dimen.dm010);
            lp.rightMargin = Utils.getUtils().getDimen(R.dimen.dm010);

            if (strings.size() == 0) {
                viewHolder.my_material_item_listview.setVisibility(View.VISIBLE);
                viewHolder.my_material_item_listview.setVisibility(View.GONE);
            }
            viewHolder.my_material_item_listview.setVisibility(View.GONE);
            viewHolder.my_material_item_listview.setVisibility(View.VISIBLE);
            // One TextView per tag: vertically centred, 15sp text in color seven16, on the
            // material_tag background, added in list order.
            for (int i = 0; i < strings.size(); i++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setText(strings.get(i).toString());
                tv.setTextSize(15);
                tv.setTextColor(context.getResources().getColor(R.color.seven16));
                tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.material_tag));
                viewHolder.my_material_item_listview.addView(tv, lp);
            }
            // Stores the finished row under its position; the else branch returns this view
            // unchanged on later calls.
            lmap.put(position, convertView);
            convertView.setTag(viewHolder);
        } else {
            convertView = lmap.get(position);
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holds the views found in one inflated row; it is attached to the row with setTag.
     */
    class ViewHolder {
        private ImageView my_material_item_img;
        private TextView my_material_item_name_tv;
        private View my_material_item_view2;

        private XCFlowLayout my_material_item_listview;
        private View my_material_view3;

    }
}
