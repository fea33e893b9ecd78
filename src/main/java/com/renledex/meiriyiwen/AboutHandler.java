/*
 * Runs on the activity's thread and turns DownloadThread results into dialog updates. Each
 * message's what is a string resource ID.
 */
package com.renledex.meiriyiwen;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

final class AboutHandler extends Handler {
	final AboutActivity activity;

	AboutHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// On success, the button carried in msg.obj is hidden and the dialog is closed. Any other
		// ID becomes the dialog's text, and the dialog stays open for the user to close.
		if (msg.what == R.string.download_app_success) {
			Button btn = (Button) msg.obj;
			btn.setVisibility(Button.GONE);
			activity.progressDialog.dismiss();
		} else {
			activity.progressDialog.setMessage(activity.getString(msg.what));
		}
	}
}
