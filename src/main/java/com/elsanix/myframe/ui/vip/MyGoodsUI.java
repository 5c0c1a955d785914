/*
 * Shows the details of one exchange record, built entirely from intent extras with no network
 * call. setControlBasis finds each view by id and copies each non-empty string extra into its
 * view, so a missing extra keeps the layout's default. The "type" extra picks a status label and
 * color. The "type_goods" extra shows or hides the address row, and the "time" long extra is
 * formatted as a date and time. The other lifecycle hooks are empty.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

import java.text.SimpleDateFormat;
import java.util.Date;

@ContentView(R.layout.activity_my_goods)
public class MyGoodsUI extends BaseUI {

    /**
     * All of these views are bound in setControlBasis, and each stays at its layout content when
     * the matching extra is absent or empty.
     */
    private ImageView integral_good_img;
    private TextView integral_goods_title;
    private TextView integral_good_number;
    private TextView integral_good_price;
    private TextView my_goods_type;
    private TextView my_goods_name;
    private TextView my_goods_phone;
    private TextView my_goods_address;
    private TextView my_goods_time;
    private TextView my_goods_tv3;


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("兑换详情");

        my_goods_type = (TextView) F(R.id.my_goods_type);
        integral_good_img = (ImageView) F(R.id.integral_good_img);
        integral_goods_title = (TextView) F(R.id.integral_goods_title);
        integral_good_number = (TextView) F(R.id.integral_good_number);
        integral_good_price = (TextView) F(R.id.integral_good_price);

        my_goods_name = (TextView) F(R.id.my_goods_name);
        my_goods_phone = (TextView) F(R.id.my_goods_phone);
        my_goods_address = (TextView) F(R.id.my_goods_address);
        my_goods_tv3 = (TextView) F(R.id.my_goods_tv3);
        my_goods_time = (TextView) F(R.id.my_goods_time);


        /*使用Glide对图片的处理*/
        Intent intent = getIntent();
        // Each field is filled only when its extra is present and non-empty.
        if ((intent.getStringExtra("img") != null) && (!TextUtils.isEmpty(intent.getStringExtra("img")))) {
            // The image string is loaded by Glide; a failed load shows default_image instead.
            Glide.with(this)
                    .load(intent.getStringExtra("img"))
                    .error(R.drawable.default_image)
                    .into(integral_good_img);
        }
        if ((intent.getStringExtra("title") != null) && (!TextUtils.isEmpty(intent.getStringExtra("title")))) {
            integral_goods_title.setText(intent.getStringExtra("title"));
        }
        if ((intent.getStringExtra("number") != null) && (!TextUtils.isEmpty(intent.getStringExtra("number")))) {
            integral_good_number.setText(intent.getStringExtra("number"));
        }
        if ((intent.getStringExtra("price") != null) && (!TextUtils.isEmpty(intent.getStringExtra("price")))) {
            integral_good_price.setText(intent.getStringExtra("price"));
        }

        // Types "1" and "2" use main_color, while "3" uses seven2. Any other value leaves the
        // label and its color unchanged.
        if ((intent.getStringExtra("type") != null) && (!TextUtils.isEmpty(intent.getStringExtra("type")))) {
            switch (intent.getStringExtra("type")) {
                case "1":
                    my_goods_type.setText("兑换中");
                    my_goods_type.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case "2":
                    my_goods_type.setText("兑换成功");
                    my_goods_type.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                case "3":
                    my_goods_type.setText("兑换失败");
                    my_goods_type.setTextColor(getResources().getColor(R.color.seven2));
                    break;
            }

        }

        // "1" makes the address and its label INVISIBLE, which keeps their space in the layout;
        // "2" shows them, and other values change nothing.
        if ((intent.getStringExtra("type_goods") != null) && (!TextUtils.isEmpty(intent.getStringExtra("type_goods")))) {
            switch (intent.getStringExtra("type_goods")) {
                case "1":
                    my_goods_tv3.setVisibility(View.INVISIBLE);
                    my_goods_address.setVisibility(View.INVISIBLE);

                    break;

                case "2":
                    my_goods_tv3.setVisibility(View.VISIBLE);
                    my_goods_address.setVisibility(View.VISIBLE);
                    break;
            }
        }


        if ((intent.getStringExtra("name") != null) && (!TextUtils.isEmpty(intent.getStringExtra("name")))) {
            my_goods_name.setText(intent.getStringExtra("name"));
        }
        if ((intent.getStringExtra("phone") != null) && (!TextUtils.isEmpty(intent.getStringExtra("phone")))) {
            my_goods_phone.setText(intent.getStringExtra("phone"));

        }
        if ((intent.getStringExtra("address") != null) && (!TextUtils.isEmpty(intent.getStringExtra("address")))) {
            my_goods_address.setText(intent.getStringExtra("address"));

        }

        // Unlike the string fields, the time is always written.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The extra is read as epoch milliseconds. A missing extra gives 0, which formats as
        // 1970-01-01 in the device's time zone, for example "1970-01-01 08:00:00" at UTC+8.
        String time2 = simpleDateFormat.format(new Date(intent.getLongExtra("time", 0)));
        my_goods_time.setText(time2);


    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void onLoadOver() {

    }
}
