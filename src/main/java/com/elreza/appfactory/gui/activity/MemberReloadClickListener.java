/*
 * Starts a new MemberLoadTask on each click, since an AsyncTask instance can run only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class MemberReloadClickListener implements View.OnClickListener {

	final MemberActivity activity;

	MemberReloadClickListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new MemberLoadTask(activity).execute();
	}
}
