package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * Picks a takeout branch: it becomes the branch shown and called, and the chooser closes.
 */
class TakeoutBranchClickListener implements AdapterView.OnItemClickListener {

	final VisitingSericeActivity activity;

	TakeoutBranchClickListener(VisitingSericeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The raw position indexes getBranchs directly, so this list must have no header rows. For
		// example, position 2 is the third branch.
		activity.selectedIndex = position;
		MiddleSubbranchDto branch = activity.takeout.getBranchs().get(position);
		activity.nameText.setText(branch.getName());
		activity.distanceText.setText(branch.getDistance());
		// The address row toggles the chooser, so tapping it in code closes the open chooser.
		activity.onClick(activity.findViewById(R.id.visitingservice_ll_address));
	}
}
