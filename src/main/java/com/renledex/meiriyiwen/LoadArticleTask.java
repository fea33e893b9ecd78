/*
 * Background loader for one article. onPreExecute shows a cancelable loading dialog, and
 * doInBackground fetches the text at the activity's currentUrl. onPostExecute then parses it and
 * fills the title, author and content views, or shows a failure toast. The content and parsed
 * fields carry data between these phases. An AsyncTask runs only once, so each load creates a new
 * instance.
 */
package com.renledex.meiriyiwen;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renledex.model.AdInfo;
import com.renledex.model.Article;
import com.renledex.net.ArticleParser;
import com.renledex.net.HttpUtil;
import com.renledex.net.TextSizeZoomListener;

final class LoadArticleTask extends AsyncTask<Object, Object, Object> {
	final ArticleActivity activity;
	private String content = null;
	private Article parsed = null;
	private AlertDialog loadingDialog = null;
	
	LoadArticleTask(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Log.d("ArticleActivity", "doInBackground()");

		// fetch article text from url
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.initClient();
		// The URL is the value currentUrl holds when the background thread runs; the execute
		// argument is never read.
		this.content = httpUtil.fetchText(this.activity.currentUrl);

		return 0;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		Log.d("ArticleActivity", "onCancelled()");
	}

	@Override
	protected final void onPostExecute(Object result) {
		Log.d("ArticleActivity", "onPostExecute()");

		// parse string to model
		if (this.content != null && !"".equals(this.content)
				&& this.content.contains("{") && this.content.contains("}")) {
			this.parsed = ArticleParser.parseArticle(this.content);
		}
		if (this.parsed == null) {
			Toast.makeText(this.activity, "获取内容失败，请检查你的网络是否正常！",
					Toast.LENGTH_LONG).show();
		} else {
			// get data from model
			String author = this.parsed.getAuthor();
			String title = this.parsed.getTitle();
			String content = this.parsed.getContent();
			AdInfo ad = this.parsed.getAd();
			String adSrc = ad.getImage();
			
			// display
			TextView mTitle = (TextView) this.activity.findViewById(R.id.title);
			mTitle.setText(title);
			TextView mAuthor = (TextView) this.activity.findViewById(R.id.author);
			mAuthor.setText(author);
			TextView mContent = (TextView) this.activity.findViewById(R.id.content);
			// The content is treated as HTML, so markup in it is rendered rather than shown as raw
			// text.
			mContent.setText(Html.fromHtml(content));
					
			// add zoom in out gesture to scrollview
			new TextSizeZoomListener(mContent);
			
			this.activity.findViewById(R.id.ad);
			if(adSrc != null) {
				"".equals(adSrc);
			}
		}
		
		// Runs on both branches. loadingDialog is always set because onPreExecute runs before
		// this.
		this.loadingDialog.dismiss();
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		Log.d("ArticleActivity", "onPreExecute()");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		LayoutInflater li = (LayoutInflater)this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout loadingLayout = (LinearLayout)li.inflate(R.layout.loading, null);
		
		/* set layout and cancalable */
		builder.setView(loadingLayout);
		// Cancelable means the back key closes the dialog, but the task keeps running.
		builder.setCancelable(true);
		
		/* show dialog */
		this.loadingDialog = builder.create();
		this.loadingDialog.show();
	}
	
	@Override
	protected final void onProgressUpdate(Object... values) {
		Log.d("ArticleActivity", "onProgressUpdate()");
	}
}
