/*
 * Lists the campers of a trip, one row per CampersListBean, with a round avatar, nickname, school,
 * an optional identity label and a sex icon. Each position's row is built once, kept in lmap and
 * returned unchanged afterwards, ignoring ListView's recycled view. The list can come from the
 * constructor, be replaced with setList or be extended with addList. Replacing clears the cache so
 * every row is rebuilt; appending keeps built rows and inflates only the new positions.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.tripbean.MyCampersBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 行程详情CampersAdapter
 */
public class NewTripDetailsMyCampersAdapter extends BaseAdapter {

    /**
     * Built rows by position; getView binds a row only when its position has no entry here, and
     * setList empties it.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    private LayoutInflater inflater;
    private List<MyCampersBean.DataBean.CampersInfoBean.CampersListBean> mList;
    private Context context;

    public NewTripDetailsMyCampersAdapter(List<MyCampersBean.DataBean.CampersInfoBean.CampersListBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves mList null; getCount, getItem and addList all dereference it, so setList has to
     * supply a list first.
     */
    public NewTripDetailsMyCampersAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends into the held list, which is the caller's own list object when one was passed in,
     * then notifies. Cached rows keep their content; new positions have no lmap entry and get
     * inflated.
     */
    public void addList(List<MyCampersBean.DataBean.CampersInfoBean.CampersListBean> campersListBeanList) {
        mList.addAll(campersListBeanList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifyDataSetChanged and clears lmap. Callers must notify, and
     * every position is inflated again for the new list.
     */
    public void setList(List<MyCampersBean.DataBean.CampersInfoBean.CampersListBean> campersListBeanList) {
        this.mList = campersListBeanList;
        lmap.clear();
    }

    /**
     * Returns the held list itself, so changes made through it reach neither notifyDataSetChanged
     * nor lmap.
     */
    public List<MyCampersBean.DataBean.CampersInfoBean.CampersListBean> getList() {
        return mList != null ? mList : null;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View view1 = null;
        ViewHolder viewHolder = null;
        // The first call for a position inflates and binds; later calls return the cached row with
        // no rebinding.
        if (lmap.get(i) == null) {
            view1 = inflater.inflate(R.layout.newtripdetails_mycampers_frag_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.newtripdetails_mycampers_img = view1.findViewById(R.id.newtripdetails_mycampers_img);
            viewHolder.newtripdetails_mycampers_name_tv = view1.findViewById(R.id.newtripdetails_mycampers_name_tv);
            viewHolder.newtripdetails_mycampers_fudao_tv = view1.findViewById(R.id.newtripdetails_mycampers_fudao_tv);
            viewHolder.newtripdetails_mycampers_class_itv = view1.findViewById(R.id.newtripdetails_mycampers_class_itv);
            viewHolder.newtripdetails_mycampers_sex_img = view1.findViewById(R.id.newtripdetails_mycampers_sex_img);

            if (!TextUtils.isEmpty(mList.get(i).getCampersIcon())) {
                //头像
                ImageLoaderUtils.loadImageServieRound(mList.get(i).getCampersIcon(), viewHolder.newtripdetails_mycampers_img);
            }
            if (!TextUtils.isEmpty(mList.get(i).getCampersNick())) {
                //昵称
                viewHolder.newtripdetails_mycampers_name_tv.setText(mList.get(i).getCampersNick());
            }
            if (!TextUtils.isEmpty(mList.get(i).getCampersSchool())) {
                //年级
                viewHolder.newtripdetails_mycampers_class_itv.setText(mList.get(i).getCampersSchool());
            }
            // The identity label is shown with its text only when non-empty; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(mList.get(i).getIdentity())) {
                //辅导员
                viewHolder.newtripdetails_mycampers_fudao_tv.setVisibility(View.VISIBLE);
                viewHolder.newtripdetails_mycampers_fudao_tv.setText(mList.get(i).getIdentity());
            } else {
                viewHolder.newtripdetails_mycampers_fudao_tv.setVisibility(View.GONE);
            }
            // Sex "1" gets the male icon. "0" gets the girl icon with its width and height taken
            // from dimens. Any other value keeps the layout's default image.
            if ("1".equals(mList.get(i).getCampersSex())) {
                //性别 1 为男孩
                viewHolder.newtripdetails_mycampers_sex_img.setImageResource(R.drawable.male);
            } else if ("0".equals(mList.get(i).getCampersSex())) {
                //性别 0 为女孩
                ViewGroup.LayoutParams layoutParams = viewHolder.newtripdetails_mycampers_sex_img.getLayoutParams();
                layoutParams.width = Utils.getUtils().getDimen(context, R.dimen.dm015);
                layoutParams.height = Utils.getUtils().getDimen(context, R.dimen.dm025);
                viewHolder.newtripdetails_mycampers_sex_img.setLayoutParams(layoutParams);
                viewHolder.newtripdetails_mycampers_sex_img.setImageResource(R.drawable.girl);
            }
            // The row is cached and tagged with its holder so the else branch can recover the
            // holder from the view.
            lmap.put(i, view1);
            view1.setTag(viewHolder);
        } else {
            view1 = lmap.get(i);
            viewHolder = (ViewHolder) view1.getTag();
        }
        return view1;
    }

    class ViewHolder {
        private ImageView newtripdetails_mycampers_img;
        private TextView newtripdetails_mycampers_name_tv;
        private TextView newtripdetails_mycampers_fudao_tv;
        private TextView newtripdetails_mycampers_class_itv;
        private ImageView newtripdetails_mycampers_sex_img;
    }
}
