/*
 * Shows the user's exchange list as a paged, pull-to-refresh recycler. setControlBasis registers
 * the row layout for GoodsListBean.ResultsBean. It then sets up the SmartRecycleView with first
 * page 1, page size 15, auto refresh, load-more and refresh. Both refresh and load-more send the
 * same form POST to the showMyGoodsList endpoint, carrying the application's c value. Refresh
 * always asks for page 1, replaces the adapter items and then passes the results to handleData.
 * Load-more asks for the page the view supplies. Request failures are shown as a message, and null
 * responses are ignored.
 */
package com.elsanix.myframe.ui.vip;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.baseadapter.slideadapter.PullToRefreshLayout;
import com.elsanix.myframe.adapter.baseadapter.slideadapter.SmartRecycleView;
import com.elsanix.myframe.adapter.vipadapters.GoodsListRecycler;
import com.elsanix.myframe.beans.vip.GoodsListBean;
import com.elsanix.myframe.network.base.http.ViseHttp;
import com.elsanix.myframe.network.base.http.callback.ACallback;
import com.elsanix.myframe.network.touse.mingde.MingDeApiPostRequest;
import com.elsanix.myframe.ui.BaseUI;

@ContentView(R.layout.activity_my_goods_list)
public class MyGoodsListUI extends BaseUI {

    /**
     * Found by id in setControlBasis; it owns paging and passes page numbers to the refresh
     * listener.
     */
    private SmartRecycleView recycler;
    private GoodsListRecycler adapter;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("兑换列表");

        recycler = (SmartRecycleView) F(R.id.goods_list_recycler);

        adapter = new GoodsListRecycler();
        // Each ResultsBean row is drawn with the my_goods_list_item layout.
        adapter.registerMultiBean(GoodsListBean.ResultsBean.class, R.layout.my_goods_list_item);

        // The page size of 15 here must match the pageSize form value sent in both requests, which
        // is fixed at "15".
        recycler.setFirstPage(1)
                .setAutoRefresh(true)
                .setPageSize(15)
                .setAdapter(adapter)
                .loadMoreEnable(true)
                .refreshEnable(true)
                .setLayoutManger(SmartRecycleView.LayoutManagerType.LINEAR_LAYOUT)
                .setRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(int page) {
                        // The page argument is not used here: a refresh always requests page "1"
                        // with the same tag as load-more.
                        ViseHttp.BASE(
                                new MingDeApiPostRequest(getResources().getString(R.string.showMyGoodsList))
                                        .tag("integral_rl")
                                        .addForm("c", application.getC())
                                        .addForm("pageCount", "1")
                                        .addForm("pageSize", "15")
                        ).request(new ACallback<GoodsListBean>() {
                            @Override
                            public void onSuccess(GoodsListBean data) {
                                if (data != null) {
                                    // Refresh replaces the adapter's items before the view handles
                                    // the data; a null response leaves the current list unchanged.
                                    adapter.setItems(data.getResults());
                                    recycler.handleData(data.getResults());
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // The server error text is shown directly; the error code is not
                                // used.
                                makeText(errMsg);
                            }
                        });
                    }

                    @Override
                    public void onLoadMore(int page) {
                        // Load-more posts to showMyGoodsList with the page number from the view.
                        // Results are only handed to handleData.
                        ViseHttp.BASE(
                                new MingDeApiPostRequest(getResources().getString(R.string.showMyGoodsList))
                                        .tag("integral_rl")
                                        .addForm("c", application.getC())
                                        .addForm("pageCount", "" + page)
                                        .addForm("pageSize", "15")
                        ).request(new ACallback<GoodsListBean>() {
                            @Override
                            public void onSuccess(GoodsListBean data) {
                                if (data != null) {
                                    // Unlike refresh, this does not call setItems, so the view's
                                    // handleData is the only place page results are merged.
                                    recycler.handleData(data.getResults());
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                // Load-more failures are reported the same way as refresh
                                // failures.
                                makeText(errMsg);
                            }
                        });
                    }
                });
    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void onLoadOver() {

    }
}
