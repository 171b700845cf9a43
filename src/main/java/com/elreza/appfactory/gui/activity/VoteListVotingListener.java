package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

/**
 * Switches to the ongoing votes tab.
 */
class VoteListVotingListener implements View.OnClickListener {

	final VoteListActivity activity;

	VoteListVotingListener(VoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		selectTab(activity, activity.flagVoting);
	}

	/**
	 * The chosen tab's button gets the selected background and white text, and the first page of
	 * that tab is loaded. Choosing the current tab again does nothing.
	 */
	static void selectTab(VoteListActivity activity, String flag) {
		if (flag.equals(activity.flag)) {
			return;
		}
		// Flag and page are set before the task starts. Page goes back to "1" so a new tab never
		// continues the old tab's paging.
		activity.flag = flag;
		activity.page = "1";
		// Any flag other than flagVoting gives the ended tab the selected look.
		boolean voting = flag.equals(activity.flagVoting);
		activity.votingButton.setBackgroundDrawable(activity.resources.getDrawable(voting
				? AppConfig.configuration.getVotingBtn().getSelectedBackground()
				: AppConfig.configuration.getVotingBtn().getBackground()));
		activity.overButton.setBackgroundDrawable(activity.resources.getDrawable(voting
				? AppConfig.configuration.getOverVoteBtn().getBackground()
				: AppConfig.configuration.getOverVoteBtn().getSelectedBackground()));
		// Text colors swap together with the backgrounds, so exactly one button shows white text.
		activity.votingButton.setTextColor(activity.resources.getColor(voting ? R.color.white
				: R.color.first_base_text_color));
		activity.overButton.setTextColor(activity.resources.getColor(voting
				? R.color.first_base_text_color : R.color.white));
		new VoteListLoadTask(activity).execute();
	}
}
