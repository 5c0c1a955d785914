/*
 * Shows the user's published photos in a paged grid, fed by MyPulishUIP with the fixed type code
 * "0". onCreateView inflates the layout, creates the adapter and presenter and registers this
 * fragment as the RefreshLayout's load listener. onViewCreated requests page 1. The grid gets its
 * adapter only in setMyPublish, so it stays empty until the first result arrives. addMyPublish
 * appends later pages, and setPagerTotal and getDatas update the RefreshLayout. Tapping a photo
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
import com.elsanix.myframe.ui.vip.uip.MyPulishUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品图片页
 */
public class MyPublishFrag extends Fragment implements MyPulishUIP.MyPublishUIface, RefreshLayout.OnLoadListener {

    private MyPulishUIP myPulishUIP;
    private MyListView myGridView;
    private MyPhotosAdapter adapter;
    private RefreshLayout rl_mycircle_fresh;
    private MyApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout=LayoutInflater.from(getActivity()).inflate(R.layout.vip_myphotos_mypbulish, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        myGridView = (MyListView) layout.findViewById(R.id.gv_myphotos_mypublish_gridview);
        adapter = new MyPhotosAdapter(2);
        rl_mycircle_fresh.setOnLoadListener(this);
        // The presenter reports back through the MyPublishUIface methods of this fragment.
        myPulishUIP = new MyPulishUIP(this, getActivity());
        application = (MyApplication) getActivity().getApplication();
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so myPulishUIP is ready when page 1 is requested.
        myPulishUIP.getMyPuLish("0", "1");
        // Registers the same listener a second time; it was already set in onCreateView.
        rl_mycircle_fresh.setOnLoadListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMyPublish(final List<MyPhotoBean.DataBean.ImgListBean> data) {
        adapter.setList(data);
        // The adapter is attached here on every full load, not in onCreateView, so the grid shows
        // nothing before the first result.
        myGridView.setAdapter(adapter);
        // The listener is set again on each call so that it captures the list passed in this call.
        adapter.setOnItemGridClickListener(new OnItemGridClickListener() {
            @Override
            public void OnItemClick(Object v, int position) {
                // The URL list is built when the photo is tapped, in the order of data, so
                // position picks the same photo in PhotoUI.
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
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addMyPublish(List<MyPhotoBean.DataBean.ImgListBean> lists) {
        adapter.addList(lists);
        // Ends the loading state after a later page has been appended.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        // The page count comes from MyPulishUIP and is kept by the RefreshLayout for its paging.
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }


    @Override
    public void onLoad(int pager) {
        // The page number from the RefreshLayout is sent as a string, for example 2 becomes "2".
        myPulishUIP.getMyPuLish("0", String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // A refresh always starts over from page 1 with the same type code.
        myPulishUIP.getMyPuLish("0", "1");
    }

}
