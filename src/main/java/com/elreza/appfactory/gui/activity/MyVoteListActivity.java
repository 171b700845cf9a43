/*
 * Shows the vote list screen. onCreate colours the top bar from the app configuration and finds
 * the empty, loading and reload views. It then attaches the list's load, scroll and click
 * listeners and starts LoadVotesTask. The helper classes get this activity and use its
 * package-visible fields. Whenever showVoteList runs, it builds a fresh adapter over the current
 * votes list with the shared image loader. Both pull gestures start disabled, and image loading is
 * stopped in onStop.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.MyVoteItemDto;
import com.elreza.appfactory.gui.adapter.MyVoteListAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 我的投票
 */
public class MyVoteListActivity extends Activity {

	Resources resources;
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	PullLoadListView voteList;
	View emptyView;
	View loadingView;
	View reloadLayout;
	ImageLoader imageLoader;
	// 要加载的页
	String page = "1";
	/**
	 * Read by showVoteList each time it rebuilds the adapter, so it must be assigned before that
	 * call.
	 */
	List<MyVoteItemDto> votes;

	/**
	 * Shows the votes loaded so far, rebuilding the adapter after each load.
	 */
	final void showVoteList() {
		voteList.setAdapter(new MyVoteListAdapter(this, votes, imageLoader));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvotelist);
		resources = getResources();
		// Obtained with the application context rather than the activity itself.
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		topLayout = (RelativeLayout) findViewById(R.id.myvotelist_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) findViewById(R.id.myvotelist_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new VoteListCloseClickListener(this));
		emptyView = findViewById(R.id.myvotelist_empty);
		loadingView = findViewById(R.id.myvotelist_loading);
		reloadLayout = findViewById(R.id.myvotelist_reload);
		reloadLayout.setOnClickListener(new VoteListRetryClickListener(this));
		voteList = (PullLoadListView) findViewById(R.id.myvotelist);
		// Both pull gestures start off, so the list opens without pull-to-refresh or pull-to-load.
		voteList.setPullRefreshEnable(false);
		voteList.setPullLoadEnable(false);
		voteList.setXListViewListener(new VoteListLoadListener(this));
		voteList.setOnScrollListener(new VoteListScrollListener(this));
		voteList.setOnItemClickListener(new VoteItemClickListener(this));
		// The first load starts only after every view and listener above is in place, since the
		// task and listeners work on them.
		new LoadVotesTask(this).execute();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops image loading once the screen is no longer visible, so loads for list rows stop
		// with it.
		imageLoader.stopLoading();
	}
}
