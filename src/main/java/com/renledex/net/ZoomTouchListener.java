/*
 * Turns two-finger movement into zoom callbacks on its owning PinchZoomListener, reading and
 * writing that owner's touchMode and startDistance.
 */
package com.renledex.net;

import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ZoomTouchListener implements OnTouchListener {
	
	final PinchZoomListener owner;
	
	ZoomTouchListener(PinchZoomListener owner){
		this.owner=owner;
	}

    /**
     * Distance between the first two pointers; it is called only on ACTION_POINTER_DOWN or on
     * moves in ZOOM mode, and both mean at least two pointers are down.
     */
    private static float spacing(MotionEvent event) {
	   float x = event.getX(0) - event.getX(1);
	   float y = event.getY(0) - event.getY(1);
	   return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// single finger down
			owner.touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			owner.startDistance = spacing(event);
            // A second finger landing 10 pixels or less from the first does not start a zoom.
            if (owner.startDistance > 10f) {
                owner.touchMode = PinchZoomListener.ZOOM;
            }
			break;
		case MotionEvent.ACTION_MOVE:
            if (owner.touchMode == PinchZoomListener.ZOOM) {
				float newDistance = spacing(event);
                if (newDistance > owner.startDistance) {
                    owner.onZoomIn();
                }
                if (newDistance < owner.startDistance) {
                    owner.onZoomOut();
                }
                // Each move is compared with the previous move, not with the gesture start:
                // fingers going from 100 to 120 to 150 apart give two onZoomIn calls.
                owner.startDistance = newDistance;
            }
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
            owner.touchMode = PinchZoomListener.NONE;
            break;
		default:
			break;
        }
		// Consuming every event keeps later moves and pointer events coming to this listener.
		return true;
	}

}
