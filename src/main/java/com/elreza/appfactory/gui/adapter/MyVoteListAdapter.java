/*
 * Binds the user's votes to rows that show a name, the vote time, the result and an optional image
 * loaded through the shared ImageLoader.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.MyVoteItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 类描述：我的投票列表适配器
 * 
 * 
 */
public class MyVoteListAdapter extends BaseAdapter {
	// 上下文
	private Activity activity;
	// 数据源
	private List<MyVoteItemDto> items;
	//图片加载
    private ImageLoader imageLoader;
	public MyVoteListAdapter(Activity activity, List<MyVoteItemDto> items,ImageLoader imageLoader) {
		super();
		this.activity = activity;
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		if(items == null || items.size() == 0) {
			return 0;
		} else {
			return items.size();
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
		MyVoteViewHolder holder = null;
		// Views are inflated once per new row and cached in the tag, so recycled rows skip the
		// lookups.
		if(convertView == null) {
			view =activity.getLayoutInflater().inflate(R.layout.myvotelist_item, null);
			holder = new MyVoteViewHolder();
			holder.name = (TextView) view.findViewById(R.id.myvote_name);
            holder.image = (ImageView)view.findViewById(R.id.myvote_image);
            holder.result = (TextView)view.findViewById(R.id.myvote_result);
            holder.time = (TextView)view.findViewById(R.id.myvote_time);
            view.setTag(holder);
		} else {
			view = convertView;
			holder = (MyVoteViewHolder) convertView.getTag();
		}
		MyVoteItemDto item = items.get(position);
		// Visibility is set in both branches because a recycled row may carry the other state from
		// its last item.
		if ((item.getImg() != null) && (!item.getImg().equals(""))) {
			holder.image.setVisibility(View.VISIBLE);
			// The target size is 80dp converted to pixels for both width and height. The two
			// drawables are shown while the image loads and if loading fails.
			imageLoader.displayImage(item.getImg(), holder.image , R.drawable.smallloading, R.drawable.smallloadfail, AppHelper.dpToPx(activity,80.0F), AppHelper.dpToPx(activity,80.0F));
		}else{
			holder.image.setVisibility(View.GONE);
		}
		holder.name.setText(item.getName());
		// String concatenation turns a null value into the text "null" after the label.
		holder.time.setText("投票时间："+item.getVotetime());
		holder.result.setText("投票结果："+item.getKey());
		return view;
	}

}
