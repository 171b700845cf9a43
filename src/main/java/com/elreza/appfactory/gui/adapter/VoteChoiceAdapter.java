/*
 * Renders the choices of a vote and switches each row between a selectable mode and a results
 * mode, according to the shared voteState text. voteState and selectedKey are StringBuffers
 * supplied by the caller and read on every bind. The caller can therefore change them in place and
 * refresh the list to switch modes or move the selection. A checkbox click passes through
 * VoteChoiceClickListener to the OnSelectListener set with setChoiceListener, which receives the
 * choice's key. The adapter itself changes nothing on a click.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoteItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

public class VoteChoiceAdapter extends BaseAdapter {

	private List<VoteItemDto> items;
	
	/**
	 * Key of the chosen item, compared as text with each item's key to choose the checked or the
	 * unchecked image.
	 */
	private StringBuffer selectedKey;
	
	private Activity activity;
	
	/**
	 * Vote state as text; "0" selects the selectable mode and any other value selects the results
	 * mode.
	 */
	private StringBuffer voteState;
	
	/**
	 * Package-private so that VoteChoiceClickListener can read it; it may be null, in which case
	 * clicks do nothing.
	 */
	OnSelectListener choiceListener;
	
	public VoteChoiceAdapter(Activity activity,List<VoteItemDto> items,StringBuffer selectedKey,StringBuffer voteState) {
		this.activity = activity;
		this.items = items;
		this.voteState = voteState;
		this.selectedKey = selectedKey;
	}
	
	public void setChoiceListener(OnSelectListener listener){
		this.choiceListener = listener;
	}
	
	@Override
	public int getCount() {
		if(items != null && items.size() != 0){
			return items.size();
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
		VoteChoiceViewHolder holder;
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.votechoice_item, null);
			holder = new VoteChoiceViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.votechoice_name);
			holder.dataLayout = (LinearLayout)convertView.findViewById(R.id.votechoice_data);
			holder.checkBox = (ImageButton)convertView.findViewById(R.id.votechoice_checkbox);
			holder.checkBoxLayout = (LinearLayout)convertView.findViewById(R.id.votechoice_ll_checkbox);
			holder.graphView = convertView.findViewById(R.id.votechoice_graph);
			holder.numberView = (TextView)convertView.findViewById(R.id.votechoice_number);
			holder.percentView = (TextView)convertView.findViewById(R.id.votechoice_percent);
			convertView.setTag(holder);
		}else{
			holder = (VoteChoiceViewHolder)convertView.getTag();
		}
		VoteItemDto dto = items.get(position);
		holder.titleView.setText(dto.getValue());
		// state "0": choices are still selectable, results are hidden
		if(voteState.toString().equals("0")){
			holder.checkBox.setEnabled(true);
			holder.dataLayout.setVisibility(View.GONE);
			// The checkbox area is 48 dp tall in selectable mode, compared with 66 dp in results
			// mode.
			ViewGroup.LayoutParams param = holder.checkBoxLayout.getLayoutParams();
			holder.checkBoxLayout.setLayoutParams(param);
			param.height = AppHelper.dpToPx(activity, 48.0F);
			
			if(selectedKey.toString().equals(dto.getKey())){
				holder.checkBox.setImageResource(R.drawable.going_yes);
			}else{
				holder.checkBox.setImageResource(R.drawable.going_no);
			}
			
			// A new listener on each bind ties the recycled checkbox to the item it now shows.
			holder.checkBox.setOnClickListener(new VoteChoiceClickListener(this,dto));
			
		}else{
			ViewGroup.LayoutParams param = holder.checkBoxLayout.getLayoutParams();
			holder.checkBoxLayout.setLayoutParams(param);
			param.height = AppHelper.dpToPx(activity, 66.0F);
			holder.checkBoxLayout.setLayoutParams(param);
			// Disabled in results mode so that the checkbox takes no clicks.
			holder.checkBox.setEnabled(false);
			holder.dataLayout.setVisibility(View.VISIBLE);
			holder.numberView.setText(dto.getNumber());
			
			if(selectedKey.toString().equals(dto.getKey())){
				holder.checkBox.setImageResource(R.drawable.end_yes);
			}else{
				holder.checkBox.setImageResource(R.drawable.end_no);
			}
			
			// Shows the count followed by the localized person string, for example 5 followed by
			// that string.
			holder.numberView.setText(dto.getNumber() + activity.getResources().getString(R.string.person));
			holder.percentView.setText(dto.getPercent());
			// A zero width hides the bar. Otherwise the width is taken as pixels directly.
			if(dto.getWidth() == 0){
				holder.graphView.setVisibility(View.GONE);
			}else{
				holder.graphView.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams layoutParams = holder.graphView.getLayoutParams();
				// A width of 120 makes the bar 120 pixels wide, whatever the screen density.
				layoutParams.width = dto.getWidth();
				holder.graphView.setLayoutParams(layoutParams);
			}
			
			// State 1 colors the bar and both numbers with one fixed color, and every other
			// results state uses a second fixed color.
			if(voteState.toString().equals("1")){
				holder.graphView.setBackgroundColor(Color.parseColor("#ffb401"));
				holder.numberView.setTextColor(Color.parseColor("#ffb401"));
				holder.percentView.setTextColor(Color.parseColor("#ffb401"));
			}else{
				holder.graphView.setBackgroundColor(Color.parseColor("#a7a7a7"));
				holder.numberView.setTextColor(Color.parseColor("#a7a7a7"));
				holder.percentView.setTextColor(Color.parseColor("#a7a7a7"));
			}
		}
		return convertView;
	}

}
