package com.elreza.appfactory.gui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one vote choice row: the title, the checkbox and its layout, and the results
 * layout with its bar, count and percent.
 */
final class VoteChoiceViewHolder {
	
	TextView titleView;
	LinearLayout dataLayout;
	LinearLayout checkBoxLayout;
	ImageButton checkBox;
	View graphView;
	TextView numberView;
	TextView percentView;
}
