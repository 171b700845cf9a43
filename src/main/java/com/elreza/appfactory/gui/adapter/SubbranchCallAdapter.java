/*
 * Lists branches with their name and phone number, giving every row the same phone icon taken from
 * the app configuration.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.SimpleBranchDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class SubbranchCallAdapter extends BaseAdapter {
	private Activity activity;
	private List<SimpleBranchDto> branches;
	public SubbranchCallAdapter(Activity activity,List<SimpleBranchDto> branches) {
		super();
		this.activity = activity;
		this.branches = branches;
	}
	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		if(branches != null && branches.size() !=0) {
			return branches.size();
		}else{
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
		SubbranchCallViewHolder holder;
		if(convertView == null) {
			view = activity.getLayoutInflater().inflate(R.layout.subranchcall_item, null);
			holder = new SubbranchCallViewHolder();
			holder.name = (TextView) view.findViewById(R.id.call_item_name);
			holder.phone = (TextView) view.findViewById(R.id.call_item_num);
			holder.icon = (ImageView) view.findViewById(R.id.phone_icon);
			// Each row's widgets are found once and cached in the tag for reuse when the row is
			// recycled.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SubbranchCallViewHolder) view.getTag();
		}
		SimpleBranchDto branch = branches.get(position);
		holder.name.setText(branch.getName());
		holder.phone.setText(branch.getPhone());
		// AppConfig.configuration must be assigned before any row is bound, or this throws
		// NullPointerException. The icon is looked up again on every bind.
		holder.icon.setImageDrawable(activity.getResources().getDrawable(AppConfig.configuration.getPhone2()));
		return view;
	}

}
