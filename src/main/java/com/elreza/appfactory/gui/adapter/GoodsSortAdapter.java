/*
 * Renders category tags as single-line text rows. The row whose id equals the selected id given at
 * construction is highlighted with white text and the background drawable named in the app
 * configuration. Nothing here changes selectedId, so the highlight is fixed for the adapter's
 * life. Rows are recycled through a GoodsSortViewHolder stored as the view tag.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.TagDto;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 商品分类列表的适配器
 */
public class GoodsSortAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TagDto> tags;
    /**
     * Must be non-null, since equals is called on it for every row. Comparing it with each tag's
     * id picks the highlighted row.
     */
    private String selectedId;
    private Resources resources;

    public GoodsSortAdapter(Resources resources, LayoutInflater inflater, List<TagDto> tags, String selectedId) {
        this.inflater = inflater;
        this.tags = tags;
        this.selectedId = selectedId;
        this.resources=resources;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield zero rows.
        if (tags != null && tags.size() != 0) {
            return tags.size();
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
        GoodsSortViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goodssort_item, null);
            holder = new GoodsSortViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.goodssort_item);
            convertView.setTag(holder);
        } else {
            holder = (GoodsSortViewHolder) convertView.getTag();
        }

        TagDto dto = tags.get(position);

        // Only the selected row gets a background; a recycled unselected row loses it again.
        if (selectedId.equals(dto.getId())) {
            holder.name.setTextColor(resources.getColor(R.color.white));
            // The drawable id is read from the configuration on each bind, so a changed
            // configuration applies at the next redraw.
            holder.name.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getGoodsSortItem().getSelectedBackground()));
        }else {
            holder.name.setTextColor(Color.BLACK);
            holder.name.setBackgroundDrawable(null);
        }
        // The name is set after styling, on both branches, so a recycled row always shows its
        // current tag.
        holder.name.setText(dto.getName());
        return convertView;
    }


}
