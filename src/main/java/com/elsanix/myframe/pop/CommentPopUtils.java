/*
 * Base class for full-screen pop-up panels. The constructor inflates a layout resource into a
 * PopupWindow that is MATCH_PARENT in both directions, then passes the inflated view to the
 * subclass's initLayout, which looks up its views and wires their clicks. Subclasses forward
 * clicks and item clicks to the listeners stored here through the setters, so a caller sets those
 * listeners and then calls one of the show methods. Each show method sets the focus and touch
 * flags before showing and calls update afterwards. The anchor view given to the constructor is
 * kept for the methods that centre the window on it.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * PopUtils 弹出框类
 *
 */
public abstract class CommentPopUtils {
    /**
     * Created in the constructor, so it is non-null by the time any subclass hook or show method
     * uses it.
     */
    protected PopupWindow popupWindow;
    /**
     * Anchor passed to the constructor; showAsDropDownInstance and both showAtLocation variants
     * centre the window over it.
     */
    private View v;
    public CommentPopUtils(View view, Context context, int id) {
        this.v = view;
        // Inflated with no parent, so the root layout params of the resource are not applied and
        // the window's own sizes decide the size.
        View layout = LayoutInflater.from(context).inflate(id, null);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the panel covers
        // the whole window it is shown in.
        popupWindow = new PopupWindow(layout, -1, -1);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                // The caller's listener is optional and is read when the dismissal happens, so
                // setting it after construction still takes effect.
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        // Runs inside the superclass constructor, before subclass field initializers and
        // constructor bodies run, so subclasses cannot use fields set in their own constructors
        // here.
        initLayout(layout, context);
    }

    protected PopupWindow.OnDismissListener onDismissListener;

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    /**
     * Subclass hook that receives the inflated root and the context once, during construction.
     */
    public abstract void initLayout(View layout, Context context);
    /**
     * Set by the caller; subclasses read it in their own onItemClick and pass the event on only
     * when it is non-null.
     */
    protected AdapterView.OnItemClickListener itemClickListener;
    protected View.OnClickListener onClickListener;

    public void showAsDropDown(View view) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(view);
        popupWindow.update();
    }

    /**
     * 弹出在指定控件的上方
     * @param view
     */
    public void showPopUp(View view){
        popupWindow.setFocusable(true); // 这个很重要
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Screen position of the anchor; only its y value is used below.
        int[] viewArr = new int[2];
        view.getLocationOnScreen(viewArr);
        int y = viewArr[1];// y坐标
        // getHeight() returns the height given at construction, -1 here unless changed, so a
        // negative value is replaced by the measured height of the content.
        int height = popupWindow.getHeight();
        if (height < 0) {
            View content = popupWindow.getContentView();
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = content.getMeasuredHeight();
        }
        // Places the window so its top edge sits height pixels above the anchor's top, with an x
        // offset of 15. For example, an anchor at y=800 with content measured at 300 gives y=500.
        popupWindow.showAtLocation(view, Gravity.TOP, 15, y-height);
        popupWindow.update();
    }

    /**
     * Centres the window on the constructor's anchor. Unlike the other show methods, it sets no
     * background drawable.
     */
    public void showAsDropDownInstance() {
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    public void showAtLocation() {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);// 点击空白区域PopupWindow消失
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);  // 点空白才消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // ACTION_OUTSIDE is delivered because the window is outside-touchable. The interceptor
        // dismisses the window on that event and consumes it, and returns false for any other
        // touch so the content still receives it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Same as showAtLocation() but reports touches to the callback. It calls sucess on an outside
     * touch just before dismissing, and calls fail on every other event the interceptor sees.
     */
    public void showAtLocation(GetResquest getResquest) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);// 点击空白区域PopupWindow消失
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);  // 点空白才消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    getResquest.sucess();
                    popupWindow.dismiss();

                    return true;
                }
                getResquest.fail();
                return false;
            }
        });
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback used only by showAtLocation(GetResquest).
     */
    public interface GetResquest {
        void sucess();

        void fail();
    }
}
