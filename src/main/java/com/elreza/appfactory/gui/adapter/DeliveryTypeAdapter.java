/*
 * Backs a list of key/value choices. Each row shows the entry's value text and an image button
 * whose picture says whether the entry's key equals the selected key held in a caller-owned
 * StringBuffer. A row is inflated once, and its DeliveryStyleViewHolder is kept in the view tag so
 * later rebinds can reuse it. Each bind gives the button a new DeliveryStyleClickListener built
 * from this adapter and that row's entry. The OnSelectListener passed to setListener is stored in
 * a package-visible field.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 配送方式选择的适配器
 */
public class DeliveryTypeAdapter extends BaseAdapter {

    private Activity activity;
    private List<KeyValueDto> items;
    /**
     * The caller shares this buffer, so any edit to it shows up the next time rows are drawn. It
     * must not be null, or getView fails.
     */
    private StringBuffer selectedKey;
    OnSelectListener listener;

    public DeliveryTypeAdapter(Activity activity, List<KeyValueDto> items, StringBuffer selectedKey) {
        this.activity = activity;
        this.items = items;
        this.selectedKey = selectedKey;
    }

    public void setListener(OnSelectListener listener){
       this.listener=listener;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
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
        DeliveryStyleViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.deliverystyle_item, null);
            holder = new DeliveryStyleViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.orderform_delivery_item);
            holder.checkBox = (ImageButton) convertView.findViewById(R.id.orderform_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (DeliveryStyleViewHolder) convertView.getTag();
        }
        KeyValueDto dto = items.get(position);
        holder.text.setText(dto.getValue());
        // The buffer is read through toString on each bind. A row whose key is null is never
        // marked, because equals(null) is false.
        if (selectedKey.toString().equals(dto.getKey())) {
            holder.checkBox.setImageResource(R.drawable.going_yes);
        } else {
            holder.checkBox.setImageResource(R.drawable.going_no);
        }
        // A new listener is attached on every bind, so a recycled row never keeps the entry of the
        // position it showed before.
        holder.checkBox.setOnClickListener(new DeliveryStyleClickListener(this, dto));

        return convertView;
    }


}
