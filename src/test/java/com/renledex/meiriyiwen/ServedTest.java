/*
 * Base class for the Robolectric tests. Each test gets its own StubServer on a fresh port, started
 * before the test and stopped after it. Helpers pump the main looper while background loads run,
 * launch the start activity and read text from views.
 */
package com.renledex.meiriyiwen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/* serves the stand-in in stubs/ for each test and points the app at it */
@RunWith(RobolectricTestRunner.class)
public abstract class ServedTest {
	protected StubServer server;

	@Before
	public void serve() throws IOException {
		server = new StubServer();
		// This also resets the app's static server URLs, which earlier tests may have changed.
		server.pointAppHere();
	}

	@After
	public void stopServing() {
		server.stop();
	}

	/* runs the main looper until done holds, for five seconds at most */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// Runs up to 200 rounds of 25 ms; on timeout it returns without failing, so callers assert
		// the condition again.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/* launches the app as the manifest starts it and waits for the article or the toast */
	protected static ArticleActivity launch() throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		// Returns once either the title has text or a toast has appeared.
		await(() -> ShadowToast.getLatestToast() != null || !text(activity, R.id.title).isEmpty());
		return activity;
	}

	protected static String text(Activity activity, int id) {
		// The view must be a TextView, or the cast fails.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
