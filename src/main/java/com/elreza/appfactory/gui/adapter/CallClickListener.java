/*
 * Opens a CallDialog listing the bound entry's phones when a row's call button is clicked, taking
 * the activity from its owning AppointAdapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.gui.widget.CallDialog;

class CallClickListener implements android.view.View.OnClickListener {

	final AppointAdapter owner;
	
	final MiddleSubbranchDto dto;
	
	CallClickListener(AppointAdapter owner,MiddleSubbranchDto dto){
		this.owner = owner;
		this.dto = dto;
	}
	
	@Override
	public void onClick(View v) {
		CallDialog dialog = new CallDialog(owner.activity, dto.getPhone());
		dialog.show();
	}

}
