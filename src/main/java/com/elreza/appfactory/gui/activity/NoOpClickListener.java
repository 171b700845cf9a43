/*
 * Ignores clicks; the activity it stores is never read by this class.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Do nothing
    }

	

	NoOpClickListener(SubbranchActivity pactivity) {
		activity=pactivity;
	}


	final SubbranchActivity activity;
}
