/*
 * Retries loading; the reload view appears only after a page-1 failure, which leaves page at "1".
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class VoteListReloadListener implements View.OnClickListener {

	final VoteListActivity activity;

	VoteListReloadListener(VoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new VoteListLoadTask(activity).execute();
	}
}
