/*
 * Activity screen for adding or editing one traveller inside a list that arrives and leaves
 * through the Intent extra "orderWriterBeanList". prepareData reads that list, the "positionA"
 * index (-1 for a new traveller) and "proID", fills the form from the chosen entry, and asks
 * AddRegistrationInfoUIP for the product's wuzi list. Picker pop-ups, the photo grid and presenter
 * callbacks write into shared fields such as cardNumBean, classOther, isWuZi and the imgs list. On
 * save, getRegisterContion reads and checks the form, then either saves at once or first uploads
 * new local photos through UploadImgUIP, whose setUploadImg callback finishes the save. Both save
 * paths put the updated list into the Intent, set RESULT_OK and finish.
 */
package com.elsanix.myframe.ui.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.MyTripGridAdapter;
import com.elsanix.myframe.beans.WuZiBean;
import com.elsanix.myframe.beans.homebean.AddGradeBean;
import com.elsanix.myframe.beans.homebean.CdCardBean;
import com.elsanix.myframe.beans.homebean.ContactsInformationBean;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;
import com.elsanix.myframe.beans.vip.NationsBean;
import com.elsanix.myframe.pop.AddRegisterComments;
import com.elsanix.myframe.pop.CardNumComments;
import com.elsanix.myframe.pop.ClassComments;
import com.elsanix.myframe.pop.CurrentComments;
import com.elsanix.myframe.pop.GradeComments;
import com.elsanix.myframe.pop.InsuranceComments;
import com.elsanix.myframe.pop.NationsComments;
import com.elsanix.myframe.pop.TravelInfoComments;
import com.elsanix.myframe.pop.WuZiComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.AddGradeListUIP;
import com.elsanix.myframe.ui.home.homeuip.AddRegistrationInfoUIP;
import com.elsanix.myframe.ui.mycircle.uip.UploadImgUIP;
import com.elsanix.myframe.utils.CardIdUtils;
import com.elsanix.myframe.utils.CardNumUtils;
import com.elsanix.myframe.utils.IdCardUtil;
import com.elsanix.myframe.utils.PhoneUtils;
import com.elsanix.myframe.utils.PictureUtil;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.utils.TimeUtil;
import com.elsanix.myframe.utils.UriUtils;
import com.elsanix.myframe.views.timeselect.TimeSelector;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * The layout is bound through the xUtils ContentView and ViewInject annotations. The activity
 * implements five callback interfaces, and the presenters and pop-ups it creates with this as an
 * argument call back into it.
 */
@ContentView(R.layout.addregisteratioinfo)
public class AddRegistrationInfoUI extends BaseUI implements AddRegistrationInfoUIP.AddRegistrationInfoUIface, MyTripGridAdapter.getDelete,
        UploadImgUIP.UploadImgUIface,
        AddInformation<List<ContactsInformationBean.DataBean.TravelerBean>>,
        AddGradeListUIP.GradeList {

    @ViewInject(R.id.et_Name)
    private TextView et_Name;
    @ViewInject(R.id.et_shengao)
    private EditText et_shengao;
    @ViewInject(R.id.tv_minzu)
    private TextView tv_minzu;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_school)
    private EditText et_school;
    @ViewInject(R.id.et_number)
    private EditText et_number;
    @ViewInject(R.id.et_health)
    private EditText et_health;
    @ViewInject(R.id.tv_baoxian)
    private TextView tv_baoxian;
    @ViewInject(R.id.gv_home_add_Registeration)
    private MyGridView gv_home_add_Registeration;
    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.add_to_information)
    private TextView add_to_information;
    @ViewInject(R.id.tv_home_travel_Booking)
    private TextView tv_home_travel_Booking;
    @ViewInject(R.id.tv_home_travel_Online)
    private TextView tv_home_travel_Online;
    @ViewInject(R.id.rb_man)
    private RadioButton rb_man;
    @ViewInject(R.id.rb_woman)
    private RadioButton rb_woman;
    @ViewInject(R.id.tv_birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.tv_cardnum)
    private TextView tv_cardnum;
    /**
     * Entry being edited: either taken from the incoming list at the given index, or rebuilt from
     * a saved traveller picked in the TravelInfoComments pop-up. initView reads it to fill the
     * form.
     */
    private OrderWriterBean orderWriterBean;
    @ViewInject(R.id.tv_health_comment_line)
    private TextView tv_health_comment_line;
    /**
     * Shown, with tv_health_comment_line, only while the other-health button is checked or an
     * entry with a free-text health value is loaded.
     */
    @ViewInject(R.id.ll_health_comment)
    private LinearLayout ll_health_comment;
    @ViewInject(R.id.rg_radioGroup)
    private RadioGroup rg_radioGroup;
    @ViewInject(R.id.rg_health)
    private RadioGroup rg_health;
    @ViewInject(R.id.rg_health_good)
    private RadioButton rg_health_good;
    @ViewInject(R.id.rg_health_other)
    private RadioButton rg_health_other;
    @ViewInject(R.id.class_number)
    private TextView class_number;
    @ViewInject(R.id.grade_number)
    private TextView grade_number;
    @ViewInject(R.id.class_field)
    private LinearLayout class_field;
    @ViewInject(R.id.grade_field)
    private LinearLayout grade_field;
    private String name;
    private String height;
    private String phone;
    private String school;
    private String cdCard;
    private String minzu;
    /**
     * Mirrors the checked health button: "良好" for rg_health_good and "其它" for rg_health_other.
     * assignmentHealth turns it into health at save time.
     */
    private String healthRadio = "良好";
    private String baoxian;
    private String proID;
    private String grade;
    private String numberClass;
    private String otherClass;
    private String tvCardnum;
    private String banji;
    private String health;
    /**
     * Set by the gender radio group: "1" for rb_man and "0" for rb_woman. It starts as "1".
     */
    private String sex = "1";
    private AddRegistrationInfoUIP addRegistrationInfoUIP;
    private NationsComments nationsComments;
    /**
     * Selected document type. Its key id picks the number check in vertifyCardNum, and its key id
     * and name are both stored with the entry. prepareData starts it as key "0" with a blank name,
     * which the save checks treat as no type chosen.
     */
    private NationsBean cardNumBean;
    private AddRegisterComments photoComments;
    private CardNumComments cardNumComments;
    private GradeComments gradeComments;
    private InsuranceComments insuranceComments;
    private UploadImgUIP uploadImgUIP;
    /**
     * Photo grid data. New photos are inserted at index 0, and the "img" placeholder added by
     * getImage stays last, so the last grid cell opens the photo chooser. Entries are local
     * compressed paths or URLs containing "upload" from earlier uploads.
     */
    public ArrayList<String> imgs;
    private MyTripGridAdapter myTripGridAdapter;
    /**
     * Photo list stored in the saved entry with setSelectPath. initView reads it back into imgs.
     */
    public ArrayList<String> mSelectPath;
    private int position; //表示添加人在list集合的下标
    private PopupWindow popupWindow;
    private TravelInfoComments travelInfoComments;
    /**
     * Comma-joined uploaded photo URLs, stored as the entry's passportUrl.
     */
    public String uploadPathUrlString;
    @ViewInject(R.id.et_age)
    private EditText et_age;
    /**
     * Copied from isWuZi at save time, so both save paths know whether to attach the wuzi choice
     * to the entry.
     */
    public boolean isWithWuZi;
    /**
     * True only after getWuZi receives a successful response with a non-empty list. It makes a
     * wuzi choice required when saving.
     */
    private boolean isWuZi = false;
    /**
     * Saved travellers handed over by the TravelInfoComments pop-up through getContent.
     */
    private List<ContactsInformationBean.DataBean.TravelerBean> addInformationList;
    /**
     * Index checked in that pop-up, set through getCheck. As a Java int field it starts at 0.
     */
    private int informPustion;
    /**
     * Birthday as a string of epoch seconds, set by mathBirthday on save. While initView fills the
     * form, mathBirthdayBack briefly puts a formatted date here.
     */
    private String birthday;
    private AddGradeListUIP addGradeListUIP;
    /**
     * The list shared with the caller. Saves append to it or replace an entry in it, then send it
     * back whole.
     */
    private List<OrderWriterBean> orderWriterBeanList;
    private ImgUtils imgUtils;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Local photo paths still to upload, rebuilt from imgs on each save.
     */
    public ArrayList<String> uploadPath = new ArrayList<>();
    private ArrayList<String> mSelectPath1 = new ArrayList<>();
    private String message;
    private String messages;
    private String cameraPath;
    private ClassComments classComments;
    /**
     * 1 when the class is free text typed into other_class, 0 otherwise. It decides which value
     * becomes banji and is stored with the entry.
     */
    private int classOther;
    /**
     * Request code matched in onRequestPermissionsResult to open the photo picker once permission
     * is granted.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    @ViewInject(R.id.other_class)
    private EditText other_class;
    @ViewInject(R.id.chuxingren_tishi_tv)
    private TextView chuxingren_tishi_tv;
    @ViewInject(R.id.ll_home_cardnum)
    private LinearLayout ll_home_cardnum;
    @ViewInject(R.id.ll_home_Nation)
    private LinearLayout ll_home_Nation;
    @ViewInject(R.id.ll_home_birthday)
    private LinearLayout ll_home_birthday;
    @ViewInject(R.id.ll_home_insurance)
    private LinearLayout ll_home_insurance;
    @ViewInject(R.id.ll_home_wuzi_ll)
    private LinearLayout ll_home_wuzi_ll;
    @ViewInject(R.id.tv_wuzi)
    private TextView tv_wuzi;
    private CurrentComments currentComments;
    private NationsBean cardNumBean_wuzi;
    private WuZiComments wuZiComments;
    private String wuzi;
    /**
     * Window attributes whose alpha is set back to 1 when popupWindow is closed.
     */
    WindowManager.LayoutParams lp;
    /**
     * Uploaded photo URLs gathered from setUploadImg and from imgs entries containing "upload".
     * setJumpWithPath joins them into passportUrl.
     */
    private ArrayList<String> savePath = new ArrayList<>();
    /**
     * This row and write_other_class are visible only while classOther is 1.
     */
    @ViewInject(R.id.view_other_class)
    private View view_other_class;
    @ViewInject(R.id.write_other_class)
    private LinearLayout write_other_class;

    @OnClick(R.id.ll_home_wuzi_ll)
    private void getWuZi(View v) {
        hintKbTwo();
        // The pop-up is rebuilt on each tap with proID, so it lists the wuzi for the current
        // product. Picking a row keeps the whole NationsBean and shows its name.
        wuZiComments = new WuZiComments(ll_home_wuzi_ll, getActivity(), R.layout.nationcomments, proID);
        wuZiComments.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                switch (v.getId()) {
                                                    case R.id.rl_pop_ico_back:
                                                        wuZiComments.dismiss();
                                                        break;
                                                }
                                            }
                                        }

        );
        wuZiComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择物资
                cardNumBean_wuzi = wuZiComments.list.get(position);
                tv_wuzi.setText(wuZiComments.list.get(position).getNation());
                wuZiComments.dismiss();
            }
        });
        wuZiComments.showAtLocation();

    }

    /**
     * If the list has entries, it goes back with RESULT_OK, so edits saved earlier still reach the
     * caller.
     */
    @Override
    protected void back() {
        // The list is returned only when it has entries.
        // Otherwise the activity just finishes.
        if (orderWriterBeanList != null && orderWriterBeanList.size() > 0) {
            // Reuses the launching Intent as the result. On the other branch no result is set,
            // which the platform reports to the caller as RESULT_CANCELED.
            Intent intent = getIntent();
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            // 设置结果，并进行传送
            setResult(RESULT_OK, intent);
            finish();
        }
        this.finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("添加出行人");
        // The lists are created only when still null, so lists that already exist are kept.
        if (imgs == null) {
            imgs = new ArrayList<>();
            if (mSelectPath == null) {
                mSelectPath = new ArrayList<>();
            }
        }
        setZhuangTaiLan();

        // Notice shown above the form. The part inside the font tag is rendered red and
        // underlined, because Html.fromHtml on the next line turns the markup into styled text.
        String string = "为了确保您或您的子女能顺利参加研学旅行活动，星河教育将向您搜集个人相关信息，该信息仅用于研学产品报名及服务，星河教育研学旅行组委会将恪守法律，保护用户的个人信息安全。<font color='#FF0000'><u>如您或您的子女存在糖尿病、哮喘、心脏病、癫痫症、过敏症、传染病、晕动症、精神疾病等各类不适合参加研学旅行的疾病，或属于某种特殊体质，请务必详细填写相关信息，经星河教育同意并签订特殊版本的家长协议后方可参营。</u></font>否则一旦发生意外，星河教育将尽力协助您的子女就医，由此产生的相关经济责任、法律责任由您自行承担。";
        chuxingren_tishi_tv.setText(Html.fromHtml(string));

        // Both presenters get this activity as their callback target. Upload results come back in
        // setUploadImg and grade results in getGradeList.
        uploadImgUIP = new UploadImgUIP(this, getActivity());
        addGradeListUIP = new AddGradeListUIP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        // Asks for storage, camera and audio permissions as soon as data preparation starts,
        // before any photo is taken.
        new PublicMethodsUtils().setRequestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Default document type. Key "0" passes vertifyCardNum, but its blank name fails the " "
        // check on save until a real type is chosen.
        cardNumBean = new NationsBean("0", " ");
        tv_cardnum.setText(cardNumBean.getNation());
        addRegistrationInfoUIP = new AddRegistrationInfoUIP(this, getActivity());
        setRadution();
        //获取传过来的出行人集合
        Intent intent = getIntent();
        orderWriterBeanList = (List<OrderWriterBean>) intent.getSerializableExtra("orderWriterBeanList");
        proID = intent.getStringExtra("proID");
        // The wuzi request goes out for every visit. Its answer arrives in getWuZi or
        // getWuZiFailure, which set isWuZi and show or hide the wuzi row.
        addRegistrationInfoUIP.getWuZi(proID);
        // The photo grid, its "img" placeholder and the ID-number watcher are set up only when the
        // caller sent a list.
        if (orderWriterBeanList != null) {
            // Runs before initView, so the placeholder is already in imgs and the stored photos
            // inserted at the front end up before it.
            getImage();
            //position获取当前人的下标
            position = intent.getIntExtra("positionA", -1);
            if (position != -1) { //编辑已有的出行人
                //根据下标来获取相应的对象
                orderWriterBean = orderWriterBeanList.get(position);

                initView();
            }
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (cardNumBean == null) {
                        makeText("请选择证件类型");
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit that turns the text into a valid ID card number starts a lookup
                    // with the upper-cased number. The answer arrives in getChatCardDetails or
                    // getChatCardDeFirst.
                    if (CardIdUtils.isRealIDCard(s.toString())) {
                        // 查询该身份证号已登记过的出行人
                        addRegistrationInfoUIP.getChatCard(s.toString().toUpperCase());
                        //判断是否为生日为空
                        if (TextUtils.isEmpty(tv_birthday.getText().toString().trim())) {
                            //自动获取生日
                            IdCardUtil idCardUtil = new IdCardUtil(s.toString());
                            // The birthday is filled only when the field is empty, so a date
                            // picked by the user is not overwritten. It is built from the
                            // IdCardUtil year, month and day joined with dashes.
                            tv_birthday.setText(idCardUtil.getYear() + "-" + idCardUtil.getMonth() + "-" + idCardUtil.getDay());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the displayed nation and insurance texts across recreation. onRestoreInstanceState
        // reads them into message and messages.
        savedInstanceState.putString("message", tv_minzu.getText().toString());
        savedInstanceState.putString("messages", tv_baoxian.getText().toString());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        message = savedInstanceState.getString("message");
        messages = savedInstanceState.getString("messages");
    }

    /**
     * 单选按钮选中
     */
    private void setRadution() {
        // Keeps sex in step with the gender buttons.
        rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb_man.getId()) {
                    sex = "1";
                } else if (checkedId == rb_woman.getId()) {
                    sex = "0";
                }
            }
        });
        // The good button hides the health comment line and field. The other button shows them so
        // et_health can be typed, and assignmentHealth reads that text on save.
        rg_health.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rg_health_good.getId()) {
                    healthRadio = "良好";
                    tv_health_comment_line.setVisibility(View.GONE);
                    ll_health_comment.setVisibility(View.GONE);
                } else if (checkedId == rg_health_other.getId()) {
                    healthRadio = "其它";
                    tv_health_comment_line.setVisibility(View.VISIBLE);
                    ll_health_comment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Copies orderWriterBean into the form. It is used when editing an entry from the list, and
     * after a saved traveller is confirmed in the pop-up; in that second case imgs is first cut
     * back to the placeholder, so photos are not doubled.
     */
    private void initView() {
        et_Name.setText(orderWriterBean.getUserName());
        et_shengao.setText(orderWriterBean.getHight());
        tv_minzu.setText(orderWriterBean.getNation());
        et_phone.setText(orderWriterBean.getUserTel());
        et_school.setText(orderWriterBean.getSchool());
        et_number.setText(orderWriterBean.getUserCard());
        tv_baoxian.setText(orderWriterBean.getInsurance());
        // Any sex value other than "0" checks the man button, and sex takes the stored value
        // either way.
        if (orderWriterBean != null && orderWriterBean.getUserSex().equals("0")) {
            sex = orderWriterBean.getUserSex();
            rb_woman.setChecked(true);
            rb_man.setChecked(false);
        } else {
            sex = orderWriterBean.getUserSex();
            rb_woman.setChecked(false);
            rb_man.setChecked(true);
        }
        // A health value of "良好" or empty selects the good button and clears the text. Any other
        // value, null included, selects the other button and shows the value as the comment.
        if ((orderWriterBean.getHealth()) != null && orderWriterBean.getHealth().equals("良好") || orderWriterBean.getHealth() != null && orderWriterBean.getHealth().equals("")) {
            et_health.setText("");
            tv_health_comment_line.setVisibility(View.GONE);
            ll_health_comment.setVisibility(View.GONE);
            rg_health_good.setChecked(true);
            rg_health_other.setChecked(false);
        } else {
            et_health.setText(orderWriterBean.getHealth());
            tv_health_comment_line.setVisibility(View.VISIBLE);
            ll_health_comment.setVisibility(View.VISIBLE);
            rg_health_good.setChecked(false);
            rg_health_other.setChecked(true);
        }
        // Each stored path is inserted at index 0 of imgs, which undoes the reversal made in
        // setJumpWithPath. Example: imgs [c, b, a, img] is saved as [a, b, c]; inserting a, then
        // b, then c at the front gives [c, b, a, img] again. Null or empty paths are skipped.
        mSelectPath = orderWriterBean.getSelectPath();
        StringBuffer sb;
        if (mSelectPath != null) {
            if (imgs == null) {
                imgs = new ArrayList<>();
            }
            sb = new StringBuffer();
            for (int i = 0; i < mSelectPath.size(); i++) {
                if (mSelectPath.get(i) != null && !TextUtils.isEmpty(mSelectPath.get(i))) {
                    imgs.add(0, mSelectPath.get(i));
                }
            }
            myTripGridAdapter = new MyTripGridAdapter(imgs, getActivity(), this);
            gv_home_add_Registeration.setAdapter(myTripGridAdapter);
        } else {
            mSelectPath = new ArrayList<>();
        }
        String userCardType = orderWriterBean.getUserCardType();
        String userCardTypeName = orderWriterBean.getUserCardTypeName();
        // The document type is restored only when both the id and the name are present; otherwise
        // the blank default stays.
        if (userCardType != null && userCardType.length() != 0 && userCardTypeName != null && userCardTypeName.length() != 0) {
            cardNumBean = new NationsBean(userCardType, userCardTypeName);
            tv_cardnum.setText(cardNumBean.getNation());
        }
        // The stored birthday is normally epoch seconds; for example "946656000" shows as
        // "2000-01-01" on a device at UTC+8. If it is not a number, Long.valueOf throws, and the
        // text is parsed as a "yyyy年MM月dd日" date and rewritten as "yyyy-MM-dd".
        if (orderWriterBean.getBirthday() != null) {
            try {
                mathBirthdayBack(Long.valueOf(orderWriterBean.getBirthday()));
                tv_birthday.setText(birthday);
            } catch (Exception e) {
                try {
                    tv_birthday.setText(TimeUtil.longToString(TimeUtil.stringToLong(orderWriterBean.getBirthday(), "yyyy年MM月dd日"), "yyyy-MM-dd"));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Starts from the stored flag; the class parsing below may raise it to 1.
        classOther = orderWriterBean.getClassOther();
        if (orderWriterBean.getCostumeSize() != null && !TextUtils.isEmpty(orderWriterBean.getCostumeSize())) {
            tv_wuzi.setText(orderWriterBean.getCostumeSize());
        }
        try {
            String s = orderWriterBean.getPclass();

            // A stored class can hold grade and class joined by a space; for example "初一 3班" gives
            // grade "初一" and class "3班". A single token is the class alone, and the grade then
            // comes from getGrade.
            String[] split = (s == null ? "" : s).split(" ");
            // Known class names. A stored class outside this list is shown as "其他", with the text
            // in other_class.
            String[] nations = {"1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班", "9班", "10班", "11班", "12班", "13班", "14班", "15班", "16班", "17班", "18班", "19班", "20班", "其他"};
            List<String> list = Arrays.asList(nations);
            if (split.length > 1) {
                if (split[0] != null && !TextUtils.isEmpty(split[0])) {
                    grade_number.setText(split[0]);
                }
                if (split[1] != null && !TextUtils.isEmpty(split[1])) {
                    boolean b = list.contains(split[1]);
                    //其他
                    if (classOther != 1) {
                        if (!b) {
                            classOther = 1;
                            class_number.setText("其他");
                            other_class.setText(split[1]);
                            view_other_class.setVisibility(View.VISIBLE);
                            write_other_class.setVisibility(View.VISIBLE);
                        } else {
                            class_number.setText(split[1]);
                        }
                    } else {
                        view_other_class.setVisibility(View.VISIBLE);
                        write_other_class.setVisibility(View.VISIBLE);
                        class_number.setText("其他");
                        other_class.setText(split[1]);
                    }
                }
            } else {
                if (orderWriterBean.getGrade() != null && !TextUtils.isEmpty(orderWriterBean.getGrade())) {
                    grade_number.setText(orderWriterBean.getGrade());
                }
                if (orderWriterBean.getPclass() != null && !TextUtils.isEmpty(orderWriterBean.getPclass())) {
                    boolean b1 = list.contains(orderWriterBean.getPclass());
                    if (classOther != 1) {
                        if (!b1) {
                            classOther = 1;
                            class_number.setText("其他");
                            other_class.setText(orderWriterBean.getPclass());
                            view_other_class.setVisibility(View.VISIBLE);
                            write_other_class.setVisibility(View.VISIBLE);
                        } else {
                            class_number.setText(orderWriterBean.getPclass());
                        }
                    } else {
                        view_other_class.setVisibility(View.VISIBLE);
                        write_other_class.setVisibility(View.VISIBLE);
                        class_number.setText("其他");
                        other_class.setText(orderWriterBean.getPclass());
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.add_to_information)
    private void getTravelInfo(View v) {
        // The pop-up gets this activity as its callback, so it delivers the saved travellers to
        // getContent and the checked row to getCheck.
        travelInfoComments = new TravelInfoComments(add_to_information, getActivity(), R.layout.travelinfo_poplist_layout, this);
        travelInfoComments.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      switch (v.getId()) {
                                                          case R.id.express_cancel:
                                                              travelInfoComments.dismiss();
                                                              break;
                                                          case R.id.express_confirm:
                                                              //选择游客信息
                                                              if (addInformationList != null && addInformationList.size() > 0 && informPustion != -1) {
                                                                  ContactsInformationBean.DataBean.TravelerBean travelerBean = addInformationList.get(informPustion);
                                                                  if (orderWriterBean != null) {
                                                                      orderWriterBean = null;
                                                                  }
                                                                  // Builds a fresh entry from the saved traveller,
                                                                  // with insurance fixed to "旅游意外险", and uses the
                                                                  // traveller's passport URL as the photo list.
                                                                  orderWriterBean = new OrderWriterBean.Builder().birthday(travelerBean.getBirthday()).grade(travelerBean.getGrade()).
                                                                          health(travelerBean.getHealth()).hight(travelerBean.getHealth()).school(travelerBean.getSchool()).
                                                                          nation(travelerBean.getNation()).
                                                                          userSex(travelerBean.getSex()).
                                                                          userName(travelerBean.getName()).
                                                                          userTel(travelerBean.getTel()).
                                                                          pclass(travelerBean.getPclass()).
                                                                          userCard(travelerBean.getUsercard()).
                                                                          hight(travelerBean.getStature()).
                                                                          selectPath(travelerBean.getPassportUrl()).insurance("旅游意外险").
                                                                          build();

                                                                  // Drops every photo except the "img" placeholder, so
                                                                  // initView refills the grid with this traveller's
                                                                  // photos only.
                                                                  Iterator<String> iterator = imgs.iterator();
                                                                  while (iterator.hasNext()) {
                                                                      String next = iterator.next();
                                                                      if (!"img".equals(next)) {
                                                                          iterator.remove();
                                                                      }
                                                                  }
                                                                  initView();
                                                              }
                                                              travelInfoComments.dismiss();
                                                              break;
                                                      }
                                                  }
                                              }
        );
        travelInfoComments.showAtLocation();
    }

    @OnClick(R.id.ll_home_cardnum)
    private void getCardNum(View v) {
        hintKbTwo();
        // Document-type picker. The chosen NationsBean replaces cardNumBean, which changes which
        // number check vertifyCardNum applies.
        cardNumComments = new CardNumComments(ll_home_cardnum, getActivity(), R.layout.nationcomments);
        cardNumComments.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   switch (v.getId()) {
                                                       case R.id.rl_pop_ico_back:
                                                           cardNumComments.dismiss();
                                                           break;
                                                   }
                                               }
                                           }

        );
        cardNumComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择证件类型
                cardNumBean = cardNumComments.list.get(position);
                tv_cardnum.setText(cardNumComments.list.get(position).getNation());
                cardNumComments.dismiss();
            }
        });
        cardNumComments.showAtLocation();

    }

    @OnClick(R.id.ll_home_Nation)
    private void getNation(View v) {
        hintKbTwo();
        // Nation picker. Only the shown text is kept; the save reads it back from tv_minzu.
        nationsComments = new NationsComments(ll_home_Nation, getActivity(), R.layout.nationcomments);
        nationsComments.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   switch (v.getId()) {
                                                       case R.id.rl_pop_ico_back:
                                                           nationsComments.dismiss();
                                                           break;
                                                   }
                                               }
                                           }

        );
        nationsComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择名族信息
                tv_minzu.setText(nationsComments.list.get(position).getNation());
                nationsComments.dismiss();
            }
        });
        nationsComments.showAtLocation();

    }

    @OnClick(R.id.grade_field)
    private void getGrade(View v) {
        hintKbTwo();
        // The grade list is read from gradeComments.mlist. getMaterial("1") is sent each time the
        // pop-up opens, after the listeners are attached.
        gradeComments = new GradeComments(grade_field, getActivity(), R.layout.nationcomments);
        gradeComments.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 switch (v.getId()) {
                                                     case R.id.rl_pop_ico_back:
                                                         gradeComments.dismiss();
                                                         break;
                                                 }
                                             }
                                         }

        );
        gradeComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择年级
                grade_number.setText(gradeComments.mlist.get(position).getName());
                gradeComments.dismiss();
            }
        });
        addGradeListUIP.getMaterial("1");
        gradeComments.showAtLocation();
    }

    @OnClick(R.id.class_field)
    private void getClassNumber(View v) {
        hintKbTwo();
        classComments = new ClassComments(class_field, getActivity(), R.layout.nationcomments);
        classComments.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 switch (v.getId()) {
                                                     case R.id.rl_pop_ico_back:
                                                         classComments.dismiss();
                                                         break;
                                                 }
                                             }
                                         }

        );
        classComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择班级
                if (position == classComments.list.size() - 1) {
                    classOther = 1;
                    view_other_class.setVisibility(View.VISIBLE);
                    write_other_class.setVisibility(View.VISIBLE);
                } else {
                    classOther = 0;
                    view_other_class.setVisibility(View.GONE);
                    write_other_class.setVisibility(View.GONE);
                }
                class_number.setText(classComments.list.get(position).getNation());
                classComments.dismiss();
            }
        });
        classComments.showAtLocation();
    }

    @OnClick(R.id.ll_home_birthday)
    private void clickBirthday(View v){
        // Allowed dates run from 1940-01-01 to midnight today. The handler keeps the first 10
        // characters, so a picked "2005-06-01 00:00" becomes "2005-06-01".
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat  sdf  =   new  SimpleDateFormat("yyyy-MM-dd" );
        String nowDate = sdf.format(calendar.getTime());
       TimeSelector     timeSelector = new TimeSelector(AddRegistrationInfoUI.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_birthday.setText(time.substring(0, 10).trim());
            }
        }, "1940-01-01 00:00", nowDate + " 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.show("2000");
    }

    @OnClick(R.id.ll_home_insurance)
    private void getInsurance(View v) {
        hintKbTwo();
        // Whichever row is tapped, the insurance text becomes "旅游意外险".
        insuranceComments = new InsuranceComments(ll_home_insurance, getActivity(), R.layout.nationcomments);
        insuranceComments.setOnClickListener(new View.OnClickListener() {

                                                 @Override
                                                 public void onClick(View v) {
                                                     switch (v.getId()) {
                                                         case R.id.rl_pop_ico_back:
                                                             insuranceComments.dismiss();
                                                             break;
                                                     }
                                                 }
                                             }

        );
        insuranceComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择保险信息
                tv_baoxian.setText("旅游意外险");
                insuranceComments.dismiss();
            }
        });
        insuranceComments.showAtLocation();
    }

    /**
     * Hides the soft keyboard of the focused window before a pop-up opens. It does nothing when no
     * view has focus or the focused view has no window token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @OnClick(R.id.tv_home_travel_Booking)
    protected void getRegisterContion(View view) {
        // Save handler. It reads every field and derives banji, birthday and health first, then
        // runs the checks in order and stops at the first failure with a toast. For example, a
        // form that is complete except for a nation still reading "请选择" shows only "请选择民族".
        name = et_Name.getText().toString().trim();
        height = et_shengao.getText().toString().trim();
        minzu = tv_minzu.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        school = et_school.getText().toString().trim();
        // Upper-cased, so the stored number and the check in vertifyCardNum both see capital
        // letters.
        cdCard = et_number.getText().toString().trim().toUpperCase();
        baoxian = tv_baoxian.getText().toString().trim();
        grade = grade_number.getText().toString().trim();
        numberClass = class_number.getText().toString().trim();
        otherClass = other_class.getText().toString().trim();
        tvCardnum = tv_cardnum.getText().toString().trim();
        // With free text chosen, the typed class replaces the "其他" label shown in class_number.
        if (classOther == 1) {
            banji = otherClass;
        } else {
            banji = numberClass;
        }
        wuzi = tv_wuzi.getText().toString().trim();
        // If tv_birthday is empty or does not parse, birthday keeps whatever it held before, so
        // the birthday check below fails only when no value was ever set.
        mathBirthday(tv_birthday.getText().toString().trim());
        assignmentHealth();

        if (TextUtils.isEmpty(name)) {
            makeText("请输入姓名");
            return;
        } else if (TextUtils.isEmpty(height)) {
            makeText("请输入身高");
            return;
        } else if (TextUtils.isEmpty(minzu) || "请选择".equals(minzu)) {
            makeText("请选择民族");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            makeText("请输入您的电话");
            return;
        } else if (!(PhoneUtils.isMobileNO(phone))) {
            makeText("请输入正确格式的电话");
            return;
        } else if (TextUtils.isEmpty(school)) {
            makeText("请输入学校");
            return;
        } else if (TextUtils.isEmpty(cdCard)) {
            makeText("请输入身份证号");
            return;
        } else if (TextUtils.isEmpty(health)) {
            makeText("请输入您的健康状况");
            return;
        } else if (TextUtils.isEmpty(baoxian)) {
            makeText("请选择保险");
            return;
        } else if (!(vertifyCardNum(cdCard))) {
            return;
        } else if (TextUtils.isEmpty(grade) || "请选择".equals(grade)) {
            makeText("请输入年级");
            return;
        } else if (TextUtils.isEmpty(banji) || "请选择".equals(banji)) {
            makeText("请输入班级");
            return;
        } else if (TextUtils.isEmpty(tvCardnum) || " ".equals(tvCardnum)) {
            makeText("请输入证件类型");
            return;
        } else if (TextUtils.isEmpty(birthday)) {
            makeText("请输入出生日期");
            return;
            //判断是否有物资
        } else if (isWuZi) {
            if (TextUtils.isEmpty(wuzi)) {
                makeText("请选择物资内容");
                return;
            } else {
                isWithWuZi = true;
                // A size above 1 means at least one photo besides the "img" placeholder; otherwise
                // the entry is saved without photo URLs.
                if (imgs.size() > 1) {
                    uploadPath.clear();
                    uploadPath.addAll(imgs);
                    // Narrows uploadPath to local files still to upload by dropping null, empty,
                    // already uploaded ("upload") and placeholder entries. After a removal, i is
                    // set to -1 so the loop restarts at index 0. Example: [a.jpg, …/upload/b.jpg,
                    // img] loses the URL, restarts, loses img, and leaves [a.jpg].
                    for (int i = 0; i < uploadPath.size(); i++) {
                        if (uploadPath.get(i) == null || TextUtils.isEmpty(uploadPath.get(i)) || uploadPath.get(i).contains("upload") || uploadPath.get(i).equals("img")) {
                            uploadPath.remove(i);
                            i = -1;
                        }
                    }
                    // The uploaded URLs come back in setUploadImg, which completes the save
                    // through setJumpWithPath.
                    uploadImgUIP.mutiUploadPassport(uploadPath, "1");
                } else {
                    setJumpNoPath();
                }
            }
        } else {
            //无物资
            isWithWuZi = false;
            // Without a wuzi list, the same photo filtering runs, and isWithWuZi stays false so no
            // wuzi is attached.
            if (imgs.size() > 1) {
                uploadPath.clear();
                uploadPath.addAll(imgs);
                for (int i = 0; i < uploadPath.size(); i++) {
                    if (uploadPath.get(i) == null || TextUtils.isEmpty(uploadPath.get(i)) || uploadPath.get(i).contains("upload") || uploadPath.get(i).equals("img")) {
                        uploadPath.remove(i);
                        i = -1;
                    }
                }

                // If every entry was filtered out, there is nothing new to upload and the entry is
                // saved with the photos already uploaded.
                if (uploadPath.size() > 0) {
                    uploadImgUIP.mutiUploadPassport(uploadPath, "1");
                } else {
                    setJumpWithPath();
                }

            } else {
                setJumpNoPath();
            }
        }
    }

    private void setJumpNoPath() {
        // Builds the entry from the fields read in getRegisterContion. costumeSize receives wuzi
        // here whether or not the product has a wuzi list.
        OrderWriterBean e = newBuilder().
                userName(name).userTel(phone).userCard(cdCard).
                userSex(sex).//用户性别
                        hight(height).nation(minzu).//用户名族
                        school(school).health(health).
                        insurance(baoxian).
                        birthday(birthday).
                        userCardType(cardNumBean.getKeyId())
                .grade(grade).
                        pclass(banji).
                        userCardTypeName(cardNumBean.getNation()).
                        costumeSize(wuzi).classOther(classOther).
                        build();
        //判断是否有物资
        if (isWithWuZi) {
            e.setCostumeSize(wuzi);
        }
        // -1 appends a new traveller. Otherwise the entry at position is replaced and keeps its
        // link man, which this form does not edit.
        if (position == -1) {
            orderWriterBeanList.add(e);
        } else {
            //对对象已有的数据进行更改
            e.setLinkMan(orderWriterBeanList.get(position).getLinkMan());
            orderWriterBeanList.set(position, e);
        }

        // The caller gets the whole list, including the added
        // or replaced entry.
        Intent intent = getIntent();
        intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
        // 设置结果，并进行传送
        setResult(RESULT_OK, intent);
        AddRegistrationInfoUI.this.finish();
    }

    /** The builder the saved traveller starts from (the international form adds the passport). */
    protected OrderWriterBean.Builder newBuilder() {
        // Both save paths start from this builder, so an override changes what setJumpNoPath and
        // setJumpWithPath store.
        return new OrderWriterBean.Builder();
    }

    /**
     * 携带上传后的图片地址返回结果
     */
    private void setJumpWithPath() {
        // Adds URLs from imgs that contain "upload", kept from earlier saves, to savePath. When
        // called from setUploadImg, savePath already holds the fresh upload URLs.
        for (String img : imgs) {
            if (img.contains("upload")) {
                savePath.add(img);
            }
        }

        // Joins savePath with commas and no trailing comma; for example [u1, u2, u3] gives
        // "u1,u2,u3", and an empty savePath gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < savePath.size(); i++) {
            if (i == savePath.size() - 1) {
                sb.append(savePath.get(i));
            } else {
                sb.append(savePath.get(i) + ",");
            }
        }
        uploadPathUrlString = sb.toString();
        // Removing the last entry drops the "img" placeholder. Reversing turns the newest-first
        // grid order into oldest-first, which initView undoes when it inserts each path at the
        // front.
        if (mSelectPath != null) {
            mSelectPath.clear();
            mSelectPath.addAll(imgs);
            mSelectPath.remove(mSelectPath.size() - 1);
            Collections.reverse(mSelectPath);
        }
        OrderWriterBean e2 = newBuilder().
                userName(name).userTel(phone).userCard(cdCard).
                userSex(sex).//用户性别
                        hight(height).nation(minzu).//用户名族
                        school(school).health(health).
                        insurance(baoxian).
                        birthday(birthday).
                        userCardType(cardNumBean.getKeyId()).grade(grade).pclass(banji).
                        userCardTypeName(cardNumBean.getNation()).
                        passportUrl(uploadPathUrlString).
                        classOther(classOther).
                        build();
        //判断是否有物资
        if (isWithWuZi) {
            e2.setCostumeSize(wuzi);
        }
        // The stored photo list keeps local paths and uploaded URLs alike, in the reversed order
        // built above.
        e2.setSelectPath(mSelectPath);
        if (position == -1) {
            orderWriterBeanList.add(e2);
        } else {
            //对对象已有的数据进行更改
            e2.setLinkMan(orderWriterBeanList.get(position).getLinkMan());
            orderWriterBeanList.set(position, e2);
        }

        // The whole list goes back with RESULT_OK, the same as setJumpNoPath.
        Intent intent = getIntent();
        intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
        // 设置结果，并进行传送
        setResult(RESULT_OK, intent);
        // Logs the list size at error level before finishing.
        Log.e("orderWriterBeanList", String.valueOf(orderWriterBeanList.size()));
        AddRegistrationInfoUI.this.finish();

    }

    /**
     * 判断字符串是否全部由大写字母组成
     */
    public static boolean isLetterDigitOrChinese(String str) {
        // True only when the whole string is one or more of the letters A to Z. Lowercase letters,
        // digits, Chinese characters and the empty string give false.
        String regex = "^[A-Z]+$";
        return str.matches(regex);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is handed to UriUtils together with imgUtils; photo-picker results are
        // handled below.
        UriUtils.onActivityResult(requestCode, resultCode, data, getActivity(), imgUtils);
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK) {
            mSelectPath1 = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            for (String p : mSelectPath1) {
                try {
                    // Each picked photo is passed through getTemporaryPath with 320 and 480 and
                    // inserted at the front, keeping the placeholder last. A photo that throws
                    // IOException is skipped with a toast.
                    imgs.add(0, new PictureUtil().getTemporaryPath(p, 320, 480));
                } catch (IOException e) {
                    e.printStackTrace();
                    makeText("压缩出错");
                }
            }
            // The adapter is recreated rather than notified, so the grid binds to the current imgs
            // list.
            myTripGridAdapter = new MyTripGridAdapter(imgs, getActivity(), this);
            gv_home_add_Registeration.setAdapter(myTripGridAdapter);
        }
    }

    private void pickImage() {
        // The limit counts the placeholder: with 3 photos plus "img" (size 4), 10 − 4 = 6 more may
        // be picked, keeping the total at 9.
        PhotoPicker.builder()
                .setPhotoCount(10 - (imgs.size()))
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(getActivity(), PhotoPicker.REQUEST_CODE);
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the platform says a rationale is due, a dialog shows it first. Its positive button
        // makes the actual request, and its cancel button makes none.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this).setTitle("多图选择")
                    .setMessage(rationale)
                    .setPositiveButton("选择图片", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant for this code opens the picker straight away. Other request codes go to the base
        // class.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 压缩本地图片
     *
     * @param path 图片路径
     * @param w    目标宽度
     * @param h    目标高度
     * @return 缩放后的图片
     */
    @SuppressWarnings("deprecation")
    public Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        // Scale factors are set only when the image is larger than the target; otherwise both stay
        // 0. Example: a 1000×800 image with w 320 and h 480 gives 3.125 and about 1.67. The larger
        // factor, 3.125, becomes inSampleSize 3, and BitmapFactory treats values of 1 or less as
        // no subsampling.
        if (width > w || height > h) {
            // 缩放
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        opts.inSampleSize = (int) scale;
        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
        // The decoded bitmap is stretched to exactly w × h, so the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(weak.get(), w, h, true);
    }

    private void getImage() {
        imgUtils = new ImgUtils(getActivity());
        // The "img" placeholder is added once, here, and stays the last cell because every new
        // photo goes to index 0.
        imgs.add("img");
        imgUtils.setCameraCallBack(new CameraCallBack() {

            @Override
            public void onCameraCallBack(String path) {
                    try {
                        // A camera photo gets the same 320 and 480 compression as gallery picks
                        // and is inserted at the front; on IOException the photo is skipped with a
                        // toast.
                        imgs.add(0, new PictureUtil().getTemporaryPath(path, 320, 480));
                    } catch (IOException e) {
                        e.printStackTrace();
                        makeText("压缩出错");
                    }

                myTripGridAdapter.notifyDataSetChanged();
            }
        });

        // The adapter gets this activity as its delete callback, which arrives in onDeleteClick.
        myTripGridAdapter = new MyTripGridAdapter(imgs, getActivity(), this);

        gv_home_add_Registeration.setAdapter(myTripGridAdapter);

        // The chooser pop-up is created once, and its click listener is set again on each tap of
        // the placeholder.
        photoComments = new AddRegisterComments(gv_home_add_Registeration, getActivity(), R.layout.add_register_item);
        gv_home_add_Registeration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell, the placeholder, opens the chooser; taps on photos do
                // nothing here.
                if (position == imgs.size() - 1) {
                    photoComments.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             switch (v.getId()) {
                                                                 case R.id.ll_post_pop_ico_back:
                                                                     photoComments.dismiss();
                                                                     break;
                                                                 case R.id.ll_post_camera:
                                                                     try {
                                                                         // A size of 10 means nine photos plus the
                                                                         // placeholder, so both the camera and gallery
                                                                         // options stop there.
                                                                         if (imgs.size() >= 10) {
                                                                             makeText("最多选择9张照片");
                                                                             photoComments.dismiss();
                                                                             return;
                                                                         }
                                                                         UriUtils.openCamera(getActivity());
                                                                         //关闭拍照的选择框
                                                                         if (popupWindow != null && popupWindow.isShowing()) {
                                                                             popupWindow.dismiss();
                                                                             lp.alpha = 1f;
                                                                             getWindow().setAttributes(lp);
                                                                             popupWindow = null;
                                                                         }
                                                                         photoComments.dismiss();
                                                                     } catch (Exception e) {
                                                                         // Any exception while opening the camera is reported
                                                                         // as a missing camera permission.
                                                                         makeText("请打开相机权限");
                                                                     }
                                                                     break;
                                                                 case R.id.ll_post_photo:
                                                                     if (imgs.size() >= 10) {
                                                                         makeText("最多选择9张照片");
                                                                         photoComments.dismiss();
                                                                         return;
                                                                     }
                                                                     pickImage();
                                                                     //关闭拍照的选择框
                                                                     if (popupWindow != null && popupWindow.isShowing()) {
                                                                         popupWindow.dismiss();
                                                                         lp.alpha = 1f;
                                                                         getWindow().setAttributes(lp);
                                                                         popupWindow = null;
                                                                     }
                                                                     photoComments.dismiss();
                                                                     break;
                                                                 case R.id.tv_post_cancel:
                                                                     photoComments.dismiss();
                                                                     break;
                                                             }
                                                         }
                                                     }

                    );
                    photoComments.showAtLocation();
                }
            }
        });
    }

    @Override
    public void getChatCardDetails(CdCardBean cdCardBean) {
        // Fills the form from a traveller already registered under the typed ID number. Name and
        // phone are always replaced, while the other fields change only when the returned value is
        // non-empty.
        et_Name.setText(cdCardBean.getUserName());
        if (!TextUtils.isEmpty(cdCardBean.getHight())) {
            et_shengao.setText(cdCardBean.getHight());
        }
        if (!TextUtils.isEmpty(cdCardBean.getNation())) {
            tv_minzu.setText(cdCardBean.getNation());
        }
        if (!TextUtils.isEmpty(cdCardBean.getAge())) {
            et_age.setText(cdCardBean.getAge());
        }
        et_phone.setText(cdCardBean.getUserTel());
        if (!TextUtils.isEmpty(cdCardBean.getSchool())) {
            et_school.setText(cdCardBean.getSchool());
        }
        if (!TextUtils.isEmpty(cdCardBean.getHealth())) {
            et_health.setText(cdCardBean.getHealth());
        }
        // Locking name, phone and ID number keeps the form tied to the record that was found.
        et_Name.setEnabled(false);
        et_phone.setEnabled(false);
        et_number.setEnabled(false);
    }

    @Override
    public void getChatCardDeFirst(CdCardBean cdCardBean) {
        // Called by the presenter with a CdCardBean. It only locks the name, phone and ID number
        // fields.
        et_Name.setEnabled(false);
        et_phone.setEnabled(false);
        et_number.setEnabled(false);
    }

    @Override
    public void onDeleteClick(int position) {
        // The position indexes imgs directly, since the grid shows imgs in the same order.
        imgs.remove(position);
        myTripGridAdapter.notifyDataSetChanged();
    }

    private boolean vertifyCardNum(String inValue) {
        boolean b = true;
        // Key "1" uses CardIdUtils.isRealIDCard, and keys "2", "3" and "4" use the three
        // CardNumUtils checks. Any other key, including the default "0", passes. A failure shows
        // the toast and returns false.
        if (cardNumBean.getKeyId().equals("1") && !CardIdUtils.isRealIDCard(inValue)) {
            b = false;
            makeText("请填写正确的证件号");
        }
        if (cardNumBean.getKeyId().equals("2") && !CardNumUtils.gangAoNumVerify(inValue)) {
            b = false;
            makeText("请填写正确的证件号");
        }
        if (cardNumBean.getKeyId().equals("3") && !CardNumUtils.taiWanNumVerify(inValue)) {
            b = false;
            makeText("请填写正确的证件号");
        }
        if (cardNumBean.getKeyId().equals("4") && !CardNumUtils.huZhaoNumVerify(inValue)) {
            b = false;
            makeText("请填写正确的证件号");
        }
        return b;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param v
     */
    private void mathBirthday(String v) {
        // Parses "yyyy-MM-dd" as local midnight and stores whole seconds; for example "2000-01-01"
        // on a UTC+8 device gives "946656000". Empty input or a parse error leaves birthday
        // unchanged.
        if (v != null && v.length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //加载时间
            try {
                Date date = sdf.parse(v);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                long timeInMillis = calendar.getTimeInMillis();
                birthday = timeInMillis / 1000 + "";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将时间戳（秒）转为字符串
     *
     * @param v
     */
    private void mathBirthdayBack(long v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Seconds are multiplied back to milliseconds in long arithmetic, then formatted as
        // "yyyy-MM-dd" in local time.
        calendar.setTimeInMillis(v * 1000);
        birthday = sdf.format(calendar.getTime());
    }

    private void assignmentHealth() {
        // The good choice stores "良好". The other choice stores the typed comment, which may be
        // empty and then fails the health check.
        if (healthRadio.equals("良好")) {
            health = healthRadio;
        }
        if (healthRadio.equals("其它")) {
            health = et_health.getText().toString().trim();
        }
    }

    @Override
    public void getWuZi(String s) {
        // Parses the response with Gson. success 0 hides the wuzi row; otherwise the row is shown
        // only when getData().getClouseSize() has items. isWuZi then decides whether saving
        // requires a wuzi choice.
        Gson gson = new Gson();
        WuZiBean wuZiBean = gson.fromJson(s, WuZiBean.class);
        if (wuZiBean.getSuccess() == 0) {
            isWuZi = false;
            ll_home_wuzi_ll.setVisibility(View.GONE);
        } else {
            List<String> list2 = wuZiBean.getData().getClouseSize();
            if (list2.size() > 0) {
                isWuZi = true;
                ll_home_wuzi_ll.setVisibility(View.VISIBLE);
            } else {
                isWuZi = false;
                ll_home_wuzi_ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getWuZiFailure() {
        // A failed request leaves the wuzi row hidden, so saving does not ask for a wuzi choice.
        isWuZi = false;
        ll_home_wuzi_ll.setVisibility(View.GONE);
    }

    @Override
    public void getInformation(List<ContactsInformationBean.DataBean.TravelerBean> list) {
    }

    @Override
    public void getAddContacts(List<ContactsInformationBean.DataBean.ConnectionBean> list) {
    }

    @Override
    public void setUploadImg(List<String> list) {
        // The returned URLs join savePath, and the save completes with them as the entry's
        // passportUrl.
        savePath.addAll(list);
        setJumpWithPath();
    }

    @Override
    public void setVideoPath(String path) {

    }

    @Override
    public void setFram(String path) {
    }

    @Override
    public void getContent(List<ContactsInformationBean.DataBean.TravelerBean> bean) {
        // Kept for the confirm button of the traveller pop-up.
        addInformationList = bean;
    }

    @Override
    public void getCheck(int postion) {
        // Index used by that confirm button to pick from addInformationList.
        informPustion = postion;
    }

    @Override
    public void getGradeList(List<AddGradeBean.DataBean> list) {

    }
}
