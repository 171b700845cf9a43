/*
 * Binds DetailedSubBranchDto entries to rows with an image, a name, an address and a distance,
 * recycling rows through SubbranchViewHolder. On every bind the image is requested from the given
 * ImageLoader, with placeholder and failure drawables and a target size of 80 dp converted to
 * pixels by AppHelper. The address is shown with the literal backslash-r-backslash-n sequences
 * removed.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.DetailedSubBranchDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

public class SubbranchAdapter extends BaseAdapter {

	private List<DetailedSubBranchDto> subbranches;
	
	private Activity activity;
	
	/**
	 * Supplied by the caller and used on every bind to load the row image.
	 */
	private ImageLoader imageLoader;
	
	public SubbranchAdapter(Activity activity,List<DetailedSubBranchDto> subbranches,ImageLoader imageLoader) {
		this.activity = activity;
		this.subbranches = subbranches;
		this.imageLoader = imageLoader;
	}
	
	@Override
	public int getCount() {
		if(subbranches != null && subbranches.size() != 0){
			return subbranches.size();
		}
		return 0;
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
		SubbranchViewHolder holder;
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.subbranch_item, null);
			holder = new SubbranchViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.subbranch_name);
			holder.addressView = (TextView)convertView.findViewById(R.id.subbranch_description);
			holder.imageView = (ImageView)convertView.findViewById(R.id.subbranch_image);
			holder.distanceView = (TextView)convertView.findViewById(R.id.subbranch_distanch);
			convertView.setTag(holder);
		}else{
			holder = (SubbranchViewHolder)convertView.getTag();
		}
		DetailedSubBranchDto subBranchDto = subbranches.get(position);
		// This call runs on every bind, including for recycled rows, with the smallloading and
		// smallloadfail drawables and an 80 by 80 dp size converted to pixels.
		imageLoader.loadImage(subBranchDto.getImg(), holder.imageView, R.drawable.smallloading
				, R.drawable.smallloadfail, AppHelper.dpToPx(activity, 80.0F), AppHelper.dpToPx(activity, 80.0F));
		holder.nameView.setText(subBranchDto.getName());
		String desc = subBranchDto.getAddress();
		// The pattern is the four characters backslash, r, backslash, n as text, not a real line
		// break, so an address holding that literal text between two parts has the parts joined
		// directly. The address must not be null.
		desc = desc.replace("\\r\\n", "");
		holder.addressView.setText(desc);
		holder.distanceView.setTextColor(AppConfig.configuration.getSecondTextColor());
		holder.distanceView.setText(subBranchDto.getDistance());
		
		return convertView;
	}

}
