/*
 * Full-screen image pager. It takes a list of image URLs and a start index from the intent, shows
 * each image in a zoomable PhotoView loaded through ImageLoader, and keeps a one-based "current /
 * total" counter in step with page changes. Long-pressing an image opens a confirm popup.
 * Confirming downloads the page currently in view on a background thread, saving it as a
 * random-UUID .jpg in the application's download folder. The result reaches the handler as a
 * two-string array. On success the handler stores the saved path and connects the media scanner,
 * whose callbacks scan that path and then disconnect.
 */
package com.elsanix.myframe.ui;

import android.Manifest;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.pop.StartComments;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.views.bigimage.PhotoView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(R.layout.photo_viewpager)
public class PhotoUI extends BaseUI implements PhotoViewAttacher.OnViewTapListener{
	
	/**
	 * Intent extra keys: PHOTO_PATH carries an ArrayList of image URLs and PHOTO_POSITION the
	 * index to open, defaulting to 0.
	 */
	public static final String PHOTO_PATH = "path";
	public static final String PHOTO_POSITION = "position";
	
	
	@Override
	protected void back() {
		finish();
	}
	
	@OnClick(R.id.picture_finish_img)
	private void backClick(View v) {
		finish();
	}
	
	@ViewInject(R.id.view_pager)
	private ViewPager mViewPager;
	
	@ViewInject(R.id.tv_photo_current)
	private TextView tv_photo_current;

	@ViewInject(R.id.tv_photo_max)
	private TextView tv_photo_max;
	
	private PhotoView mPhotoView;
	private List<String> mImgUrls;
	private PhotoViewAdapter mAdapter;
	private PhotoViewAttacher mAttacher;
	private StartComments startComments;
	
	@Override
	protected void setControlBasis() {
		setTitle("照片详情");
		setZhuangTaiLan();
	}
	/**
	 * Kept up to date by onPageSelected, but the download reads mViewPager.getCurrentItem()
	 * instead.
	 */
	public int position = 0;
	/**
	 * 处理保存图片
	 */
	MediaScannerConnection mediaScanner;
	/**
	 * Created with the no-argument constructor during activity construction, so messages are
	 * handled on that thread's looper and toasts run there. msg.obj is always {path, name}, and an
	 * empty path means the download failed.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg)  {
			super.handleMessage(msg);
			String[] message = (String[]) msg.obj;
			if(TextUtils.isEmpty(message[0])){
				makeText("下载失败");
			}else{
				// The field must be set before connect(), because onMediaScannerConnected scans
				// whatever path it holds at that moment.
				downloadFile = message[0];
				mediaScanner.connect();
				
				makeText("图片保存到:" + message[0]);
			}
			
		};
	};
	@Override
	protected void prepareData() {
		PublicMethodsUtils publicUtils = new PublicMethodsUtils();
		// Requests storage write access up front, but nothing below waits for the answer before
		// allowing a download.
		publicUtils.setRequestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
			@Override
			public void onMediaScannerConnected() {
				mediaScanner.scanFile(downloadFile, null);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mediaScanner.disconnect();
			}
		});
		
		int currentUrl = getIntent().getIntExtra(PHOTO_POSITION, 0);
		mImgUrls = getIntent().getStringArrayListExtra(PHOTO_PATH);
		
		tv_photo_max.setText(String.valueOf(mImgUrls.size()));
		// The counter is one-based; for example, a start index of 2 shows "3" of the list size.
		tv_photo_current.setText(String.valueOf(currentUrl + 1));
		
		mAdapter = new PhotoViewAdapter();
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				PhotoUI.this.position = position;
				tv_photo_current.setText(String.valueOf(position + 1));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		startComments = new StartComments(mViewPager, getActivity(), R.layout.mytrip_start_pop);
		startComments.setContext("是否确认下载图片?");
		startComments.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// The counter already shows the start page, so it is correct even before any page-change
		// callback fires.
		mViewPager.setCurrentItem(currentUrl);
	}
	
	@Override
	public void onLoadOver() {
	}
	
	/**
	 * Builds one page per URL and wires each page's long press to the shared download popup.
	 */
	class PhotoViewAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return mImgUrls.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(PhotoUI.this, R.layout.item_photo_view, null);
			
			// Only the most recently instantiated page is referenced, and the pager also builds
			// neighbouring pages, so this is not necessarily the visible image.
			mPhotoView = (PhotoView) view.findViewById(R.id.photo);
			ImageLoader.getInstance().displayImage(mImgUrls.get(position), mPhotoView , MyConfig.optionsAll);
			
			mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					startComments.showAtLocation();
					return false;
				}
			});
			
			// Replaces the popup's listener each time a page is built. The click reads
			// getCurrentItem() at click time, so the download targets the page in view, not the
			// page instantiated last.
			startComments.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.tv_ok:
						startComments.dismiss();
						// The network copy runs off the main thread, since Android rejects network
						// access there.
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									int currentItem = mViewPager.getCurrentItem();
									// A random UUID name keeps each save from overwriting an
									// earlier one.
									downloadFile(mImgUrls.get(currentItem), UUID.randomUUID().toString());
								} catch (IOException e) {
									e.printStackTrace();
									Message message = handler.obtainMessage();
									// An empty path tells the handler to show the failure toast.
									message.obj = new String[] {"", ""};
									handler.sendMessage(message);
								}
							}
						}).start();
						break;
					case R.id.tv_canel:
						startComments.dismiss();
						break;
						
					default:
						break;
					}
				}
			});
			
			container.addView(view);
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			mAttacher = null;
			container.removeView((View) object);
		}
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}
	
	/**
	 * @param uploadUrl
	 * @throws java.io.IOException
	 */
	public void downloadFile(String uploadUrl, String fileName) throws IOException {
		Log.e("downloadFile",application.getDownloadImagePath());
		// The target path is the download folder, a slash, the given name and ".jpg".
		File file = new File(application.getDownloadImagePath()+"/"+fileName+".jpg");
		// The file exists before any network access, which is why the failure path below deletes
		// it.
		file.createNewFile();
		OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
		HttpURLConnection connection = null;
		InputStream is = null;
		// Becomes true only after the full copy, flush and close succeed. On failure, finally
		// closes and removes the partial file, then the exception propagates to the caller.
		boolean ok = false;
		try {
			URL url = new URL(uploadUrl);
			connection = (HttpURLConnection) url.openConnection();
			is = new BufferedInputStream(connection.getInputStream());
			byte[] buffer = new byte[1024];
			int len = -1;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ( (len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.flush();
			os.close();
			ok = true;
		} finally {
			if (!ok) {
				try {
					os.close();
				} catch (IOException ignored) {
				}
				file.delete();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Reached only when no exception was thrown; posts {path, name} from the worker thread to
		// the handler.
		Message message = handler.obtainMessage();
		String[] strMsg = new String[2];
		strMsg[0] = file.getPath();
		strMsg[1] = file.getName();
		message.obj = strMsg;
		handler.sendMessage(message);
	}
	
	/**
	 * Holds the last saved path for the media scanner callbacks; it shares its name with the
	 * download method.
	 */
	private String downloadFile ="";
}
