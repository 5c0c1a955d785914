/*
 * Uploads local files and reports their server URLs to UploadImgUIface. For image lists,
 * mutiUpload or mutiUploadPassport first resets the shared URL list and position, and the files
 * are then uploaded one at a time. Each success appends its URL and, on the main thread, updates
 * the progress text. It then either starts the next file or, once every file has a URL, closes the
 * dialog and hands the list to the view. Video and frame uploads send a single file and report one
 * URL.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.UrlBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadImgUIP extends PresenterBase {
	/**
	 * Static, so all instances share it. setUploadImg receives this same list object, and the next
	 * mutiUpload call clears it.
	 */
	public static List data = new ArrayList<>();
	/**
	 * Index in the caller's list of the file being uploaded; reset to 0 before each batch.
	 */
	public int position;

	public UploadImgUIP(UploadImgUIface face, FragmentActivity activity) {
		super();
		setActivity(activity);
		this.face = face;
		position = 0;
	}

	public interface UploadImgUIface {
		void setUploadImg(List<String> images);

		void setVideoPath(String videoPath);

		void setFram(String fram);
	}

	public UploadImgUIface face;

	public void mutiUpload(List<String> list, String img) {
		data.clear();
		showProgressDialog();
		// list must be non-empty because its size is the divisor. data was just cleared, so this
		// shows 0%.
		setProgress("图片上传" + data.size() * 100 / list.size() + "%");
		position = 0;
		uploadImage(list, img);
	}


	public void mutiUploadPassport(List<String> list, String img) {
		data.clear();
		showProgressDialog();
		setProgress("图片上传" + data.size() * 100 / list.size() + "%");
		position = 0;
		uploadImagePassport(list, img);
	}

	private void uploadImage(final List<String> list, final String img) {
		NetworkUtils.getNetworkUtils().upload(list.get(position), img, new HttpBack<UrlBean>() {
			@Override
			public void onSuccess(UrlBean t) {
				super.onSuccess(t);
				data.add(t.getUrl());
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Integer division: after 2 of 3 uploads this shows 图片上传66%.
						setProgress("图片上传" + data.size() * 100 / list.size() + "%");
						if (list.size() == data.size()) {
							dismissProgressDialog();
							face.setUploadImg(data);
						} else if (position < list.size() - 1) {
							position = position + 1;
							uploadImage(list, img);
						}
					}
				});
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				dismissProgressDialog();

				// A count short of the list size means the batch did not finish, so the failure
				// message is shown.
				if (list.size() != data.size()) {
					makeText("发布失败,请重新发布");

				}
			}
		});
	}

	/**
	 * Same sequential chain as uploadImage, with each file sent through uploadPassport.
	 */
	private void uploadImagePassport(final List<String> list, final String img) {
		NetworkUtils.getNetworkUtils().uploadPassport(list.get(position), img, new HttpBack<UrlBean>() {
			@Override
			public void onSuccess(UrlBean t) {
				super.onSuccess(t);
				data.add(t.getUrl());
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						setProgress("图片上传" + data.size() * 100 / list.size() + "%");
						if (list.size() == data.size()) {
							dismissProgressDialog();
							face.setUploadImg(data);
						} else if (position < list.size() - 1) {
							position = position + 1;
							uploadImagePassport(list, img);
						}
					}
				});
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				dismissProgressDialog();

				if (list.size() != data.size()) {
					makeText("发布失败,请重新发布");

				}
			}
		});
	}

	public void mutiUploadVideo(String path, String type) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().uploadVideo(path, type, new HttpBack<UrlBean>() {
			@Override
			public void onSuccess(UrlBean t) {
				super.onSuccess(t);
				face.setVideoPath(t.getUrl());
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				dismissProgressDialog();
			}
		});
	}

	/**
	 * Uses the same upload call as the image chain, but for a single path, and passes the URL to
	 * setFram.
	 */
	public void uploadFram(String path, String type) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().upload(path, type, new HttpBack<UrlBean>() {
			@Override
			public void onSuccess(UrlBean t) {
				super.onSuccess(t);
				face.setFram(t.getUrl());
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				dismissProgressDialog();
			}
		});
	}
}
