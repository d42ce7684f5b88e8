/*
 * Stores push events in a one-table SQLite database. keepEvent appends a row named after the
 * event. takeEvents reads every row of a name in arrival order and deletes them in the same
 * transaction. The helper is a static singleton, so initHelper must run before either static
 * method. Running initHelper again closes the old helper first.
 */
package com.dorrobex.alipush;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps push events that arrived while no listener for them was set in this process, until the
 * page adds that listener.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper helper;

    private DatabaseHelper(Context context) {
        // The database is at version 1 and onUpgrade does nothing, so the schema is only what
        // onCreate builds.
        super(context, "alipush.db", null, 1);
    }

    public static void initHelper(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement id records arrival order, which takeEvents sorts on.
        db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    static void keepEvent(String name, JSONObject data) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // The event object is stored as its JSON text and parsed back when taken.
        values.put("data", data.toString());
        helper.getWritableDatabase().insert("event", null, values);
    }

    /** The kept events of that name, oldest first; they are no longer kept. */
    static List<JSONObject> takeEvents(String name) {
        List<JSONObject> events = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = {name};
        // Reading and deleting share one transaction. If a stored text fails to parse, the
        // transaction is never marked successful, so the delete is rolled back and every row of
        // that name stays kept.
        db.beginTransaction();
        try (Cursor cursor = db.query("event", new String[]{"data"}, "name = ?", args, null, null, "id")) {
            while (cursor.moveToNext()) {
                events.add(new JSONObject(cursor.getString(0)));
            }
            db.delete("event", "name = ?", args);
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return events;
    }
}
