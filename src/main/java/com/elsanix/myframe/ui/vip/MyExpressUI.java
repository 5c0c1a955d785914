/*
 * Shows the logistics details for one order, whose number arrives as the "underorder" intent extra
 * along with an "expressStatus" int. setControlBasis starts two loads with that order number,
 * through MyMaterialUIP and MyExpressUIP. Their results come back through getMaterial, which fills
 * a full-height material list, and getExpressMaterial, which fills the tracking header, the status
 * label, the button visibility and the tracking list. prepareData builds the ExpressConfirmUIP
 * used by the receipt-confirmation popup. The outcome of that confirmation returns through
 * getConfirmSuccess or getConfirmFailure.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.mymaterialadapter.MyMaterialAdapter;
import com.elsanix.myframe.adapter.vipadapters.MyExpressAdapter;
import com.elsanix.myframe.beans.ExpressConfirmBean;
import com.elsanix.myframe.beans.MyExpressBean;
import com.elsanix.myframe.beans.MyMaterialBean;
import com.elsanix.myframe.pop.ExpressComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.MyMaterialUIP;
import com.elsanix.myframe.ui.vip.uip.ExpressConfirmUIP;
import com.elsanix.myframe.ui.vip.uip.MyExpressUIP;
import com.elsanix.myframe.utils.ImageLoaderUtils;

import java.util.List;

@ContentView(R.layout.express_information_layout)
public class MyExpressUI extends BaseUI implements MyMaterialUIP.OnPayComleteUiInface,
        MyExpressUIP.OnPayComleteUiInface,ExpressConfirmUIP.ExpressConfirmInface{
    /**
     * Looked up by id in setControlBasis instead of injected; it receives the material adapter and
     * is resized to its full content height.
     */
    private ListView my_material_listview;
    @ViewInject(R.id.express_list)
    private ListView express_list;
    @ViewInject(R.id.btn_express)
    private Button btn_express;
    @ViewInject(R.id.btn_express_enter)
    private Button btn_express_enter;
    @ViewInject(R.id.express_list_external)
    private LinearLayout express_list_external;
    @ViewInject(R.id.express_number)
    private TextView express_number;
    @ViewInject(R.id.express_phone)
    private TextView express_phone;
    @ViewInject(R.id.express_sign_state)
    private TextView express_sign_state;
    @ViewInject(R.id.express_damage)
    private LinearLayout express_damage;
    @ViewInject(R.id.express_img)
    private ImageView express_img;
    @ViewInject(R.id.none_express)
    private TextView none_express;
    private List<MyMaterialBean.DataBean.MaterialListBean> list;
    private List<MyExpressBean.DataBeanX.DataBean> expressList;
    private MyMaterialUIP materialUIP;
    private MyMaterialAdapter<MyMaterialBean.DataBean.MaterialListBean> materialAdapter;
    private MyExpressUIP myExpressUIP;
    /**
     * Order number from the intent; it is sent to both loaders, the destroy screen, the popup and
     * the confirmation bean.
     */
    private String underorder;
    private MyExpressAdapter<MyExpressBean.DataBeanX.DataBean> expressAdapter;
    /**
     * Last tracking response, kept so getExpressMaterial can read its fields in several places.
     */
    private MyExpressBean dataBeanX;
    /**
     * Only the value 2 shows the confirm-receipt button; any other value hides it.
     */
    private int expressStatus;
    /**
     * A new popup is created on every tap of the confirm button.
     */
    private ExpressComments expressComments;
    private ExpressConfirmUIP expressConfirmUIP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("物流信息");
        setZhuangTaiLan();
        my_material_listview = (ListView) findViewById(R.id.my_material_listview);
        Intent intent = getIntent();
        underorder = intent.getStringExtra("underorder");
        // Defaults to 3 when the extra is missing, so the confirm button stays hidden unless the
        // caller passes 2.
        expressStatus = intent.getIntExtra("expressStatus", 3);
        materialUIP = new MyMaterialUIP(this, getActivity());
        // Both requests are started here. Their results arrive through the callbacks this class
        // implements, getMaterial and getExpressMaterial.
        materialUIP.getMaterial(underorder);
        myExpressUIP = new MyExpressUIP(this, getActivity());
        myExpressUIP.getMaterial(underorder);
        // Opens ExpressDestroyUI for the same order; getExpressMaterial later shows or hides this
        // button by the response's showBtn flag.
        btn_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyExpressUI.this, ExpressDestroyUI.class);
                intent.putExtra("underorder",underorder);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {
        // Used only from the popup's confirm button, so it must exist before the user can tap it.
        expressConfirmUIP=new ExpressConfirmUIP(this,this);
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void getMaterial(MyMaterialBean bean) {
        // The adapter is set only when there are materials; an empty list leaves the list view
        // without an adapter and without a height change.
        list = bean.getData().getMaterialList();
        if (list.size() > 0) {
            materialAdapter = new MyMaterialAdapter(list, this);
            my_material_listview.setAdapter(materialAdapter);
            // Expands the list to show every row at once, since its height would otherwise not
            // follow its content.
            setListViewHeightBasedOnChildren(my_material_listview);
        }
    }

    @OnClick(R.id.btn_express_enter)
    public void getEnter(View view) {
        // The popup is anchored to btn_express_enter and given the order number.
        expressComments = new ExpressComments(btn_express_enter, this,
                R.layout.express_poplist_layout, underorder);
        expressComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.express_cancel:
                        // Cancel only dismisses the popup; confirm does not dismiss it here.
                        expressComments.dismiss();
                        break;
                    case R.id.express_confirm:
                        // The confirmation request carries only the order number; the 0 passed
                        // with it is not used by getConfirmSuccess, which ignores its argument.
                        ExpressConfirmBean Exbean = new ExpressConfirmBean.Builder()
                                .ordernumber(underorder).builder();
                        expressConfirmUIP.setLogisticsNews(Exbean,0);
                        break;
                }
            }
        });
        expressComments.showAtLocation();
    }

    @Override
    public void getExpressMaterial(MyExpressBean bean) {
        dataBeanX = bean;
        // Only a success value of 1 hides the empty placeholder and shows the tracking header,
        // image and list area.
        if (dataBeanX.getSuccess() == 1) {
            none_express.setVisibility(View.GONE);
            express_damage.setVisibility(View.VISIBLE);
            express_list_external.setVisibility(View.VISIBLE);
            express_number.setText(dataBeanX.getData().getNu());
            ImageLoaderUtils.loadImageServieRound(dataBeanX.getData().getImg(), express_img);
            expressList = bean.getData().getData();

            // For state "3" a synthetic entry holding only the labelled receiving address is
            // inserted at index 0. It goes into the response's own list, so the address shows
            // first in the tracking list.
            if (bean.getData().getState().equals("3")) {
                MyExpressBean.DataBeanX.DataBean materiaistBean = new MyExpressBean.DataBeanX.DataBean();
                materiaistBean.setAddress("【收货地址】 "+dataBeanX.getData().getAddress());
                expressList.add(0,materiaistBean);
            }


            // Each state code from "0" to "6" maps to a fixed label; any other code leaves the
            // label's previous text.
            if (dataBeanX.getData().getState().equals("0")) {
                express_sign_state.setText("正在揽件中");
            } else if (dataBeanX.getData().getState().equals("1")) {
                express_sign_state.setText("已揽件");
            } else if (dataBeanX.getData().getState().equals("2")) {
                express_sign_state.setText("疑难");
            } else if (dataBeanX.getData().getState().equals("3")) {
                express_sign_state.setText("已签收");
            } else if (dataBeanX.getData().getState().equals("4")) {
                express_sign_state.setText("退签");
            } else if (dataBeanX.getData().getState().equals("5")) {
                express_sign_state.setText("同城派送中");
            } else if (dataBeanX.getData().getState().equals("6")) {
                express_sign_state.setText("正在退回");
            }
            // showBtn 0 hides the destroy button and 1 shows it; other values leave its visibility
            // unchanged.
            if (dataBeanX.getData().getShowBtn() == 0) {
                btn_express.setVisibility(View.GONE);
            }
            if (dataBeanX.getData().getShowBtn() ==1) {
                btn_express.setVisibility(View.VISIBLE);
            }
        }
        // Checked whatever the success value is; a matching error message shows the placeholder
        // text and image and hides the destroy button.
        if (dataBeanX.getErrorMsg().contains("没有快递信息")){
            none_express.setVisibility(View.VISIBLE);
            express_img.setImageResource(R.drawable.none_express);
            btn_express.setVisibility(View.GONE);
        }
        if (expressStatus == 2) {
            btn_express_enter.setVisibility(View.VISIBLE);
        } else {
            btn_express_enter.setVisibility(View.GONE);
        }
        // The adapter is rebuilt on every response from whatever expressList currently holds.
        expressAdapter = new MyExpressAdapter<>(expressList, this);
        express_list.setAdapter(expressAdapter);
    }

    /**
     * Sums the measured height of every adapter row plus the dividers between rows, then sets that
     * as the list view's layout height. The adapter must be a MyMaterialAdapter because of the
     * cast.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        MyMaterialAdapter listAdapter = (MyMaterialAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows, hence count minus one; for example 3 rows of 100 px with
        // a 2 px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    @Override
    public void getConfirmSuccess(int position) {
        // A successful confirmation hides the confirm button so it cannot be sent again from this
        // screen.
        btn_express_enter.setVisibility(View.GONE);
    }
    @Override
    public void getConfirmFailure(String msg) {
        // The failure message from the confirmation request is shown as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
