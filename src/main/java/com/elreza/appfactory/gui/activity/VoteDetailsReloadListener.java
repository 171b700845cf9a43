/*
 * Retries the vote-details load with a new VoteDetailsLoadTask, because one AsyncTask runs only
 * once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class VoteDetailsReloadListener implements View.OnClickListener {

	final VoteDetailsActivity activity;

	VoteDetailsReloadListener(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new VoteDetailsLoadTask(activity).execute();
	}
}
