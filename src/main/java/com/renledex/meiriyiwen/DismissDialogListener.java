/*
 * Closes the exit dialog and leaves the article screen as it was.
 */
package com.renledex.meiriyiwen;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final ArticleActivity activity;

	DismissDialogListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
