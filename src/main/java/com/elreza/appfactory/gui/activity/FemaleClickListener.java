/*
 * Click handler that marks female as the chosen gender. It shows the female check mark, hides the
 * male one and records the female literal in the activity's gender field.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FemaleClickListener implements OnClickListener {
    
	final ChangeGender gender;
	
	FemaleClickListener(ChangeGender gender)
	{
		this.gender=gender;
	}
	@Override
	public void onClick(View v) {
		  gender.manSelected.setVisibility(View.INVISIBLE);
	      gender.womanSelected.setVisibility(View.VISIBLE);
	      gender.gender="女";
	}

}
