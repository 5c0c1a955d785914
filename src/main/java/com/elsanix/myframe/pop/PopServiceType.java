/*
 * Wraps a wrap-content PopupWindow holding a ListView of SearchBean rows, shown as a drop-down
 * under the anchor view given to the constructor. The constructor inflates pop_servicetype,
 * creates the adapter and binds an empty list, so setList can later swap in data and push it to
 * the adapter. Row clicks and view clicks arrive here first and are relayed to listeners that the
 * caller registers through setOnItemtClickListener and setOnClickListener; with none registered
 * they are ignored. dismiss closes the same window that showAsDropDown opened.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.PopSearchAdapter;
import com.elsanix.myframe.beans.homebean.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class PopServiceType implements View.OnClickListener, AdapterView.OnItemClickListener {
    private PopupWindow popupWindow;
    /**
     * Anchor for showAsDropDown, fixed at construction.
     */
    private View v;
    private View.OnClickListener onClickListener;
    private AdapterView.OnItemClickListener onItemClickListener;

    public List<SearchBean> list;
    public PopSearchAdapter<SearchBean> popListAdapter;
    public ListView listView;

    public List<SearchBean> getList() {
        return list;
    }

    /**
     * Replaces the stored list and passes it to the adapter; the adapter already exists after the
     * constructor, so this can be called at any time after that.
     */
    public void setList(List<SearchBean> list) {
        this.list = list;
        popListAdapter.setList(list);
    }

    public PopServiceType(View v, Context context) {
        this.v = v;
        list = new ArrayList<SearchBean>();
        View vPopServiceType2 = LayoutInflater.from(context).inflate(
                R.layout.pop_servicetype, null);

        popupWindow = new PopupWindow(vPopServiceType2
        , LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout ll_pop_servicetype2 = (LinearLayout) vPopServiceType2
                .findViewById(R.id.ll_pop_servicetype2);
        // Clicks on this container come back to onClick, which filters out its id.
        ll_pop_servicetype2.setOnClickListener(this);

        listView = (ListView) vPopServiceType2
                .findViewById(R.id.listview_popserviceType2_listview);

        popListAdapter = new PopSearchAdapter<SearchBean>();
        listView.setAdapter(popListAdapter);
        popListAdapter.setList(list);
        listView.setOnItemClickListener(this);
    }

    /**
     * @param onClickListener
     *            传过来的点击事件对象
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showAsDropDown() {
        // A background drawable together with outside-touchable lets a tap outside the window
        // close it, and focusable lets the window take key input such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
        // Applies the flags set above to the window that is now showing.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks from the ll_pop_servicetype2 container itself are not passed on; a click from any
        // other view with this listener reaches the caller's listener when one is set.
        if (v.getId() != R.id.ll_pop_servicetype2) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }

    }

    /**
     * Stores the listener that onItemClick relays to; passing null turns relaying off.
     */
    public void setOnItemtClickListener(AdapterView.OnItemClickListener onItemtClickListener) {
        this.onItemClickListener = onItemtClickListener;
    }

}
