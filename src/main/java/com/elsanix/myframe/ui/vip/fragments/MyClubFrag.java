/*
 * Shows the user's club photos in a paged grid, fed by MyClubUIP with the fixed type code "1".
 * onCreateView builds the views, attaches the adapter to the grid and registers this fragment as
 * the RefreshLayout's load listener. onViewCreated then asks for page 1. MyClubUIP answers through
 * the MyClubUIface callbacks: setMyClub replaces the list, addMyClub appends a later page,
 * setPagerTotal hands over the page count, and getDatas only ends the loading state. Tapping a
 * photo opens PhotoUI with the photo URLs and the tapped index.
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
import com.elsanix.myframe.ui.vip.uip.MyClubUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社团图片页
 */
public class MyClubFrag extends Fragment implements MyClubUIP.MyClubUIface, RefreshLayout.OnLoadListener {

    private RefreshLayout rl_mycircle_fresh;
    private MyListView mlv_myphotos_myclub_gridview;
    private MyPhotosAdapter adapter;
    private MyClubUIP myClubUIP;
    private MyApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new MyPhotosAdapter(2);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_myphotos_club, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        mlv_myphotos_myclub_gridview = (MyListView) layout.findViewById(R.id.mlv_myphotos_myclub_gridview);
        // The presenter gets this fragment as its callback target, so its results come back
        // through setMyClub, addMyClub, setPagerTotal and getDatas.
        myClubUIP = new MyClubUIP(this, getActivity());
        application = (MyApplication) getActivity().getApplication();
        // The adapter is attached before any data arrives, so later setList and addList calls only
        // have to update its contents.
        mlv_myphotos_myclub_gridview.setAdapter(adapter);
        rl_mycircle_fresh.setOnLoadListener(this);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so myClubUIP and the views already exist when the first page is
        // requested.
        myClubUIP.getMyPuLish("1", "1");
    }

    @Override
    public void setMyClub(final List<MyPhotoBean.DataBean.ImgListBean> data) {
        adapter.setList(data);
        // The listener is set again on each call so that it captures the list passed in this call.
        adapter.setOnItemGridClickListener(new OnItemGridClickListener() {
            @Override
            public void OnItemClick(Object v, int position) {
                // The URL list is built when the photo is tapped, in the order of data, so
                // position points to the same photo inside PhotoUI.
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
        // Ends the RefreshLayout's loading state once the new list is in the adapter.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // The RefreshLayout supplies the page number, which is sent as a string with the same type
        // code, for example page 3 becomes "3".
        myClubUIP.getMyPuLish("1", String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // A refresh always starts over from page 1.
        myClubUIP.getMyPuLish("1", "1");
    }

    @Override
    public void addMyClub(List<MyPhotoBean.DataBean.ImgListBean> imgListBeanList) {
        adapter.addList(imgListBeanList);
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
}
