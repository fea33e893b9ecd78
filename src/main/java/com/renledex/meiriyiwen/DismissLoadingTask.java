/*
 * Closes the loading dialog when the timer fires, then cancels that timer so its thread ends after
 * this single run.
 */
package com.renledex.meiriyiwen;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

final class DismissLoadingTask extends TimerTask {
	final ArticleActivity activity;
	private final AlertDialog dialog;
	private final Timer timer;
	
	DismissLoadingTask(ArticleActivity activity, AlertDialog dialog, Timer timer) {
		this.activity = activity;
		this.dialog = dialog;
		this.timer = timer;
	}

	@Override
	public final void run() {
		this.dialog.dismiss();
		this.timer.cancel();
	}
}
