/*
 * Forwards a click on a vote choice's checkbox to the owning adapter's choice listener, along with
 * that choice's key, and does nothing when no listener is set.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

import com.elreza.appfactory.dto.VoteItemDto;

class VoteChoiceClickListener implements android.view.View.OnClickListener {

	final VoteChoiceAdapter owner;
	
	final VoteItemDto item;

	VoteChoiceClickListener (VoteChoiceAdapter owner,VoteItemDto item){
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.choiceListener != null){
			owner.choiceListener.onValueSelected(item.getKey());
		}
	}

}
