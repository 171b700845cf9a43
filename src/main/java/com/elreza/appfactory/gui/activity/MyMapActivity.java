/*
 * Shows a merchant's location on an AMap map. onCreate reads the address, location and phones
 * extras, colours the header and turns on built-in zoom controls. It then adds a pop view and a
 * MerchantMapOverlay with the moren marker to the map, and finally centres on the point parsed
 * from location.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class MyMapActivity extends MapActivity implements View.OnClickListener {

	MapView mapView;
	private com.amap.mapapi.map.e mapController;
	
	String address;
	private String location;
	ArrayList<PhoneDto> phones;
	double latitude;
	double longitude;
	private ImageButton backButton;

	private RelativeLayout topLayout;
	View popView;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.map_return);
		backButton
				.setBackgroundDrawable(getResources().getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		backButton.setOnClickListener(this);
		// Inflated with a null parent, so the view gets its layout params only from the addView
		// call in onCreate.
		popView=getLayoutInflater().inflate(R.layout.mappopview, null);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_return:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);

		address = getIntent().getStringExtra("address");
		location = getIntent().getStringExtra("location");
		phones = getIntent().getParcelableArrayListExtra("phones");

		mapView = (MapView) findViewById(R.id.map_mapView);
		topLayout = (RelativeLayout) findViewById(R.id.map_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.c(15);
		// Must run before addView below, because popView is created here.
		initViews();

		// location is "longitude,latitude"
		String[] locations = location.split(",");
		// The location extra must be present and contain a comma, or split or the index throws.
		// For "120.15,30.28", longitude is 120.15 and latitude is 30.28.
		latitude = Double.valueOf(locations[1]);
		longitude = Double.valueOf(locations[0]);
		Drawable marker = getResources().getDrawable(R.drawable.moren);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		// wrap-content pop view, aligned bottom and horizontally centered
		 mapView.addView(popView,
                 new com.amap.mapapi.map.j(ViewGroup.LayoutParams.WRAP_CONTENT,
                		 ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// The marker's bounds were set to its intrinsic size just above, before it is handed to
		// the overlay.
		mapView.getOverlays().add(new MerchantMapOverlay(this, marker));
		 // GeoPoint takes integer microdegrees: 30.28 * 1E6 gives 30280000, and the int cast drops
		 // any digits beyond six decimals.
		 mapController.a(new GeoPoint((int) (latitude * 1E6),
	                (int) (longitude * 1E6)));

	}

}
