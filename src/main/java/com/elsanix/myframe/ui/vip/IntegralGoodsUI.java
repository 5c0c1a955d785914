/*
 * Shows one points-exchange item and submits its redemption. setControlBasis binds the views,
 * parses the bundled province/city/area JSON on an IO thread into three parallel picker lists,
 * fetches the item by the "goodsId" intent extra, and wires the region picker and the submit
 * button. The fetched item's type is kept in a field, and only type "2" makes the address views
 * visible and adds province, city, area and location to the submit form. The picker stores the
 * chosen positions in number1..number3, and the submit handler turns them into names just before
 * saveGoods posts them.
 */
package com.elsanix.myframe.ui.vip;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.CityJsonBean;
import com.elsanix.myframe.beans.vip.IntegralGoodsBean;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.callback.ACallback;
import com.elsanix.myframe.network.touse.mingde.MingDeApiPostRequest;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.PublicMethodsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 兑换商品
 */
@ContentView(R.layout.activity_integral_goods)
public class IntegralGoodsUI extends BaseUI {
    // 去兑换，收货信息布局
    private RelativeLayout address_out_rl;
    // 三级联动选择结果
    private TextView logistics_news_set_address_et;
    // 积分
    private TextView integral_number;
    // 商品图片，标题，数量，积分
    private ImageView integral_good_img;
    private TextView integral_goods_title, integral_good_number, integral_good_price;
    // 商品价格，姓名，手机号，地址
    private TextView integral_goods_price;
    private EditText integral_goods_name, integral_goods_phone, integral_goods_address;
    // 积分兑换
    private TextView integral_enter;
    //第二条分割线，地址一栏
    private View integral_good_line3;
    private TextView integral_goods_tv3;

    //商品类型
    private String type;
    // 城市选择器
    private ArrayList<CityJsonBean> options1Items = new ArrayList<>();
    /**
     * Indexed in parallel with options1Items: options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the area names of city c in that province;
     * initJsonData fills all three.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    // 城市选择器选择结果
    private String province, city, area, location;
    /**
     * Last confirmed picker positions, 0 until the user confirms a choice; submit reads names at
     * these indices, so an untouched picker yields the first entry at each level.
     */
    private int number1, number2, number3;


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("积分兑换");
        // 用户积分
        integral_number = (TextView) F(R.id.integral_number);
        // 商品图片，标题，数量，积分
        integral_good_img = (ImageView) F(R.id.integral_good_img);
        integral_goods_title = (TextView) F(R.id.integral_goods_title);
        integral_good_number = (TextView) F(R.id.integral_good_number);
        integral_good_price = (TextView) F(R.id.integral_good_price);
        // 商品价格，姓名，手机号，地址
        integral_goods_name = (EditText) F(R.id.integral_goods_name);
        integral_goods_phone = (EditText) F(R.id.integral_goods_phone);
        integral_goods_address = (EditText) F(R.id.integral_goods_address);
        integral_goods_price = (TextView) F(R.id.integral_goods_price);
        // 积分兑换
        integral_enter = (TextView) F(R.id.integral_enter);

        address_out_rl = (RelativeLayout) F(R.id.address_out_rl);

        integral_good_line3 = F(R.id.integral_good_line3);
        logistics_news_set_address_et = (TextView) F(R.id.logistics_news_set_address_et);
        integral_goods_tv3 = (TextView) F(R.id.integral_goods_tv3);

        // 在后台线程加载城市数据
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                //三级联动选择器初始化，数据初始化
                initJsonData();
                e.onNext(new Object());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // Detail request keyed by the goodsId extra; each view is set only when its value is
        // non-empty, so an empty value leaves the layout's own text in place.
        ViseHttp.BASE(new MingDeApiPostRequest(getResources().getString(R.string.showGoods))
                .tag("integral_rl")
                .addForm("c", application.getC())
                .addForm("goodsId", getIntent().getStringExtra("goodsId"))
        ).request(new ACallback<IntegralGoodsBean>() {
            @Override
            public void onSuccess(IntegralGoodsBean data) {
                if (data != null) {
                    // 用户积分
                    if (data.getUserScore() != null && !TextUtils.isEmpty(data.getUserScore())) {
                        integral_number.setText(data.getUserScore());
                    }
                    // 商品标题
                    if (data.getGoods().getName() != null && !TextUtils.isEmpty(data.getGoods().getName())) {
                        integral_goods_title.setText(data.getGoods().getName());
                    }
                    // 商品数量
                    if (data.getGoods().getNumVirt() != null && !TextUtils.isEmpty(data.getGoods().getNumVirt())) {
                        integral_good_number.setText(data.getGoods().getNumVirt());
                    }
                    // 商品积分
                    if (data.getGoods().getScore() != null && !TextUtils.isEmpty(data.getGoods().getScore())) {
                        // One score feeds both the item's price and the total line, each with the
                        // 分 suffix, e.g. "500" shows as "500分".
                        integral_good_price.setText(data.getGoods().getScore() + "分");
                        integral_goods_price.setText(data.getGoods().getScore() + "分");
                    }
                    // 商品图片
                    if (data.getGoods().getImg() != null && !TextUtils.isEmpty(data.getGoods().getImg())) {
                        Glide.with(getActivity())
                                .load(data.getGoods().getImg())
                                .error(R.drawable.default_image)//加载错误图
                                .into(integral_good_img);
                    }
                    // 获取类型
                    type = data.getGoods().getType();
                    // 判断是否需要填写收货信息
                    if (TextUtils.equals(type, "2")) {
                        integral_good_line3.setVisibility(View.VISIBLE);
                        address_out_rl.setVisibility(View.VISIBLE);
                        integral_goods_tv3.setVisibility(View.VISIBLE);
                        integral_goods_address.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                makeText(errMsg);
            }
        });
        // 三级联动选择器
        address_out_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap over the lists as they are at that moment;
                // confirming stores the three positions and shows the joined names.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(IntegralGoodsUI.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + options2Items.get(options1).get(options2)
                                + options3Items.get(options1).get(options2).get(options3);
                        number1 = options1;
                        number2 = options2;
                        number3 = options3;
                        // indexOf > 0 clears the display only when "请选择" appears after the first
                        // character of the joined text; text that starts with it is shown as is.
                        if (tx.indexOf("请选择") > 0) {
                            logistics_news_set_address_et.setText("");
                        } else {
                            logistics_news_set_address_et.setText(tx);
                        }

                    }
                }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setContentTextSize(20).build();

                // The three lists stay index-aligned because initJsonData adds exactly one city
                // list and one area list per province.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
            }
        });

        // 积分兑换
        integral_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks below run in order: name, phone present, phone format, then for type
                // "2" province, city, area (a level equal to "请选择" counts as unchosen) and detail
                // address. The first failure shows a message and returns before any request.
                // 姓名，手机号限制
                if (integral_goods_name.getText().toString() != null && !TextUtils.isEmpty(integral_goods_name.getText().toString())) {
                    if (integral_goods_phone.getText().toString() != null && !TextUtils.isEmpty(integral_goods_phone.getText().toString())) {
                        // 手机号固定规格限制
                        if (!MyApplication.isMobileNO(integral_goods_phone.getText().toString())) {
                            makeText("请输入正确的手机号");
                            return;
                        } else {
                            //需要填写地址信息
                            if (TextUtils.equals("2", type)) {
                                // Names are read only for these goods, and only once the
                                // background load holds the stored province.
                                if (options3Items.size() > number1) {
                                    // Names are re-read from the stored positions on every submit
                                    // and overwrite any earlier values.
                                    province = options1Items.get(number1).getPickerViewText();
                                    city = options2Items.get(number1).get(number2);
                                    area = options3Items.get(number1).get(number2).get(number3);
                                }
                                //地址信息为必填项,限制
                                if (TextUtils.isEmpty(province) || "请选择".equals(province)) {
                                    makeText("请选择省份");
                                    return;
                                }
                                if (TextUtils.isEmpty(city) || "请选择".equals(city)) {
                                    makeText("请选择市区");
                                    return;
                                }
                                if (TextUtils.isEmpty(area) || "请选择".equals(area)) {
                                    makeText("请选择区县");
                                    return;
                                }
                                // TextUtils.isEmpty only rejects zero length, so an address made
                                // of spaces passes and is sent as is.
                                if (integral_goods_address.getText().toString() != null && !TextUtils.isEmpty(integral_goods_address.getText().toString())) {
                                    location = integral_goods_address.getText().toString();
                                } else {
                                    makeText("请输入地址");
                                    return;
                                }
                            }
                        }
                    } else {
                        makeText("请输入手机号");
                        return;
                    }
                } else {
                    makeText("请输入姓名");
                    return;
                }

                // Reached only after every check passes; goods of any type other than "2" need
                // just a name and a valid phone.
                saveGoods();

            }
        });
    }

    /**
     * 积分兑换接口
     */
    private void saveGoods() {
        // Name and mobile are read from the inputs at send time; the address values come from the
        // fields the submit handler just set.
        MingDeApiPostRequest post = new MingDeApiPostRequest(getResources().getString(R.string.saveGoods))
                .tag("integral_enter")
                .addForm("c", application.getC())
                .addForm("goodsId", getIntent().getStringExtra("goodsId"))
                .addForm("name", integral_goods_name.getText().toString())
                .addForm("mobile", integral_goods_phone.getText().toString());
        //需要填写地址的参数
        if (TextUtils.equals(type, "2")) {
            post.addForm("province", province);
            post.addForm("city", city);
            post.addForm("area", area);
            post.addForm("location", location);
        }
        // The response body is taken as a String and not inspected; any success shows a toast and
        // finishes this screen.
        ViseHttp.BASE(post).request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                makeText("提交成功");
                //返回上一页
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                makeText(errMsg);
            }
        });

    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void onLoadOver() {

    }

    //三级联动选择器，初始化数据方法
    private void initJsonData() {//解析数据

        // Reads province.json from assets and parses it into province beans; options1Items takes
        // the parsed list itself, not a copy.
        String JsonData = PublicMethodsUtils.getJson(this, "province.json");//获取 assets 目录下的 json 文件数据

        ArrayList<CityJsonBean> jsonBean = PublicMethodsUtils.parseData(JsonData);//解析封装到实体


        options1Items = jsonBean;

        // For each province, builds its city-name list and one area list per city, then appends
        // both in province order so all three levels share indices.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    // Area names are copied into a new list, so the picker's lists are separate
                    // from the bean's own list.
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }
}
