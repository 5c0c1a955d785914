/*
 * Switches one container between a "joined circles" fragment and an "all circles" fragment under
 * two tab labels. prepareData adds the joined fragment and colours its label as selected. Each tab
 * click sets the label colours (seven3 for the chosen tab, seven7 for the other) and the underline
 * visibility, then replaces the container's content with a new fragment instance. The title bar's
 * right icon opens SearchUI, and back finishes the activity and then calls
 * LoadFocusUIP.getLoadFocus.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.SearchUI;
import com.elsanix.myframe.ui.mycircle.fragments.AllCircleFragment;
import com.elsanix.myframe.ui.mycircle.fragments.MyFocusFragment;
import com.elsanix.myframe.ui.mycircle.uip.LoadFocusUIP;

/*
我加入的圈子
 */

@ContentView(R.layout.mycircle_my_focus_circle)
public class MyFocusCircleUI extends BaseUI {

    @ViewInject(R.id.fl_mycircle_myfocus_container)
    private FrameLayout mContainer;
    @ViewInject(R.id.tv_mycircle_myfocus_tv)
    private TextView tv_mycircle_myfocus_tv;
    @ViewInject(R.id.iv_mycircle_myfocus_line)
    private View iv_mycircle_myfocus_line;
    @ViewInject(R.id.tv_mycircle_all_tv)
    private TextView tv_mycircle_all_tv;
    @ViewInject(R.id.iv_mycircle_all_line)
    private View iv_mycircle_all_line;

    @Override
    protected void back() {
        // finish() only marks the activity to close, so the LoadFocusUIP call after it still runs.
        finish();
        LoadFocusUIP loadFocusUIP = new LoadFocusUIP();
        loadFocusUIP.getLoadFocus();
    }

    @Override
    protected void setControlBasis() {
        setTitle("圈子");
        rightVisible(R.drawable.search_home);
    }


    @Override
    protected void prepareData() {
        // The initial state only sets the first label's colour and adds the fragment; underline
        // visibility is left as the layout defines it.
        tv_mycircle_myfocus_tv.setTextColor(getResources().getColor(R.color.seven3));
        MyFocusFragment fragnent = new MyFocusFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.add(R.id.fl_mycircle_myfocus_container, fragnent);
        tx.commit();
    }

    @Override
    public void onLoadOver() {
    }

    /*我加入的圈子*/
    @OnClick(R.id.ll_mycircle_myfocus)
    private void getMyFocus(View v) {
        tv_mycircle_myfocus_tv.setTextColor(getResources().getColor(R.color.seven3));
        tv_mycircle_all_tv.setTextColor(getResources().getColor(R.color.seven7));
        iv_mycircle_myfocus_line.setVisibility(View.VISIBLE);
        iv_mycircle_all_line.setVisibility(View.INVISIBLE);
        MyFocusFragment focusFragnent = new MyFocusFragment();
        FragmentManager fragmentManager1 = getSupportFragmentManager();
        FragmentTransaction tx1 = fragmentManager1.beginTransaction();
        // replace with a new instance recreates the fragment even if that tab is already showing.
        // Plain commit throws if called after the activity saved its state.
        tx1.replace(R.id.fl_mycircle_myfocus_container, focusFragnent);
        tx1.commit();
    }

    /*全部圈子*/
    @OnClick(R.id.ll_mycircle_all)
    private void getAllCircle(View v) {
        tv_mycircle_myfocus_tv.setTextColor(getResources().getColor(R.color.seven7));
        tv_mycircle_all_tv.setTextColor(getResources().getColor(R.color.seven3));
        iv_mycircle_myfocus_line.setVisibility(View.INVISIBLE);
        iv_mycircle_all_line.setVisibility(View.VISIBLE);
        AllCircleFragment allCircleFragment = new AllCircleFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.replace(R.id.fl_mycircle_myfocus_container, allCircleFragment);
        tx.commit();
    }

    /**
     * 搜索按钮
     */
    @OnClick(R.id.iv_home_r)
    private void search(View v) {
        // Bound to the right-hand title icon that setControlBasis makes visible.
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }
}
