/*
 * Popup that lets the user pick one contact from a list fetched when the popup is built. The
 * constructor asks AddRegistrationInfoUIP for data, and the answer arrives in getAddContacts.
 * There the list goes to the AddInformation callback and is shown through an adapter, and each tap
 * toggles a single checked row whose index is reported back through getCheck. Button clicks go
 * unchanged to the listener kept by the base class.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.support.v4.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanix.myframe.adapter.AddContactsPopupwindowAdapter;
import com.elsanix.myframe.beans.homebean.CdCardBean;
import com.elsanix.myframe.beans.homebean.ContactsInformationBean;
import com.elsanix.myframe.ui.home.AddInformation;
import com.elsanix.myframe.ui.home.homeuip.AddRegistrationInfoUIP;

import java.util.List;

public class AddContactsComments extends CommentPopUtils implements View.OnClickListener, AddRegistrationInfoUIP.AddRegistrationInfoUIface {

    public static final String TAG = "AddContactsComments";
    private TextView title;
    private ListView travelInfo_popup_list;
    private Button express_cancel, express_confirm;
    private AddContactsPopupwindowAdapter addContactsPopupwindowAdapter;
    private Context context;

    /**
     * Receives both the loaded contact list and the selected index, so the caller can map the
     * index back to an entry.
     */
    private AddInformation<List<ContactsInformationBean.DataBean.ConnectionBean>> addInformation;
    private AddRegistrationInfoUIP addRegistrationInfoUIP;
    public AddContactsComments(View parent, Context context, int flag, AddInformation addInformation) {
        super(parent, context, flag);
        this.context = context;
        this.addInformation = addInformation;

        // The presenter gets this popup as its view, so its result comes back through
        // getAddContacts below.
        addRegistrationInfoUIP = new AddRegistrationInfoUIP(this);
        addRegistrationInfoUIP.getTravelInfo();

        }


    @Override
    public void initLayout(View v, Context context) {
        title = (TextView) v.findViewById(R.id.title);
        express_cancel = (Button) v.findViewById(com.elsanix.matilda.R.id.express_cancel);
        express_confirm = (Button) v.findViewById(com.elsanix.matilda.R.id.express_confirm);
        express_cancel.setOnClickListener(this);
        express_confirm.setOnClickListener(this);
        travelInfo_popup_list = (ListView) v.findViewById(com.elsanix.matilda.R.id.travelInfo_popup_list);
        title.setText("选择联系人");
    }

    @Override
    public void onClick(View v) {
        // onClickListener is inherited from CommentPopUtils; when none is set, the click is
        // ignored.
        if (onClickListener != null) onClickListener.onClick(v);
    }

    @Override
    public void getChatCardDetails(CdCardBean cdCardBean) {

    }

    @Override
    public void getChatCardDeFirst(CdCardBean cdCardBean) {

    }

    @Override
    public void getWuZi(String image) {

    }

    @Override
    public void getWuZiFailure() {

    }

    @Override
    public void getInformation(List<ContactsInformationBean.DataBean.TravelerBean> list) {

    }

    /**
     * Needs initLayout to have found travelInfo_popup_list already. The same list object is shared
     * with the caller and the adapter, so setChecked changes show in both.
     */
    @Override
    public void getAddContacts(final List<ContactsInformationBean.DataBean.ConnectionBean> list) {
        addInformation.getContent(list);
        addContactsPopupwindowAdapter = new AddContactsPopupwindowAdapter(list, context);
        travelInfo_popup_list.setAdapter(addContactsPopupwindowAdapter);
        travelInfo_popup_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Index of the checked row, or -1 for none. It lives in this listener, so each new
            // result starts with nothing selected.
            int currentNum = -1;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps at most one row checked.
                for (ContactsInformationBean.DataBean.ConnectionBean connectionBean : list) {
                    connectionBean.setChecked(false);
                }
                // Example: tapping row 2 checks it (currentNum 2), tapping row 2 again clears it
                // (currentNum -1), and tapping row 5 instead moves the check to row 5.
                if ( currentNum==-1) {
                    list.get(position).setChecked(true);
                    currentNum=position;
                } else if (currentNum==position) {
                    for (ContactsInformationBean.DataBean.ConnectionBean connectionBean : list) {
                        connectionBean.setChecked(false);
                    }
                    currentNum=-1;
                } else if (currentNum!=position) {
                    for (ContactsInformationBean.DataBean.ConnectionBean connectionBean : list) {
                        connectionBean.setChecked(false);
                    }
                    list.get(position).setChecked(true);
                    currentNum=position;
                }
                // The caller receives -1 when the tap removed the selection.
                addInformation.getCheck(currentNum);
                // Redraws the rows so the new checked states become visible.
                addContactsPopupwindowAdapter.notifyDataSetChanged();
            }
        });
    }
}
