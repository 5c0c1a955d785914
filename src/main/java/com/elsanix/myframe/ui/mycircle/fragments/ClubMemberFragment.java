/*
 * Shows the members of one circle, whose id comes from the fragment arguments, as a paged list
 * with no row click handling. ClubMemberUIP fetches pages by circleId and page number. It calls
 * back setMyMember to replace the rows, addMyMember to append, and setPagerTotal to set the
 * RefreshLayout's page limit. The RefreshLayout calls onLoad to request more and onfresh to
 * restart at page "1".
 */
package com.elsanix.myframe.ui.mycircle.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.mycircleadapters.ClubMemberAdapter;
import com.elsanix.myframe.beans.mycieclebean.MyCamperBean;
import com.elsanix.myframe.ui.mycircle.uip.ClubMemberUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

public class ClubMemberFragment extends Fragment implements ClubMemberUIP.ClubMemberUIface,RefreshLayout.OnLoadListener{

    /**
     * Read once from the "circleId" argument and reused for every page request, so the fragment
     * must be created with arguments that contain it.
     */
    private String circleId;
    private ListView mListView;
    private ClubMemberUIP clubMemberUIP;
    private ClubMemberAdapter<MyCamperBean.DataBean.CampersInfoBean.CampersListBean> adapter;
    private View layout;
    private RefreshLayout rl_mycircle_fresh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = LayoutInflater.from(getActivity()).inflate(R.layout.mycircle_myclubcircle_clubmember,null);


        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);

        rl_mycircle_fresh.setOnLoadListener(this);

        Bundle arguments = getArguments();

        circleId = arguments.getString("circleId");

        clubMemberUIP = new ClubMemberUIP(this,getActivity());

        clubMemberUIP.getMyCamper(circleId,"1");

        mListView= (ListView) layout.findViewById(R.id.lv_mycircle_myclubciecle_clubmember);

        adapter = new ClubMemberAdapter<>();

        // The adapter is bound once here; later callbacks only change its contents.
        mListView.setAdapter(adapter);
        return layout;
    }

    @Override
    public void setMyMember(List<MyCamperBean.DataBean.CampersInfoBean.CampersListBean> data) {

        // Unlike addMyMember, this replaces the rows; data is passed straight through with no null
        // check.
        adapter.setList(data);

        rl_mycircle_fresh.reset();
    }

    @Override
    public void addMyMember(List<MyCamperBean.DataBean.CampersInfoBean.CampersListBean> campersListBeanList) {

        adapter.addList(campersListBeanList);
    }

    @Override
    public void setPagerTotal(int count) {
        rl_mycircle_fresh.setPageTotal(count);
    }

    @Override
    public void getDatas() {

        // Only clears the refresh layout's state; the rows stay as they are.
        rl_mycircle_fresh.reset();

    }

    @Override
    public void onLoad(int pager) {

        // Paging keeps the same circleId and only changes the page string.
        clubMemberUIP.getMyCamper(circleId,String.valueOf(pager));

    }

    @Override
    public void onfresh() {
        clubMemberUIP.getMyCamper(circleId,"1");
    }
}
