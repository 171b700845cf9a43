/*
 * Shows one vote: name, images, description, choices, and either a live countdown or the end date,
 * plus a vote button. onCreate builds the views and starts VoteDetailsLoadTask; fillDetails then
 * fills the header and choice list from the loaded VoteDetailsDto, and refreshDetails later
 * updates the same objects in place after a vote. The flag and myResult buffers and the voteItems
 * list are handed to VoteChoiceAdapter, and a Timer driving VoteCountdownTask runs until
 * cancelCountdown stops it.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteItemDto;
import com.elreza.appfactory.gui.adapter.VoteChoiceAdapter;
import com.elreza.appfactory.gui.image.MiddleImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

public class VoteDetailsActivity extends FragmentActivity {

	Resources resources;

	private RelativeLayout topLayout;

	private ImageButton returnButton;

	String voteId;

	private PullLoadListView choiceList;

	View loadingView;

	View reloadView;

	private View timeLayout;

	private View endTimeLayout;

	private TextView endTimeText;

	private TextView countText;

	/**
	 * Created in fillDetails and given to the adapter; refreshDetails rewrites its contents
	 * instead of replacing it.
	 */
	StringBuffer myResult;

	private StringBuffer flag;

	private View galleryView;

	private ViewPager imagePager;

	private CirclePageIndicator pageIndicator;

	private TextView nameText;

	private View promotionView;

	private View verifyCodeView;

	TextView hoursText;

	TextView minutesText;

	TextView secondsText;

	TextView descShortText;

	TextView descLongText;

	LinearLayout moreLayout;

	private Button moreButton;

	boolean expanded = false;

	EditText verifyCodeEdit;

	String code;

	Button voteButton;

	private FrameLayout descFrame;

	/**
	 * Timer and countdownTask are set only while a countdown runs; cancelCountdown clears both.
	 */
	private Timer timer;

	private VoteCountdownTask countdownTask;

	private final int flagOff = 0;

	private final int flagOn = 1;

	private ArrayList<VoteItemDto> voteItems;

	VoteChoiceAdapter adapter;

	/**
	 * Must run before refreshDetails, since it creates flag, myResult, voteItems and adapter. The
	 * vote button always starts disabled and grey here.
	 */
	void fillDetails(VoteDetailsDto details) {
		flag = new StringBuffer();
		flag.append(details.getFlag());
		myResult = new StringBuffer();
		voteButton.setEnabled(false);
		voteButton.setBackgroundColor(Color.parseColor("#a8a8a8"));
		myResult.append(details.getMyresult());
		voteItems = details.getVotes();
		adapter = new VoteChoiceAdapter(VoteDetailsActivity.this, voteItems,
				myResult, flag);
		adapter.setChoiceListener(new VoteItemSelectListener(
				VoteDetailsActivity.this));
		choiceList.setAdapter(adapter);
		nameText.setText(details.getName());
		countText.setText(details.getCount());
		code = details.getCode();
		// Flag "0" shows the countdown and keeps the promotion view, hiding the verify code input
		// only when no code is supplied. Any other flag hides both and shows the end date, with
		// flag "1" getting one button label and every other value another.
		if (flag.toString().equals("0")) {
			endTimeLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			if (code == null || code.equals("")) {
				verifyCodeView.setVisibility(View.GONE);
			}
			Calendar c = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				// The end date is parsed as yyyy-MM-dd HH:mm and the countdown task runs at once
				// and then every 1000 ms; a date that fails to parse falls back to the raw end
				// date text with no countdown.
				c.setTime(sdf.parse(details.getEnddate()));
				long endtime = c.getTimeInMillis();
				timer = new Timer();
				countdownTask = new VoteCountdownTask(VoteDetailsActivity.this,
						endtime);
				timer.scheduleAtFixedRate(countdownTask, 0, 1000);
			} catch (ParseException e) {
				endTimeLayout.setVisibility(View.VISIBLE);
				endTimeText.setText(details.getEnddate());
				timeLayout.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			verifyCodeView.setVisibility(View.GONE);
			promotionView.setVisibility(View.GONE);
			endTimeLayout.setVisibility(View.VISIBLE);
			endTimeText.setText(details.getEnddate());
			timeLayout.setVisibility(View.GONE);
			if (flag.toString().equals("1")) {
				voteButton.setText("已投票");
			} else {
				voteButton.setText("已结束");
			}
		}

		// The gallery is hidden when there are no images, and the dot indicator is hidden when
		// there is only one page.
		if (details.getImgs() == null || details.getImgs().size() < 1) {
			galleryView.setVisibility(View.GONE);
		} else {
			MiddleImagePagerAdapter imageAdapter = new MiddleImagePagerAdapter(
					this.getSupportFragmentManager(), details.getImgs());
			imagePager.setAdapter(imageAdapter);
			pageIndicator.setViewPager(imagePager);
			if (details.getImgs().size() == 1) {
				pageIndicator.setVisibility(View.GONE);
			}
		}

		if (details.getDesc() == null || details.getDesc().equals("")) {
			moreLayout.setVisibility(View.GONE);
			descFrame.setVisibility(View.GONE);
		} else {
			descShortText.setText(details.getDesc().trim());
			descLongText.setText(details.getDesc().trim());
			// Both texts get the whole trimmed description; getLineCount only has a value once the
			// text is laid out, which is why the check waits for a pre-draw listener on descFrame.
			descFrame.getViewTreeObserver().addOnPreDrawListener(
					new VoteDescPreDrawListener(this));
		}
	}

	/**
	 * Compares the laid-out line counts: when the long text needs more lines, say 7 against 3, the
	 * short one is shown and true is returned; on equal counts the long one is shown alone and
	 * false is returned.
	 */
	final boolean switchDescView(TextView descShortText,
			TextView descLongText) {
		boolean isSwitched = false;
		int shortLineCount = descShortText.getLineCount();
		int longLineCount = descLongText.getLineCount();
		if (longLineCount > shortLineCount) {
			descShortText.setVisibility(View.VISIBLE);
			descLongText.setVisibility(View.GONE);
			isSwitched = true;
		} else {
			descShortText.setVisibility(View.GONE);
			descLongText.setVisibility(View.VISIBLE);
		}
		return isSwitched;
	}

	/**
	 * Updates the screen after a vote using the objects fillDetails made: flag, myResult and
	 * voteItems are emptied and refilled rather than replaced, so the same objects handed to the
	 * adapter carry the new data. It then switches to the finished layout: countdown cancelled,
	 * end date shown, button relabelled and greyed, verify code and promotion hidden.
	 */
	final void refreshDetails(VoteDetailsDto details) {
		flag.delete(0, flag.length());
		flag.append(details.getFlag());
		myResult.delete(0, myResult.length());
		myResult.append(details.getMyresult());
		voteItems.clear();
		voteItems.addAll(details.getVotes());
		adapter.notifyDataSetChanged();
		countText.setText(details.getCount());
		voteButton.setText("已投票");
		voteButton.setEnabled(false);
		voteButton.setBackgroundColor(Color.parseColor("#a8a8a8"));
		cancelCountdown();
		timeLayout.setVisibility(View.GONE);
		endTimeLayout.setVisibility(View.VISIBLE);
		endTimeText.setText(details.getEnddate());
		verifyCodeView.setVisibility(View.GONE);
		promotionView.setVisibility(View.GONE);
	}

	/**
	 * Must run after resources is set. The header and footer are added to choiceList here, before
	 * fillDetails sets its adapter; pull-to-load and pull-to-refresh are both turned off.
	 */
	private void initViews() {

		topLayout = (RelativeLayout) this
				.findViewById(R.id.votedetails_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		returnButton = (ImageButton) this
				.findViewById(R.id.votedetails_return);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(AppConfig.configuration.getTopBtn()
						.getBackground()));
		returnButton.setOnClickListener(new ReturnClickListener(this));

		choiceList = (PullLoadListView) this
				.findViewById(R.id.votedetails_choice);
		choiceList.setPullLoadEnable(false);
		choiceList.setPullRefreshEnable(false);

		loadingView = this.findViewById(R.id.votedetails_loading);
		reloadView = this.findViewById(R.id.votedetails_reload);
		reloadView.setOnClickListener(new VoteDetailsReloadListener(this));

		View headerView = getLayoutInflater().inflate(
				R.layout.votedetails_header, null);
		nameText = (TextView) headerView
				.findViewById(R.id.votedetails_name);
		timeLayout = headerView.findViewById(R.id.votedetails_ll_time);
		hoursText = (TextView) headerView
				.findViewById(R.id.votedetails_hours);
		minutesText = (TextView) headerView
				.findViewById(R.id.votedetails_minutes);
		secondsText = (TextView) headerView
				.findViewById(R.id.votedetails_seconds);
		endTimeLayout = headerView
				.findViewById(R.id.votedetails_ll_endtime);
		endTimeText = (TextView) headerView
				.findViewById(R.id.votedetails_endtime);
		countText = (TextView) headerView
				.findViewById(R.id.votedetails_number);
		galleryView = headerView.findViewById(R.id.votedetails_gallery);
		imagePager = (ViewPager) headerView.findViewById(R.id.pager);
		imagePager.setOffscreenPageLimit(3);
		pageIndicator = (CirclePageIndicator) headerView
				.findViewById(R.id.indicator);
		descFrame = (FrameLayout) headerView.findViewById(R.id.fl_desc);
		descShortText = (TextView) headerView
				.findViewById(R.id.votedetails_desc_short);
		descLongText = (TextView) headerView
				.findViewById(R.id.votedetails_desc_long);
		moreLayout = (LinearLayout) headerView
				.findViewById(R.id.votedetails_ll_more);
		moreButton = (Button) headerView
				.findViewById(R.id.votedetails_more);
		moreButton.setOnClickListener(new VoteDetailsMoreListener(this));

		View footerView = getLayoutInflater().inflate(
				R.layout.votedetails_footer, null);
		promotionView = footerView
				.findViewById(R.id.votedetails_ll_promotion);
		verifyCodeView = footerView
				.findViewById(R.id.votedetails_ll_verifycode);
		verifyCodeEdit = (EditText) footerView
				.findViewById(R.id.votedetails_verifycode);

		choiceList.addHeaderView(headerView);
		choiceList.addFooterView(footerView);

		voteButton = (Button) this.findViewById(R.id.vote);

		voteButton.setOnClickListener(new VoteDetailsVoteListener(this));
	}

	/**
	 * Cancels and drops both the task and the timer, so a second call, or one made when no
	 * countdown started, does nothing more.
	 */
	final void cancelCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 40 is handled: when the login-success preference is true the details
		// are reloaded with VoteDetailsRefreshTask; other codes and a false preference do nothing.
		switch (requestCode) {
		case 40:
			if (AppHelper.getPreferenceBoolean(VoteDetailsActivity.this,
					"isUserLoginSuccess", false)) {
				new VoteDetailsRefreshTask(
						VoteDetailsActivity.this).execute();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.votedetails);
		resources = this.getResources();

		// getStringExtra gives null when the extra is absent; voteId is set before the load task
		// starts.
		voteId = this.getIntent().getStringExtra("voteId");

		initViews();
		new VoteDetailsLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before the activity goes away so its task no longer updates this
		// screen.
		cancelCountdown();
		super.onDestroy();
	}

	Handler handler = new VoteDetailsHandler(this);

}
