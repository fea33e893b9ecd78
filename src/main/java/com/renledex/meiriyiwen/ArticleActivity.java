/*
 * Main screen. It loads an article from currentUrl through LoadArticleTask and wires the title
 * buttons. Back opens a confirm dialog, random reloads with the random URL, and about opens
 * AboutActivity.
 */
package com.renledex.meiriyiwen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seldalin.store.StatsAgent;

import java.util.Timer;

/**
 * activity for get article and show it.
 */
public class ArticleActivity extends Activity {
	private Button backButton;
	/**
	 * Starts as the index URL; static fields are set before any instance exists. LoadArticleTask
	 * reads this field, not its execute argument, so callers must set it before executing.
	 */
	String currentUrl = ArticleActivity.indexUrl;
	public static String indexUrl = "http://203.0.113.10/iemis/api/dailyarticle/index";
	public static String randomUrl = "http://203.0.113.10/iemis/api/dailyarticle/random";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* display */
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.article);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		
		/*title back button*/
		this.backButton = (Button) this.findViewById(R.id.titleBackBtn);
		backButton.setText(R.string.exits);
		backButton.setOnClickListener(new ArticleBackClickListener(this));
		
		/* intent from other activity */
		Intent otherData = this.getIntent();
		// Only a non-null "url" extra replaces the index URL.
		if(otherData.getStringExtra("url") != null) {
			this.currentUrl = otherData.getStringExtra("url");
		}
		
		/*title random button*/
		Button randomButton = (Button) this.findViewById(R.id.titleRandomBtn);
		randomButton.setOnClickListener(new ArticleRandomClickListener(this));
		
		/*title about button*/
		Button aboutButton = (Button) this.findViewById(R.id.titleAboutBtn);
		aboutButton.setOnClickListener(new ArticleAboutClickListener(this));
		
		/* load and show data to screen */
		new LoadArticleTask(this).execute(new String[]{this.currentUrl});

		// enable debug mode of the statistics agent
		StatsAgent.setDebugMode(true);
	}
	
	@Override  
    protected void onResume() {  
            super.onResume();  
    }
	
    @Override  
    protected void onPause() {  
    	super.onPause();  
    }
	
	@Override
	public void onBackPressed() {
		Log.i("ArticleActivity", "Enter onBackPressed!");
		String title = this.getString(R.string.backPressed);  
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  
          
        builder.setTitle(title);  
        builder.setMessage(R.string.backPressedContent);  
          
        builder.setPositiveButton(R.string.alert_dialog_ok, new ExitDialogListener(this));  
        builder.setNegativeButton(R.string.alert_dialog_cancel, new DismissDialogListener(this));
        builder.setNeutralButton(R.string.hidden, new ArticleHiddenClickListener(this));
        builder.show();		
	}
	
	/* kill the process and restart the package */
	public final void restartApp() {
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.restartPackage(this.getPackageName());
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/* load busy dialog with progressBar */
	public final void showLoadingDialog() {
		/* build dialog */
		AlertDialog.Builder builder = new AlertDialog.Builder(ArticleActivity.this);
		LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout loadingLayout = (LinearLayout)li.inflate(R.layout.loading, null);
		
		/* set layout and cancalable */
		builder.setView(loadingLayout);
		builder.setCancelable(true);
		
		/* show dialog */
		AlertDialog loadingDialog = builder.create();
		loadingDialog.show();
		
		/* build a timer to dismiss the dialog after two seconds */
		Timer timer = new Timer();
		timer.schedule(new DismissLoadingTask(this, loadingDialog, timer), 2000);
	}
}
