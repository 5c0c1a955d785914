/*
 * Handles JPush broadcasts and acts only on the notification-opened action; every other action is
 * ignored. The JSON extra is parsed for type, actionId and message, stamped with today's date, and
 * merged into the shared GongGongBean.pushMap. After that, NotificationBarEvent either launches
 * the target screens (app in background) or asks with a dialog (app in foreground). pushMap must
 * be filled before those calls, because both of them read their data from it.
 */
package com.elsanix.myframe.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.utils.PublicMethodsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 - 极光推送
 */

public class MyPushBroadcast extends BroadcastReceiver {
    /**
     * 极光推送
     */

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The extras bundle is read once here, but it is only used in the notification-opened
        // branch.
        Bundle data = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // 注册，不处理

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 自定义消息，不处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // 收到通知，不处理

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // 用户点击打开了通知
            String extras = data.getString("cn.jpush.android.EXTRA");

            //压栈数据
            Map<String, Object> map = new HashMap<>();
            // The three puts run only after all three getString calls succeed. If any key is
            // missing, JSONException is printed and map holds only the date, so pushMap keeps the
            // type, actionId and message from the previous push.
            try {
                JSONObject jsonObject = new JSONObject(extras);
                String type = jsonObject.getString("type");
                String actionId = jsonObject.getString("actionId");
                String message = jsonObject.getString("message");

                map.put("type", type);
                map.put("actionId", actionId);
                map.put("message", message);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            // The pattern gives a zero-padded year-month-day string in the default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(c.getTime());
            map.put("date", date);//加入日期
            // putAll overwrites the matching keys and leaves any other keys in the shared map as
            // they were.
            GongGongBean.pushMap.putAll(map);

            //判断程序是否处于后台状态
            if (PublicMethodsUtils.isBackground(context)) {
                NotificationBarEvent.getInstance().openNotificationWithNavig(context);
            } else {
                NotificationBarEvent.getInstance().addDialog(context);
            }

        }
    }

}
