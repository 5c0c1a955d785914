/*
 * Builds a list of live-video entries from MyVideoPlayBean data. setHolder finds the views and
 * fills them with the live name, the start and end dates formatted by PublicMethodsUtils, the user
 * name, and an image loaded by Glide. prepareData leaves the views alone, so all binding happens
 * when the holder is created. setSelection records an index in clickItem, which starts at -1
 * before any selection. A private helper can redraw a bitmap at a given size with only its top
 * corners rounded.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyBaseAdapter;
import com.elsanix.myframe.beans.tripbean.MyVideoPlayBean;
import com.elsanix.myframe.utils.PublicMethodsUtils;

import java.util.List;

public class VideoPlayAdapter extends MyBaseAdapter<MyVideoPlayBean.DataBean.LiveListBean, VideoPlayAdapter.ViewHolder> {
    private int clickItem = -1;

    /**
     * Takes a raw List; its items must be LiveListBean, since setHolder reads them as that type.
     */
    public VideoPlayAdapter(List mList, Context context) {
        super(mList, context);
    }

    public void setSelection(int position) {

        clickItem = position;

    }

    @Override
    public int setInflate() {
        return R.layout.video_play_layout_item;
    }

    @Override
    public ViewHolder setHolder(final int position, View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.image_video = (ImageView) convertView.findViewById(R.id.image_video);
        viewHolder.video_name = (TextView) convertView.findViewById(R.id.video_name);
        viewHolder.video_time = (TextView) convertView.findViewById(R.id.video_time);
        viewHolder.video_rename = (TextView) convertView.findViewById(R.id.video_rename);
        viewHolder.video_time_two = (TextView) convertView.findViewById(R.id.video_time_two);
        viewHolder.video_name.setText(mList.get(position).getLiveName());
        // A new PublicMethodsUtils is created for each date formatted.
        viewHolder.video_time.setText(new PublicMethodsUtils().getMouthAndData(mList.get(position).getStartDate()));
        viewHolder.video_time_two.setText(new PublicMethodsUtils().getMouthAndData(mList.get(position).getEndDate()));
        viewHolder.video_rename.setText(mList.get(position).getUserName());
        // The image URL is the service_host_image string resource with the item's relative imgUrl
        // appended.
        Glide.with(context).load(context.getResources().getString(R.string.service_host_image) + mList.get(position).getImgUrl()).into(viewHolder.image_video);
        return viewHolder;
    }

    @Override
    public void prepareData(ViewHolder convertView, int position, View view, ViewGroup parent) {
    }

    class ViewHolder {
        private ImageView image_video;
        private TextView video_name, video_time, video_rename, video_time_two;
    }

    /**
     * 使用shader来绘制圆角，底下两个角不为圆角
     */
    private Bitmap roundBottomBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius) {
        // Fails fast with a clear message rather than failing later on getWidth.
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }

        // The 1f forces float division; a 400 px bitmap scaled to 200 gives 0.5, where integer
        // division would give 0.
        float widthScale = outWidth * 1f / bitmap.getWidth();
        float heightScale = outHeight * 1f / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        //创建 渲染
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //给渲染Shader 设置填充
        bitmapShader.setLocalMatrix(matrix);

        // ARGB_8888 keeps an alpha channel, so the area cut away at the rounded corners stays
        // transparent.
        Bitmap targetBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);

        // 仅对上半部分进行绘制成圆角,这样在贴下面的view的时候，就不存在下面两个角为圆角
        canvas.drawRoundRect(new RectF(0, 0, outWidth, radius * 2), radius, radius, paint);
        // This rectangle starts at radius and overlaps the lower half of the rounded band. With
        // radius 10, the band covers y 0 to 20 and the rectangle y 10 to outHeight, which squares
        // off the band's bottom corners and leaves only the top two rounded.
        canvas.drawRect(new RectF(0, radius, outWidth, outHeight), paint);

        return targetBitmap;
    }

}
