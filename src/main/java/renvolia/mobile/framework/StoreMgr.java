/*
 * Keeps one SQLite database per event, opened by open and looked up by event id for every query.
 * open reuses a cached database only while it is open at the expected path; otherwise it closes it
 * and opens event<id>.db, running schema.sql when the file is new. FilterResultStore reads any
 * query into DAOInstanceData rows of string columns, and GlobalConfig reads single settings
 * through it. open must run for an event before anything else uses its store.
 */
package renvolia.mobile.framework;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOPropertyData;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class StoreMgr {
	static Hashtable<Integer, SQLiteDatabase> _stores = new Hashtable<Integer, SQLiteDatabase>();

	// Opens the event's store, creating it from schema.sql on first use.
	public static SQLiteDatabase open(Context context, int eventId) {
		String name = "event" + eventId + ".db";
		SQLiteDatabase db = _stores.get(eventId);
		// A cached handle is reused only if it is open and points at this event's file.
		if (db != null && db.isOpen() && db.getPath().equals(context.getDatabasePath(name).getPath()))
			return db;
		if (db != null)
			db.close();
		db = new SQLiteOpenHelper(context, name, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				try (InputStream in = StoreMgr.class.getResourceAsStream("schema.sql")) {
					// The script is split where a semicolon ends a line, and blank pieces are
					// skipped, so no statement may have a semicolon at the end of an inner line.
					for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\n"))
						if (statement.trim().length() > 0)
							db.execSQL(statement);
				} catch (IOException e) {
					// A read failure makes the open fail with IllegalStateException.
					throw new IllegalStateException("schema.sql", e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		_stores.put(eventId, db);
		return db;
	}

	static SQLiteDatabase getStore(int eventId) {
		return _stores.get(eventId);
	}

	public static GlobalConfig getGlobalConfig(int eventId) {
		return new GlobalConfig(eventId);
	}

	public static class GlobalConfig {
		final int eventId;

		GlobalConfig(int eventId) {
			this.eventId = eventId;
		}

		// cValue of the GlobalConfig row, "" when there is none
		public String GetValue(String id) {
			DAOInstanceData rows = FilterResultStore.GetRowsForRawSQL("SELECT cValue FROM GlobalConfig WHERE cGlobalConfigid = ?", new String[] { id }, eventId);
			if (rows.RecordList.size() == 0)
				return "";
			String value = ((DAOPropertyData) ((DAOInstanceData) rows.RecordList.elementAt(0)).DataList.elementAt(0)).Value;
			return value == null ? "" : value;
		}
	}

	public static class FilterResultStore {
		// Both ? and @Pm1 parameters bind by position.
		public static DAOInstanceData GetRowsForRawSQL(String sql, String[] params, int eventId) {
			DAOInstanceData result = new DAOInstanceData();
			// Every column is read as a string, with NULL kept as null, and the cursor is closed
			// even if reading fails; params may be null when the SQL has no placeholders.
			try (Cursor cursor = getStore(eventId).rawQuery(sql, params)) {
				while (cursor.moveToNext()) {
					DAOInstanceData row = new DAOInstanceData();
					for (int i = 0; i < cursor.getColumnCount(); i++)
						row.DataList.addElement(new DAOPropertyData(cursor.isNull(i) ? null : cursor.getString(i)));
					result.RecordList.addElement(row);
				}
			}
			return result;
		}
	}
}
