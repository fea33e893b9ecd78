/*
 * Drives StatsAgent through the about screen's lifecycle and then reads its database file
 * directly. It covers a first resume and pause, a second resume, and an exception handed to the
 * default handler.
 */
package com.seldalin.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renledex.meiriyiwen.AboutActivity;
import com.renledex.meiriyiwen.ServedTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StatsAgentTest extends ServedTest {

	@Test
	public void aboutScreenRecordsSessionsAndCrashes() throws InterruptedException {
		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
		// Sleeping one second makes the stored duration at least 1 s.
		Thread.sleep(1000);
		about.pause();
		SQLiteDatabase db = about.get().openOrCreateDatabase(StatsAgent.dbName, Context.MODE_PRIVATE, null);
		Cursor sessions = db.query(SessionTable.tableName, SessionTable.columns, null, null, null, null, "_id");
		assertEquals(1, sessions.getCount());
		sessions.moveToFirst();
		// Index 3 is read as the duration and index 4 as the launch flag, following the order of
		// SessionTable.columns.
		assertTrue(sessions.getInt(3) >= 1);
		assertEquals(1, sessions.getInt(4));

		// The application context is the same, so this session is stored as no launch.
		about.resume();
		sessions.requery();
		assertEquals(2, sessions.getCount());
		sessions.moveToLast();
		assertEquals(0, sessions.getInt(4));

		// Calls the installed handler directly instead of letting the test thread crash.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("broken"));
		Cursor events = db.query(AppEventTable.tableName, AppEventTable.columns, null, null, null, null, null);
		events.moveToFirst();
		assertEquals(IllegalStateException.class.getName(), events.getString(1));
		assertEquals("broken", events.getString(2));
		// The cursor is on the last row, so the event must carry the newest session id.
		assertEquals(sessions.getString(1), events.getString(3));
	}
}
