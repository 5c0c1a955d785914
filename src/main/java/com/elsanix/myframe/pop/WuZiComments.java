/*
 * Shows a popup list of strings fetched for the given legingCamper value. The constructor asks
 * AddRegistrationInfoUIP for the data, and the getWuZi callback parses the JSON into a WuZiBean.
 * Each string from getData().getClouseSize() is wrapped in a NationsBean and bound to the ListView
 * through NationsAdapter. Back-view clicks and item clicks reported by the adapter are passed on
 * to the inherited listener fields. The callback uses list, nationsAdapter and mlv_home_nation, so
 * initLayout must have created them before the reply arrives.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.NationsAdapter;
import com.elsanix.myframe.beans.WuZiBean;
import com.elsanix.myframe.beans.homebean.CdCardBean;
import com.elsanix.myframe.beans.homebean.ContactsInformationBean;
import com.elsanix.myframe.beans.vip.NationsBean;
import com.elsanix.myframe.ui.home.homeuip.AddRegistrationInfoUIP;

import java.util.ArrayList;
import java.util.List;

/**
 * 物资
 * 
 * 
 */
public class WuZiComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener, AddRegistrationInfoUIP.AddRegistrationInfoUIface {
	private ListView mlv_home_nation;
	private RelativeLayout rl_pop_ico_back;
	public List<NationsBean> list;
	private NationsAdapter nationsAdapter;
	/**
	 * Built in a field initializer with this as the callback target. Field initializers run after
	 * the super constructor returns, so it exists when the constructor body calls getWuZi.
	 */
	private AddRegistrationInfoUIP addRegistrationInfoUIP = new AddRegistrationInfoUIP(this);

	public WuZiComments(View findViewById, Context context, int resource, String legingCamper) {
		super(findViewById, context, resource);
		addRegistrationInfoUIP.getWuZi(legingCamper);
	}

	@Override
	public void initLayout(View view, Context context) {
		list = new ArrayList<>();
		nationsAdapter = new NationsAdapter();
		mlv_home_nation = (ListView) view.findViewById(R.id.mlv_home_nation);
		rl_pop_ico_back = (RelativeLayout) view.findViewById(R.id.rl_pop_ico_back);
		 // Item clicks from the adapter come back to onItemClick, which forwards them.
		 nationsAdapter.setOnItemClickListener(this);
		rl_pop_ico_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the click is simply dropped.
		if (null != onClickListener) {	
			onClickListener.onClick(v);	
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null != itemClickListener) {	
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}
		
	
	
	@Override
	public void getChatCardDetails(CdCardBean cdCardBean) {

	}

	@Override
	public void getChatCardDeFirst(CdCardBean cdCardBean) {

	}

	@Override
	public void getWuZi(String wuZi) {
		Gson gson = new Gson();
		WuZiBean json = gson.fromJson(wuZi, WuZiBean.class);
		
		// Each string becomes one row whose keyId is its index as text: for data ["a", "b"], list
		// gains (a, "0") and (b, "1"). Rows are appended to list without clearing it.
		List<String>data=json.getData().getClouseSize();
		if(data.size()>=0){
			for (int j = 0; j < data.size(); j++) {
				NationsBean nationsBean = new NationsBean();
				nationsBean.setNation(data.get(j).toString());
				nationsBean.setKeyId(j+"");
				list.add(nationsBean);
				
			}
			
			
		}
		// The adapter is attached only after every row is in list.
		nationsAdapter.setList(list);
		mlv_home_nation.setAdapter(nationsAdapter);
	}
	@Override
	public void getWuZiFailure() {

	}

	@Override
	public void getInformation(List<ContactsInformationBean.DataBean.TravelerBean> information) {
		
	}

	@Override
	public void getAddContacts(List<ContactsInformationBean.DataBean.ConnectionBean> addContacts) {
		
	}

	
}
