/*
 * Makes the article screen's title back button open the same exit dialog as the system back key.
 */
package com.renledex.meiriyiwen;

import android.view.View;

final class ArticleBackClickListener implements View.OnClickListener {
	final ArticleActivity activity;
	
	
	ArticleBackClickListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
