/*
 * Names the session table and its columns, and creates it with an autoincrement _id, a text
 * session id, a start time, a duration and a launch flag.
 */
package com.seldalin.store;

import android.database.sqlite.SQLiteDatabase;

final class SessionTable implements SessionColumns {
	static final String tableName = "session";
	static final String sessionId = "session_id";
	static final String startTime = "start_time";
	static final String duration = "duration";
	static final String isLaunch = "is_launch";
	public static final String[] columns = new String[] { _ID, sessionId, startTime,
			duration, isLaunch };

	public static final void createTable(SQLiteDatabase db) {
		StringBuffer createTableSql = new StringBuffer("CREATE TABLE ");
		// SQLite has no LONG type; by its affinity rules start_time gets NUMERIC affinity, which
		// still stores whole numbers as integers.
		createTableSql.append(tableName).append(" (").append(_ID)
				.append(" INTEGER PRIMARY KEY autoincrement,")
				.append(sessionId).append(" TEXT,").append(startTime)
				.append(" LONG,").append(duration).append(" INTEGER,")
				.append(isLaunch).append(" INTEGER)");
		// Plain CREATE TABLE throws if the table exists, so call this only when the database is
		// first built.
		db.execSQL(createTableSql.toString());
	}
}
