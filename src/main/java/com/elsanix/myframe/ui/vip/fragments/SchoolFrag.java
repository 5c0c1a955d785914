/*
 * Shows the user's school photos in a paged grid, fed by SchoolUIP with the fixed type code "2".
 * onCreateView inflates the layout, registers this fragment as the RefreshLayout's load listener
 * and creates the adapter and presenter. onViewCreated requests page 1. SchoolUIP answers through
 * the SchoolUIface callbacks: setSchool attaches the adapter and replaces its list, addSchool
 * appends a later page, and setPagerTotal and getDatas update the RefreshLayout. Tapping a photo
 * opens PhotoUI with the photo URLs and the tapped index.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.views.MyListView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.adapter.vipadapters.MyPhotosAdapter;
import com.elsanix.myframe.beans.vip.MyPhotoBean;
import com.elsanix.myframe.ui.PhotoUI;
import com.elsanix.myframe.ui.vip.uip.SchoolUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的校园图片页
 */
public class SchoolFrag extends Fragment implements SchoolUIP.SchoolUIface, RefreshLayout.OnLoadListener {

    private MyListView myGridView;
    private MyPhotosAdapter adapter;
    private SchoolUIP schoolUIP;
    private MyApplication application;
    private RefreshLayout rl_mycircle_fresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_myphotos_school, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        myGridView = (MyListView) layout.findViewById(R.id.gv_myphotos_school_gridview);
        rl_mycircle_fresh.setOnLoadListener(this);
        adapter = new MyPhotosAdapter(2);
        // The presenter gets this fragment as its callback target for the SchoolUIface results.
        schoolUIP = new SchoolUIP(this, getActivity());
        application = (MyApplication) getActivity().getApplication();
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so schoolUIP exists before page 1 is requested.
        schoolUIP.getMyPuLish("2", "1");
        rl_mycircle_fresh.setOnLoadListener(this);
    }

    @Override
    public void setSchool(final List<MyPhotoBean.DataBean.ImgListBean> data) {
        adapter.setList(data);
        // The grid gets the adapter only here, so it stays empty until the first full list
        // arrives.
        myGridView.setAdapter(adapter);
        // The listener is set again on each call so that it captures the list passed in this call.
        adapter.setOnItemGridClickListener(new OnItemGridClickListener() {
            @Override
            public void OnItemClick(Object v, int position) {
                // The URLs are collected when the photo is tapped, in the order of data, so the
                // tapped position matches its index in the list sent to PhotoUI.
                ArrayList<String> image = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++) {
                    image.add(data.get(i).getImgUrl());
                }
                Intent intent = new Intent(getActivity(), PhotoUI.class);
                intent.putExtra("path", image);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // Ends the RefreshLayout's loading state after the list is replaced.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addSchool(List<MyPhotoBean.DataBean.ImgListBean> imgList) {
        adapter.addList(imgList);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        // This callback carries no data, so it only resets the loading state.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // The RefreshLayout's page number is sent as a string, for example 4 becomes "4".
        schoolUIP.getMyPuLish("2", String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // A refresh always restarts at page 1 with type code "2".
        schoolUIP.getMyPuLish("2", "1");
    }
}
