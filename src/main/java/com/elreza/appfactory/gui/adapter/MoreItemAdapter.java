/*
 * Lists menu entries, each with a name and an icon resource. A gap view under a row is shown only
 * when the next entry has a different group id, which visually separates the groups. Rows are
 * recycled through a MoreItemViewHolder stored as the view tag.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * “更多中心”适配器
 */
public class MoreItemAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<MoreItemBean> items;

    public MoreItemAdapter(Activity activity, ArrayList<MoreItemBean> items) {
        this.activity = activity;
        this.items = items;

    }

    @Override
    public int getCount() {
        if (items != null && items.size() != 0) {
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
        MoreItemViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.more_item, null);
            holder = new MoreItemViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.more_name);
            holder.gap = convertView.findViewById(R.id.more_gap);
            holder.icon = (ImageView) convertView.findViewById(R.id.more_icon);

            convertView.setTag(holder);
        } else {
            holder = (MoreItemViewHolder) convertView.getTag();
        }
        MoreItemBean dto = items.get(position);
        holder.name.setText(dto.getName());
        // getIcon is passed as a drawable resource id.
        holder.icon.setImageResource(dto.getIcon());
        // For the last row, the next group id is taken as 0. The gap after the last row is
        // therefore shown unless that row's group is 0. For groups [1,1,2]: row 0 compares with 1
        // and hides the gap, row 1 compares with 2 and shows it, and row 2 compares with 0 and
        // shows it.
        int groupId = position + 1 >= items.size() ? 0 : items.get(position + 1).getGroupId();
        if (groupId == dto.getGroupId()) {
            holder.gap.setVisibility(View.GONE);
        }else {
            holder.gap.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


}
