/*
 * Requests the branch list for an appointment service, using the chosen city and a location
 * string. Each onStart registers a receiver for the location broadcast and asks LocationHelper for
 * a fix unless a request is already running; onStop unregisters the receiver, so registration and
 * removal stay paired. requestAppointment builds the request from the city, the merchant and
 * product ids and the location, then hands it to AppointmentRequestTask. bindViews fills the
 * branch list from appointment, which must already be set. onCreate only shows the loading state
 * and sends no request.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.gui.adapter.AppointAdapter;
import com.elreza.appfactory.gui.widget.NoticeDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.LocationHelper;

public class AppointmentServiceAtvity extends Activity implements
		View.OnClickListener {

	private ImageButton returnButton;
	private ImageButton infoButton;
	LinearLayout reloadLayout;
	View loadingView;
	private RelativeLayout topLayout;
	private TextView titleView;
	AppointMentDto appointment;
	private CityDto city;
	private Resources resources;
	private ListView branchList;
	/**
	 * Starts empty and is sent unchanged by requestAppointment; it is package-private, so other
	 * classes in this package can reach it.
	 */
	String location = "";

	/**
	 * Created once per activity instance; it is registered in onStart and unregistered in onStop.
	 */
	private BroadcastReceiver locationReceiver = new LocationBroadcastReceiver(this);
	// 定位信息
	private LocationHelper locationManager = LocationHelper.getInstance();

	/**
	 * 绑定控件
	 */
	final void bindViews() {

		branchList = (ListView) findViewById(R.id.appoint_subbranchs);
		AppointAdapter appadapter = new AppointAdapter(this,
				appointment.getBranchs());
		branchList.setAdapter(appadapter);

		infoButton = (ImageButton) findViewById(R.id.appointment_info);
		infoButton.setOnClickListener(this);
		infoButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));

		// The info button is made visible only when both the title and the description are
		// non-empty.
		if (appointment.getTitle() != null
				&& !appointment.getTitle().equals("")
				&& appointment.getDesc() != null
				&& !appointment.getDesc().equals("")) {

			infoButton.setVisibility(View.VISIBLE);
			

			// The preference defaults to true, so the notice pops up automatically the first time
			// this runs. It is then set to false, and later the notice opens only when the button
			// is tapped. The popup is skipped while the activity is finishing, because a dialog
			// needs a live window.
			boolean isEnterAppoint = AppHelper
					.getPreferenceBoolean(this, "isEnterAppoint", true);
			if (isEnterAppoint && !isFinishing()) {
				AppHelper.setPreferenceBoolean(this, "isEnterAppoint", false);
				NoticeDialog infoDialog = new NoticeDialog(this,
						appointment.getTitle(), appointment.getDesc());
				infoDialog.show();
			}
		}

	}

	/**
	 * 
	 * 请求预约
	 * 
	 */
	final void requestAppointment() {
		RequestAppointmentDto requestdto = new RequestAppointmentDto();
		// With no chosen city, the city id is left unset in the request.
		if (city != null) {
			requestdto.setCityid(city.getId());
		}

		// Merchant and product ids come from string resources, the same way as on the other
		// screens.
		requestdto.setMerchantid(resources.getString(R.string.merchantid));
		requestdto.setPid(resources.getString(R.string.pid));
		requestdto.setLocation(location);

		new AppointmentRequestTask(this).execute(requestdto);

	}

	/**
	 * 注册接收位置信息的广播
	 */
	public void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elreza.appfactory.broadcast.location");
		this.registerReceiver(locationReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appointment_return:
			this.finish();
			break;
		case R.id.appointment_info:
			NoticeDialog infoDialog = new NoticeDialog(this,
					appointment.getTitle(), appointment.getDesc());
			infoDialog.show();
			break;
		case R.id.appoint_reload:
			this.requestAppointment();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.appointmentservice);
		resources = this.getResources();

		topLayout = (RelativeLayout) findViewById(R.id.appointment_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		titleView = (TextView) findViewById(R.id.appointment_title);
		String title = this.getIntent().getStringExtra("title");
		if (title != null) {
			titleView.setText(title);
		}
		returnButton = (ImageButton) findViewById(R.id.appointment_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(this);
		reloadLayout = (LinearLayout) findViewById(R.id.appoint_reload);
		reloadLayout.setOnClickListener(this);

		// The chosen city is read once, on create.
		city = AppHelper.getChoiceCity(this);

		loadingView = findViewById(R.id.appoint_loading);
		// The screen starts in the loading state, with the reload area hidden.
		loadingView.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);

	}

	@Override
	protected void onDestroy() {
		// Detaches the adapter and drops the result, so the list and its data are released.
		if (this.branchList != null) {
			branchList.setAdapter(null);
			branchList = null;
		}
		appointment = null;
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerLocationReceiver();
		// Avoids starting a second location request while one is already running.
		if (!locationManager.isRequesting()) {
			locationManager.requestLocation();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(locationReceiver);
	}

}
