/*
 * Loads a random article into the same screen by changing the activity's URL and running a new
 * LoadArticleTask.
 */
package com.renledex.meiriyiwen;

import android.view.View;
import android.widget.ScrollView;

final class ArticleRandomClickListener implements View.OnClickListener {
	final ArticleActivity activity;

	
	ArticleRandomClickListener(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		/* load and show data to screen */
		this.activity.currentUrl = ArticleActivity.randomUrl;
		new LoadArticleTask(activity).execute(new String[]{this.activity.currentUrl});
		
		/* scroll back to top */
		ScrollView scrollView = (ScrollView)this.activity.findViewById(R.id.scrollView);
		// Scrolls to the top at once, before the new text arrives.
		scrollView.scrollTo(0, 0);
	}

}
