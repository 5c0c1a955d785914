/*
 * A check-in screen that shows a calendar of signed days, the points balance, the day count and
 * the streak text, and lets the user sign in for today. The HashMap sign is shared by three paths:
 * init (run on every onResume) loads today's records, the calendar's change callback loads records
 * for the month shown, and a successful sign-in adds today locally. All three paths push the same
 * map back into ZWCalendarView. init reads today, which prepareData sets, so prepareData must have
 * run before onResume.
 */
package com.elsanix.myframe.ui.vip;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.SignDateListBean;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.callback.ACallback;
import com.elsanix.myframe.network.touse.mingde.MingDeApiPostRequest;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.views.mySignCalender.ZWCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 签到界面
 */
@ContentView(R.layout.activity_sign_calender)
public class SignCalenderUI extends BaseUI {

    private ZWCalendarView sign_calendar_view;
    private TextView sign_enter;
    private TextView sign_day;
    private TextView integral_number;
    private TextView day_number;
    private TextView date_tv;
    private ImageView img_left_back;
    private ImageView img_right_back;
    private TextView sign_explain_content;

    /**
     * Keys are date strings and the value is always true; entries are only ever added, so records
     * from every month already fetched stay visible after paging away and back.
     */
    HashMap<String,Boolean> sign=new HashMap<>();
    /**
     * Formatted as yyyy-MM-dd; init marks the button as signed only when a server date string
     * equals this text exactly, so server dates must use the same pattern.
     */
    private String today;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        sign_calendar_view=(ZWCalendarView)F(R.id.sign_calendar_view);
        sign_enter=(TextView)F(R.id.sign_enter);
        sign_day=(TextView)F(R.id.sign_day);
        integral_number=(TextView)F(R.id.integral_number);
        day_number=(TextView)F(R.id.day_number);
        date_tv=(TextView)F(R.id.date_tv);
        img_left_back=(ImageView)F(R.id.img_left_back);
        img_right_back=(ImageView)F(R.id.img_right_back);
        sign_explain_content=(TextView)F(R.id.sign_explain_content);
        setTitle("签到");
        rightVisible("积分商城");
        // The right-hand title area opens the points mall; coming back re-runs onResume, which
        // refreshes the balance through init.
        rightVisibleLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),IntegralHomeUI.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // The pattern must match both the server's date strings and the key put into sign after
        // signing in, or today's record will not line up with the calendar.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = simpleDateFormat.format(date);

        sign_calendar_view.setSelectListener(new ZWCalendarView.SelectListener() {
            @Override
            public void select(int year, int month, int day,int week) {   //返回选中的年月日

            }

            @Override
            public void change(int year, int month) {  //返回当前显示的年月
               // date_tv has to be set before the next line reads it, because the request date is
               // rebuilt from this displayed text rather than from year and month directly.
               date_tv.setText(String.format("%s 年 %s 月", year, month));
                // Appending " 1 日" completes the text to the "yyyy 年 MM 月 dd 日" pattern, which is
                // then reformatted to yyyy-MM-dd as the first day of the shown month.
                String d = PublicMethodsUtils.getTime("yyyy 年 MM 月 dd 日",
                        "yyyy-MM-dd", date_tv.getText().toString() + " 1 日");//设置成一个月的第一天
                        ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.getSign)).tag("checkOrderPayStatus")
                            .addForm("c", application.getC())
                            .addForm("date",d)
                    ).request(new ACallback<SignDateListBean>() {

                        @Override
                        public void onSuccess(SignDateListBean data) {
                            if(data.getSignData()!=null) {
                                // Results are merged into the shared map instead of replacing it,
                                // so days loaded by init or by earlier months stay marked.
                                for (String signData : data.getSignData()) {
                                    sign.put(signData,true);
                                }
                                sign_calendar_view.setSignRecords(sign);
                                // Overwrites the count with the number of records in the shown
                                // month, so day_number reflects whichever request finished last.
                                day_number.setText(""+data.getSignData().size()+"");
                            }
                    }
                        @Override
                public void onFail(int errCode, String errMsg) {
                    makeText(errMsg);
                }
                });

            }
        });
        sign_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //今天的日期返回去
                sign_calendar_view.backToday();
              // Only the value from application.getC() is sent; the server decides the date, while
              // the local record uses today.
              ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.enterSign)).tag("checkOrderPayStatus")
                    .addForm("c", application.getC())
                            ).request(new ACallback<String>() {
                    @Override
                    @SuppressLint("ResourceAsColor")
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void onSuccess(String data) {
                        // getSignType disables the button, so a second tap cannot post enterSign
                        // again for the same day.
                        setDialog();
                        getSignType();
                        // Works on the displayed text, so both views must hold plain integers
                        // here; for example, a balance of 50 becomes 60 and a count of 3 becomes 4
                        // without another server call.
                        String inN=""+(Integer.parseInt(integral_number.getText().toString())+10);
                        String daN=""+(Integer.parseInt(day_number.getText().toString())+1);
                        integral_number.setText(inN);
                        day_number.setText(daN);
                        // Uses the locally formatted date as the key, matching the keys the server
                        // returns for signed days.
                        sign.put(today,true);
                        sign_calendar_view.setSignRecords(sign);
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        makeText(errMsg);
                    }
                });
            }
        });
        img_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_calendar_view.showPreviousMonth();
            }
        });
        img_right_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign_calendar_view.showNextMonth();
            }
        });

        }

    /**
     * 提示恭喜签到成功
     */
    private void setDialog() {
        View view = getLayoutInflater().inflate(R.layout.sign_success_dialog, null);

        // The dialog is created each time this runs and is closed only by its own close icon.
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_style);
        Window window = dialog.getWindow();
        window.setContentView(view);

        dialog.show();
        // The icon is looked up in the inflated view, not in the activity layout, because it
        // belongs to the dialog's content.
        ImageView success_close = (ImageView) view.findViewById(R.id.success_close);
        success_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /*
              设置按钮显示背景
        */
    private void getSignType() {
        // Puts the button into its already-signed look and disables it; it is called from init
        // when today is in the records and after a successful sign-in.
        sign_enter.setBackground(getResources().getDrawable(R.mipmap.sign_no));
        sign_enter.setText("已签");
        sign_enter.setTextColor(getResources().getColor(R.color.seven32));
        sign_enter.setEnabled(false);
    }

    @Override
    public void onLoadOver() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the points and streak current after the user returns
        // from other screens.
        init();
    }

    private void init() {
        // Sends today's date and reads back the signed days plus the balance, the rule text and
        // the streak; the month callback sends the first day of the shown month instead.
        ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.getSign)).tag("checkOrderPayStatus")
                .addForm("c", application.getC())
                .addForm("date",today)
        ).request(new ACallback<SignDateListBean>() {

            @Override
            public void onSuccess(SignDateListBean data) {
                if(data.getSignData()!=null) {
                    for (String signData : data.getSignData()) {
                        sign.put(signData,true);
                        // Marks the button as signed when the server already has a record for
                        // today, so the user cannot sign in twice after reopening the screen.
                        if(today.equals(signData)){
                            getSignType();
                        }
                    }
                    sign_calendar_view.setSignRecords(sign);
                    day_number.setText(""+data.getSignData().size()+"");
                }
                // TextUtils.isEmpty also rejects null; when a field is blank, the view keeps its
                // earlier text instead of being cleared.
                if (data.getOnlineScore()!=null&&!TextUtils.isEmpty(data.getOnlineScore())){
                    integral_number.setText(data.getOnlineScore());
                }
                if (data.getIntroduce()!=null&&!TextUtils.isEmpty(data.getIntroduce())){
                    // Html.fromHtml parses the markup and toString keeps only its plain text, so
                    // tags in the rule text are dropped, not styled.
                    sign_explain_content.setText(Html.fromHtml(data.getIntroduce()).toString().trim());
                }
                if (data.getLoginInCount()!=null&&!TextUtils.isEmpty(data.getLoginInCount())){
                    sign_day.setText("您已连续签到"+data.getLoginInCount()+"天了，请继续加油哦！");
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                makeText(errMsg);
            }
        });

    }

}
