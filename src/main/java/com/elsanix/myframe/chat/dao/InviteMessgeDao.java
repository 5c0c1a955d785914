/*
 * Stores friend requests in table invite_msgs of chat.db, which is created on first open. Rows
 * hold sender, reason, insert time, and unread and agreed flags stored as integers. The
 * constructor only builds the helper.
 */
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
 * 好友申请表 (SQLite): the requests, newest first, whether each was agreed, and how many are unread.
 * Each call opens the database and closes it again.
 */
public class InviteMessgeDao {
    private static final String TABLE = "invite_msgs";
    private final SQLiteOpenHelper helper;

    public InviteMessgeDao(Context context) {
        // The application context keeps the helper from holding an Activity. With version 1 and an
        // empty onUpgrade, a schema change needs a version bump and upgrade code, since onCreate
        // does not run again on existing installs.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "chat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
                        + "reason TEXT, time INTEGER, unread INTEGER DEFAULT 1, agreed INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public List<InviteMessage> getMessagesList() {
        List<InviteMessage> messages = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"username", "reason", "agreed"}, null, null, null, null, "time DESC, id DESC")) {
            while (cursor.moveToNext()) {
                InviteMessage message = new InviteMessage();
                message.setFrom(cursor.getString(0));
                message.setReason(cursor.getString(1));
                // agreed is stored as 0 or 1; any other value reads as not agreed.
                message.setAgreed(cursor.getInt(2) == 1);
                messages.add(message);
            }
        }
        helper.close();
        return messages;
    }

    public void saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("reason", message.getReason());
        values.put("time", System.currentTimeMillis());
        helper.getWritableDatabase().insert(TABLE, null, values);
        helper.close();
    }

    /** Marks the requests of this user as agreed. */
    public void saveAgreed(String from) {
        ContentValues values = new ContentValues();
        values.put("agreed", 1);
        // Updates every row with this username, so repeated requests from one user are all marked;
        // zero matching rows is not an error.
        helper.getWritableDatabase().update(TABLE, values, "username = ?", new String[]{from});
        helper.close();
    }

    /** 0 marks every request as read. */
    public void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        values.put("unread", count);
        // With no where clause, this sets unread to count on every row, not a per-row total.
        helper.getWritableDatabase().update(TABLE, values, null, null);
        helper.close();
    }
}
