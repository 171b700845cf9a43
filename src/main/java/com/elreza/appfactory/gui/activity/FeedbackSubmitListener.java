/*
 * Builds a feedback request from the two edit fields and the merchant id resource, then sends it
 * on a FeedbackSubmitTask, which closes the screen on success.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * Sends the feedback text and the contact information.
 */
class FeedbackSubmitListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedbackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RequestUserFeedBackDto request = new RequestUserFeedBackDto();
		// Both texts are sent as typed; an empty field is not checked here and goes out as an
		// empty string.
		request.setContent(activity.contentEdit.getText().toString());
		request.setContact(activity.infoEdit.getText().toString());
		request.setMerchantid(activity.resources.getString(R.string.merchantid));
		new FeedbackSubmitTask(activity).execute(request);
	}
}
