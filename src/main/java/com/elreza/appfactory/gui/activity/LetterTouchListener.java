/*
 * Reacts to the city letter index: a letter is shown in the overlay and scrolls the list to its
 * section, while a null value schedules the overlay to hide.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.gui.widget.CityTextChangeListener;
import com.elreza.appfactory.malayouhuo.R;

class LetterTouchListener implements CityTextChangeListener {

	// with CityChoiceActivity.this
	final CityChoiceActivity activity;

	LetterTouchListener(CityChoiceActivity cityChoiceActivity) {
		activity = cityChoiceActivity;
	}

	@Override
	public void onTextChanged(String prevChar) {
		if (prevChar == null) {
			// Removing the pending runnable first keeps a single hide queued, so the overlay
			// disappears 300 ms after the last null.
			activity.handler.removeCallbacks(activity.letterHandler);
			activity.handler.postDelayed(activity.letterHandler, 300);
		} else {
			activity.overlayText.setText(prevChar);
			activity.overlayText.setVisibility(View.VISIBLE);

			String prevCharString = prevChar;
			// The adapter stores the history section under the "历史" key.
			if (prevCharString.equals(activity.resources.getString(R.string.historycity))) {
				prevCharString = "历史";
			}
			// A letter with no entry in letterPositions leaves the list where it is.
			if (activity.letterPositions.get(prevCharString) != null) {
				activity.cityListView.setSelection(activity.letterPositions.get(prevCharString));
			}
		}
	}

}
