// Stand-in for the AMap SDK's MapView (a renderer): draws no tiles, only its overlays and child views.
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

	private final e controller = new e();
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	/** Zoom buttons belong to the map renderer, which is not here. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public e getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}
}
