/*
 * Base for pinch gestures on a view. The constructor installs a ZoomTouchListener, which tracks
 * touchMode and startDistance here and calls onZoomIn or onZoomOut as the fingers spread or close.
 */
package com.renledex.net;

import android.view.View;

public abstract class PinchZoomListener {
    static final int NONE = 0;
    static final int ZOOM = 2;

    float startDistance;
    int touchMode = NONE;

	protected View view;
	
	public PinchZoomListener(View view)
	{
		this.view=view;
		this.view.setOnTouchListener(new ZoomTouchListener(this));
	}
	
	protected abstract void onZoomOut();
	
	protected abstract void onZoomIn();

}
