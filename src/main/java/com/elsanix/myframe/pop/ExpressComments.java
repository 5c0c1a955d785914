/*
 * Material list panel. The constructor asks MyMaterialUIP for the materials of the given order,
 * and the result comes back through getMaterial, which fills the list view with a new adapter.
 * Clicks on cancel and confirm go to the caller's listener.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.MyExpressPopupwindowAdapter;
import com.elsanix.myframe.beans.MyMaterialBean;
import com.elsanix.myframe.ui.home.homeuip.MyMaterialUIP;

import java.util.List;

/**
 * 物料列表弹框 FileName: ExpressComments.java
 */
public class ExpressComments extends CommentPopUtils implements View.OnClickListener ,MyMaterialUIP.OnPayComleteUiInface{

	private RelativeLayout express_popupwindow;
	private Button express_cancel,express_confirm;
	private ListView express_popup_list;
	private MyMaterialUIP materialUIP;
	/**
	 * Assigned after super returns, so it is null inside initLayout but already set before the
	 * request below is started.
	 */
	private Context context;
	private List<MyMaterialBean.DataBean.MaterialListBean> list;
	private MyExpressPopupwindowAdapter myExpressPopupwindowAdapter;
	public ExpressComments(View v, Context context, int id,String underorder) {
		super(v, context, id);
		this.context=context;
		// Passes this object as the receiver of the result; the request starts at once with the
		// given order value.
		materialUIP=new MyMaterialUIP(this);
		materialUIP.getMaterial(underorder);
	}
	@Override
	public void initLayout(View layout, Context context) {
		express_popupwindow= (RelativeLayout) layout.findViewById(R.id.express_popupwindow);
		express_cancel = (Button) layout.findViewById(R.id.express_cancel);
		express_confirm = (Button) layout.findViewById(R.id.express_confirm);
		express_cancel.setOnClickListener(this);
		express_confirm.setOnClickListener(this);
		express_popup_list = (ListView) layout.findViewById(R.id.express_popup_list);
	}
	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
	@Override
	public void getMaterial(MyMaterialBean bean) {
		list = bean.getData().getMaterialList();
		// A new adapter is built for each result, so a later result replaces the rows instead of
		// adding to them.
		myExpressPopupwindowAdapter = new MyExpressPopupwindowAdapter(list, context);
		express_popup_list.setAdapter(myExpressPopupwindowAdapter);
	}
}
