/*
 * Turns the push data held in GongGongBean.pushMap into navigation: actionId "1" to "4" picks
 * LuKeNewUI, TravelDetialsUI, ContentDetailUI or MyBroadcastWeb, and message carries the product
 * id, post id or URL. openNotification starts a single screen and runs after the user confirms the
 * foreground dialog. openNotificationWithNavig, used when the app is in the background, places
 * TabUI underneath the detail screens. addDialog asks before navigating and shows at most one
 * prompt per two seconds, using a timestamp kept on the single shared instance.
 */
package com.elsanix.myframe.ui.broadcast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mylivebroadcast.LuKeNewUI;
import com.elsanix.myframe.utils.MatidalUIManager;

/**
 * 通知栏事件
 */
public class NotificationBarEvent {

    /**
     * Volatile so that a thread reading the field after the unsynchronized check sees a fully
     * constructed object.
     */
    private static volatile NotificationBarEvent mInstance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static NotificationBarEvent getInstance() {
        if (null == mInstance) {
            synchronized (NotificationBarEvent.class) {
                if (null == mInstance) {
                    mInstance = new NotificationBarEvent();
                }
            }
        }
        return mInstance;
    }


    /**
     * 打开通知跳转
     *
     * @param context
     */
    public void openNotification(final Context context) {
        // Values are cast to String because the receiver stores them as strings.
        String type = (String) GongGongBean.pushMap.get("type");
        String actionId = (String) GongGongBean.pushMap.get("actionId");
        String message = (String) GongGongBean.pushMap.get("message");

        // An actionId outside "1" to "4" matches no case, so nothing is started.
        switch (actionId) {
            //微课
            case "1":
                // popAllActivity runs before the course screen is launched, unlike cases 2 and 3.
                MatidalUIManager.getInstance().popAllActivity();
                Intent intent1 = new Intent(context, LuKeNewUI.class);
                // NEW_TASK is needed because the context may not be an Activity, for example a
                // receiver's context.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                break;
            //商品详情
            case "2":
                Intent intent3 = new Intent(context, TravelDetialsUI.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The push message is passed as the product id under the key "getProID".
                intent3.putExtra("getProID", message);
                context.startActivity(intent3);
                break;
            //给到帖子详情页面: 参数是帖子的id
            case "3":
                Intent intent4 = new Intent(context, ContentDetailUI.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The post id comes from message, and introduceIco is passed as an empty string.
                intent4.putExtra("newsId", message);
                intent4.putExtra("introduceIco", "");
                context.startActivity(intent4);
                break;
            //给到web界面
            case "4":
                Intent intent5 = new Intent(context, MyBroadcastWeb.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent5.putExtra("url", message);
                context.startActivity(intent5);
                break;
        }
    }


    /**
     * 压栈跳转
     *
     * @param context
     */
    public void openNotificationWithNavig(final Context context) {
        String type = (String) GongGongBean.pushMap.get("type");
        String actionId = (String) GongGongBean.pushMap.get("actionId");
        String message = (String) GongGongBean.pushMap.get("message");

        Intent[] intents = null;
        // TabUI is placed first in the intent arrays below so that pressing back from the detail
        // screen lands on the tab screen, which is set to TAB1 here.
        Intent intent2 = new Intent(context, TabUI.class);//第一页
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (actionId) {
            //微课
            case "1":
                MatidalUIManager.getInstance().popAllActivity();
                Intent intent1 = new Intent(context, LuKeNewUI.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                break;
            //商品详情
            case "2":
                Intent intent3 = new Intent(context, TravelDetialsUI.class);
                intent3.putExtra("getProID", message);
                intents = new Intent[]{intent2, intent3};
                // startActivities builds the back stack in array order with the last intent on
                // top. Only the first intent carries NEW_TASK, which is enough to start the whole
                // array from a non-Activity context.
                context.startActivities(intents);
                break;
            //给到帖子详情页面: 参数是帖子的id
            case "3":
                Intent intent4 = new Intent(context, ContentDetailUI.class);
                intent4.putExtra("newsId", message);
                intent4.putExtra("introduceIco", "");
                intents = new Intent[]{intent2, intent4};
                context.startActivities(intents);
                break;
            //给到web界面 去除tab
            case "4":
                // The web case does not put TabUI underneath; MyBroadcastWeb's own back() opens
                // TabUI once its page history is empty.
                MatidalUIManager.getInstance().popAllActivity();
                Intent intent5 = new Intent(context, MyBroadcastWeb.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent5.putExtra("url", message);
                context.startActivity(intent5);
                break;
        }
    }


    /**
     * Time of the last dialog shown, in milliseconds. Starting at 0 means the first call always
     * passes the check.
     */
    private long exitTime = 0;

    /**
     * 如果前台，展示一个dialog
     *
     * @param context
     */
    public void addDialog(final Context context) {

        //提示是否要跳转  实现对话框提示
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            AlertDialog dialog;

            String actionId = (String) GongGongBean.pushMap.get("actionId");
            String msg = "";

            // An unknown actionId leaves msg empty, but the dialog is still shown.
            switch (actionId) {
                //微课
                case "1":
                    msg = "是否要跳转到微课";
                    break;
                //商品详情
                case "2":
                    msg = "是否要跳转到产品详情页";
                    break;
                //给到帖子详情页面: 参数是帖子的id
                case "3":
                    msg = "是否要跳转到帖子页面";
                    break;
                //给到web界面
                case "4":
                    msg = "是否要跳转";
                    break;
            }

            dialog = new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(msg)
                    //按钮的顺序是相反的（左右）
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openNotification(context);
                        }
                    }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            // The system-alert window type lets the dialog appear from a non-Activity context such
            // as the receiver's.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
        }
    }

}
