package com.elreza.appfactory.gui.activity;

import java.util.TimerTask;

/**
 * Each tick sends the time left until the vote ends to the activity's handler. At the end it
 * sends zero and stops.
 */
class VoteCountdownTask extends TimerTask {

	final VoteDetailsActivity activity;
	private final long endTime;

	VoteCountdownTask(VoteDetailsActivity activity, long endTime) {
		this.activity = activity;
		this.endTime = endTime;
	}

	@Override
	public void run() {
		long left = endTime - System.currentTimeMillis();
		// Clamped to zero so the display never shows a negative time. cancel stops any later runs
		// of this task.
		if (left <= 0) {
			left = 0;
			cancel();
		}
		activity.handler.obtainMessage(0, left).sendToTarget();
	}
}
