/*
 * Network helpers that download and install the app package and read the latest version number
 * from a file server. downloadApp streams a GET response through FileService.saveFile to
 * youziyin/apk/youziyin.apk, and installApk opens that same path, so the folder and name must
 * match in both. checkVersion creates an instance, calls initClient and then fetchText; fetchText
 * needs initClient first because client is set only there.
 */
package com.renledex.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.renledex.file.FileService;
import com.renledex.meiriyiwen.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {

	private HttpClient client;

	private HttpParams params;

	public static int bufferSize = 8192;

	public static String fileServer = "http://files.example/";

	public static int downloadApp(HttpGet get) {
		// Starts as failure and changes only after a 200 response, so a non-200 status or any
		// exception, including one during the save, returns the failed id.
		int result = R.string.download_app_failed;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream inputStream = entity.getContent();
				int saveResult = FileService.saveFile(inputStream, "apk/",
						"youziyin", "apk");
				inputStream.close();
				// The generic save success becomes the download success id, while any other
				// FileService failure id is passed through unchanged.
				result = (saveResult == R.string.save_file_success) ? R.string.download_app_success
						: saveResult;
			}
		} catch (Exception e) {
			Log.e("HttpUtil", "downloadAppUtil error:" + e.getMessage());
		}
		return result;
	}

	public static void installApk(Context context) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		File apkfile = new File(FileService.storageDir + "youziyin/apk/youziyin.apk");
		intent.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public static String checkVersion() {
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.initClient();
		String version = httpUtil.fetchText(fileServer + "meiriyiwen_lastversion.js");
		StringBuilder versionNumber = new StringBuilder();
		// the response reads "version=x.x.x"; drop the 8-character prefix
		if (version.contains("version=")) {
			versionNumber.append(version.substring(8,version.length()));
		}
		// A body without "version=", such as the "Error Response: " text fetchText returns for a
		// non-200 status, gives an empty string.
		return versionNumber.toString();
	}

	/**
	 * Sets 20-second connect and read timeouts, the shared socket buffer size and redirect
	 * following. It stores the client in the field that fetchText uses and also returns it.
	 */
	public final HttpClient initClient() {
		params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpConnectionParams.setSocketBufferSize(params, bufferSize);
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams
				.setUserAgent(
						params,
						"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
		client = new DefaultHttpClient(params);
		return client;
	}

	public final String fetchText(String url) {
		String result = null;
		HttpGet request = new HttpGet(url);

		try {
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				// The body is decoded as UTF-8.
				result = EntityUtils.toString(response.getEntity(), "utf-8");
			} else {
				// Failures come back as text rather than as an exception, so a caller can tell an
				// error from a real body only by its content; a 404, for example, yields a string
				// starting with "Error Response: ".
				result = "Error Response: "
						+ response.getStatusLine().toString();
			}
		} catch (ClientProtocolException e) {
			result = e.getMessage();
			Log.e("HttpUtil", e.getMessage());
		} catch (IOException e) {
			result = e.getMessage();
			Log.e("HttpUtil", e.getMessage());
		} catch (Exception e) {
			result = e.getMessage();
			Log.e("HttpUtil", e.getMessage());
		}

		return result;
	}
}
