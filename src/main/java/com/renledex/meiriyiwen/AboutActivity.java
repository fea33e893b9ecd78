/*
 * Shows the installed app version and the latest version reported by the server, and wires the
 * title buttons and the download button to listener objects that hold a reference to this
 * activity. The download path shares state through the package-private progressDialog and handler
 * fields. AboutDownloadClickListener creates the dialog and starts a DownloadThread, and that
 * thread reports back through handler so the dialog is changed on the UI thread. Resume and pause
 * are reported to StatsAgent in pairs.
 */
package com.renledex.meiriyiwen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renledex.net.HttpUtil;
import com.seldalin.store.StatsAgent;

public class AboutActivity extends Activity {
	/**
	 * Static defaults that onCreate overwrites from the package manager. If the lookup fails, they
	 * keep "1.0" and 1.
	 */
	public static String versionName = "1.0";
	public static int versionCode = 1;
	private Button backButton;
	private Button downloadButton;
	/**
	 * Null until the download button is first pressed. After that it is created by
	 * AboutDownloadClickListener and updated or dismissed by AboutHandler.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Created during field initialisation on the thread that builds the activity, so the messages
	 * DownloadThread sends are handled on that thread.
	 */
	Handler handler = new AboutHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* display */
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		/* title back button */
		backButton = (Button) this.findViewById(R.id.titleBackBtn);
		backButton.setOnClickListener(new AboutBackClickListener(this));

		/* title random button */
		Button randomButton = (Button) this.findViewById(R.id.titleRandomBtn);
		randomButton.setOnClickListener(new AboutRandomClickListener(this));

		/* app download button */
		this.downloadButton = (Button) this.findViewById(R.id.app_downloadBtn);
		downloadButton.setOnClickListener(new AboutDownloadClickListener(this));
		
		/* app version name */
        final String packageName = getPackageName();
        try {
			// Both fields come from the same getPackageInfo lookup. A NameNotFoundException leaves
			// both at their previous values and only logs.
			AboutActivity.versionCode = this.getPackageManager().getPackageInfo(packageName , 0).versionCode;
			AboutActivity.versionName = this.getPackageManager().getPackageInfo(packageName , 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("AboutActivity", "get versionCode fail");
		}
		TextView app_versionName = (TextView) this.findViewById(R.id.app_versionName);
		app_versionName.setText(AboutActivity.versionName);
		
		/* app lastest version name */
		String lastVersionName = "";
		// If checkVersion throws, the exception is logged and lastVersionName stays empty, so the
		// label below shows no text.
		try {
			lastVersionName = HttpUtil.checkVersion();
		} catch (Exception e) {
			Log.e("AboutActivity", "get LastVersion fail");
		}
		
		TextView app_lastVersionName = (TextView) this.findViewById(R.id.app_lastVersionName);
		app_lastVersionName.setText(lastVersionName);
		
		// enable debug mode of the statistics agent
		StatsAgent.setDebugMode(true);
	}
	
	@Override  
	 protected void onResume() {  
		// Paired with StatsAgent.onPause in onPause, so the agent sees matching resume and pause
		// events.
		super.onResume();  
		/* report resume to the statistics agent */  
		StatsAgent.onResume(this);  
	}
	
    @Override  
    protected void onPause() {  
    	super.onPause();  
       	/* report pause to the statistics agent */  
    	StatsAgent.onPause(this);  
    }
	
	
}
