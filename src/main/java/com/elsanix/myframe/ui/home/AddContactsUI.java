/*
 * Lets the user add or edit the contact persons of one entry in an order list that arrives through
 * the intent as "orderWriterBeanList", with "positionA" choosing the entry and "positionB" the
 * contact to edit. The form takes a name, phone, optional email, relation and certificate number,
 * and the number is checked against the certificate type held in cardNumBean. Saving writes the
 * contact into contactsBeanList, stores that list on the chosen entry and returns the whole order
 * list as "afterAddContactsBeanList". Three popups fill the form: a relation picker, a certificate
 * type picker and a saved-contacts picker that reports back through getContent and getCheck.
 */
package com.elsanix.myframe.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.ContactsInformationBean;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;
import com.elsanix.myframe.beans.vip.NationsBean;
import com.elsanix.myframe.pop.AddContactComments;
import com.elsanix.myframe.pop.AddContactsComments;
import com.elsanix.myframe.pop.CardNumComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.CardIdUtils;
import com.elsanix.myframe.utils.CardNumUtils;
import com.elsanix.myframe.utils.PhoneUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加联系人
 */
@ContentView(R.layout.addcontacts)
public class AddContactsUI extends BaseUI implements AddInformation<List<ContactsInformationBean.DataBean.ConnectionBean>> {
    @ViewInject(R.id.et_cdCard)
    private EditText et_cdCard;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_number)
    private EditText et_number;
    @ViewInject(R.id.et_email)
    private EditText et_email;
    @ViewInject(R.id.tv_home_travel_Online)
    private TextView tv_home_travel_Online;
    @ViewInject(R.id.tv_home_travel_Booking)
    private TextView tv_home_travel_Booking;
    @ViewInject(R.id.tv_guanxi)
    private TextView tv_guanxi;
    @ViewInject(R.id.tv_cardnum)
    private TextView tv_cardnum;
    @ViewInject(R.id.add_to_information)
    private TextView add_to_information;
    @ViewInject(R.id.ll_home_add_contacts)
    private LinearLayout ll_home_add_contacts;
    @ViewInject(R.id.ll_home_cardnum)
    private LinearLayout ll_home_cardnum;
    /**
     * Selected certificate type; its keyId picks the validator in vertifyCardNum, and it starts as
     * key "1" (ID card) until a picker or an edited contact replaces it.
     */
    private NationsBean cardNumBean;
    private AddContactComments addContactComments;
    private CardNumComments cardNumComments;
    /**
     * Trimmed form values, refreshed on every save or next click before validation.
     */
    private String cdCard;
    private String phone;
    private String email;
    private String guanxi;
    private String number;
    private AddContactsComments addContactsComments;
    @ViewInject(R.id.back)
    private RelativeLayout back;

    /**
     * Contacts of the entry at position; when that entry already had a list this is the same
     * object, so adds and sets change it in place.
     */
    private List<OrderWriterBean.ContactsBean> contactsBeanList;
    private List<OrderWriterBean> orderWriterBeanList;
    /**
     * Index of the order entry from "positionA", -1 when the extra is absent.
     */
    private int position;
    /**
     * Index of the contact being edited from "positionB"; -1 means a new contact is added rather
     * than replaced.
     */
    private int positionB;
    /**
     * Contact shown by initView, taken either from contactsBeanList or built from a saved contact
     * chosen in the popup.
     */
    private OrderWriterBean.ContactsBean contactsBean;
    private List<ContactsInformationBean.DataBean.ConnectionBean> connectionBeanList;
    /**
     * Index reported by getCheck; as an int field it is 0 until the popup reports one.
     */
    private int connectionPostion;

    @Override
    protected void back() {
        // A result is set only when at least one contact exists; with an empty or absent list the
        // screen just finishes and the caller gets no updated list.
        if(contactsBeanList != null && contactsBeanList.size() > 0) {
            orderWriterBeanList.get(position).setLinkMan(contactsBeanList);
            Intent intent = getIntent();
            // putExtra needs a Serializable, so this cast only succeeds when the list's runtime
            // class implements it.
            intent.putExtra("afterAddContactsBeanList", (Serializable) orderWriterBeanList);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("添加联系人");
    }

    @Override
    protected void prepareData() {
        // The ID-card default is set before initIntent so an edited contact's own type can
        // overwrite it in initView.
        cardNumBean = new NationsBean("1", "身份证");
        tv_cardnum.setText(cardNumBean.getNation());
        setZhuangTaiLan();
        initIntent();
    }

    private void initIntent(){
        Intent intent = getIntent();
        orderWriterBeanList = (List<OrderWriterBean>) intent.getSerializableExtra("orderWriterBeanList");
        if(orderWriterBeanList != null) {
            position = intent.getIntExtra("positionA", -1);
            // Only an index inside the list selects an entry; an entry without contacts gets a
            // fresh empty list that is attached to it on save.
            if(position != -1 && position < orderWriterBeanList.size()) {
                if(orderWriterBeanList.get(position).getLinkMan() != null) {
                    contactsBeanList = orderWriterBeanList.get(position).getLinkMan();
                } else {
                    contactsBeanList = new ArrayList<>();
                }
            }
            positionB = intent.getIntExtra("positionB", -1);
            // When an edit index is given, that contact is loaded and copied into the form.
            if(positionB != -1) {
                contactsBean = contactsBeanList.get(positionB);
                initView();
            }
        }
    }

    private void initView(){
        et_cdCard.setText(contactsBean.getLinkName());
        et_phone.setText(contactsBean.getLinkTel());
        // Email is copied only when non-empty, so the field keeps its hint otherwise.
        if(contactsBean.getLinkEmail() != null && !TextUtils.isEmpty(contactsBean.getLinkEmail())) {
            et_email.setText(contactsBean.getLinkEmail());
        }
        tv_guanxi.setText(contactsBean.getRelation());
        et_number.setText(contactsBean.getUsercard());
        String userCardType = contactsBean.getUsercardtype();
        String userCardTypeName = contactsBean.getUsercardtypeName();
        // The type is replaced only when both key and name are present; if either is missing, the
        // type already selected stays in place.
        if(userCardType != null && userCardType.length() != 0 &&
                userCardTypeName != null && userCardTypeName.length() != 0) {
            cardNumBean = new NationsBean(userCardType, userCardTypeName);
            tv_cardnum.setText(cardNumBean.getNation());
        }
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.add_to_information)
    private void getAddContacts(View v) {
        // The popup receives this screen as its AddInformation, so it can hand back the loaded
        // saved contacts and the checked index before confirm is pressed.
        addContactsComments = new AddContactsComments(add_to_information, getActivity(), R.layout.travelinfo_poplist_layout,this);
        addContactsComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.express_cancel:
                        addContactsComments.dismiss();
                        break;
                    case R.id.express_confirm:
                        // Confirm fills the form only when a list was delivered and an index other
                        // than -1 is checked; either way the popup closes.
                        if(connectionBeanList != null && connectionBeanList.size() > 0 &&
                                connectionPostion != -1) {
                            ContactsInformationBean.DataBean.ConnectionBean connectionBean =
                                    connectionBeanList.get(connectionPostion);
                            if(contactsBean != null) {
                                contactsBean = null;
                            }
                            // The chosen saved contact becomes a new form contact with an empty
                            // email; it is not put into contactsBeanList until the user saves.
                            contactsBean = new OrderWriterBean.ContactsBean(
                                    connectionBean.getTrueName(),
                                    connectionBean.getTel(),
                                    "",
                                    connectionBean.getRelation(),
                                    connectionBean.getUsercard(),
                                    connectionBean.getUsercardType());
                            initView();
                        }
                        addContactsComments.dismiss();
                        break;
                }

            }
        });
        addContactsComments.showAtLocation();
    }

    @OnClick(R.id.ll_home_add_contacts)
    private void getAddContact(View v) {
        // Hides the soft keyboard before the popup opens.
        hintKbTwo();
        addContactComments = new AddContactComments(ll_home_add_contacts, getActivity(), R.layout.addconcation_comments);
        addContactComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_pop_ico_back://返回
                        addContactComments.dismiss();
                        break;
                }
            }
        });

        addContactComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The relation text is taken from the popup's own list at the clicked row.
                tv_guanxi.setText(addContactComments.list.get(position).getNation());
                addContactComments.dismiss();
            }

        });
        addContactComments.showAtLocation();
    }

    @OnClick(R.id.ll_home_cardnum)
    private void getCardNum(View v) {
        hintKbTwo();
        cardNumComments = new CardNumComments(ll_home_cardnum, getActivity(), R.layout.nationcomments);
        cardNumComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_pop_ico_back://返回
                        cardNumComments.dismiss();
                        break;
                }
            }
        });

        cardNumComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked type replaces cardNumBean, so the next vertifyCardNum call validates
                // against its keyId.
                cardNumBean = cardNumComments.list.get(position);
                tv_cardnum.setText(cardNumBean.getNation());
                cardNumComments.dismiss();
            }
        });
        cardNumComments.showAtLocation();
    }

    @OnClick(R.id.add_contacts_sure)
    private void getRegisterContion(View view) {
        cdCard = et_cdCard.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        email = et_email.getText().toString().trim();
        guanxi = tv_guanxi.getText().toString().trim();
        // The number is upper-cased before checking, so an ID ending in "x" is stored and
        // validated as "X".
        number = et_number.getText().toString().trim().toUpperCase();
        // Checks run in order name, phone present, phone format, number present, number valid for
        // the type, relation; only the first failure shows a toast and nothing is saved.
        if (TextUtils.isEmpty(cdCard)) {
            makeText("请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            makeText("请输入手机号");
        } else if (!PhoneUtils.isMobileNO(phone)) {
            makeText("手机号格式不正确");
        } else if (TextUtils.isEmpty(number)) {
            makeText("请输入证件号码");
        } else if (vertifyCardNum(number)) {
            if (TextUtils.isEmpty(guanxi)) {
                makeText("请输入与出行人的关系");
            } else {
                OrderWriterBean.ContactsBean contactsBean =
                        new OrderWriterBean.ContactsBean(cdCard, phone, email,
                                guanxi, number, cardNumBean.getKeyId(), cardNumBean.getNation());
                // With positionB -1 the contact is appended, e.g. a list of 2 grows to 3;
                // otherwise the contact at positionB is overwritten.
                if(positionB == -1) {
                    contactsBeanList.add(contactsBean);
                } else {
                    contactsBeanList.set(positionB, contactsBean);
                }
                // The list is set back on the entry before returning, because a freshly created
                // list is not yet attached to it.
                orderWriterBeanList.get(position).setLinkMan(contactsBeanList);
                Intent intent = getIntent();
                intent.putExtra("afterAddContactsBeanList", (Serializable) orderWriterBeanList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @OnClick(R.id.add_contacts_next)
    private void getTravel(View view) {
        cdCard = et_cdCard.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        email = et_email.getText().toString().trim();
        guanxi = tv_guanxi.getText().toString().trim();
        number = et_number.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(cdCard)) {
            makeText("请输入姓名");
        } else if (TextUtils.isEmpty(phone)) {
            makeText("请输入手机号");
        } else if (!PhoneUtils.isMobileNO(phone)) {
            makeText("手机号格式不正确");
        } else if (TextUtils.isEmpty(number)) {
            makeText("请输入证件号码");
        } else if (vertifyCardNum(number)) {
            if (TextUtils.isEmpty(guanxi)) {
                makeText("请输入与出行人的关系");
            } else {
                OrderWriterBean.ContactsBean contactsBean =
                        new OrderWriterBean.ContactsBean(cdCard, phone, email,
                                guanxi, number, cardNumBean.getKeyId(), cardNumBean.getNation());

                // Unlike saving, this always appends regardless of positionB and keeps the screen
                // open; the list is returned later through back().
                contactsBeanList.add(contactsBean);
                // Clearing the form and resetting the type to ID card readies it for the next
                // contact.
                et_cdCard.setText("");
                et_phone.setText("");
                et_email.setText("");
                tv_guanxi.setText("");
                et_number.setText("");
                cardNumBean = new NationsBean("1", "身份证");
                tv_cardnum.setText(cardNumBean.getNation());
            }
        }
    }

    private void hintKbTwo() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
        if (imm.isActive()
                && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Keys "1" to "4" each select one validator, so at most one check runs and at most one toast
     * appears; any other key returns true without checking the number.
     */
    private boolean vertifyCardNum(String inValue) {
        boolean result = true;
        if (cardNumBean.getKeyId().equals("1") && !CardIdUtils.isRealIDCard(inValue)) {
            result = false;
            makeText("请填写正确的证件号");
        }
        if (cardNumBean.getKeyId().equals("2") && !CardNumUtils.gangAoNumVerify(inValue)) {
            result = false;
            makeText("请填写正确的证件号");
        }
        if (cardNumBean.getKeyId().equals("3") && !CardNumUtils.taiWanNumVerify(inValue)) {
            result = false;
            makeText("请填写正确的证件号");
        }
        if (cardNumBean.getKeyId().equals("4") && !CardNumUtils.huZhaoNumVerify(inValue)) {
            result = false;
            makeText("请填写正确的证件号");
        }
        return result;
    }


    @Override
    public void getContent(List<ContactsInformationBean.DataBean.ConnectionBean> bean) {
        // Called by the saved-contacts popup with the contacts it loaded; read when confirm is
        // pressed.
        connectionBeanList = bean;
    }

    @Override
    public void getCheck(int postion) {
        connectionPostion = postion;
    }
}
