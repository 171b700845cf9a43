/*
 * Click handler that closes the password screen by finishing the activity it was given, without
 * setting a result or saving anything.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CancelPwdClickListener implements OnClickListener {
   
	final ChangePwd activity;
	
	CancelPwdClickListener(ChangePwd activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
         
         activity.finish();
         
	}

}
