package com.elreza.appfactory.gui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the countdown sent by VoteCountdownTask (milliseconds left) as hours, minutes and
 * seconds.
 */
class VoteDetailsHandler extends Handler {

	final VoteDetailsActivity activity;

	VoteDetailsHandler(VoteDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hours are not wrapped. For example, 90061000 ms is 90061 s, shown as 25:01:01.
		long seconds = (Long) msg.obj / 1000;
		activity.hoursText.setText(String.format("%02d", seconds / 3600));
		activity.minutesText.setText(String.format("%02d", seconds / 60 % 60));
		activity.secondsText.setText(String.format("%02d", seconds % 60));
	}
}
