/*
 * The exit dialog's OK button calls restartApp, which ends the process.
 */
package com.renledex.meiriyiwen;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final ArticleActivity activity;

	ExitDialogListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.restartApp();
	}
}
