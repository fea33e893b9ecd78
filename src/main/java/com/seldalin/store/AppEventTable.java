/*
 * Names the app_event table and its columns, and creates it with an autoincrement _id plus text
 * event id, label and session id.
 */
package com.seldalin.store;

import android.database.sqlite.SQLiteDatabase;

final class AppEventTable implements AppEventColumns {

	static final String tableName = "app_event";
	static final String eventId = "event_id";
	static final String eventLabel = "event_label";
	static final String sessionId = "session_id";
	/**
	 * Same column order as the CREATE statement, usable as a query projection.
	 */
	public static final String[] columns = new String[] { _ID, eventId, eventLabel,
			sessionId };

	public static final void createTable(SQLiteDatabase db) {
		StringBuffer createTableSql = new StringBuffer("CREATE TABLE ");
		createTableSql
				.append(tableName)
				.append(" (")
				.append(_ID)
				.append(" INTEGER PRIMARY KEY autoincrement,")
				.append(eventId)
				.append(" TEXT,")
				.append(eventLabel)
				.append(" TEXT,").append(sessionId).append(" TEXT)");
		// Plain CREATE TABLE throws if the table already exists, so this belongs in first-time
		// database creation.
		db.execSQL(createTableSql.toString());
	}

}
