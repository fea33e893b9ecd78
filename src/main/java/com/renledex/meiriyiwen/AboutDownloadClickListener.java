/*
 * Starts an app download when the button is clicked. It builds a GET request for the apk under
 * HttpUtil.fileServer, shows a spinner dialog with a close button, and hands the download to a
 * DownloadThread. The request, running and result fields are shared with DownloadThread and
 * CancelDownloadListener.
 */
package com.renledex.meiriyiwen;

import android.app.ProgressDialog;
import android.view.View;

import com.renledex.net.HttpUtil;

import org.apache.http.client.methods.HttpGet;

final class AboutDownloadClickListener implements View.OnClickListener {
	final AboutActivity activity;
	HttpGet request;
	int result;
	boolean running;

	AboutDownloadClickListener(AboutActivity activity) {
		this.activity = activity;
		this.running = true;
		this.result = 0;
	}

	@Override
	public final void onClick(View btn) {
		// Reset on every click, so a cancel from an earlier download does not suppress the new
		// download's result.
		running = true;
		// A new request is built per click, and this is the object CancelDownloadListener aborts.
		request = new HttpGet(HttpUtil.fileServer + "meiriyiwen.apk");
		/* create waiting dialog */
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setTitle(activity
				.getString(R.string.download_update));
		activity.progressDialog.setMessage(activity
				.getString(R.string.download_waiting));
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(true);

		/* set close button to cancel download */
		activity.progressDialog.setButton(
				activity.getString(R.string.close),
				new CancelDownloadListener(this));

		/* show waiting dialog */
		activity.progressDialog.show();
		// The clicked button is passed along so AboutHandler can hide it after a successful
		// download.
		new DownloadThread(this, btn).start();

	}
}
