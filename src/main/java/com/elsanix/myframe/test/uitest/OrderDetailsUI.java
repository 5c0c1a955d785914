/*
 * Shows an order-entry screen for one product: product details arrive as Intent extras, a price
 * request fills the discount area, and a list of travellers, each with its own nested contact
 * rows, is restored from shared storage keyed by the product ID. Travellers and contacts are added
 * or edited in other activities started for result, and onActivityResult merges what they return
 * into orderWriterBeanList, refreshes the share count, total and add-person prompt, and writes the
 * list back as JSON under the same key. Swipe-to-reveal rows on both list levels are tracked in
 * two lists so that starting to open one closes the others. Booking checks login and that every
 * traveller has a contact, then requests agreement text and shows it in a popup whose confirm
 * button submits through OrderDetailsP, which reads the product ID, count and JSON back through
 * this class's getters.
 */
package com.elsanix.myframe.test.uitest;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.OrderDetailsBeanX;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;
import com.elsanix.myframe.beans.homebean.PayBean;
import com.elsanix.myframe.beans.homebean.ProductPriceBean;
import com.elsanix.myframe.pop.ParentComments;
import com.elsanix.myframe.pop.StartComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.AddContactsUI;
import com.elsanix.myframe.ui.home.AddRegistrationInfoGuoJiUI;
import com.elsanix.myframe.ui.home.AddRegistrationInfoUI;
import com.elsanix.myframe.ui.home.homeuip.OrderDetailsP;
import com.elsanix.myframe.ui.home.homeuip.ProductPriceP;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.vip.VipMyAettionUserUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.SwipeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for OrderDetailsP and as the callback for ProductPriceP, so the presenters
 * deliver results through getProductsPrice, getOrder and getPayComment and read state through
 * getProID, getOrderCounts and getinfo.
 */
@ContentView(R.layout.order_details)
public class OrderDetailsUI extends BaseUI implements OrderDetailsP.OrderDetailsface, ProductPriceP.ProductsPricefaceP {
    /**
     * Travellers in this order, one per purchased share, each carrying its own contact list.
     * initList and onActivityResult cases 1 and 2 replace the whole reference, which is why each
     * replacement is followed by setList on the adapter.
     */
    private List<OrderWriterBean> orderWriterBeanList = new ArrayList<>();
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;
    /**
     * jsons holds the list last serialized after a change, and initJson holds the text loaded
     * at start; getinfo chooses between them.
     */
    private String jsons, initJson;
    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.iv_img_show)
    private ImageView iv_img_show;
    // 第一个普通ListView的适配器
    private OrderDetailsAdapter orderDetailsAdapter;
    // 利用SwipeLayout分别将普通类型的ListView和可滑动类型的ListView存储起来用于查询
    private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<>();
    /**
     * Open SwipeLayouts of the nested contact rows, kept apart from swipeLayouts so each list
     * level closes only its own open rows.
     */
    private ArrayList<SwipeLayout> swipe = new ArrayList<>();
    @ViewInject(R.id.mlv_order_details)
    private MyListView mlv_order_details;
    @ViewInject(R.id.tv_order_nums)
    private TextView tv_order_nums;
    @ViewInject(R.id.ll_add_person)
    private LinearLayout ll_add_person;
    @ViewInject(R.id.tv_home_travel_online_ll_1)
    private LinearLayout tv_home_travel_online_ll_1;
    @ViewInject(R.id.tv_home_travel_online_ll_2)
    private LinearLayout tv_home_travel_online_ll_2;
    private static final int REQUESTCODE = 1;
    /**
     * Filled from Intent extras by initIntent. When getProPrice is non-empty it is passed to
     * Double.parseDouble wherever a total is shown, so it must hold a number.
     */
    private String getProCity, getProDate, getProImg, getProTitle, getProID, getProTime, getProRemark, getProPrice, getProType;
    //city date img title id time  remark  price
    //预订
    @ViewInject(R.id.tv_home_order_check)
    private TextView tv_home_order_check;
    //协议弹框
    private ParentComments parentComments;
    @ViewInject(R.id.tv_home_travel_Online)
    private TextView tv_home_travel_Online;
    @ViewInject(R.id.tv_home_travel_Online_old)
    TextView tv_home_travel_Online_old;
    @ViewInject(R.id.tv_home_travel_Online_jm)
    TextView tv_home_travel_Online_jm;
    //减免
    @ViewInject(R.id.order_lijian_ll_1)
    LinearLayout order_lijian_ll_1;
    @ViewInject(R.id.order_lijian_ll_2)
    LinearLayout order_lijian_ll_2;
    @ViewInject(R.id.order_lijian_ll_3)
    LinearLayout order_lijian_ll_3;
    //折扣
    @ViewInject(R.id.tv_home_travel_Online_zc)
    TextView tv_home_travel_Online_zc;
    private ProductPriceP productPriceP;
    //减免价格
    private Double getProJM;
    /**
     * Read by getGone to choose which discount rows are visible; getProductsPrice sets ll_1 to
     * whether the price response carried a show price.
     */
    boolean ll_1, ll_2;
    @ViewInject(R.id.iv_home_order_add_baoming)
    ImageView iv_home_order_add_baoming;
    /**
     * Assigned from the PayBean in getPayComment.
     */
    private String proTitle, underorder, totalPrice;
    //国际产品类型
    private String GUOJITYPE;
    @ViewInject(R.id.order_details_baoxian_ll)
    private LinearLayout order_details_baoxian_ll;
    @ViewInject(R.id.order_details_baoxian_tv)
    private TextView order_details_baoxian_tv;
    @ViewInject(R.id.order_details_chuxing_ll)
    private LinearLayout order_details_chuxing_ll;
    @ViewInject(R.id.order_details_lianxi_ll)
    private LinearLayout order_details_lianxi_ll;
    private String getProZC;
    @ViewInject(R.id.tv_home_travel_Online_yisheng_tv)
    TextView tv_home_travel_Online_yisheng_tv;

    @ViewInject(R.id.order_details_youhui_ll)
    LinearLayout order_details_youhui_ll;
    @ViewInject(R.id.order_details_youhui_tv)
    TextView order_details_youhui_tv;


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        // Compared with getProType throughout: a match opens the international registration form
        // and requests agreement type "2"; anything else opens the domestic form and requests type
        // "1".
        GUOJITYPE = application.getString(R.string.guojitype);
        setTitle("订单填写");
        // getOrder and the agreement popup use this presenter, so it has to exist before any
        // booking click.
        orderDetailsP = new OrderDetailsP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        // initIntent must come first, since initList keys storage by getProID and both later steps
        // use getProPrice; initList must precede initView, which reads the list size to compute
        // the total.
        initIntent();
        initList();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        getProCity = intent.getStringExtra("getProCity");
        getProDate = intent.getStringExtra("getProDate");
        getProImg = intent.getStringExtra("getProImg");
        getProTitle = intent.getStringExtra("getProTitle");
        getProID = intent.getStringExtra("getProID");
        getProTime = intent.getStringExtra("getProTime");
        getProRemark = intent.getStringExtra("getProRemark");
        getProPrice = intent.getStringExtra("getProPrice");
        getProType = intent.getStringExtra("getProType");
        Log.i("getProPrice", getProPrice);


        // Sends the price request for this product ID; the response comes back in
        // getProductsPrice.
        productPriceP = new ProductPriceP(this, getActivity());
        productPriceP.getProductsPrice(getProID);

    }

    /**
     * Parses the price response with Gson. A non-empty show price is parsed as a double and shown
     * as the reduced price, so "88" displays as "￥88.0"; otherwise the old-price field shows
     * getProPrice, or "￥0" when that is empty. A non-empty discount is shown after the "立减"
     * prefix, and getGone then sets row visibility from the flags.
     */
    @Override
    public void getProductsPrice(String result) {
        Gson gson = new Gson();
        ProductPriceBean productPriceBean = gson.fromJson(result, ProductPriceBean.class);
        if (!TextUtils.isEmpty(productPriceBean.getData().getShowPrice())) {
            getProJM = Double.parseDouble(productPriceBean.getData().getShowPrice());
            tv_home_travel_Online_jm.setText("￥" + getProJM);
            ll_1 = true;
        } else {
            ll_1 = false;
            if (!TextUtils.isEmpty(getProPrice)) {
                tv_home_travel_Online_old.setText("￥" + getProPrice);
            } else {
                tv_home_travel_Online_old.setText("￥" + "0");
            }
        }
        if (!TextUtils.isEmpty(productPriceBean.getData().getDiscount())) {
            tv_home_travel_Online_zc.setText("立减" + productPriceBean.getData().getDiscount());
        }
        getGone();
    }

    /**
     * Maps the ll_1 and ll_2 flags onto the three discount rows. With ll_1 true and ll_2 false,
     * rows 1 and 2 show, row 3 is gone and the reduced-price text is centred; with both false, row
     * 1 is gone and rows 2 and 3 show.
     */
    public void getGone() {
        if (ll_1 && ll_2) {
            order_lijian_ll_1.setVisibility(View.VISIBLE);
            order_lijian_ll_2.setVisibility(View.VISIBLE);
            order_lijian_ll_3.setVisibility(View.VISIBLE);
        } else if (ll_1 && !ll_2) {
            order_lijian_ll_2.setVisibility(View.VISIBLE);
            order_lijian_ll_1.setVisibility(View.VISIBLE);
            order_lijian_ll_3.setVisibility(View.GONE);
            tv_home_travel_Online_jm.setGravity(Gravity.CENTER);
            tv_home_travel_Online_jm.setTextSize(2.1312963E09F);

        } else if (!ll_1 && ll_2) {
            order_lijian_ll_1.setVisibility(View.VISIBLE);
            order_lijian_ll_2.setVisibility(View.GONE);
            order_lijian_ll_3.setVisibility(View.VISIBLE);
            tv_home_travel_Online_zc.setGravity(Gravity.CENTER);
            tv_home_travel_Online_zc.setTextSize(2.1312963E09F);
        } else {
            order_lijian_ll_1.setVisibility(View.GONE);
            order_lijian_ll_2.setVisibility(View.VISIBLE);
            order_lijian_ll_3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the same traveller form as the add button, passing the current list; the edited list
     * comes back through onActivityResult case 1.
     */
    @OnClick(R.id.order_details_baoxian_ll)
    private void getChuXing(View v) {
        if (GUOJITYPE.equals(getProType)) {
            Intent intent = new Intent(this, AddRegistrationInfoGuoJiUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, AddRegistrationInfoUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, 1);
        }

    }

    /**
     * Same launch as getChuXing, so the result is handled by case 1 as well.
     */
    @OnClick(R.id.order_details_lianxi_ll)
    private void getLianXi(View v) {
        if (GUOJITYPE.equals(getProType)) {
            Intent intent = new Intent(this, AddRegistrationInfoGuoJiUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, AddRegistrationInfoUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, 1);
        }
    }


    //listview适配器
    class OrderDetailsAdapter<T extends OrderWriterBean> extends BaseListAdapter<T> {

        /**
         * These inner codes hide the outer REQUESTCODE; 2 and 3 match onActivityResult's cases for
         * editing and adding a contact.
         */
        private static final int REQUESTCODE = 2;
        private static final int REQUESTCODES = 3;
        //listView中的listview的适配器
        public MlvOrderListItemAdapter mlvOrderListItemAdapter;
        private StartComments startComments;
        /**
         * Product ID used as the shared-storage key when a deleted row causes the list to be saved
         * again.
         */
        private String getProID;

        /**
         * Built once in initList with the activity's product ID.
         */
        public OrderDetailsAdapter(String getProID) {
            this.getProID = getProID;
        }

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            return new ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.home_order_list_item;// 该BaseListAdapter包含子布局的可滑动ListView
        }

        /**
         * Binds one traveller row: the name, phone and ID card fields, a nested contact list, a
         * popup menu for contacts, and swipe buttons for delete and edit.
         */
        private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {
            @ViewInject(R.id.iv_home_order_list)
            private ImageView iv_home_order_list;

            @ViewInject(R.id.txtDeletes)
            private TextView txtDeletes;
            @ViewInject(R.id.txtEdits)
            private TextView txtEdits;
            @ViewInject(R.id.tv_chuxingPeoper)
            private TextView tv_chuxingPeoper;
            @ViewInject(R.id.tv_phone)
            private TextView tv_phone;
            @ViewInject(R.id.tv_shenfen)
            private TextView tv_shenfen;//身份证好码
            @ViewInject(R.id.linkman_layout)
            private LinearLayout linkman_layout;
            @ViewInject(R.id.mlv_order_listitem)
            public MyListView mlv_order_listitem;
            @ViewInject(R.id.swipeLayoutOrder)
            private SwipeLayout swipeLayoutOrder;

            public ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                // Empty fields skip setText, so the view keeps whatever text it already held.
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    tv_chuxingPeoper.setText(bean.getUserName());
                }
                if (!TextUtils.isEmpty(bean.getUserTel())) {
                    tv_phone.setText(bean.getUserTel());
                }
                if (!TextUtils.isEmpty(bean.getUserCard())) {
                    tv_shenfen.setText(bean.getUserCard());
                }
                //在绑定数据的同时将对应的位置传递给其子类ListView的适配器构造方法
                mlvOrderListItemAdapter = new MlvOrderListItemAdapter(position);
                // The contact list can be null; it is passed to the nested adapter unchanged.
                List<OrderWriterBean.ContactsBean> linkMan = list.get(position).getLinkMan();
                mlvOrderListItemAdapter.setList(linkMan);
                mlv_order_listitem.setAdapter(mlvOrderListItemAdapter);

                // Hides the add-contact prompt once a traveller has two or more contacts, e.g. one
                // contact leaves it visible and two hide it.
                if (linkMan != null && linkMan.size() >= 2) {
                    linkman_layout.setVisibility(View.GONE);
                } else {
                    linkman_layout.setVisibility(View.VISIBLE);
                }

                // The popup has three targets: the background only dismisses, tv_ok opens the
                // contact chooser under code 3, and tv_canel opens AddContactsUI with the whole
                // list under code 2.
                iv_home_order_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startComments = new StartComments(iv_home_order_list, context, R.layout.mytrip_start_pop_product);
                        startComments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.ll_home_comments:
                                        startComments.dismiss();
                                        break;
                                    case R.id.tv_ok://添加联系人
                                        Intent intent = new Intent(context, VipMyAettionUserUI.class);
                                        // Sent so the result can carry it back; onActivityResult
                                        // case 3 reads it to pick the traveller that gets the new
                                        // contact.
                                        intent.putExtra("positionA", position);
                                        ((OrderDetailsUI) context).startActivityForResult(intent, REQUESTCODES);
                                        startComments.dismiss();
                                        break;
                                    case R.id.tv_canel://修改联系人
                                        Intent ee = new Intent(context, AddContactsUI.class);
                                        ee.putExtra("orderWriterBeanList", (Serializable) list);
                                        ee.putExtra("positionA", position);
                                        ((OrderDetailsUI) context).startActivityForResult(ee, REQUESTCODE);
                                        startComments.dismiss();
                                        break;
                                }

                            }
                        });
                        // The popup is created fresh on each tap, so startComments always refers
                        // to the menu that is currently showing.
                        startComments.showAtLocation();
                    }
                });

                // 列表的删除按钮
                txtDeletes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击删除后对应的bean也从列表中删除
                        list.remove(position);
                        // Serializes the shortened list and stores it under the product ID, so the
                        // deletion is still there when the screen is reopened.
                        jsons = JSON.toJSONString(list);
                        MUtils.getMUtils().setShared(getProID, jsons);
                        // Count and total are recomputed from orderWriterBeanList, e.g. a unit
                        // price of "100" with two travellers left shows "￥200.0".
                        tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());
                        if (!TextUtils.isEmpty(getProPrice)) {
                            int num = orderWriterBeanList.size();
                            tv_home_travel_Online.setText("￥" + Double.parseDouble(getProPrice) * num);
                        } else {
                            tv_home_travel_Online.setText("￥" + "0");
                        }

                        // 提示适配器数据发生改变
                        OrderDetailsAdapter.this.notifyDataSetChanged();
                        // Runs after notifyDataSetChanged, so the adapter count it reads already
                        // reflects the removal.
                        showAddLLPerson();
                    }
                });
                // Opens the same form as adding a traveller but also passes positionA, so the form
                // edits this entry; the result returns through case 1.
                txtEdits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GUOJITYPE.equals(getProType)) {
                            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoGuoJiUI.class);
                            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
                            intent.putExtra("positionA", position);
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoUI.class);
                            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
                            intent.putExtra("positionA", position);
                            startActivityForResult(intent, 1);
                        }
                    }
                });

                // Registers this holder so that opening the row's swipe menu updates swipeLayouts.
                swipeLayoutOrder.setOnSwipeStateChangeListener(this);

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                // Drops the closed row so later closeSwipeLayout calls skip it.
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // The contains check keeps a row from being recorded twice if onOpen fires again.
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            /**
             * The row being opened is not in swipeLayouts yet, because it is added only in onOpen,
             * so only the other open rows get closed.
             */
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // 关键点突破--侧滑的时候就触发了这个方法来关闭其他的所有ListView
                closeSwipeLayout();
            }

            /**
             * Only closes rows; each close is expected to report back through onClose, which is
             * what removes the row from the list.
             */
            private void closeSwipeLayout() {
                for (SwipeLayout swipeLayout : swipeLayouts) {
                    // 将不是当前滑出来的SwipeLayout所包含的ListView关闭
                    swipeLayout.close();
                }
            }
        }
    }


    //listview中的listview
    class MlvOrderListItemAdapter<T extends OrderWriterBean.ContactsBean> extends BaseListAdapter<T> {
        // 所属出行人在外层列表中的位置
        private int positionA;

        /**
         * One nested adapter is created per traveller bind, holding that traveller's outer index
         * so contact actions can find the parent entry.
         */
        public MlvOrderListItemAdapter(int positionA) {
            this.positionA = positionA;
        }

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            return new ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.order_list_item;
        }

        /**
         * Binds one contact row under a traveller: name, phone and relation, with swipe buttons
         * for delete and edit.
         */
        private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {
            @ViewInject(R.id.txtDelete)
            private TextView txtDelete;
            @ViewInject(R.id.txtEdit)
            private TextView txtEdit;
            @ViewInject(R.id.tv_name)
            private TextView tv_name;
            @ViewInject(R.id.tv_phone)
            private TextView tv_phone;

            @ViewInject(R.id.tv_guanxi)
            private TextView tv_guanxi;
            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;

            public ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                if (!TextUtils.isEmpty(bean.getLinkName())) {
                    tv_name.setText(bean.getLinkName());
                }
                if (!TextUtils.isEmpty(bean.getLinkTel())) {
                    tv_phone.setText(bean.getLinkTel());
                }
                if (!TextUtils.isEmpty(bean.getRelation())) {
                    // The relation is shown after a "关系：" label.
                    tv_guanxi.setText("关系：" + bean.getRelation());
                }
                // Removes the contact at this row's index from traveller positionA and saves the
                // list as JSON under the product ID. It then refreshes both adapters so the outer
                // row re-binds and rechecks the two-contact limit on its add prompt.
                txtDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (orderWriterBeanList != null) {
                            orderWriterBeanList.get(positionA).getLinkMan().remove(position);
                            jsons = JSON.toJSONString(orderWriterBeanList);
                            MUtils.getMUtils().setShared(getProID, jsons);
                        }
                        MlvOrderListItemAdapter.this.notifyDataSetChanged();
                        orderDetailsAdapter.notifyDataSetChanged();
                    }
                });
                // Passes the traveller index and the contact index so AddContactsUI can edit one
                // contact; code 2 brings back a full replacement list.
                txtEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailsUI.this, AddContactsUI.class);
                        intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
                        intent.putExtra("positionA", positionA);
                        intent.putExtra("positionB", position);
                        startActivityForResult(intent, 2);
                    }
                });
                // Registers this holder so the nested rows are tracked in swipe rather than in
                // swipeLayouts.
                swipeLayout.setOnSwipeStateChangeListener(this);
            }

            /**
             * Mirrors the outer holder, but uses the swipe list.
             */
            @Override
            public void onClose(SwipeLayout swipeLayout) {
                if (swipe.contains(swipeLayout)) {
                    swipe.remove(swipeLayout);
                }
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                if (!swipe.contains(swipeLayout)) {
                    swipe.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            /**
             * As at the outer level, this closes every other open contact row before the current
             * one finishes opening.
             */
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // 关键点突破--侧滑的时候就触发了这个方法来关闭其他的所有ListView
                closeSwipeLayout();
            }

            private void closeSwipeLayout() {
                for (SwipeLayout swipeLayout : swipe) {
                    // 将不是当前滑出来的SwipeLayout所包含的ListView关闭
                    swipeLayout.close();
                }
            }
        }
    }


    /**
     * Reads stored JSON only when the product ID is non-empty. Empty text and the literal text
     * "null" both count as no data and give an empty list.
     */
    private void initList() {
        if (getProID != null && !"".equals(getProID)) {
            initJson = MUtils.getMUtils().getShared(getProID);
        }

        if (initJson != null && !TextUtils.isEmpty(initJson) && !initJson.equals("null")) {
            Gson gson = new Gson();
            // The TypeToken carries the generic element type, so Gson builds OrderWriterBean
            // elements instead of generic maps.
            orderWriterBeanList = gson.fromJson(initJson, new TypeToken<List<OrderWriterBean>>() {
            }.getType());
            android.util.Log.i("initJson", initJson + "----");
        } else {
            orderWriterBeanList = new ArrayList<>();
        }
        // The adapter is given the list and attached here, so showAddLLPerson and the row
        // callbacks can use it from now on.
        orderDetailsAdapter = new OrderDetailsAdapter(getProID);
        orderDetailsAdapter.setList(orderWriterBeanList);
        mlv_order_details.setAdapter(orderDetailsAdapter);
        // Total is the unit price times the number of travellers, e.g. "50" with three travellers
        // gives "￥150.0"; an empty price shows "￥0".
        if (!TextUtils.isEmpty(getProPrice)) {
            int num = orderWriterBeanList.size();
            tv_home_travel_Online.setText("￥" + Double.parseDouble(getProPrice) * num);
        } else {
            tv_home_travel_Online.setText("￥" + "0");
        }
        tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());
        showAddLLPerson();
    }


    /**
     * Only non-empty extras overwrite the layout's text, and the image is loaded through
     * ImageLoader with the shared display options.
     */
    private void initView() {
        if (!TextUtils.isEmpty(getProCity)) {
            tv_city.setText(getProCity);
        }
        if (!TextUtils.isEmpty(getProImg)) {
            ImageLoader.getInstance().displayImage(getProImg, iv_img_show, MyConfig.options);
        }
        if (!TextUtils.isEmpty(getProTitle)) {
            tv_title.setText(getProTitle);
        }
        if (!TextUtils.isEmpty(getProDate)) {
            tv_date.setText(getProDate);
        }
        if (!TextUtils.isEmpty(getProRemark)) {
            tv_content.setText(getProRemark);
        }
        if (!TextUtils.isEmpty(getProTime)) {
            tv_time.setText(getProTime);
        }
        // Overrides the total set by initList. With no travellers it shows the unit price unparsed
        // after "￥ ", e.g. "￥ 50"; with an empty price it sets the raw extra as the text,
        // replacing initList's "￥0".
        int num = orderWriterBeanList.size();
        if (!TextUtils.isEmpty(getProPrice)) {
            if (num <= 0) {
                tv_home_travel_Online.setText("￥ " + getProPrice);
            } else {
                tv_home_travel_Online.setText("￥" + Double.parseDouble(getProPrice) * num);
            }
        } else {
            tv_home_travel_Online.setText(getProPrice);
        }
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * A missing login value sends the user to LoginActivity. Otherwise booking needs at least one
     * traveller and at least one contact per traveller, and the first failure shows a prompt and
     * returns.
     */
    @OnClick(R.id.tv_home_order_check)
    private void getOrder(View v) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (orderWriterBeanList == null || orderWriterBeanList.size() == 0) {
                makeText("请填写信息");
                return;
            } else {
                for (OrderWriterBean bean : orderWriterBeanList) {
                    if (bean.getLinkMan() == null || bean.getLinkMan().size() == 0) {
                        makeText("请填写联系人");
                        return;
                    }
                }
            }
            if (GUOJITYPE.equals(getProType)) {
                orderDetailsP.getAgreements("2");
            } else {
                orderDetailsP.getAgreements("1");
            }
            // The popup is created just after the agreement request so that
            // getOrder(OrderDetailsBeanX) can load the returned text into its web view.
            parentComments = new ParentComments(tv_home_order_check, getActivity(), R.layout.parentxieyi);
            parentComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ll_parents:
                            parentComments.dismiss();
                            break;
                        case R.id.tv_order_check:
                            // Confirming submits the order through the presenter, which reads the
                            // product ID, count and JSON from the getters below.
                            orderDetailsP.getOrderDetials();
                            parentComments.dismiss();

                            break;
                    }
                }
            });
            parentComments.showAtLocation();
        }
    }

    /**
     * Assigned in setControlBasis.
     */
    private OrderDetailsP orderDetailsP;

    /**
     * Adds a traveller through the form that matches the product type; the full list comes back in
     * onActivityResult case 1.
     */
    @OnClick(R.id.iv_home_order_add_baoming)
    private void addBaoMing(View view) {
        if (GUOJITYPE.equals(getProType)) {
            Intent intent = new Intent(this, AddRegistrationInfoGuoJiUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, AddRegistrationInfoUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Only RESULT_OK changes the list: code 1 replaces it and refreshes the count and total, code
     * 2 replaces it from a different extra without touching the total, and code 3 appends one
     * contact. The list is serialized and stored after every result, cancelled ones included.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://增加出行人
                    orderWriterBeanList = (List<OrderWriterBean>) data.getSerializableExtra("orderWriterBeanList");
                    orderDetailsAdapter.setList(orderWriterBeanList);
                    mlv_order_details.setAdapter(orderDetailsAdapter);
                    tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());
                    if (!TextUtils.isEmpty(getProPrice)) {
                        int num = orderWriterBeanList.size();
                        tv_home_travel_Online.setText("￥" + Double.parseDouble(getProPrice) * num);
                    } else {
                        tv_home_travel_Online.setText("￥" + "0");
                    }
                    showAddLLPerson();
                    break;
                case 2://修改联系人
                    orderWriterBeanList = (List<OrderWriterBean>) data.getSerializableExtra("afterAddContactsBeanList");
                    orderDetailsAdapter.setList(orderWriterBeanList);
                    mlv_order_details.setAdapter(orderDetailsAdapter);
                    showAddLLPerson();
                    break;
                case 3://添加联系人
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String relation = data.getStringExtra("relation");
                    String linkEmail = data.getStringExtra("linkEmail");
                    String usercard = data.getStringExtra("usercard");
                    String usercardtype = data.getStringExtra("usercardtype");

                    // Index of the traveller chosen when the chooser was opened; -1 is the default
                    // if the extra is absent.
                    int position = data.getIntExtra("positionA", -1);
                    OrderWriterBean.ContactsBean contactsBean = new OrderWriterBean.ContactsBean(name, phone, linkEmail, relation, usercard, usercardtype);

                    // Creates the contact list on first use, because a traveller can have a null
                    // contact list.
                    if (orderWriterBeanList.get(position).getLinkMan() == null) {
                        orderWriterBeanList.get(position).setLinkMan(new ArrayList());
                    }
                    orderWriterBeanList.get(position).getLinkMan().add(contactsBean);
                    orderDetailsAdapter.notifyDataSetChanged();
                    showAddLLPerson();
                    break;
            }
        }
        // Runs whatever the result code, so the stored JSON always matches the list as it is after
        // any change above.
        jsons = JSON.toJSONString(orderWriterBeanList);
        MUtils.getMUtils().setShared(getProID, jsons);
    }

    @Override
    public String getProID() {
        return getProID;
    }

    @Override
    public String getOrderCounts() {
        return orderWriterBeanList.size() + "";
    }

    @Override
    public String getinfo() {
        // Prefers the list serialized by the last onActivityResult and falls back to the text
        // loaded from storage at start. It returns null when neither exists. onActivityResult, row
        // deletions and removeList assign the jsons field.
        return initJson == null ? jsons : (jsons == null ? initJson : jsons);
    }

    /**
     * Clears the list in place, so the adapter's reference stays valid, and resets the count,
     * total and prompt. jsons becomes "[]", so getinfo returns an empty array; the stored copy is
     * not rewritten here.
     */
    @Override
    public void removeList() {
        orderWriterBeanList.clear();
        tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());
        orderDetailsAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(getProPrice)) {
            tv_home_travel_Online.setText("￥" + Double.parseDouble(getProPrice) * orderWriterBeanList.size());
        } else {
            tv_home_travel_Online.setText("￥" + "0");
        }
        showAddLLPerson();
        jsons = JSON.toJSONString(orderWriterBeanList);
    }

    /**
     * Keeps the payment fields for this screen; none of them is read in this class.
     */
    @Override
    public void getPayComment(PayBean payBean) {
        proTitle = payBean.getProTitle();
        underorder = payBean.getUnderorder();
        totalPrice = payBean.getTotalPrice();
    }


    /**
     * Loads the agreement HTML into the popup's web view with no base URL, so parentComments must
     * already exist when this runs.
     */
    @Override
    public void getOrder(OrderDetailsBeanX orderDetailsBeanX) {
        parentComments.wv_xieyi.loadDataWithBaseURL(null, orderDetailsBeanX.getContent(), "text/html", "utf-8", null);
    }


    @Override
    public void useYouHuiQuan(String couponCode) {

    }

    @Override
    public void useYouHuiQuanFaile() {

    }

    /**
     * Always returns null, so any code that reads this getter receives no coupon code.
     */
    @Override
    public String getCouponCode() {
        return null;
    }

    /**
     * Reads the adapter's count, so it must run after setList or notifyDataSetChanged to see the
     * current list; with zero travellers the add-person area is shown.
     */
    private void showAddLLPerson() {
        int count = orderDetailsAdapter.getCount();
        if (count > 0) {
            ll_add_person.setVisibility(View.GONE);
        } else {
            ll_add_person.setVisibility(View.VISIBLE);
        }
    }

}
