/*
 * Shows one trip itinerary as a list with a row per day, each row showing a "D"-prefixed day
 * number, a name, and a nested list of that day's scenic spots with a "基础服务" entry appended at the
 * end. The nested NewTripDetailsTripListviewAdapter reports taps back through its
 * OnItemClickListener. Tapping the appended entry asks MyServeFragP for that day's services; the
 * result comes back through getMyServe, which puts it in GongGongBean.myServeData and opens
 * MyServeUI. Tapping any other spot opens ItineraryDetailsUI with the spot's id and title. Row
 * views are built once per position and kept in lmap.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.tripbean.HodometerBean;
import com.elsanix.myframe.beans.tripbean.MyServeBean;
import com.elsanix.myframe.ui.mytrip.ItineraryDetailsUI;
import com.elsanix.myframe.ui.mytrip.MyServeUI;
import com.elsanix.myframe.ui.mytrip.fragments.MyServeFragP;
import com.elsanix.myframe.utils.FileUtils;
import com.elsanix.myframe.views.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the MyServeFragface callback for the MyServeFragP instances it creates, so service-list
 * results arrive in getMyServe below.
 */
public class NewTripDetailsTripAdapter extends BaseAdapter implements MyServeFragP.MyServeFragface {
    private Context context;
    private List<HodometerBean.DataBean> mList;
    /**
     * Day count supplied by the caller, used only to spot the last day row (position == size - 1);
     * getCount uses mList.size() instead.
     */
    private int size;
    private LayoutInflater inflater;
    /**
     * Built row views keyed by position; a cached view is returned as is, so a row's text, divider
     * and nested adapter are set only the first time that position is built.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    private String travelId;
    private MyServeFragP myServeFragP;
    /**
     * Holds the nested adapter of the most recently built row; it is set to null for rows without
     * scenic spots.
     */
    private NewTripDetailsTripListviewAdapter adapter;


    public NewTripDetailsTripAdapter(String travelId, int size, List<HodometerBean.DataBean> mList, Context context) {
        this.travelId = travelId;
        this.size = size;
        this.mList = mList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Built fresh on each call and captured by the click listener, so each row's listener
        // indexes its own list, including the appended entry.
        final List<HodometerBean.DataBean.ScenicListBean> ScenicList = new ArrayList<>();
        // The convertView passed in by the ListView is not reused; only positions missing from
        // lmap inflate a new row.
        if (lmap.get(position) == null) {
            convertView = inflater.inflate(R.layout.newtripdetails_trip_listview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.newtripdetails_trip_listview_item_tv1 = (TextView) convertView.findViewById(R.id.newtripdetails_trip_listview_item_tv1);
            viewHolder.newtripdetails_trip_listview_item_tv2 = (TextView) convertView.findViewById(R.id.newtripdetails_trip_listview_item_tv2);
            viewHolder.newtripdetails_trip_listview_item_listview = (MyListView) convertView.findViewById(R.id.newtripdetails_trip_listview_item_listview);
            viewHolder.line_2 = convertView.findViewById(R.id.line_2);

            if (!TextUtils.isEmpty(mList.get(position).getDay())) {
                // The day value is prefixed with "D", so day "3" shows as "D3"; an empty day
                // leaves the layout's default text.
                viewHolder.newtripdetails_trip_listview_item_tv1.setText("D" + mList.get(position).getDay());
            }
            if (!TextUtils.isEmpty(mList.get(position).getHodometerName())) {
                viewHolder.newtripdetails_trip_listview_item_tv2.setText(mList.get(position).getHodometerName());
            }
            if (mList.get(position).getScenicList()!=null&&mList.get(position).getScenicList().size() != 0) {
               //展示景点列表
                viewHolder.line_2.setVisibility(View.GONE);
                //添加基础服务到景点列表
                HodometerBean.DataBean.ScenicListBean scenicListBean = new HodometerBean.DataBean.ScenicListBean();
                // Empty content and id mark the appended entry as local; clicks recognise it by
                // this name, not by its index.
                scenicListBean.setScenicName("基础服务");
                scenicListBean.setContent("");
                scenicListBean.setScenicId("");
                // Real spots go first and the service entry last, so 4 spots give a nested list of
                // 5 rows, with index 4 being the service entry.
                ScenicList.addAll(mList.get(position).getScenicList());
                ScenicList.add(scenicListBean);
                // On the last day the nested adapter gets false, which hides the divider under its
                // final item; every other day keeps all nested dividers.
                if (position == size - 1) {
                    adapter = new NewTripDetailsTripListviewAdapter(false, ScenicList.size(), ScenicList, context);
                } else {
                    adapter = new NewTripDetailsTripListviewAdapter(true, ScenicList.size(), ScenicList, context);
                }
                viewHolder.newtripdetails_trip_listview_item_listview.setAdapter(adapter);
            } else {
                //不展示景点列表
                adapter = null;
                // A day without spots shows its own divider, except on the last day, where it is
                // hidden.
                if (position != size - 1) {
                    viewHolder.line_2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.line_2.setVisibility(View.GONE);
                }
            }
            myServeFragP = new MyServeFragP(this, context);
            if (adapter != null) {
                adapter.setItemClickListener(new NewTripDetailsTripListviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position1) {
                        try {
                            if ("基础服务".equals(ScenicList.get(position1).getScenicName())) {
                                // Uses the outer row's captured position, so the service request
                                // is for the day whose nested list was tapped.
                                myServeFragP.getServeList(travelId, mList.get(position).getDay());
                            } else {
                                Intent intent1 = new Intent(context, ItineraryDetailsUI.class);
                                intent1.putExtra("scenicId", ScenicList.get(position1).getScenicId());
                                intent1.putExtra("title", ScenicList.get(position1).getScenicName());
                                // For this one site, when the offline package is present,
                                // ItineraryDetailsUI also gets a local file URL from
                                // FileUtils.getH5Index and the isDealBack flag; otherwise it gets
                                // only the id and title.
                                if ("故宫博物院".equals(ScenicList.get(position1).getScenicName())) {
                                    if (FileUtils.isDownload(context)) {
                                        intent1.putExtra("url", "file:///" + FileUtils.getH5Index(context));
                                        intent1.putExtra("isDealBack", true);
                                    }
                                }
                                context.startActivity(intent1);
                            }

                        } catch (Exception e) {
                            // Any failure while handling the tap is only printed, and nothing is
                            // opened.
                            e.printStackTrace();
                        }
                    }
                });
            }


            lmap.put(position, convertView);
            convertView.setTag(viewHolder);
        } else {
            convertView = lmap.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    @Override
    public void getMyServe(MyServeBean.DataBean dataBeanList) {
        // The service data goes to the next screen through this static field rather than through
        // Intent extras, so it must be set before MyServeUI starts.
        GongGongBean.myServeData = dataBeanList;
        Intent intent = new Intent(context, MyServeUI.class);
        context.startActivity(intent);
    }

    class ViewHolder {
        private TextView newtripdetails_trip_listview_item_tv1;
        private TextView newtripdetails_trip_listview_item_tv2;
        private MyListView newtripdetails_trip_listview_item_listview;
        private View line_2;

    }


}
