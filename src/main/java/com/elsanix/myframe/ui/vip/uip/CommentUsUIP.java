/*
 * Sends the two kinds of feedback text, evaluation and complaint, and loads the list of complaint
 * remarks for the view. Both submit methods follow the same pattern. The server's success field
 * decides whether to toast and close the activity, and a failure toasts the error text. The
 * remarks list is handed to the ComplaintRemarks callback as the raw response string.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 吐槽我们P层
 * 
 */
public class CommentUsUIP extends PresenterBase {
	/**
	 * Receives the remarks response. Only getComplaintRemarks uses it.
	 */
	private ComplaintRemarks complaintRemarks;

	public CommentUsUIP(ComplaintRemarks complaintRemarks,
			FragmentActivity activity) {
		this.complaintRemarks = complaintRemarks;
		setActivity(activity);
	}

	/**
	 * 评价我们
	 * 
	 * @param content
	 */
	public void getCommentUs(String content) {
		NetworkUtils.getNetworkUtils().getEvaluateWes(content,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// A refusal reaches onSuccess too, with success 0, and then onFailure.
						if ("1".equals(JSON.parseObject(t).getString("success"))) {
							// The toast and finish happen only when the parsed success field is
							// exactly the string "1". Any other value leaves the screen open, so
							// the user can still see the onFailure toast and edit the text.
							makeText("提交成功");
							getActivity().finish();
						}
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						makeText(error);
					}
				});
	}

	/**
	 * 吐槽我们
	 * 
	 * @param complaintContent
	 */
	public void getComplaintUs(String complaintContent) {
		NetworkUtils.getNetworkUtils().getComplaintUs(complaintContent,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// A refusal reaches onSuccess too, with success 0, and then onFailure.
						if ("1".equals(JSON.parseObject(t).getString("success"))) {
							// This uses the same string check on "1" as getCommentUs, so a refused
							// complaint keeps the activity open.
							makeText("提交成功");
							getActivity().finish();
						}
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						makeText(error);
					}
				});
	}

	/**
	 * 请求吐槽列表内容
	 */
	public void getComplaintRemarks() {
		NetworkUtils.getNetworkUtils().getComplaintRemarks(
				new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// The unparsed JSON string goes to the view, which must do its own
						// parsing.
						complaintRemarks.getComplaintRemarks(t);
					}

					@Override
					public void onFailure(String failureCode, String error) {
						// A failed remarks request leaves the view untouched and shows no message.
						super.onFailure(failureCode, error);

					}

				});
	}

	/**
	 * vip 评论接口
	 * 
	 */
	public interface ComplaintRemarks {
		public void getComplaintRemarks(String t);

	}
}
