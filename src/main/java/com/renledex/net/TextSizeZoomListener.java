/*
 * Changes a TextView's font size by one unit per pinch step, clamped between 10 and 100.
 */
package com.renledex.net;

import android.widget.TextView;

public final class TextSizeZoomListener extends PinchZoomListener {

	float textSize;
	float step=1;
	public TextSizeZoomListener(TextView textView) {
		super(textView);
		// getTextSize is in pixels; dividing by scaledDensity converts it to sp, the unit
		// setTextSize(float) takes, so the first step starts from the current size.
		textSize=textView.getTextSize()/textView.getResources().getDisplayMetrics().scaledDensity;
		
	}

	@Override
	protected final void onZoomIn() {

		textSize+=step;
		if(textSize > 100)
			textSize=100;
		((TextView)view).setTextSize(textSize);
	}

	@Override
	protected final void onZoomOut() {
		textSize-=step;
		if(textSize < 10)
			textSize=10;
		((TextView)view).setTextSize(textSize);
	}
}
