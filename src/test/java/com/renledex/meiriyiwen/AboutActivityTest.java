/*
 * Robolectric tests of the about screen against the served files. They cover the version labels,
 * the random and back buttons, and downloading the APK into storage and starting its install. They
 * also check the failure messages shown in the progress dialog and aborting a download from that
 * dialog. Free space is set through ShadowStatFs before each download, so the app's space check
 * sees a chosen size.
 */
package com.renledex.meiriyiwen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.renledex.file.FileService;
import com.renledex.net.HttpUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

public class AboutActivityTest extends ServedTest {

	static AboutActivity about() {
		return Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	/* registers the device's free space, in blocks of 4 KB */
	static void freeBlocks(int blocks) {
		// Total is 1000 blocks, with free and available both set to blocks, so 100 gives about 400
		// KB and 1 only 4 KB.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, blocks, blocks);
	}

	static String message(AboutActivity activity) {
		// String.valueOf turns a missing message into "null", so the equals checks passed to await
		// never throw.
		return String.valueOf(shadowOf(activity.progressDialog).getMessage());
	}

	@Test
	public void showsInstalledAndLatestVersion() {
		AboutActivity activity = about();
		assertEquals("1.0", text(activity, R.id.app_versionName));
		assertEquals("1.1", text(activity, R.id.app_lastVersionName));
	}

	@Test
	public void randomOpensArticleScreenAndBackLeaves() {
		AboutActivity activity = about();
		activity.findViewById(R.id.titleRandomBtn).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ArticleActivity.randomUrl, started.getStringExtra("url"));
		activity.findViewById(R.id.titleBackBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadSavesApkHidesButtonAndInstalls() throws Exception {
		freeBlocks(100);
		AboutActivity activity = about();
		View button = activity.findViewById(R.id.app_downloadBtn);
		button.performClick();
		assertTrue(activity.progressDialog.isShowing());
		// Waits until the install activity has been started and the button is hidden; peek leaves
		// the intent queued for the checks below.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null && button.getVisibility() == View.GONE);
		File apk = new File(FileService.storageDir + "youziyin/apk/youziyin.apk");
		// The saved file must match, byte for byte, the APK the server sends from stubs/.
		assertArrayEquals(Files.readAllBytes(new File("stubs/meiriyiwen.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
		assertEquals(View.GONE, button.getVisibility());
		assertFalse(activity.progressDialog.isShowing());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void downloadFailuresShowTheirString() throws InterruptedException {
		freeBlocks(100);
		AboutActivity activity = about();
		// The server answers 404 for every path under missing/, so this download fails.
		HttpUtil.fileServer = server.url() + "missing/";
		activity.findViewById(R.id.app_downloadBtn).performClick();
		String failed = activity.getString(R.string.download_app_failed);
		await(() -> message(activity).equals(failed));
		assertEquals(failed, message(activity));
		// On failure the dialog stays open and shows the message.
		assertTrue(activity.progressDialog.isShowing());

		server.pointAppHere();
		// One block is too little room for the APK, so the free-space message is expected instead.
		freeBlocks(1);
		activity.findViewById(R.id.app_downloadBtn).performClick();
		String lowSpace = activity.getString(R.string.low_free_space_onsd);
		await(() -> message(activity).equals(lowSpace));
		assertEquals(lowSpace, message(activity));

		// A null stream gives this string resource id.
		assertEquals(R.string.save_null_inputStream, FileService.saveFile(null, "apk/", "youziyin", "apk"));
	}

	@Test
	public void closeAbortsDownloadAndNextDownloadReports() throws Exception {
		freeBlocks(100);
		AboutActivity activity = about();
		View button = activity.findViewById(R.id.app_downloadBtn);
		// Backlog of 1 and no accept, so the request connects but never gets an answer and the
		// download hangs until it is aborted.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			HttpUtil.fileServer = "http://127.0.0.1:" + silent.getLocalPort() + "/";
			button.performClick();
			// The dialog's positive button cancels the running download.
			activity.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Gives the aborted download time to post its result, then runs that on the main
			// looper.
			Thread.sleep(500);
			shadowOf(activity.getMainLooper()).idle();
		}
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(View.VISIBLE, button.getVisibility());
		assertNull(shadowOf(activity).peekNextStartedActivity());

		// Restores the working file server, showing that a cancelled download does not block the
		// next one.
		server.pointAppHere();
		button.performClick();
		await(() -> button.getVisibility() == View.GONE);
		assertEquals(View.GONE, button.getVisibility());
	}
}
