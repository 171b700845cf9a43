/*
 * Shows orders as rows with order number, product name, total, quantity, an optional 80dp
 * thumbnail and a status line. The status text comes from the hosting MyOrderListActivity. When
 * that text is 未支付, the status line is swapped for a pay button whose tag carries the order number
 * for PayOrderClickListener. Rows are recycled through an ItemViewHolder in the view tag, so both
 * visibility states are set on each bind.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.OrderItemDto;
import com.elreza.appfactory.gui.activity.MyOrderListActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 订单列表的适配器
 */
public class OrderAdapter extends BaseAdapter {

    private List<OrderItemDto> orders;
    /**
     * This is the same object as activity, cast in the constructor. Any other host activity throws
     * ClassCastException there.
     */
    private MyOrderListActivity orderActivity;
    private ImageLoader imageLoader;
    Activity activity;
    /**
     * Overwritten on every bind, so it only ever holds the number of the most recently bound row.
     * The per-row number travels in the button tag instead.
     */
    private String orderNum;

    public OrderAdapter(Activity activity, List<OrderItemDto> orders, ImageLoader imageLoader) {
        this.activity = activity;
        this.orderActivity = (MyOrderListActivity) activity;
        this.orders = orders;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getCount() {
        if (orders != null && orders.size() != 0) {
            return orders.size();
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
        ItemViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.myordrelist_item, null);
            holder = new ItemViewHolder(this);
            holder.orderNo = (TextView) convertView.findViewById(R.id.order_no);
            holder.goodsName = (TextView) convertView.findViewById(R.id.order_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.order_image);
            holder.price = (TextView) convertView.findViewById(R.id.order_price);
            holder.count = (TextView) convertView.findViewById(R.id.order_count);
            holder.status = (TextView) convertView.findViewById(R.id.order_status);
            holder.payButton = (Button) convertView.findViewById(R.id.order_status_bt);
            
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        OrderItemDto dto = orders.get(position);

        if (dto.getGoodpic() != null && (!dto.getGoodpic().equals(""))) {
            holder.icon.setVisibility(View.VISIBLE);
            int reqWidth = AppHelper.dpToPx(activity, 80.0F);
            int reqHeight = AppHelper.dpToPx(activity, 80.0F);
            imageLoader.loadImage(dto.getGoodpic(),
                    holder.icon,
                    R.drawable.smallloading,
                    R.drawable.smallloadfail,
                    reqWidth,
                    reqHeight);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        orderNum = dto.getOrdernum();
        holder.orderNo.setText("订单编号：" + orderNum);
        holder.goodsName.setText(dto.getGoodname());
        holder.price.setText("总金额：" + dto.getOrderprice());
        holder.count.setText("数量：" + dto.getQuantity());
        String goodtype = dto.getGoodtype();
        String delivertype = dto.getDelivertype();
        // The flag is parsed as an int, so a non-numeric flag throws NumberFormatException. The
        // goods type and delivery type go along to shape the text.
        String statusText = orderActivity.getStatusText(Integer.parseInt(dto.getFlag()), goodtype, delivertype);
        holder.status.setText(statusText);

        // The tag is set even when the button ends up hidden, so it always matches the order the
        // row currently shows.
        holder.payButton.setTag(orderNum);

        // Matching is on the exact text returned by getStatusText.
        if (statusText.equals("未支付")) {
            holder.status.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.VISIBLE);
            // The listener holds no order data. It reads the number from the clicked button's tag
            // when tapped.
            holder.payButton.setOnClickListener(new PayOrderClickListener(this));
        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.GONE);
        }

        return convertView;
    }


}
