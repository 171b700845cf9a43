/*
 * Opens SubbranchDetailsActivity for a tapped branch row, passing that branch's id as the
 * "subbranchID" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BranchItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The first two rows are not branches, so position p maps to branch p - 2. With 3
        // branches, positions 2 to 4 open branches 0 to 2, and any other position is ignored.
        if (position > 1 && position <= activity.branchDto.getBranchs().size() + 1) {
            Intent intent = new Intent(activity, SubbranchDetailsActivity.class);
            intent.putExtra("subbranchID", activity.branchDto.getBranchs().get(position - 2).getId());
            activity.startActivity(intent);
        }
    }

	BranchItemClickListener(SubbranchActivity pactivity) {
		activity=pactivity;
	}
	  final SubbranchActivity activity;
}
