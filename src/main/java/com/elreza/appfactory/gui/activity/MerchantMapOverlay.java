package com.elreza.appfactory.gui.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Overlay;
import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * Marks the merchant on the map and fills the pop view with its address and phones. The map is
 * centred on the merchant, so the marker stands on the centre of the map.
 */
class MerchantMapOverlay extends Overlay {

	final MyMapActivity activity;
	private final Drawable marker;

	MerchantMapOverlay(MyMapActivity activity, Drawable marker) {
		this.activity = activity;
		this.marker = marker;
		// A null address starts the text empty, and each phone adds a line. For example, address
		// "A" with phones p1 and p2 gives "A\np1\np2".
		StringBuilder info = new StringBuilder(activity.address == null ? "" : activity.address);
		if (activity.phones != null) {
			for (PhoneDto phone : activity.phones) {
				info.append('\n').append(phone.getPhone());
			}
		}
		((TextView) activity.popView.findViewById(R.id.mappop_info)).setText(info);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// Draws only in the non-shadow pass, so the marker is painted once.
		if (!shadow) {
			int x = mapView.getWidth() / 2, y = mapView.getHeight() / 2;
			// The marker's bottom centre is the merchant's point.
			canvas.save();
			// For example, a 480x800 map and a 40x60 marker translate to (220, 340). This relies
			// on the marker's bounds being set beforehand.
			canvas.translate(x - marker.getBounds().width() / 2, y - marker.getBounds().height());
			marker.draw(canvas);
			// Undoes the translation so later drawing on this canvas is not shifted.
			canvas.restore();
		}
	}
}
