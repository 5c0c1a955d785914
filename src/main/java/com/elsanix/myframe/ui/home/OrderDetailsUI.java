/*
 * Drives an order-confirmation screen. It reads product details from the launching Intent and
 * restores a per-product list of travellers (each OrderWriterBean holding its own contact list)
 * from shared storage keyed by the product id. It shows the travellers in one list and the first
 * traveller's contacts in a second, nested list. Child screens started for result add or edit
 * travellers (request 1) and contacts (requests 2 and 3); onActivityResult swaps in the returned
 * data, refreshes the panels through SetTiShiState, and then re-serialises the whole list with
 * fastjson and writes it back under the product id, as the delete handlers also do. OrderDetailsP
 * and ProductPriceP report server results through the interface methods here, which overwrite the
 * price, discount and coupon texts. The submit button checks login and that every traveller has a
 * contact before starting Protokoll with the serialised list.
 */
package com.elsanix.myframe.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.OrderDetailsBeanX;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;
import com.elsanix.myframe.beans.homebean.PayBean;
import com.elsanix.myframe.beans.homebean.ProductPriceBean;
import com.elsanix.myframe.beans.homebean.YouHuiQuanBean;
import com.elsanix.myframe.pop.InsuranceComments;
import com.elsanix.myframe.pop.ParentComments;
import com.elsanix.myframe.pop.StartComments;
import com.elsanix.myframe.pop.YouHuiQuanComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.OrderDetailsP;
import com.elsanix.myframe.ui.home.homeuip.ProductPriceP;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.SwipeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认预订页面
 */
@ContentView(R.layout.order_details)
public class OrderDetailsUI extends BaseUI implements OrderDetailsP.OrderDetailsface, ProductPriceP.ProductsPricefaceP {

    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.v_title)
    private TextView v_title;
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    @ViewInject(R.id.iv_img_show)
    private ImageView iv_img_show;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.ll_add_person)
    private LinearLayout ll_add_person;
    @ViewInject(R.id.iv_home_order_add_baoming)
    private ImageView iv_home_order_add_baoming;
    @ViewInject(R.id.mlv_order_details)
    private MyListView mlv_order_details;
    @ViewInject(R.id.mlv_order_details_2)
    private MyListView mlv_order_details_2;
    @ViewInject(R.id.tv_order_nums)
    private TextView tv_order_nums;
    @ViewInject(R.id.order_details_tishi)
    private TextView order_details_tishi;
    /**
     * Coupon popup, built anew on each tap of the coupon row and also read by the useYouHuiQuan
     * callbacks. It is null until the row is first tapped, which is why those callbacks check it.
     */
    private YouHuiQuanComments youHuiQuanComments;
    @ViewInject(R.id.tv_home_travel_online_ll_1)
    private LinearLayout tv_home_travel_online_ll_1;
    @ViewInject(R.id.tv_home_travel_online_ll_2)
    private LinearLayout tv_home_travel_online_ll_2;
    @ViewInject(R.id.tv_home_travel_Online_old)
    private TextView tv_home_travel_Online_old;
    @ViewInject(R.id.tv_home_travel_Online_jm)
    private TextView tv_home_travel_Online_jm;
    @ViewInject(R.id.tv_home_order_check)
    private TextView tv_home_order_check;
    //底部的东西
    @ViewInject(R.id.tv_home_travel_Online)
    private TextView tv_home_travel_Online;
    @ViewInject(R.id.tv_home_travel_Online_yisheng_tv)
    private TextView tv_home_travel_Online_yisheng_tv;
    @ViewInject(R.id.tv_home_travel_Online_zc)
    private TextView tv_home_travel_Online_zc;
    @ViewInject(R.id.tv_home_travel_Online_price_tv)
    private TextView tv_home_travel_Online_price_tv;
    //出行人信息内容
    @ViewInject(R.id.order_details_chuxing_ll)
    private LinearLayout order_details_chuxing_ll;
    @ViewInject(R.id.order_details_chuxing_ll_ll)
    private LinearLayout order_details_chuxing_ll_ll;
    //联系人
    @ViewInject(R.id.order_details_lianxi_ll)
    private LinearLayout order_details_lianxi_ll;
    @ViewInject(R.id.order_details_lianxi_ll_ll)
    private LinearLayout order_details_lianxi_ll_ll;
    //优惠券
    @ViewInject(R.id.order_details_youhui_ll)
    private LinearLayout order_details_youhui_ll;
    @ViewInject(R.id.order_details_youhui_tv)
    private TextView order_details_youhui_tv;
    //保险
    @ViewInject(R.id.order_details_baoxian_ll)
    private LinearLayout order_details_baoxian_ll;
    @ViewInject(R.id.order_details_baoxian_tv)
    private TextView order_details_baoxian_tv;
    //添加联系人
    @ViewInject(R.id.add_lianxiren_ll)
    private LinearLayout add_lianxiren_ll;
    @ViewInject(R.id.add_lianxiren_button)
    private TextView add_lianxiren_button;
    //传过来的 时间
    private String getProDate;
    /**
     * Product id from the Intent. It is also the shared-storage key under which the traveller list
     * is saved and restored, and it is sent with the price and coupon requests.
     */
    private String getProID;
    private OrderDetailsAdapter orderDetailsAdapter;

    /**
     * Discount parsed from the price response; it is only used to build the "saved" text.
     */
    private Double getProJM;
    private ParentComments parentComments;
    private InsuranceComments insuranceComments;
    /**
     * Adapter for the contacts of traveller 0. It is rebuilt in initList and on every request-2
     * result rather than updated in place.
     */
    public MlvOrderListItemAdapter mlvOrderListItemAdapter;

    //传过来的 出发地
    private String getProCity;
    private String getProImg;
    private String getProTitle;
    private String getProTime;
    private String getProRemark;
    private String getProPrice;
    /**
     * Loaded from a string resource in setControlBasis and compared with getProType to choose
     * between AddRegistrationInfoGuoJiUI and AddRegistrationInfoUI. The click handlers call equals
     * on it, so it must be set before they run.
     */
    private String GUOJITYPE;

    private String getProType;
    private StartComments startComments;
    private ProductPriceP productPriceP;
    private OrderDetailsP orderDetailsP;
    private String proTitle;
    private String underorder;
    private String totalPrice;
    /**
     * Coupon code last typed into the popup. It is sent as CouponCode on submit and returned by
     * getCouponCode, and it stays null if the popup was never used.
     */
    private String node;
    /**
     * Replaced wholesale by initList and onActivityResult, not only mutated, so each replacement
     * has to be handed to orderDetailsAdapter again with setList.
     */
    private List<OrderWriterBean> orderWriterBeanList = new ArrayList<>();

    /**
     * Request 1 returns the full traveller list from the registration screens. Request 2 returns
     * the full list from the contact screen. Request 3 returns single contact fields that are
     * appended to one traveller by index.
     */
    private static final int REQUESTCODE = 1;
    private static final int REQUESTCODE_2 = 2;
    private static final int REQUESTCODE_3 = 3;
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;
    /**
     * initJson holds the JSON read from storage at start-up; jsons holds the JSON written after
     * each change. getinfo and the submit handler prefer jsons whenever it is non-null.
     */
    private String initJson;
    private String jsons;

    @Override
    protected void back() {
        finish();
    }

    /**
     * The OrderDetailsP created here serves coupon checks and the order callbacks; the price
     * presenter is created separately in initIntent.
     */
    @Override
    protected void setControlBasis() {
        GUOJITYPE = application.getString(R.string.guojitype);
        setTitle("确认订单");
        setZhuangTaiLan();

        orderDetailsP = new OrderDetailsP(OrderDetailsUI.this, getActivity());

    }

    /**
     * The order matters. initIntent sets getProID and getProPrice, which initList needs for the
     * storage key and the total. initList fills orderWriterBeanList, which initView reads for the
     * price text and the panel state.
     */
    @Override
    protected void prepareData() {
        initIntent();
        initList();
        initView();
    }

    /**
     * Copies every product extra into fields. It ends by requesting the product price, whose JSON
     * comes back asynchronously through getProductsPrice.
     */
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

        productPriceP = new ProductPriceP(OrderDetailsUI.this, getActivity());
        productPriceP.getProductsPrice(getProID);
    }

    /**
     * Hands the current traveller list to the registration screen, which returns the whole edited
     * list under REQUESTCODE. The product type picks the international or the regular form.
     */
    @OnClick({R.id.order_details_chuxing_ll})
    private void getChuXing(View view) {
        if (GUOJITYPE.equals(getProType)) {
            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoGuoJiUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            intent.putExtra("proID", getProID);
            startActivityForResult(intent, REQUESTCODE);
        } else {
            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            intent.putExtra("proID", getProID);
            startActivityForResult(intent, REQUESTCODE);
        }
    }

    /**
     * A contact must belong to a traveller, so the contact screen only opens once at least one
     * traveller exists. positionA 0 targets the first traveller.
     */
    @OnClick({R.id.order_details_lianxi_ll})
    private void getLianXi(View view) {
        if (orderWriterBeanList.size() > 0) {
            Intent intent = new Intent(getActivity(), AddContactsUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            intent.putExtra("positionA", 0);
            ((OrderDetailsUI) getActivity()).startActivityForResult(intent, REQUESTCODE_2);
        } else {
            makeText("请先添加出行人信息");
        }
    }

    //优惠券
    @OnClick({R.id.order_details_youhui_ll})
    private void getYouHui(View view) {
        // The product id is published to the static GongGongBean.proId before the popup is built.
        GongGongBean.proId = getProID;
        // The popup reports the typed code with a mode flag. Mode 0 only records the code. Mode 1
        // records it and submits it when it has exactly 16 characters; otherwise it shows popup
        // state 2, the same state used for a failed coupon result.
        youHuiQuanComments = new YouHuiQuanComments(order_details_youhui_ll, getActivity(), getActivity(), getProID, R.layout.addyouhuiquan, new YouHuiQuanComments.YouHUiQuan() {
            @Override
            public void getNode(String node, int zhixing) {
                switch (zhixing) {
                    case 0: {
                        OrderDetailsUI.this.node = node;
                    }
                    break;

                    case 1: {
                        OrderDetailsUI.this.node = node;
                        if (TextUtils.isEmpty(getProID) || TextUtils.isEmpty(node)) {
                            makeText("数据有误");
                        } else {
                            //优惠券号码须为16位
                            if (node.length() == 16) {
                                orderDetailsP.useYouHuiQuan(getProID, node);
                            } else {
                                youHuiQuanComments.setShow(2, "");
                            }
                        }
                    }
                    break;
                }
            }
        });
        // Inside this listener, node resolves to the activity field, so both emptiness checks look
        // at the same value. A code of the wrong length shows state 2 and clears node, so the next
        // tap asks for a code again.
        youHuiQuanComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rl_pop_youhuiquan_button://立即使用
                        if (TextUtils.isEmpty(getProID) || TextUtils.isEmpty(node)) {
                            if (TextUtils.isEmpty(OrderDetailsUI.this.node)) {
                                makeText("请输入优惠券号码");
                            } else {
                                makeText("数据有误");
                            }
                        } else {
                            if (node.length() == 16) {
                                orderDetailsP.useYouHuiQuan(getProID, node);
                            } else {
                                youHuiQuanComments.setShow(2, "");
                                node = "";
                            }
                        }
                        break;
                    case R.id.rl_pop_youhuiquan_close://关闭
                        youHuiQuanComments.dismiss();
                        break;
                }
            }
        });

        // The popup appears only after both listeners are attached, so its first click is already
        // handled.
        youHuiQuanComments.showAtLocation();
    }

    //保险
    @OnClick({R.id.order_details_baoxian_ll})
    private void getBaoXian(View view) {
        // Hides the soft keyboard first so it does not cover the insurance popup.
        hintKbTwo();
        insuranceComments = new InsuranceComments(order_details_baoxian_ll, getActivity(), R.layout.nationcomments);
        //左上角

        insuranceComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rl_pop_ico_back://左上角
                        insuranceComments.dismiss();
                        break;
                }
            }
        });

        // Any item sets the same fixed insurance label; the clicked position is not read.
        insuranceComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                order_details_baoxian_tv.setText("旅游意外险");

                insuranceComments.dismiss();
            }
        });
        insuranceComments.showAtLocation();
    }

    /**
     * The focus and window-token checks avoid calling hideSoftInputFromWindow with a null token
     * when nothing has focus.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Same behaviour as the contact row click, for the separate add-contact button shown once
     * contacts exist.
     */
    @OnClick({R.id.add_lianxiren_button})
    private void getButton(View view) {
        if (orderWriterBeanList.size() > 0) {
            Intent intent = new Intent(getActivity(), AddContactsUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            intent.putExtra("positionA", 0);
            ((OrderDetailsUI) getActivity()).startActivityForResult(intent, REQUESTCODE_2);
        } else {
            makeText("请先添加出行人信息");
        }
    }

    //打折
    @Override
    public void getProductsPrice(String productsPrice) {
        Gson gson = new Gson();
        ProductPriceBean productPriceBean = gson.fromJson(productsPrice, ProductPriceBean.class);
        if (!TextUtils.isEmpty(productPriceBean.getData().getShowPrice())) {

            getProJM = Double.parseDouble(productPriceBean.getData().getDiscount());
            tv_home_travel_Online_yisheng_tv.setText("已省" + getProJM + "元");
        } else {
            if (!TextUtils.isEmpty(getProPrice)) {
                tv_home_travel_Online_price_tv.setText(getProPrice);
            } else {
                tv_home_travel_Online_price_tv.setText("0");
            }
        }
        // The "reduced by" label is set independently of the branch above, whenever discount is
        // present.
        if (!TextUtils.isEmpty(productPriceBean.getData().getDiscount())) {
            tv_home_travel_Online_zc.setText("立减" + productPriceBean.getData().getDiscount());
        }
    }

    /**
     * Row adapter for travellers. Each row offers edit, delete and add-contact actions and a swipe
     * layout whose open state is tracked in swipeLayouts.
     */
    class OrderDetailsAdapter<T extends OrderWriterBean> extends BaseListAdapter<T> {

        /**
         * These shadow the activity's constants, so inside this class REQUESTCODE is 2. The edit
         * handler therefore names OrderDetailsUI.REQUESTCODE explicitly to get request 1.
         */
        private static final int REQUESTCODE = 2;
        private static final int REQUESTCODES = 3;
        private StartComments startComments;
        private String getProID;
        private Context context;

        public MlvOrderListItemAdapter mlvOrderListItemAdapter;

        /**
         * This constructor leaves context null. The row click casts context to OrderDetailsUI, so
         * rows need the two-argument form, which initList uses.
         */
        public OrderDetailsAdapter(String getProID) {
            this.getProID = getProID;
        }

        public OrderDetailsAdapter(String getProID, Context context) {
            this.getProID = getProID;
            this.context = context;
        }

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bu, int position) {
            return new ViewHolder(context, getViewId(bu, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.home_order_list_item;
        }

        private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {
            @ViewInject(R.id.mlv_order_listitem)
            public MyListView mlv_order_listitem;
            @ViewInject(R.id.swipeLayoutOrder)
            private SwipeLayout swipeLayoutOrder;
            @ViewInject(R.id.tv_chuxingPeoper)
            private TextView tv_chuxingPeoper;
            @ViewInject(R.id.tv_phone)
            private TextView tv_phone;
            @ViewInject(R.id.tv_shenfen)
            private TextView tv_shenfen;

            @ViewInject(R.id.iv_home_order_list)
            private ImageView iv_home_order_list;
            @ViewInject(R.id.txtDeletes)
            private TextView txtDeletes;
            @ViewInject(R.id.txtEdits)
            private TextView txtEdits;
            @ViewInject(R.id.ll_add_contacts)
            private LinearLayout ll_add_contacts;
            @ViewInject(R.id.linkman_layout)
            private LinearLayout linkman_layout;

            public ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            /**
             * Empty name, phone or ID fields are skipped, which leaves that TextView's existing
             * text unchanged.
             */
            @Override
            protected void prepareData() {
                ll_add_contacts.setBackgroundResource(R.color.main);
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    tv_chuxingPeoper.setText(bean.getUserName());
                }
                if (!TextUtils.isEmpty(bean.getUserTel())) {
                    tv_phone.setText(bean.getUserTel());
                }
                if (!TextUtils.isEmpty(bean.getUserCard())) {
                    tv_shenfen.setText(bean.getUserCard());
                }

                // Opens the contact screen for this traveller's position. The result comes back
                // under REQUESTCODE_2 as the whole list.
                iv_home_order_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AddContactsUI.class);
                        intent.putExtra("orderWriterBeanList", (Serializable) list);
                        intent.putExtra("positionA", position);
                        ((OrderDetailsUI) context).startActivityForResult(intent, REQUESTCODE_2);
                    }
                });
                //删除
                txtDeletes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // A traveller that still has contacts cannot be deleted; the user is told
                        // to remove the contacts first. Otherwise both branches remove the row,
                        // persist the list as JSON under the product id, and recompute the total.
                        if (orderWriterBeanList.get(position).getLinkMan() != null) {
                            if (orderWriterBeanList.get(position).getLinkMan().size() > 0) {
                                Toast.makeText(context, "请先删除联系人", Toast.LENGTH_SHORT).show();
                            } else {
                                list.remove(position);
                                OrderDetailsUI.this.jsons = JSON.toJSONString(list);
                                MUtils.getMUtils().setShared(getProID, jsons);

                                // The count and total come from orderWriterBeanList after the
                                // removal. For example, unit price "199" with three travellers
                                // becomes 199.0 × 2, shown as "398.0".
                                tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());
                                if (!TextUtils.isEmpty(getProPrice)) {
                                    int allCount = orderWriterBeanList.size();
                                    tv_home_travel_Online_price_tv.setText("" + Double.parseDouble(getProPrice) * allCount);
                                } else {
                                    tv_home_travel_Online_price_tv.setText("0");
                                }

                                notifyDataSetChanged();
                                // Shows the add-traveller panel unconditionally. SetTiShiState
                                // just below decides the final visibility from the remaining
                                // count.
                                order_details_chuxing_ll.setVisibility(View.VISIBLE);
                            }

                        } else {
                            list.remove(position);
                            OrderDetailsUI.this.jsons = JSON.toJSONString(list);
                            MUtils.getMUtils().setShared(getProID, jsons);
                            tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());

                            if (!TextUtils.isEmpty(getProPrice)) {
                                int allCount = orderWriterBeanList.size();
                                tv_home_travel_Online_price_tv.setText("" + Double.parseDouble(getProPrice) * allCount);
                            } else {
                                tv_home_travel_Online_price_tv.setText("0");
                            }
                            notifyDataSetChanged();
                            order_details_chuxing_ll.setVisibility(View.VISIBLE);
                        }

                        SetTiShiState();


                    }
                });
                //编辑
                txtEdits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Passing positionA tells the registration screen to edit this entry
                        // instead of appending one. The edited list returns under request 1.
                        if (GUOJITYPE.equals(getProType)) {
                            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoGuoJiUI.class);
                            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
                            intent.putExtra("positionA", position);
                            intent.putExtra("proID", getProID);
                            OrderDetailsUI.this.startActivityForResult(intent, OrderDetailsUI.REQUESTCODE);
                        } else {
                            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoUI.class);
                            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
                            intent.putExtra("positionA", position);
                            intent.putExtra("proID", getProID);
                            OrderDetailsUI.this.startActivityForResult(intent, OrderDetailsUI.REQUESTCODE);
                        }
                    }
                });
                swipeLayoutOrder.setOnSwipeStateChangeListener(this);

            }

            /**
             * Before any row opens, every row recorded as open is closed, so at most one traveller
             * row stays swiped open.
             */
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                closeSwipeLayout();

            }

            /**
             * swipeLayouts is an activity field shared by all holders, which lets any row close
             * the others. The contains check keeps each layout in it once.
             */
            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            /**
             * Drops closed layouts so closeSwipeLayout only iterates over rows that are actually
             * open.
             */
            @Override
            public void onClose(SwipeLayout swipeLayout) {
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }

            }

        }

        private void closeSwipeLayout() {
            for (SwipeLayout swipeLayout : swipeLayouts) {
                swipeLayout.close();
            }

        }

    }

    /**
     * Open swipe rows of the traveller list, and separately of the contact list. Keeping them
     * apart means opening a contact row closes only other contact rows.
     */
    private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<SwipeLayout>();
    private ArrayList<SwipeLayout> swipe = new ArrayList<SwipeLayout>();

    /**
     * Rows for the contacts of the traveller at positionA. Every construction in this class passes
     * 0, so only the first traveller's contacts are ever listed.
     */
    class MlvOrderListItemAdapter<T extends OrderWriterBean.ContactsBean> extends BaseListAdapter<T> {
        private int positionA;

        public MlvOrderListItemAdapter(int positionA) {
            super();
            this.positionA = positionA;
        }

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bu, int position) {
            return new ViewHolder(context, getViewId(bu, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.order_list_item;
        }

        private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {
            @ViewInject(R.id.mlv_order_listitem)
            public MyListView mlv_order_listitem;
            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;
            @ViewInject(R.id.swipeLayoutOrder)
            private SwipeLayout swipeLayoutOrder;
            @ViewInject(R.id.tv_chuxingName)
            private TextView tv_chuxingName;
            @ViewInject(R.id.tv_chuxingPeoper)
            private TextView tv_chuxingPeoper;
            @ViewInject(R.id.tv_phone)
            private TextView tv_phone;

            @ViewInject(R.id.tv_zhengjianName)
            private TextView tv_zhengjianName;
            @ViewInject(R.id.tv_shenfen)
            private TextView tv_shenfen;
            @ViewInject(R.id.iv_home_order_list)
            private ImageView iv_home_order_list;
            @ViewInject(R.id.txtDeletes)
            private TextView txtDeletes;
            @ViewInject(R.id.txtEdits)
            private TextView txtEdits;
            @ViewInject(R.id.ll_add_contacts)
            private LinearLayout ll_add_contacts;
            @ViewInject(R.id.linkman_layout)
            private LinearLayout linkman_layout;

            public ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            /**
             * Relabels the shared row layout for a contact: the name label becomes "联系人：" and the
             * ID label becomes "关系：", each only when that value is present.
             */
            @Override
            protected void prepareData() {
                ll_add_contacts.setBackgroundResource(R.color.main);

                if (!TextUtils.isEmpty(bean.getLinkName())) {
                    tv_chuxingName.setText("联系人：");
                    tv_chuxingPeoper.setText(bean.getLinkName());
                }
                if (!TextUtils.isEmpty(bean.getLinkTel())) {
                    tv_phone.setText(bean.getLinkTel());
                }
                if (!TextUtils.isEmpty(bean.getRelation())) {
                    tv_zhengjianName.setText("关系：");
                    tv_shenfen.setText(bean.getRelation());
                }

                //删除联系人
                txtDeletes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderWriterBeanList != null) {
                            // Removes the contact from the traveller's linkMan list and persists
                            // the whole traveller list. When the last contact goes, the
                            // add-contact row is shown again and the contact-list block is hidden.
                            orderWriterBeanList.get(positionA).getLinkMan().remove(position);
                            OrderDetailsUI.this.jsons = JSON.toJSONString(orderWriterBeanList);
                            MUtils.getMUtils().setShared(getProID, jsons);
                        }
                        notifyDataSetChanged();
                        if (orderWriterBeanList.get(positionA).getLinkMan().size() == 0) {
                            order_details_lianxi_ll.setVisibility(View.VISIBLE);
                            add_lianxiren_ll.setVisibility(View.GONE);
                        }


                        SetTiShiState();

                    }
                });
                //编辑联系人
                txtEdits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends both indexes: positionA for the traveller and positionB for the
                        // contact. The screen returns the whole list under REQUESTCODE_2.
                        Intent intent = new Intent(OrderDetailsUI.this, AddContactsUI.class);
                        intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
                        intent.putExtra("positionA", positionA);
                        intent.putExtra("positionB", position);
                        startActivityForResult(intent, REQUESTCODE_2);

                    }
                });
                // Only swipeLayout gets the listener here; swipeLayoutOrder is injected but has
                // none attached.
                swipeLayout.setOnSwipeStateChangeListener(this);


            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                closeSwipeLayout();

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

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                if (swipe.contains(swipeLayout)) {
                    swipe.remove(swipeLayout);
                }

            }

        }

        private void closeSwipeLayout() {
            for (SwipeLayout swipeLayout : swipe) {
                swipeLayout.close();
            }

        }
    }

    private void initList() {
        // Storage is read only with a non-empty product id. Otherwise initJson stays null and the
        // list starts empty.
        if (getProID != null && !"".equals(getProID)) {
            initJson = MUtils.getMUtils().getShared(getProID);
        }
        // A stored literal "null" is treated like a missing value, so the list starts empty
        // instead of parsing to null.
        if (initJson == null || TextUtils.isEmpty(initJson) || initJson.equals("null")) {
            orderWriterBeanList = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds OrderWriterBean objects
            // instead of maps.
            orderWriterBeanList = gson.fromJson(initJson, new TypeToken<List<OrderWriterBean>>() {
            }.getType());
            android.util.Log.i("initJson",String.valueOf(orderWriterBeanList.size()));
        }

        orderDetailsAdapter = new OrderDetailsAdapter(getProID, OrderDetailsUI.this);
        orderDetailsAdapter.setList(orderWriterBeanList);
        mlv_order_details.setAdapter(orderDetailsAdapter);
        // Total equals unit price × traveller count. With "199" and no travellers this writes
        // "0.0", which initView then replaces with "199".
        if (!TextUtils.isEmpty(getProPrice) && getProPrice != null) {
            int allCount = orderWriterBeanList.size();
            tv_home_travel_Online_price_tv.setText("" + Double.parseDouble(getProPrice) * allCount);
        } else {
            tv_home_travel_Online_price_tv.setText("0");

        }
        // The contact list and add-contact button appear only when the first traveller already has
        // contacts; no other traveller's contacts are checked.
        if (orderWriterBeanList.size() > 0) {
            if (orderWriterBeanList.get(0).getLinkMan() != null) {
                if (orderWriterBeanList.get(0).getLinkMan().size() > 0) {
                    mlvOrderListItemAdapter = new MlvOrderListItemAdapter(0);
                    List<OrderWriterBean.ContactsBean> contactsBeanList = orderWriterBeanList.get(0).getLinkMan();
                    mlvOrderListItemAdapter.setList(contactsBeanList);
                    mlv_order_details_2.setAdapter(mlvOrderListItemAdapter);
                    order_details_lianxi_ll.setVisibility(View.GONE);
                    order_details_chuxing_ll.setVisibility(View.GONE);
                    add_lianxiren_ll.setVisibility(View.VISIBLE);
                }
            }
        }

        // Reads orderDetailsAdapter's count, so it must run after the adapter has its list, as it
        // does here.
        showAddLLPerson();
    }

    private void initView() {
        if (!TextUtils.isEmpty(getProCity)) {
            tv_city.setText(getProCity);
        }
        if (!TextUtils.isEmpty(getProImg)) {
            //图片
            ImageLoader.getInstance().displayImage(getProImg
                    , iv_img_show, MyConfig.options);
        }
        if (!TextUtils.isEmpty(getProTitle)) {
            tv_title.setText(getProTitle);//产品名称
        }
        if (!TextUtils.isEmpty(getProDate)) {
            //出发时间
            tv_date.setText(getProDate);
        }
        if (!TextUtils.isEmpty(getProRemark)) {
            tv_content.setText(getProRemark);//内容
        }
        if (!TextUtils.isEmpty(getProTime)) {
            tv_time.setText(getProTime);//旅游时间
        }

        //底部的东西
        int allCount = orderWriterBeanList.size();
        if (!TextUtils.isEmpty(getProPrice)) {

            // With zero travellers the bare unit price is shown. For example, "199" shows as "199"
            // rather than "0.0"; otherwise it is price × count.
            if (allCount <= 0) {
                tv_home_travel_Online_price_tv.setText(getProPrice);
            } else {
                tv_home_travel_Online_price_tv.setText("" + Double.parseDouble(getProPrice) * allCount);
            }

        } else {
            // An empty or null price is written through unchanged, unlike initList, which writes
            // "0".
            tv_home_travel_Online_price_tv.setText(getProPrice);
        }

        SetTiShiState();
    }

    /**
     * With travellers present, the add-traveller panel hides and the hint shows. The first
     * traveller's contact count then picks either the add-contact row (none) or the add-contact
     * button (some). With no travellers, the hint hides and the add-traveller panel shows.
     */
    private void SetTiShiState() {
        if (orderWriterBeanList.size() > 0) {

            order_details_chuxing_ll.setVisibility(View.GONE);
            order_details_tishi.setVisibility(View.VISIBLE);

            if (orderWriterBeanList.get(0).getLinkMan() != null) {
                if (orderWriterBeanList.get(0).getLinkMan().size() > 0) {
                    order_details_lianxi_ll.setVisibility(View.GONE);
                    add_lianxiren_ll.setVisibility(View.VISIBLE);
                } else {
                    order_details_lianxi_ll.setVisibility(View.VISIBLE);
                    add_lianxiren_ll.setVisibility(View.GONE);
                }
            } else {
                order_details_lianxi_ll.setVisibility(View.VISIBLE);
                add_lianxiren_ll.setVisibility(View.GONE);
            }

        } else {
            order_details_tishi.setVisibility(View.GONE);
            order_details_chuxing_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * Renders the returned HTML into parentComments' WebView with no base URL and UTF-8 encoding.
     */
    @Override
    public void getOrder(OrderDetailsBeanX allPayInfo) {

        parentComments.wv_xieyi.loadDataWithBaseURL(null, allPayInfo.getContent(), "text/html", "utf-8", null);
    }

    /**
     * Keeps the title, order number and total from the pay callback in fields.
     */
    @Override
    public void getPayComment(PayBean payBean) {
        proTitle = payBean.getProTitle();
        underorder = payBean.getUnderorder();
        totalPrice = payBean.getTotalPrice();

    }

    @OnClick({R.id.tv_home_order_check})
    private void getOrder(View view) {
        // An empty value from application.getC() sends the user to LoginActivity instead of
        // submitting.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(OrderDetailsUI.this, LoginActivity.class);
            startActivity(intent);
        } else {
            //判断信息填写
            if (orderWriterBeanList == null || orderWriterBeanList.size() == 0) {
                makeText("请填写信息");
            } else {
                boolean ifWrite = true;
                // ifWrite ends false if any traveller has a null or empty contact list. The
                // continue does not change that outcome.
                for (OrderWriterBean bean : orderWriterBeanList) {
                    if (bean.getLinkMan() == null || bean.getLinkMan().size() == 0) {
                        ifWrite = false;
                        continue;
                    }
                }
                if (ifWrite == true) {
                    Intent intent = new Intent(getActivity(), Protokoll.class);
                    intent.putExtra("ProID", getProID);
                    // Same choice as getinfo: the JSON written this session wins, falling back to
                    // what was loaded at start-up.
                    if (initJson == null) {
                        intent.putExtra("info", jsons);
                    } else {
                        if (jsons == null) {
                            intent.putExtra("info", initJson);
                        } else {
                            intent.putExtra("info", jsons);
                        }
                    }
                    intent.putExtra("OrderCounts", "" + orderWriterBeanList.size());
                    intent.putExtra("CouponCode", node);
                    // Safe to index [0] twice here: the checks above guarantee at least one
                    // traveller and that every traveller has at least one contact.
                    intent.putExtra("userName", orderWriterBeanList.get(0).getUserName());
                    intent.putExtra("parentName", orderWriterBeanList.get(0).getLinkMan().get(0).getLinkName());
                    startActivity(intent);

                } else {
                    makeText("请填写联系人");
                }

            }
        }
    }

    /**
     * Supplies the presenters with the product id, count and serialised list when they build their
     * requests.
     */
    @Override
    public String getProID() {
        return getProID;
    }

    @Override
    public String getOrderCounts() {
        return "" + orderWriterBeanList.size();
    }

    @Override
    public String getinfo() {
        if (initJson == null) {
            return jsons;
        } else {
            if (jsons == null) {
                return initJson;
            } else {
                return jsons;
            }
        }
    }

    /**
     * Clears the list in place and refreshes the count and rows. The JSON already stored under the
     * product id is left as it was.
     */
    @Override
    public void removeList() {
        orderWriterBeanList.clear();
        tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());
        orderDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void useYouHuiQuan(String isSuccess) {

        Gson gson = new Gson();
        // Each of price, discount and coupon amount updates its text only when present, so missing
        // fields keep earlier values.
        YouHuiQuanBean youHuiQuanBean = gson.fromJson(isSuccess, YouHuiQuanBean.class);

        //价格
        if (!TextUtils.isEmpty(youHuiQuanBean.getData().getPrice())) {
            tv_home_travel_Online_price_tv.setText(youHuiQuanBean.getData().getPrice());
        }
        //省
        if (!TextUtils.isEmpty(youHuiQuanBean.getData().getDiscount())) {
            tv_home_travel_Online_yisheng_tv.setText("已省" + youHuiQuanBean.getData().getDiscount() + "元");
        }
        //减
        if (!TextUtils.isEmpty(youHuiQuanBean.getData().getCouponMoney())) {
            order_details_youhui_tv.setText("已减" + youHuiQuanBean.getData().getCouponMoney() + "元");
        }

        if (youHuiQuanComments != null) {
            if (!TextUtils.isEmpty(youHuiQuanBean.getSuccess() + "")) {
                // getSuccess is concatenated with "" before the comparison, so a numeric 1 and a
                // string "1" both count as success.
                if ("1".equals(youHuiQuanBean.getSuccess() + "")) {
                    youHuiQuanComments.setShow(1, youHuiQuanBean.getData().getCouponMoney());
                } else {
                    youHuiQuanComments.setShow(2, "");
                }
            } else {
                youHuiQuanComments.setShow(2, "");
            }
            // The popup closes one second after showing its result, through a Handler tied to the
            // calling thread's looper.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    youHuiQuanComments.dismiss();
                }
            }, 1000);
        }


    }

    /**
     * A failed request shows popup state 2 but leaves the popup open.
     */
    @Override
    public void useYouHuiQuanFaile() {
        if (youHuiQuanComments != null) {
            youHuiQuanComments.setShow(2, "");
        }
    }

    @Override
    public String getCouponCode() {
        return node;
    }

    /**
     * Adds a traveller without sending proID or positionA, so the registration screen appends. The
     * result comes back under request 1.
     */
    @OnClick({R.id.iv_home_order_add_baoming})
    private void addBaoMing(View view) {
        if (GUOJITYPE.equals(getProType)) {
            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoGuoJiUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, REQUESTCODE);
        } else {
            Intent intent = new Intent(OrderDetailsUI.this, AddRegistrationInfoUI.class);
            intent.putExtra("orderWriterBeanList", (Serializable) orderWriterBeanList);
            startActivityForResult(intent, REQUESTCODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied, and each branch expects data to be non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE://新增 出行人信息
                    // Unchecked cast of the returned list. Only a non-empty list is pushed to the
                    // adapter and used to recompute the count and the total, for example "199" × 2
                    // = "398.0".
                    orderWriterBeanList = (List<OrderWriterBean>) data.getSerializableExtra("orderWriterBeanList");
                    if (orderWriterBeanList.size() > 0) {
                        orderDetailsAdapter.setList(orderWriterBeanList);
                        mlv_order_details.setAdapter(orderDetailsAdapter);
                        tv_order_nums.setText("购买份数   " + orderWriterBeanList.size());

                        if (!TextUtils.isEmpty(getProPrice)) {
                            tv_home_travel_Online_price_tv.setText("" + Double.parseDouble(getProPrice) * orderWriterBeanList.size());

                            order_details_chuxing_ll.setVisibility(View.GONE);

                        } else {
                            tv_home_travel_Online_price_tv.setText("0");
                        }
                        order_details_chuxing_ll.setVisibility(View.GONE);
                    }

                    SetTiShiState();
                    break;


                case REQUESTCODE_2:
                    // The contact screen returns the whole traveller list under
                    // "afterAddContactsBeanList". The contact adapter is rebuilt for traveller 0
                    // whenever that list is non-empty.
                    orderWriterBeanList = (List<OrderWriterBean>) data.getSerializableExtra("afterAddContactsBeanList");
                    orderDetailsAdapter.setList(orderWriterBeanList);
                    if (orderWriterBeanList.size() > 0) {
                        mlvOrderListItemAdapter = new MlvOrderListItemAdapter(0);
                        List<OrderWriterBean.ContactsBean> contactsBeanList = orderWriterBeanList.get(0).getLinkMan();
                        mlvOrderListItemAdapter.setList(contactsBeanList);
                        mlv_order_details_2.setAdapter(mlvOrderListItemAdapter);

                        order_details_lianxi_ll.setVisibility(View.GONE);

                        order_details_chuxing_ll.setVisibility(View.GONE);
                        add_lianxiren_ll.setVisibility(View.VISIBLE);
                    }
                    SetTiShiState();
                    break;
                case REQUESTCODE_3:

                    String names = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String relation = data.getStringExtra("relation");
                    String linkEmail = data.getStringExtra("linkEmail");
                    String usercard = data.getStringExtra("usercard");
                    String usercardtype = data.getStringExtra("usercardtype");

                    // The sender must provide positionA. The default -1 would make the get calls
                    // below throw IndexOutOfBoundsException.
                    int position = data.getIntExtra("positionA", -1);


                    OrderWriterBean.ContactsBean contacts = new OrderWriterBean.ContactsBean(names, phone, linkEmail, relation, usercard, usercardtype);
                    //增加联系人信息
                    if (orderWriterBeanList.get(position).getLinkMan() == null) {
                        orderWriterBeanList.get(position).setLinkMan(new ArrayList<OrderWriterBean.ContactsBean>());
                    }
                    orderWriterBeanList.get(position).getLinkMan().add(contacts);
                    orderDetailsAdapter.notifyDataSetChanged();
                    showAddLLPerson();

                    break;
            }
        }
        // Runs for every result, including cancelled ones. After any return jsons is non-null, so
        // getinfo and submit prefer it from then on.
        jsons = JSON.toJSONString(orderWriterBeanList);
        MUtils.getMUtils().setShared(getProID, jsons);

    }

    /**
     * Goes by the adapter's row count rather than by orderWriterBeanList, so it reflects what the
     * list actually shows.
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
