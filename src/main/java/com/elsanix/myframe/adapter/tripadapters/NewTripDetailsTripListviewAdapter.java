/*
 * Lists the scenic spots of one trip day. Each row can also download an offline guide package and
 * show the download's progress. Whether the package is present comes from FileUtils.isDownload and
 * whether a download is running comes from DownloadService. Tapping the download icon either
 * reports completion, attaches to a running download, or fetches the remote file size on a
 * background thread, asks for confirmation and starts DownloadService with the row's resource URL.
 * setDownloadCallBack binds DownloadService's progress and finish events to one row's views. Row
 * taps are passed to the OnItemClickListener that the outer day adapter installs.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.tripbean.HodometerBean;
import com.elsanix.myframe.service.DownloadService;
import com.elsanix.myframe.utils.FileUtils;
import com.elsanix.myframe.utils.NetFileLengthUtils;
import com.elsanix.myframe.views.AppProgressDialog;
import com.elsanix.myframe.views.RoundProgressBar;
import com.vise.utils.view.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class NewTripDetailsTripListviewAdapter extends BaseAdapter {
    private Context context;
    private List<HodometerBean.DataBean.ScenicListBean> mList;
    private int size;
    private LayoutInflater inflater;
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    /**
     * True makes every row's divider visible; false hides the divider under the last row only,
     * which the outer adapter uses for the final day.
     */
    private boolean ishow;

    /**
     * size is taken from the list's length, not from the size argument, so the last row is always
     * index mList.size() - 1.
     */
    public NewTripDetailsTripListviewAdapter(boolean ishow, int size, List<HodometerBean.DataBean.ScenicListBean> mList, Context context) {
        this.ishow = ishow;
        this.size = mList.size();
        this.mList = mList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Read on every call, including for cached rows, because the download handlers below use
        // this row's resource URL.
        final HodometerBean.DataBean.ScenicListBean bean = mList.get(position);
        // Rows are inflated and styled only the first time a position is shown; later calls reuse
        // the view stored in lmap.
        if (lmap.get(position) == null) {

            convertView = inflater.inflate(R.layout.newtripdetails_trip_listview_item_listview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.line_2 = convertView.findViewById(R.id.line_2);
            viewHolder.download = convertView.findViewById(R.id.download);
            viewHolder.rpb_loading= convertView.findViewById(R.id.rpb_loading);
            // Styles the circular progress bar once per built row and starts it at 0.
            viewHolder.rpb_loading.setCircleColor(0xFF9D9D9D);
            viewHolder.rpb_loading.setCircleProgressColor(0xFFFAC02D);
            viewHolder.rpb_loading.setTextColor(0xFF333333);
            viewHolder.rpb_loading.setRoundWidth(20);
            viewHolder.rpb_loading.setTextSize(32);
            viewHolder.rpb_loading.setProgress(0);



            if (!TextUtils.isEmpty(mList.get(position).getScenicName())) {
                viewHolder.tv.setText(mList.get(position).getScenicName());
            }
            if ("基础服务".equals(mList.get(position).getScenicName())) {
                // View.setBackground(Drawable) needs API 16, so on older devices this entry gets
                // only the white text and no highlight background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    viewHolder.tv.setBackground(context.getResources().getDrawable(R.drawable.sifang2));
                }
                viewHolder.tv.setTextColor(context.getResources().getColor(com.chinaums.pppay.R.color.white));
            }

            if (ishow) {
                viewHolder.line_2.setVisibility(View.VISIBLE);
            } else {
                // With ishow false, only the final row (index size - 1) loses its divider, so 5
                // spots show 4 dividers.
                if (position == this.size - 1) {
                    viewHolder.line_2.setVisibility(View.GONE);
                } else {
                    viewHolder.line_2.setVisibility(View.VISIBLE);
                }
            }
            lmap.put(position, convertView);
            convertView.setTag(viewHolder);
        } else {
            convertView = lmap.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }
         // Final copy of the holder so the anonymous listeners and the download callback can reach
         // this row's views.
         final ViewHolder temHolder=viewHolder;
        //下载
        if(TextUtils.isEmpty(bean.getResourceUrl())){
            viewHolder.download.setVisibility(View.GONE);
        }else {
            viewHolder.download.setVisibility(View.VISIBLE);
        }


        // The downloaded check is not tied to this row's URL, so every row with a URL shows the
        // same finished or not-finished icon.
        if(FileUtils.isDownload(context)){
            viewHolder.download.setImageResource(R.drawable.download);
            viewHolder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context,"已经下载完成", Toast.LENGTH_LONG).show();
                }
            });
        }else {
            viewHolder.download.setImageResource(R.drawable.download_hover);
            viewHolder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a download is already running, the row switches to its progress bar at
                    // the service's current progress and registers its callback so later updates
                    // reach this row.
                    if(DownloadService.isDownloading().get()){
                        Toast.makeText(context,"正在下载中", Toast.LENGTH_LONG).show();
                        temHolder.download.setVisibility(View.GONE);
                        temHolder.rpb_loading.setVisibility(View.VISIBLE);
                        temHolder.rpb_loading.setProgress(DownloadService.getProgress());
                        setDownloadCallBack(temHolder);
                    }else {

                        // Covers a download that finished after this row was bound: the row moves
                        // to the finished icon and tap message.
                        if(FileUtils.isDownload(context)){
                            Toast.makeText(context,"已经下载完成", Toast.LENGTH_LONG).show();
                            temHolder.rpb_loading.setVisibility(View.GONE);
                            temHolder.download.setVisibility(View.VISIBLE);
                            temHolder.download.setImageResource(R.drawable.download);
                            temHolder.download.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(context,"已经下载完成", Toast.LENGTH_LONG).show();
                                }
                            });
                        }else{
                            // The remote size lookup runs on the io scheduler and the dialog is
                            // shown on the main thread.
                            Observable.just(bean.getResourceUrl()).subscribeOn(Schedulers.io())
                                    .map(new Function<String, Integer>() {
                                        @Override
                                        public Integer apply(String s) throws Exception {
                                            return NetFileLengthUtils.getNetFileLength(s);
                                        }
                                    }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {

                                            // A missing or negative length is shown as 0. Integer
                                            // division in the message truncates, so 5,767,168
                                            // bytes shows as 5MB and anything under 1 MB shows as
                                            // 0MB.
                                            if (integer==null||integer<0) {
                                                integer= 0;
                                            }
                                            DialogUtil.dialogBuilder(context, "下载提示",
                                                    "当前离线讲解包大小为"+integer/(1024*1024)+"MB,是否立即下载？")
                                                    .setPositiveButton("开始下载", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The callback is registered before the service
                                                            // starts, so progress events from the new download
                                                            // update this row.
                                                            setDownloadCallBack(temHolder);
                                                            Intent downloadService= new Intent(context, DownloadService.class);
                                                            downloadService.putExtra("downUrl",bean.getResourceUrl());
                                                            context.startService(downloadService);
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                        }
                                    });
                        }

                    }
                }
            });

        }


        //itemview监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }

            }
        });
        return convertView;
    }

    /**
     * 设置下载回调，用下载进度和完成状态更新该行
     */
    private void setDownloadCallBack(final ViewHolder temHolder) {
        // Binds DownloadService's progress and finish events to this one row's holder.
        DownloadService.setCallBack(new DownloadService.CallBack() {
            AppProgressDialog dialog = null;

            @Override
            public void showDialog() {
            }

            @Override
            public void disssDialog() {
                try {
                    if(FileUtils.isDownload(context)){
                        if (isActivityAvailable()) {
                            temHolder.rpb_loading.setVisibility(View.GONE);
                            temHolder.download.setVisibility(View.VISIBLE);
                            temHolder.download.setImageResource(R.drawable.download);
                            temHolder.download.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(context,"已经下载完成", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void updateProgress(int progress) {
                //更新进度
                if (isActivityAvailable() && Looper.getMainLooper() == Looper.myLooper()) {
                    if (progress < 0) {
                        temHolder.download.setVisibility(View.VISIBLE);
                        temHolder.rpb_loading.setVisibility(View.GONE);
                    } else if (temHolder.rpb_loading.getProgress() != progress) {
                        //更新进度
                        temHolder.download.setVisibility(View.INVISIBLE);
                        temHolder.rpb_loading.setVisibility(View.VISIBLE);
                        temHolder.rpb_loading.setProgress(progress);
                    }

                }
            }
        });
    }
    public void log(String msg) {
        Log.d("myDebug", msg);
    }

    /**
     * Returns false for any Context that is not an Activity, so download callbacks then make no
     * view changes.
     */
    public boolean isActivityAvailable() {
        boolean isAvailable = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * Set by the owning adapter; while it is null, row taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Dismisses only a dialog that exists and is currently showing.
     */
    private void dismiss(AppProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        }
    }

    class ViewHolder {
        private TextView tv;
        private View line_2;
        private  ImageView download;
        private RoundProgressBar rpb_loading;
    }


}
