package com.elreza.appfactory.gui.activity;

import android.view.ViewTreeObserver;

/**
 * After the first layout pass: works out where the square shot area (as wide as the screen) lies
 * over the picture and fits the picture to it. The screen height is not needed for that.
 */
class ShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CutHeadPortraitActivity activity;

	final int screenWidth;

	ShotLayoutListener(CutHeadPortraitActivity activity, int screenHeight, int screenWidth) {
		this.activity = activity;
		this.screenWidth = screenWidth;
	}

	@Override
	public void onGlobalLayout() {
		// The listener is removed first so the measurement runs once; later layout passes would
		// not move the shot area.
		activity.dragImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int[] shotLocation = new int[2];
		int[] imageLocation = new int[2];
		activity.shotArea.getLocationInWindow(shotLocation);
		activity.dragImageView.getLocationInWindow(imageLocation);
		// This is the offset in the picture's own coordinates. For example, a shot area at y=300
		// and a picture at y=120 in the window give 180.
		activity.shotAreaTop = shotLocation[1] - imageLocation[1];
		activity.dragImageView.setShotArea(activity.shotAreaTop, screenWidth);
	}
}
