/*
 * Shows ArticleActivity's self-closing loading dialog and then starts AboutActivity. The dialog
 * covers the switch and closes itself after two seconds.
 */
package com.renledex.meiriyiwen;

import android.content.Intent;
import android.view.View;

final class ArticleAboutClickListener implements View.OnClickListener {
	final ArticleActivity activity;


	ArticleAboutClickListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.showLoadingDialog();
		
		/* intent */
		Intent intent = new Intent();
		intent.setClass(this.activity, AboutActivity.class);
		this.activity.startActivity(intent);
	}

}
