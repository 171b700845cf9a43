/*
 * Binds VoteDto entries to rows with an optional image, a name and a description, recycling rows
 * through VoteViewHolder. The image view is shown and loaded through the given ImageLoader only
 * when the entry has a non-empty image address, and hidden otherwise. Because of this, a recycled
 * row does not keep an image visible for an entry that has none.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.VoteDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

public class VoteAdapter extends BaseAdapter {

	private List<VoteDto> votes;
	
	private Activity activity;
	
	private ImageLoader imageLoader;
	
	public VoteAdapter(Activity activity,List<VoteDto> votes,ImageLoader imageLoader) {
		this.activity = activity;
		this.votes = votes;
		this.imageLoader = imageLoader;
	}
	
	@Override
	public int getCount() {
		if(votes != null && votes.size() != 0){
			return votes.size();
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
		VoteViewHolder holder;
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.vote_item, null);
			holder = new VoteViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.vote_name);
			holder.descView = (TextView)convertView.findViewById(R.id.vote_description);
			holder.imageView = (ImageView)convertView.findViewById(R.id.vote_image);
			convertView.setTag(holder);
		}else{
			holder = (VoteViewHolder)convertView.getTag();
		}
		VoteDto dto = votes.get(position);
		// A null or an empty image string hides the image view; visibility is set in each branch
		// because rows are reused.
		if(dto.getImg() != null && !dto.getImg().equals("")){
			holder.imageView.setVisibility(View.VISIBLE);
			imageLoader.loadImage(dto.getImg(), holder.imageView, R.drawable.smallloading
					, R.drawable.smallloadfail, AppHelper.dpToPx(activity, 80.0F), AppHelper.dpToPx(activity, 80.0F));
		}else{
			holder.imageView.setVisibility(View.GONE);
		}
		
		holder.nameView.setText(dto.getName());
		String desc = dto.getDesc();
		// Removes the literal text backslash-r-backslash-n, not real line breaks; the description
		// must not be null.
		desc = desc.replace("\\r\\n", "");
		holder.descView.setText(desc);
		return convertView;
	}

}
