/*
 * Small fixed-size popup, sized from the dm140 and dm080 dimensions, whose one control dismisses
 * it and opens SearchGroupUI. The constructor inflates the layout id passed in, builds the window,
 * and wires both that control and a dismiss hook that relays to onDismissListener when one is set.
 * showAsDropDown attaches the popup under any anchor view, and dismiss closes it.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lidroid.mutils.utils.Utils;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.myfriends.search.SearchGroupUI;

public class SearchGroupPipUtils {


    protected PopupWindow popupWindow;
    protected View.OnClickListener onClickListener;
    protected PopupWindow.OnDismissListener onDismissListener;

    private View v;


    public SearchGroupPipUtils(View v, Context context, int idPup) {
        this.v = v;


        // idPup must name a layout that contains iv_to_add_group; otherwise findViewById below
        // returns null and setOnClickListener throws.
        View viewA = LayoutInflater.from(context).inflate(idPup, null);


        popupWindow = new PopupWindow(viewA
         , Utils.getUtils().getDimen(R.dimen.dm140), Utils.getUtils().getDimen(R.dimen.dm080)

        );//造型、宽、高


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs whenever the window closes, for any reason, and then passes the event on to
                // the caller's listener.
                popupWindow.dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }


            }
        });

        View iv_to_add_group    = viewA.findViewById(R.id.iv_to_add_group);

        iv_to_add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the popup first, so it is gone before the new screen starts.
                dismiss();
                context.startActivity(new Intent(context, SearchGroupUI.class));
            }
        });
    }


    public void showAsDropDown(View view) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside are not delivered to the window, while focusable still lets it take key
        // input.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(view);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

}
