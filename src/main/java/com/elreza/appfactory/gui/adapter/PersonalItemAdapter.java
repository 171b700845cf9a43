/*
 * Binds personal-centre entries to rows showing a name, a number and an icon whose resource id
 * comes from each entry.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.bean.PersonalItemBean;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/** 类描述：个人中心适配器 */
public class PersonalItemAdapter extends BaseAdapter {
	private Activity activity;

	private ArrayList<PersonalItemBean> items;

	public PersonalItemAdapter(Activity activity, ArrayList<PersonalItemBean> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, the item and id are the position itself; for example,
		// position 3 gives item 3 and id 3.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		PersonalItemViewHolder holder;
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.personal_item, null);
			holder = new PersonalItemViewHolder();
			holder.name = (TextView) view.findViewById(R.id.personal_name);
			holder.number = (TextView) view.findViewById(R.id.personal_number);
			holder.icon = (ImageView) view.findViewById(R.id.personal_icon);
			// Each row's widgets are found once and cached in the tag for reuse when the row is
			// recycled.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PersonalItemViewHolder) convertView.getTag();
		}
		PersonalItemBean item = items.get(position);
		holder.name.setText(item.getName());
		// The resource id is set as the view's background, not its image source.
		holder.icon.setBackgroundResource(item.getImageId());
		holder.number.setText(item.getNumber());
		return view;
	}

}
