/*
 * Popup listing travellers loaded through AddRegistrationInfoUIP, where the user can check at most
 * one of them. The constructor creates the presenter with this class as its callback and asks it
 * for traveller info. getInformation then hands the list to the AddInformation caller, binds it to
 * the ListView and installs a selection listener that toggles rows. Cancel and confirm taps go to
 * the inherited onClickListener, and of the presenter callbacks only getInformation acts.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.TravelInfoPopupwindowAdapter;
import com.elsanix.myframe.beans.homebean.CdCardBean;
import com.elsanix.myframe.beans.homebean.ContactsInformationBean;
import com.elsanix.myframe.ui.home.AddInformation;
import com.elsanix.myframe.ui.home.homeuip.AddRegistrationInfoUIP;

import java.util.List;

public class TravelInfoComments extends CommentPopUtils implements View.OnClickListener, AddRegistrationInfoUIP.AddRegistrationInfoUIface {

    private Context context;
    public static final String TAG = "TravelInfoComments";
    private AddRegistrationInfoUIP addRegistrationInfoUIP;
    private TravelInfoPopupwindowAdapter travelInfoPopupwindowAdapter;
    /**
     * Receives the loaded list through getContent, and the selected index (or -1) through
     * getCheck.
     */
    private AddInformation<List<ContactsInformationBean.DataBean.TravelerBean>> addInformation;

    public TravelInfoComments(View v, Context context, int idPop,AddInformation addInformation) {
        super(v, context, idPop);
        this.context = context;
        this.addInformation=addInformation;
        addRegistrationInfoUIP = new AddRegistrationInfoUIP(TravelInfoComments.this);
        // The reply arrives in getInformation, which writes to travelInfo_popup_list, so
        // initLayout must have run by then.
        addRegistrationInfoUIP.getTravelInfo();
    }

    private Button express_cancel;
    private Button express_confirm;
    private ListView travelInfo_popup_list;

    @Override
    public void initLayout(View v, Context context) {
        express_cancel = (Button) v.findViewById(R.id.express_cancel);
        express_confirm = (Button) v.findViewById(R.id.express_confirm);
        express_cancel.setOnClickListener(this);
        express_confirm.setOnClickListener(this);
        travelInfo_popup_list = (ListView) v.findViewById(R.id.travelInfo_popup_list);
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public void getChatCardDetails(CdCardBean cdCardBean) {
    }

    @Override
    public void getChatCardDeFirst(CdCardBean cdCardBean) {
    }

    @Override
    public void getWuZi(String s) {
    }

    @Override
    public void getWuZiFailure() {
    }

    @Override
    public void getInformation(final List<ContactsInformationBean.DataBean.TravelerBean> list) {
        addInformation.getContent(list);
        travelInfoPopupwindowAdapter = new TravelInfoPopupwindowAdapter(list, context);
        travelInfo_popup_list.setAdapter(travelInfoPopupwindowAdapter);

        travelInfo_popup_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Index of the checked row, or -1 when none is checked; each getInformation call makes
            // a new listener, so a new list starts unselected.
            int currentNum = -1;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Clears every row before deciding which one, if any, to check.
                for (ContactsInformationBean.DataBean.TravelerBean travelerBean : list) {
                    travelerBean.setChecked(false);
                }
                // Trace: tapping row 2 with nothing checked gives row 2 checked and currentNum 2;
                // tapping row 2 again clears all rows and sets -1; tapping row 4 instead leaves
                // only row 4 checked, with currentNum 4.
                if (currentNum == -1) {
                    list.get(position).setChecked(true);
                    currentNum = position;
                } else if (currentNum == position) {
                    for (ContactsInformationBean.DataBean.TravelerBean travelerBean : list) {
                        travelerBean.setChecked(false);
                    }
                    currentNum = -1;
                }
                else if (currentNum != position) {
                    for (ContactsInformationBean.DataBean.TravelerBean travelerBean : list) {
                        travelerBean.setChecked(false);
                    }
                    list.get(position).setChecked(true);
                    currentNum = position;
                }
                // Reports the new selection (-1 after a deselect), then redraws so the checked
                // states show.
                addInformation.getCheck(currentNum);
                travelInfoPopupwindowAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getAddContacts(List<ContactsInformationBean.DataBean.ConnectionBean> connection) {

    }
}
