/*
 * Lists votes in two tabs, keyed by the flags "1" and "0", in a pull-to-load list. onCreate sets
 * up the image loader and views and starts VoteListLoadTask; the listeners made in initViews
 * handle tab switches, reloads, paging and item taps, and refreshList puts voteList on screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.VoteDto;
import com.elreza.appfactory.gui.adapter.VoteAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class VoteListActivity extends Activity {

	Resources resources;
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	PullLoadListView listView;
	private VoteAdapter adapter;
	View loadingView;
	TextView emptyText;
	View reloadView;
	Button votingButton;
	Button overButton;
	String flagVoting = "1";
	String flagOver = "0";
	// 当前标签和要加载的页
	String flag = flagVoting, page = "1";
	com.image.loader.ImageLoader imageLoader;

	ArrayList<VoteDto> voteList;

	/**
	 * Must run after resources is set. Only pull-to-refresh is turned off here; scrolling, loading
	 * and item taps are handed to their own listeners.
	 */
	private void initViews() {
		topLayout = (RelativeLayout) this
				.findViewById(R.id.voteactivitylist_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) this
				.findViewById(R.id.voteactivitylist_return);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(AppConfig.configuration.getTopBtn()
						.getBackground()));
		returnButton.setOnClickListener(new ReturnClickListener(
				VoteListActivity.this));

		emptyText = (TextView) this.findViewById(R.id.voteactivitylist_empty);
		listView = (PullLoadListView) this
				.findViewById(R.id.voteactivitylist);
		listView.setPullRefreshEnable(false);
		listView.setOnScrollListener(new VoteTabsScrollListener(this));
		listView.setXListViewListener(new VoteListRefreshListener(
				VoteListActivity.this));
		listView.setOnItemClickListener(new VoteListItemClickListener(this));

		votingButton = (Button) this
				.findViewById(R.id.voteactivitylist_voting);
		overButton = (Button) this.findViewById(R.id.voteactivitylist_overvote);

		// The voting button starts with the selected background and white text and the other with
		// the normal one, matching flag starting at flagVoting.
		votingButton.setBackgroundDrawable(resources
				.getDrawable(AppConfig.configuration.getVotingBtn()
						.getSelectedBackground()));
		overButton.setBackgroundDrawable(resources
				.getDrawable(AppConfig.configuration.getOverVoteBtn()
						.getBackground()));
		votingButton.setTextColor(resources.getColor(R.color.white));
		overButton.setTextColor(resources
				.getColor(R.color.first_base_text_color));
		loadingView = this.findViewById(R.id.voteactivitylist_loading);
		reloadView = this.findViewById(R.id.voteactivitylist_reload);

		reloadView.setOnClickListener(new VoteListReloadListener(this));
		votingButton.setOnClickListener(new VoteListVotingListener(this));
		overButton.setOnClickListener(new VoteListOverListener(this));
	}

	/**
	 * The first call builds the adapter over the current voteList and imageLoader; later calls
	 * only notify it, so a voteList reassigned after that first call is never passed to the
	 * adapter.
	 */
	final void refreshList() {
		if (adapter == null) {
			adapter = new VoteAdapter(this, voteList, imageLoader);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voteactivitylist);
		// Built from the application context so the loader does not hold this activity.
		imageLoader = com.image.loader.ImageLoader.getInstance(getApplicationContext());
		// resources must be set before initViews, and imageLoader before any refreshList call
		// builds the adapter.
		resources = this.getResources();
		initViews();
		new VoteListLoadTask(this).execute();
	}

}
