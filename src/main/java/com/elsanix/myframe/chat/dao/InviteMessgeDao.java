package com.elsanix.myframe.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elsanix.myframe.chat.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请表 (SQLite): the requests, newest first, and how many are unread.
 */
public class InviteMessgeDao {
    private static final String TABLE = "invite_msgs";
    private final SQLiteOpenHelper helper;

    public InviteMessgeDao(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                        + "reason TEXT, time INTEGER, unread INTEGER DEFAULT 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"username", "reason"}, null, null, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                InviteMessage message = new InviteMessage();
                message.setFrom(cursor.getString(0));
                message.setReason(cursor.getString(1));
                messages.add(message);
            }
        }
        return messages;
    }

    /** 0 marks every request as read. */
    public void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        values.put("unread", count);
        helper.getWritableDatabase().update(TABLE, values, null, null);
    }
}
