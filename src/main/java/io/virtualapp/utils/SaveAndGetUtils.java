/*
 * Stores app entries in an SQLite table named app and reads them back as App objects. createDB
 * must run first on an instance: it records the database name and cursor factory used by every
 * later open, and creates the table if absent. saveData and getAllData each open the database, do
 * one insert or one full query, and close it through try-with-resources. getInstance always
 * returns a new object, so a name set by createDB on one instance is not seen by another.
 */
package io.virtualapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.virtualapp.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveAndGetUtils {
	private final Context context;
	private String name;
	private SQLiteDatabase.CursorFactory factory;

	private SaveAndGetUtils(Context context) {
		this.context = context;
	}

	public static SaveAndGetUtils getInstance(Context context) {
		// The application context is kept instead of the caller's, so an Activity passed in is not
		// held by this object.
		return new SaveAndGetUtils(context.getApplicationContext());
	}

	public void createDB(String name, SQLiteDatabase.CursorFactory factory) {
		this.name = name;
		this.factory = factory;
		try (SQLiteDatabase db = open()) {
			// The columns have no declared types, so SQLite keeps each value as given. getAllData
			// depends on this exact column order.
			db.execSQL("CREATE TABLE IF NOT EXISTS app (packageName, appName, logoUrl, sharUrl, isDownLoad, time, Display, ShareDay)");
		}
	}

	/**
	 * Opens the database named in the latest createDB call on this instance.
	 */
	private SQLiteDatabase open() {
		return context.openOrCreateDatabase(name, Context.MODE_PRIVATE, factory);
	}

	/**
	 * Map keys must be column names of app, such as packageName or ShareDay, and every value is
	 * stored as text. insert signals a failed row only by returning -1.
	 */
	public void saveData(HashMap<String, String> map) {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			values.put(entry.getKey(), entry.getValue());
		}
		try (SQLiteDatabase db = open()) {
			db.insert("app", null, values);
		}
	}

	public <T> List<T> getAllData(Class<T> type) {
		List<T> data = new ArrayList<>();
		// With all the null arguments, the query returns every row with every column, in table
		// order.
		try (SQLiteDatabase db = open(); Cursor c = db.query("app", null, null, null, null, null, null)) {
			while (c.moveToNext()) {
				// Reads columns by position. 0 to 3 are the strings. 4 goes through
				// Boolean.parseBoolean, so only the text true (in any case) gives true. 5 to 7 go
				// to time, display and shareDay, where a stored "3" reads as 3 and non-numeric
				// text reads as 0. type.cast throws ClassCastException unless type is App or a
				// supertype of it.
				data.add(type.cast(new App(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
						Boolean.parseBoolean(c.getString(4)), c.getInt(5), 0, c.getInt(6), c.getInt(7))));
			}
		}
		return data;
	}
}
