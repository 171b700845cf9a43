/*
 * Drives the letter overlay of the city list. A letter shows the overlay and jumps the list to
 * that letter's stored position, and null schedules the overlay to hide after 300 ms.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.CityTextChangeListener;
import com.elreza.appfactory.malayouhuo.R;

class CitySearchTextListener implements CityTextChangeListener {
	
	// with FirstCityChoiceActivity.this
	final FirstCityChoiceActivity activity;

	CitySearchTextListener(FirstCityChoiceActivity firstCityChoiceActivity) {
		activity = firstCityChoiceActivity;
	}

	@Override
	public void onTextChanged(String prevChar) {
		if (prevChar == null) {
			// Removing any pending hide first means only the last null counts, so quick repeats
			// keep the overlay up until 300 ms after the last one.
			activity.handler.removeCallbacks(activity.letterHandler);
			activity.handler.postDelayed(activity.letterHandler, 300);
			
		} else {
			activity.overlayText.setText(prevChar);
			activity.overlayText.setVisibility(View.VISIBLE);
			
			String prevCharString = prevChar;
			
			// The history-city label is looked up under the key "历史". A letter with no stored
			// position leaves the list where it is.
			if (prevCharString.equals(activity.resources.getString(R.string.historycity))) {
				prevCharString = "历史";
			}
			
			if ((activity.letterPositions.get(prevCharString)) != null) {
				int i = activity.letterPositions.get(prevCharString);
				activity.cityListView.setSelection(i);
			}	
		}
	}

}
