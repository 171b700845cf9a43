/*
 * Click handler that closes the gender screen by finishing the activity it was given, without
 * setting a result or saving anything.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CancelGenderClickListener implements OnClickListener {
    
	final ChangeGender activity;
	
	CancelGenderClickListener(ChangeGender activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		   activity.finish();
	}

}
