/*
 * Shows the user's resume entries in a list under a header of personal details, and lets the user
 * add an entry with a start time, end time and text. Each onResume asks FileUIP for both the
 * entries and the details, which arrive in getSuccess and setMyInformation. One TimeSelector
 * serves both time fields, with type recording which field the picked time goes to. A successful
 * save clears the inputs through sumitSuccess.
 */
package com.elsanix.myframe.ui.vip;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.FileAdapter;
import com.elsanix.myframe.beans.FileBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.FileUIP;
import com.elsanix.myframe.views.timeselect.TimeSelector;

import java.util.List;

/**
 * Description : 个人简历
 */
@ContentView(R.layout.file)
public class FileUI extends BaseUI implements FileUIP.FileUIface {

    @ViewInject(R.id.tv_file_start_time)
    private TextView tv_file_start_time;
    @ViewInject(R.id.tv_file_end_time)
    private TextView tv_file_end_time;
    @ViewInject(R.id.ev_file_context)
    private EditText ev_file_context;
    @ViewInject(R.id.ll_file_bottom)
    private LinearLayout ll_file_bottom;
    @ViewInject(R.id.lv_file)
    private ListView lv_file;

    private FileUIP fileUIP;
    private FileAdapter<FileBean> adapter;
    private TimeSelector timeSelector;

    /**
     * Header views, found in the layout that initHead inflates and filled by setMyInformation.
     */
    private TextView tv_file_age;
    private TextView tv_file_tel;
    private TextView tv_file_sex;

    private TextView tv_file_name;

    /**
     * 1:开始时间 2：结束时间
     */
    private int type = -1;

    @Override
    protected void back() {
        finish();

    }

    @Override
    protected void setControlBasis() {
        // The title is set only when application.getC() returns non-null.
        if (application.getC() != null)
            setTitle("参营历史");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        fileUIP = new FileUIP(this, getActivity());
        initHead();
        initAdapter();
        initPickTime();
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * 初始化头视图
     */
    private void initHead() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.file_head, null);
        tv_file_age = (TextView) inflate.findViewById(R.id.tv_file_age);
        tv_file_tel = (TextView) inflate.findViewById(R.id.tv_file_tel);
        tv_file_sex = (TextView) inflate.findViewById(R.id.tv_file_sex);
        tv_file_name = (TextView) inflate.findViewById(R.id.tv_file_name);
        // As a header view, the details scroll together with the entries instead of staying fixed
        // above the list.
        lv_file.addHeaderView(inflate);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new FileAdapter<>();
        lv_file.setAdapter(adapter);
    }


    private void initPickTime() {
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // While type still holds its initial -1, a picked time fills neither field.
                if (type == 1) {
                    tv_file_start_time.setText(time);
                } else if (type == 2) {
                    tv_file_end_time.setText(time);
                }
            }
        }, "2000-01-01 00:00", "2100-12-31 00:00");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again on every resume, so entries and details refresh after returning
        // from another screen. They rely on prepareData having created fileUIP.
        fileUIP.getresume();
        fileUIP.getMyInformation();
    }

    /**
     * 开始时间
     */
    @OnClick(R.id.tv_file_start_time)
    private void startTime(View v) {
        timeSelector.show(null);
        // type is set after the picker is opened and is read when a time reaches the handler.
        type = 1;
    }

    /**
     * 结束时间
     */
    @OnClick(R.id.tv_file_end_time)
    private void endTime(View v) {
        timeSelector.show(null);
        type = 2;
    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_file_add)
    private void submit(View v) {
        String context = ev_file_context.getText().toString().trim();
        String startTime = tv_file_start_time.getText().toString().trim();
        String endTime = tv_file_end_time.getText().toString().trim();
        // Checks run in the order content, start, end, and only the first missing one is reported.
        // For example, with text filled but no start time, only the start-time message shows.
        if (TextUtils.isEmpty(context)) {
            makeText("请输入内容");
        } else if (TextUtils.isEmpty(startTime)) {
            makeText("请选择开始时间");
        } else if (TextUtils.isEmpty(endTime)) {
            makeText("请选择结束时间");
        } else {
            fileUIP.saveresume(startTime, endTime, context);
        }
    }

    @Override
    public void getSuccess(List<FileBean> list) {
        adapter.setList(list);
    }

    @Override
    public void sumitSuccess() {
        // Only the inputs are cleared here; the entry list is not reloaded by this method.
        tv_file_end_time.setText("");
        tv_file_start_time.setText("");
        ev_file_context.setText("");
    }

    @Override
    public void setMyInformation(MyInformationBean.DataBean dataBean) {
        tv_file_age.setText(dataBean.getSchool());
        tv_file_tel.setText(dataBean.getUserTel());
        // Only the string "0" shows 女; any other value, including null, shows 男.
        tv_file_sex.setText("0".equals(dataBean.getSex()) ? "女" : "男");
        tv_file_name.setText(dataBean.getTrueName());
    }
}
