/*
 * Dialog click handler that sends the whole task of the given ArticleActivity to the back without
 * finishing it, whichever button was pressed.
 */
package com.renledex.meiriyiwen;

import android.content.DialogInterface;

final class ArticleHiddenClickListener implements DialogInterface.OnClickListener {
	final ArticleActivity activity;

	ArticleHiddenClickListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		/* hide the app, keep the process and its article */
		this.activity.moveTaskToBack(true);
	}
}
