/*
 * Lists branches to choose from, showing each one's name, distance text and address, with the
 * distance coloured by the app configuration.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class SubbranchChoiceAdapter extends BaseAdapter {
	private Activity activity;
	private List<MiddleSubbranchDto> branches;

	public SubbranchChoiceAdapter(Activity activity,
			List<MiddleSubbranchDto> branches) {
		super();
		this.activity = activity;
		this.branches = branches;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		if (branches != null && branches.size() != 0) {
			return branches.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		SubbranchChoiceViewHolder holder;
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.subbranchchoice_item, null);
			holder = new SubbranchChoiceViewHolder();
			holder.name = (TextView) view
					.findViewById(R.id.subbranchchoice_item_name);
			holder.distance = (TextView) view
					.findViewById(R.id.subbranchchoice_item_distance);
			holder.address = (TextView) view
					.findViewById(R.id.subbranchchoice_item_add);
			// Each row's widgets are found once and cached in the tag for reuse when the row is
			// recycled.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SubbranchChoiceViewHolder) view.getTag();
		}
		MiddleSubbranchDto branch = branches.get(position);
		holder.name.setText(branch.getName());
		// The distance is shown exactly as the string the branch holds; no formatting is applied.
		holder.distance.setText(branch.getDistance());
		// AppConfig.configuration must be assigned before binding, or this throws
		// NullPointerException. The value is passed as a colour, and it is set again on each bind.
		holder.distance.setTextColor(AppConfig.configuration
				.getSecondTextColor());
		holder.address.setText(branch.getAddress());
		return view;
	}

}
