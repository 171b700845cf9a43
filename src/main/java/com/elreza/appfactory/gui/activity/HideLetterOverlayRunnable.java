/*
 * Hides the city list's letter overlay when run. CitySearchTextListener posts it with a 300 ms
 * delay when it receives a null letter.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class HideLetterOverlayRunnable implements Runnable {
	
	// with FirstCityChoiceActivity.this
	final FirstCityChoiceActivity activity;

	HideLetterOverlayRunnable(FirstCityChoiceActivity firstCityChoiceActivity) {
		activity = firstCityChoiceActivity;
	}

	@Override
	public void run() {
		activity.overlayText.setVisibility(View.GONE);
	}

}
