/*
 * Robolectric tests of the article screen with the served articles. They check the title bar and
 * today's article on start, the failure toast, the random button and pinch zoom of the text. They
 * also check the about button's loading dialog and the three buttons of the exit dialog. Each test
 * launches the activity as the launcher does and pumps the main looper while articles load.
 */
package com.renledex.meiriyiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renledex.net.ArticleParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class ArticleActivityTest extends ServedTest {
	/**
	 * The toast text expected whenever an article can't be loaded.
	 */
	static final String failed = "获取内容失败，请检查你的网络是否正常！";

	@Test
	public void startShowsTitleBarAndTodaysArticle() throws InterruptedException {
		ArticleActivity activity = launch();
		assertEquals("退出", text(activity, R.id.titleBackBtn));
		assertEquals("随机", text(activity, R.id.titleRandomBtn));
		assertEquals("关于", text(activity, R.id.titleAboutBtn));
		assertFalse(text(activity, R.id.title).isEmpty());
		assertFalse(text(activity, R.id.author).isEmpty());
		String content = text(activity, R.id.content);
		// No "<p>" may remain in the content, so markup must have been turned into text.
		assertFalse(content.isEmpty() || content.contains("<p>"));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void badAnswerOrNoServerGivesToast() throws Exception {
		// The server answers 404 for this path, and the second launch below has no server at all;
		// both must end in the same toast.
		ArticleActivity.indexUrl = server.url() + "missing";
		launch();
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		server.stop();
		launch();
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		// The parser itself gives null for this JSON and for a page whose script holds only an
		// empty object.
		assertNull(ArticleParser.parseArticle("{\"id\": 1, \"title\": \"t\"}"));
		assertNull(ArticleParser.parseArticle("<html><script>var a = {};</script></html>"));
	}

	@Test
	public void randomLoadsFromRandomUrlAndScrollsToTop() throws InterruptedException {
		// With the index failing, the fields stay empty until the random load. 200 newlines in the
		// title make the scroll view tall enough to scroll 300 pixels once the idle below lays it
		// out.
		ArticleActivity.indexUrl = server.url() + "missing";
		ArticleActivity activity = launch();
		ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scrollView);
		((TextView) activity.findViewById(R.id.title)).setText("\n".repeat(200));
		shadowOf(activity.getMainLooper()).idle();
		scrollView.scrollTo(0, 300);
		assertEquals(300, scrollView.getScrollY());
		activity.findViewById(R.id.titleRandomBtn).performClick();
		await(() -> text(activity, R.id.author).length() > 0);
		// The random load resets the scroll to the top.
		assertEquals(0, scrollView.getScrollY());
		assertEquals(ArticleActivity.randomUrl, activity.currentUrl);
		assertFalse(text(activity, R.id.content).isEmpty());
	}

	/**
	 * Builds a two-finger event: pointer 0 at (0,0) and pointer 1, with id 1, at (spread,0), so
	 * the distance between the fingers equals spread.
	 */
	static MotionEvent touch(int action, float spread) {
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(),
				new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[1].x = spread;
		return MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void pinchZoomStepsTextSizeWithinBounds() throws InterruptedException {
		TextView content = (TextView) launch().findViewById(R.id.content);
		float size = content.getTextSize();
		// With xhdpi the scaled density is 2, so one 1 sp step of text size is 2 pixels.
		float density = content.getResources().getDisplayMetrics().scaledDensity;
		content.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100));
		// Spreading from 100 to 200 raises the size by one step; the repeated 200 below changes
		// nothing, so only a change in distance counts.
		content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
		assertEquals(size + density, content.getTextSize(), 0.01);
		content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
		assertEquals(size + density, content.getTextSize(), 0.01);
		// 100 widening moves exceed the room left to the ceiling, and the size stops at 100 sp,
		// which is 200 pixels here.
		for (int i = 1; i <= 100; i++)
			content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200 + i));
		assertEquals(100 * density, content.getTextSize(), 0.01);
		// Closing the fingers the same way stops at the 10 sp floor.
		for (int i = 1; i <= 100; i++)
			content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300 - i));
		assertEquals(10 * density, content.getTextSize(), 0.01);
		// Once the second finger lifts, a move no longer zooms.
		content.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 200));
		content.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
		assertEquals(10 * density, content.getTextSize(), 0.01);
	}

	@Test
	public void aboutShowsLoadingDialogForTwoSecondsAndOpensAboutScreen() throws InterruptedException {
		ArticleActivity activity = launch();
		activity.findViewById(R.id.titleAboutBtn).performClick();
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(loading.isShowing());
		assertEquals(AboutActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// At 1.5 s the loading dialog is still up; the await below sees it close around the
		// two-second mark, within its five-second limit.
		Thread.sleep(1500);
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(loading.isShowing());
		await(() -> !loading.isShowing());
		assertFalse(loading.isShowing());
	}

	/* opens the exit dialog with the Exit button and clicks one of its buttons */
	AlertDialog exitDialog(ArticleActivity activity, int which) {
		activity.findViewById(R.id.titleBackBtn).performClick();
		// The latest dialog is the one the Exit button just opened; idling afterwards runs what
		// the click posted.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(activity.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void exitDialogCancelsHidesAndExits() throws InterruptedException {
		ArticleActivity activity = launch();
		// Negative only dismisses the dialog, and the task stays in front.
		assertFalse(exitDialog(activity, DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertFalse(shadowOf(activity).isTaskMovedToBack());

		// Neutral hides the app: the task moves back, the activity is not finishing and the
		// process stays alive.
		exitDialog(activity, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		exitDialog(activity, DialogInterface.BUTTON_POSITIVE);
		// Positive kills the process and passes the package to ActivityManager's background kill,
		// which the shadow records as the background package.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		assertEquals(activity.getPackageName(), shadowOf(manager).getBackgroundPackage());
	}
}
