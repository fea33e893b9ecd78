/*
 * Runs HttpUtil.downloadApp off the UI thread and stores its result, a string resource ID, in the
 * listener. If the download was not cancelled, it posts that ID with the button to AboutHandler.
 * On success it also starts the apk install through HttpUtil.installApk, using the button's
 * context.
 */
package com.renledex.meiriyiwen;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.renledex.net.HttpUtil;

final class DownloadThread extends Thread {
	final AboutDownloadClickListener listener;
	private final View view;

	DownloadThread(AboutDownloadClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public final void run() {
		this.listener.result = HttpUtil.downloadApp(this.listener.request);

		// False only after CancelDownloadListener ran, in which case the result is dropped.
		if (this.listener.running) {
			Message msg = Message.obtain(this.listener.activity.handler,
					this.listener.result);
			msg.obj = view;
			this.listener.activity.handler.sendMessage(msg);

			Log.d("AboutActivity", "result........" + this.listener.result
					+ this.listener.activity.getString(this.listener.result)
					+ "==download_app_success==" + R.string.download_app_success);
			if (this.listener.result == R.string.download_app_success) {
				HttpUtil.installApk(this.view.getContext());
			}
		}
	}
}
