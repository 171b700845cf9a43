/*
 * Reloads the branch list on click by calling the activity's loadFromCache with true.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RefreshBranchListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.loadFromCache(true);
    }

	RefreshBranchListener(SubbranchActivity pactivity) {
		activity=pactivity;
	}

final	SubbranchActivity activity;
}
