/*
 * Shows one row per traveller, with name, phone and card text, a button that opens a popup, and a
 * nested list of that traveller's contacts. The popup's buttons start AddContactsUI with request
 * code 2 or VipMyAettionUserUI with request code 3 through the hosting OrderDetailsUI, so the
 * adapter's context must be that activity. Each nested row can be swiped open to show a delete
 * button. Deleting removes the contact from the displayed list and, when getProID is set, also
 * from the JSON stored through MUtils under that key. The swipeLayouts list is an outer field, so
 * all nested adapters share it, and opening any row closes the others.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.OrderWriterBean;
import com.elsanix.myframe.pop.StartComments;
import com.elsanix.myframe.ui.home.AddContactsUI;
import com.elsanix.myframe.ui.home.OrderDetailsUI;
import com.elsanix.myframe.ui.vip.VipMyAettionUserUI;
import com.elsanix.myframe.utils.SwipeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter<T extends OrderWriterBean> extends BaseListAdapter<T> {
    private static final int REQUESTCODE = 2;
    private static final int REQUESTCODES = 3;
    /**
     * Replaced on every row bind, so after a layout pass it holds the nested adapter of whichever
     * row was bound last.
     */
    public MlvOrderListItemAdapter mlvOrderListItemAdapter = new MlvOrderListItemAdapter();
    public List<OrderWriterBean.ContactsBean> contactsBeanList;
    /**
     * Kept in a field because the popup's own click listener must reach it to call dismiss; a new
     * popup is built on each click.
     */
    private StartComments startComments;
    /**
     * Key under which the travellers' JSON is read and written on delete; a null or empty key
     * skips the stored copy and only the displayed list changes.
     */
    private String getProID;
    /**
     * Currently open swipe rows, filled by onOpen and drained by onClose across every nested
     * adapter.
     */
    private ArrayList<SwipeLayout> swipeLayouts = new ArrayList<SwipeLayout>();

    public OrderDetailsAdapter(String getProID) {

        this.getProID = getProID;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.home_order_list_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_chuxingPeoper)
        private TextView tv_chuxingPeoper;
        @ViewInject(R.id.tv_phone)
        private TextView tv_phone;
        @ViewInject(R.id.tv_shenfen)
        private TextView tv_shenfen;
        @ViewInject(R.id.iv_home_order_list)
        private ImageView iv_home_order_list;

        @ViewInject(R.id.mlv_order_listitem)
        public MyListView mlv_order_listitem;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Empty fields are skipped, so the view keeps whatever text it already had.
            if (!TextUtils.isEmpty(bean.getUserName())) {
                tv_chuxingPeoper.setText(bean.getUserName());
            }
            if (!TextUtils.isEmpty(bean.getUserTel())) {
                tv_phone.setText(bean.getUserTel());
            }
            if (!TextUtils.isEmpty(bean.getUserCard())) {
                tv_shenfen.setText(bean.getUserCard());
            }
            // A fresh nested adapter per bind; parentPosition records which traveller it belongs
            // to, so a delete can find the same entry in the stored JSON.
            mlvOrderListItemAdapter = new MlvOrderListItemAdapter();
            mlvOrderListItemAdapter.setList(list.get(position).getLinkMan());//设置数据源
            mlvOrderListItemAdapter.parentPosition = position;
            mlv_order_listitem.setAdapter(mlvOrderListItemAdapter);
            mlvOrderListItemAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            iv_home_order_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored to the row's image and inflated from mytrip_start_pop.
                    startComments = new StartComments(iv_home_order_list, context, R.layout.mytrip_start_pop);
                    startComments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.ll_home_comments:
                                    startComments.dismiss();
                                    break;
                                case R.id.tv_ok:
                                    Intent intent = new Intent(context, AddContactsUI.class);
                                    // The cast succeeds only if the list's runtime type implements
                                    // Serializable, as ArrayList does.
                                    intent.putExtra("orderWriterBeanList", (Serializable) list);//传递集合
                                    // position is the holder's field, read when the button is
                                    // clicked, so it names the row this holder currently shows.
                                    intent.putExtra("position", position);//返回加载的是哪一条
                                    ((OrderDetailsUI) context).startActivityForResult(intent, REQUESTCODE);
                                    startComments.dismiss();
                                    break;
                                case R.id.tv_canel:
                                    Intent intent1 = new Intent(context, VipMyAettionUserUI.class);
                                    intent1.putExtra("position", position);//返回加载的是哪一条
                                    ((OrderDetailsUI) context).startActivityForResult(intent1, REQUESTCODES);
                                    startComments.dismiss();
                                    break;
                            }
                        }
                    });
                    startComments.showAtLocation();
                }
            });
        }
    }

    /**
     * This T shadows the outer T; both creation sites use the raw type.
     */
    class MlvOrderListItemAdapter<T extends OrderWriterBean.ContactsBean> extends BaseListAdapter<T> {
        /**
         * Cached across clicks; while getProID is empty it stays null and the stored data is never
         * read.
         */
        private String initJson;
        /**
         * Starts empty, so the bounds check in the delete handler fails until JSON has been
         * loaded.
         */
        private List<OrderWriterBean> orderWriterBeanList = new ArrayList<>();
        private int parentPosition;

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            return new ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.order_list_item;
        }

        /**
         * 关闭SwipeLayout
         */
        private void closeSwipeLayout() {
            for (SwipeLayout swipeLayout : swipeLayouts) {
                swipeLayout.close();
            }
        }

        /**
         * Each contact row listens to its own SwipeLayout to keep the shared open-row list
         * current.
         */
        private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {
            @ViewInject(R.id.swipeLayout)
            private SwipeLayout swipeLayout;
            @ViewInject(R.id.tv_name)
            private TextView tv_name;
            @ViewInject(R.id.tv_phone)
            private TextView tv_phone;
            @ViewInject(R.id.txtDelete)
            private TextView txtDelete;
            @ViewInject(R.id.tv_guanxi)
            private TextView tv_guanxi;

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
                    // The relation is prefixed with a fixed label.
                    tv_guanxi.setText("关系：" + bean.getRelation());
                }
                txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getProID != null && !"".equals(getProID)) {
                            initJson = MUtils.getMUtils().getShared(getProID);
                        }
                        // Gson needs the TypeToken to rebuild a generic List<OrderWriterBean>;
                        // each delete re-reads the stored JSON from scratch.
                        if (initJson != null && !TextUtils.isEmpty(initJson)) {
                            Gson g = new Gson();
                            orderWriterBeanList = g.fromJson(initJson, new TypeToken<List<OrderWriterBean>>() {
                            }.getType());
                            Log.i("initJson", String.valueOf(orderWriterBeanList.size()));
                        }
                        // Applies only when parentPosition is within range and that traveller has
                        // contacts. For example, parentPosition 1 and position 0 removes the first
                        // contact of the second stored traveller, then writes the whole list back
                        // with fastjson under the same key.
                        if (orderWriterBeanList.size() > parentPosition && orderWriterBeanList.get(parentPosition).getLinkMan() != null && orderWriterBeanList.get(parentPosition).getLinkMan().size() != 0) {

                            // Assumes the stored contact order matches the displayed order, since
                            // the displayed index is reused here.
                            orderWriterBeanList.get(parentPosition).getLinkMan().remove(position);
                            //转换成json字符串
                            String jsons = JSON.toJSONString(orderWriterBeanList);
                            MUtils.getMUtils().setShared(getProID, jsons);
                        }
                        // The displayed list is updated even when the stored copy was not, and
                        // notifyDataSetChanged rebinds the rows so the later rows move up one
                        // position.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
                swipeLayout.setOnSwipeStateChangeListener(this);
            }

            /**
             * Called on close, so the closed row stops being tracked and later closeSwipeLayout
             * calls skip it.
             */
            @Override
            public void onClose(SwipeLayout swipeLayout) {
                if (swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.remove(swipeLayout);
                }
            }


            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                // The contains check keeps a row from being tracked twice if it reports open
                // again.
                if (!swipeLayouts.contains(swipeLayout)) {
                    swipeLayouts.add(swipeLayout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            /**
             * Closing the tracked rows as soon as another starts opening keeps the earlier open
             * ones from staying open.
             */
            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                closeSwipeLayout();
            }
        }
    }
}
