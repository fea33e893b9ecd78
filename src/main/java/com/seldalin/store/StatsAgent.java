/*
 * Keeps usage statistics in a private SQLite database through static, shared state. onResume must
 * come first. On the first call for an application context it opens the database, creates both
 * tables while the version is 0 and installs CrashHandler's instance as the default
 * uncaught-exception handler. Every onResume then inserts a session row under a new UUID. onPause
 * writes that row's duration, and setUncaughtException adds an event row tagged with the same
 * session id.
 */
package com.seldalin.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.UUID;

/**
 * statistics agent: records sessions and uncaught exceptions in its own
 * SQLite tables.
 */
public final class StatsAgent {

	/**
	 * Package-visible so tests can open the same database file.
	 */
	static final String dbName = "stats_agent.db";
	private static boolean debugMode = false;
	private static Context app = null;
	private static SQLiteDatabase db = null;
	private static String sessionId = null;
	private static long startTime = 0;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/* starts a session; the first call of the process opens the database */
	public static synchronized void onResume(Context context) {
		// Compared by reference: later resumes in the same application reuse db and are stored
		// with is_launch 0.
		boolean launch = app != context.getApplicationContext();
		if (launch) {
			app = context.getApplicationContext();
			db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			// Setting version 1 afterwards keeps the tables from being created again on the next
			// launch.
			if (db.getVersion() == 0) {
				SessionTable.createTable(db);
				AppEventTable.createTable(db);
				db.setVersion(1);
			}
			Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
		}
		// Each resume overwrites the id, so onPause always updates only the newest session row.
		sessionId = UUID.randomUUID().toString();
		startTime = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put(SessionTable.sessionId, sessionId);
		values.put(SessionTable.startTime, startTime);
		values.put(SessionTable.duration, 0);
		values.put(SessionTable.isLaunch, launch ? 1 : 0);
		db.insert(SessionTable.tableName, null, values);
		if (debugMode)
			DebugLog.log("session start", sessionId, "is_launch " + launch);
	}

	/* stores the duration of the current session in seconds */
	public static synchronized void onPause(Context context) {
		// Integer division truncates, so a 1999 ms session is stored as 1 second.
		long duration = (System.currentTimeMillis() - startTime) / 1000;
		ContentValues values = new ContentValues();
		values.put(SessionTable.duration, duration);
		db.update(SessionTable.tableName, values, SessionTable.sessionId + "=?",
				new String[] { sessionId });
		if (debugMode)
			DebugLog.log("session end", sessionId, "duration " + duration + "s");
	}

	static synchronized void setUncaughtException(Throwable ex) {
		// Falls back to the full stack trace when the exception has no message.
		String label = ex.getMessage() != null ? ex.getMessage() : Log
				.getStackTraceString(ex);
		ContentValues values = new ContentValues();
		values.put(AppEventTable.eventId, ex.getClass().getName());
		values.put(AppEventTable.eventLabel, label);
		values.put(AppEventTable.sessionId, sessionId);
		db.insert(AppEventTable.tableName, null, values);
		if (debugMode)
			DebugLog.log("uncaught exception", ex.getClass().getName(), label);
	}
}
