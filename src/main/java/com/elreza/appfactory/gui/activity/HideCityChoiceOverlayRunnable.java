/*
 * Hides CityChoiceActivity's letter overlay when run; LetterTouchListener posts it with a 300 ms
 * delay.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class HideCityChoiceOverlayRunnable implements Runnable {

	// with CityChoiceActivity.this
	final CityChoiceActivity activity;

	HideCityChoiceOverlayRunnable(CityChoiceActivity cityChoiceActivity) {
		activity = cityChoiceActivity;
	}

	@Override
	public void run() {
		activity.overlayText.setVisibility(View.GONE);
	}

}
