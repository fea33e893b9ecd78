/*
 * Makes the About screen's title back button act like the system back key by calling the
 * activity's onBackPressed.
 */
package com.renledex.meiriyiwen;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {
	final AboutActivity activity;
	
	
	AboutBackClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
