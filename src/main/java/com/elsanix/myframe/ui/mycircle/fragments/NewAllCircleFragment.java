/*
 * Shows all circles in a paged, pull-to-refresh list whose first row is always a fixed "我的营圈"
 * entry. NewAllFocusUIP is asked for page one on every resume and on refresh, and for later pages
 * on load; each request passes "2" as its first argument. setAllFocus rebuilds the shared list as
 * the fixed entry plus page one, and addAllFocus hands later pages to the adapter. Tapping the
 * first row opens SelectMyCircleUI; any other row passes its position to the host activity through
 * OnSetState.
 */
package com.elsanix.myframe.ui.mycircle.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.adapter.mycircleadapters.NewALLFocusListAdapter;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.home.homeuip.OnSetState;
import com.elsanix.myframe.ui.mycircle.SelectMyCircleUI;
import com.elsanix.myframe.ui.mycircle.uip.NewAllFocusUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewAllCircleFragment extends Fragment implements NewAllFocusUIP.AllFocusUIface, RefreshLayout.OnLoadListener {
    private NewAllFocusUIP allFocusUIP;
    private ListView mListView;
    private NewALLFocusListAdapter adapter;
    /**
     * Created once and handed to the adapter, so setAllFocus refills this same object instead of
     * replacing it.
     */
    private List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> list = new ArrayList<>();
    private MyApplication application;
    private RefreshLayout rl_mycircle_fresh;
    private OnSetState state;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnSetState, or this cast throws ClassCastException.
        state = (OnSetState) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = MyApplication.getInstance();

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.mycircle_allcircle, null);
        allFocusUIP = new NewAllFocusUIP(this, getActivity());
        mListView = (ListView) layout.findViewById(R.id.lv_mycircle_allcircle);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        adapter = new NewALLFocusListAdapter();
        rl_mycircle_fresh.setOnLoadListener(this);
        // The fixed entry is added before the adapter is attached, so row 0 exists before any data
        // arrives.
        addFirstBean();
        adapter.setList(list);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), SelectMyCircleUI.class);
                    startActivity(intent);
                } else {
                    // Example: tapping row 3 calls getState(3). The index counts the fixed entry,
                    // so it is one more than the circle's index in the list the presenter
                    // delivered.
                    state.getState(position);
                }
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        allFocusUIP.getAllCircle("2", "1");
    }

    @Override
    public void setAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleList) {
        // A null page leaves the current rows untouched but still resets the refresh layout.
        if (circleList != null) {
            list.clear();
            // Clearing also removes the fixed entry, so it is added back before the new circles.
            // Without this, row 0 would hold a circle and every tap position would shift.
            addFirstBean();
            list.addAll(circleList);
            adapter.notifyDataSetChanged();
        }
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleList) {
        adapter.addList(circleList);
        adapter.notifyDataSetChanged();
        rl_mycircle_fresh.reset();
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    /**
     * Nothing happens here; the refresh layout is reset in setAllFocus and addAllFocus instead.
     */
    @Override
    public void getDatas() {

    }

    @Override
    public void onLoad(int pager) {
        allFocusUIP.getAllCircle("2", "" + pager);
    }

    @Override
    public void onfresh() {
        allFocusUIP.getAllCircle("2", "1");
    }

    private void addFirstBean() {
        /*填充实体类以保证绑定适配器时有一个用于接收选择我的营圈跳转界面的空item*/
        MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean bean = new MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean();
        bean.setCircleName("我的营圈");
        bean.setCircleSlogan("本次活动的营圈");
        // Always inserts at index 0, so on a non-empty list the entry goes in front of the
        // existing rows.
        list.add(0, bean);
    }
}
