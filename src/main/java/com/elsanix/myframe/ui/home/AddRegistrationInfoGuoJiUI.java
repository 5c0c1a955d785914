/*
 * Extends the traveller form with the passport pinyin name, passport number and expiry date. When
 * editing, prepareData fills these from the bean list and position passed in the intent.
 * getRegisterContion checks the three fields before the parent's checks run, and newBuilder adds
 * the values it last read to the builder the parent creates.
 */
package com.elsanix.myframe.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;
import com.elsanix.myframe.views.timeselect.TimeSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 添加出行人 (国际产品): AddRegistrationInfoUI 加上护照姓名拼音、护照号码、护照有效期
 */
@ContentView(R.layout.addregisteratioinfo_guoji)
public class AddRegistrationInfoGuoJiUI extends AddRegistrationInfoUI {
    @ViewInject(R.id.et_name_spell)
    private EditText et_name_spell;
    @ViewInject(R.id.et_passport)
    private EditText et_passport;
    @ViewInject(R.id.tv_passport_date)
    private TextView tv_passport_date;
    private String nameSpell;
    private String passport;
    private String passportDate;

    @Override
    protected void prepareData() {
        super.prepareData();
        // position defaults to -1 when the extra is absent, and then the fields stay empty; both
        // extras are needed to prefill.
        List<OrderWriterBean> list = (List<OrderWriterBean>) getIntent().getSerializableExtra("orderWriterBeanList");
        int position = getIntent().getIntExtra("positionA", -1);
        if (list != null && position != -1) {
            et_name_spell.setText(list.get(position).getUserNameSpell());
            et_passport.setText(list.get(position).getPassport());
            tv_passport_date.setText(list.get(position).getPassportDate());
        }
    }

    @OnClick(R.id.ll_home_passport_date)
    private void clickPassportDate(View v) {
        // The passport must still be valid: dates from today up to twenty years on.
        Calendar calendar = Calendar.getInstance();
        // Both bounds are midnight strings in yyyy-MM-dd HH:mm form, the upper one 20 calendar
        // years after today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = sdf.format(calendar.getTime());
        calendar.add(Calendar.YEAR, 20);
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the first ten characters, the yyyy-MM-dd part, since the mode picks a
                // day.
                tv_passport_date.setText(time.substring(0, 10).trim());
            }
        }, nowDate + " 00:00", sdf.format(calendar.getTime()) + " 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(false);
        timeSelector.show(null);
    }

    @Override
    protected void getRegisterContion(View view) {
        // Passport numbers and the pinyin name are stored upper-case, as printed in the passport.
        nameSpell = et_name_spell.getText().toString().trim().toUpperCase();
        passport = et_passport.getText().toString().trim().toUpperCase();
        passportDate = tv_passport_date.getText().toString().trim();
        // Checks run in form order and stop at the first empty field with a toast naming it; the
        // parent's validation runs only when all three are filled.
        if (TextUtils.isEmpty(nameSpell)) {
            makeText("请输入护照姓名拼音");
        } else if (TextUtils.isEmpty(passport)) {
            makeText("请输入护照号码");
        } else if (TextUtils.isEmpty(passportDate)) {
            makeText("请选择护照有效期");
        } else {
            super.getRegisterContion(view);
        }
    }

    @Override
    protected OrderWriterBean.Builder newBuilder() {
        // Uses the fields stored by the last getRegisterContion, so the values are trimmed and
        // upper-cased as there.
        return super.newBuilder().userNameSpell(nameSpell).passport(passport).passportDate(passportDate);
    }
}
