/*
 * Opens ArticleActivity with the random-article URL as its "url" extra, so it loads a random
 * article instead of the index.
 */
package com.renledex.meiriyiwen;

import android.content.Intent;
import android.view.View;

final class AboutRandomClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutRandomClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		/* intent */
		Intent intent = new Intent();
		intent.setClass(this.activity, ArticleActivity.class);
		intent.putExtra("url", ArticleActivity.randomUrl);
		this.activity.startActivity(intent);
	}
}
