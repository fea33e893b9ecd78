/*
 * The download dialog's close button. It marks the download as stopped, aborts the shared request
 * and cancels the dialog.
 */
package com.renledex.meiriyiwen;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final AboutDownloadClickListener listener;

	CancelDownloadListener(AboutDownloadClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cleared before the abort, so when downloadApp returns, DownloadThread sends no message
		// and does not install.
		this.listener.running = false;
		this.listener.request.abort();
		dialog.cancel();
	}
}
