/*
 * Click handler that marks male as the chosen gender. It shows the male check mark, hides the
 * female one and records the male literal in the activity's gender field.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MaleClickListener implements OnClickListener {
      
	final ChangeGender gender;
	
	MaleClickListener(ChangeGender gender)
	{
		   this.gender=gender;
	}
	@Override
	public void onClick(View v) {
		     gender.manSelected.setVisibility(View.VISIBLE);
		     gender.womanSelected.setVisibility(View.INVISIBLE);
		     gender.gender="男";
	}

}
