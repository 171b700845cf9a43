/*
 * Raises the order form's quantity by one on tap and recomputes the total price. The purchase
 * limit is checked first, then stock. Warnings reuse the activity's single toast field.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class QuantityIncreaseListener implements View.OnClickListener
{
    final OrderFormActivity activity;

    QuantityIncreaseListener(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }

    public void onClick(View view)
    {
        // Integer.valueOf throws NumberFormatException if the quantity text is not a whole number.
        int quantity = Integer.valueOf(activity.quantityText.getText().toString());
        // Only buylimittype "2" enforces buylimitnum. With limit 3 and quantity 3, the tap shows
        // the limit toast and returns without changing anything.
        if("2".equals(activity.goodsDetails.getBuylimittype())){
        	int buylimitnum = Integer.valueOf(activity.goodsDetails.getBuylimitnum());
        	if(quantity >= buylimitnum)
            {
                // One shared toast is reused, so repeated taps replace its text instead of
                // stacking new toasts.
                if(activity.toast == null)
                    activity.toast = Toast.makeText(activity, "该商品限购数量为" + buylimitnum, Toast.LENGTH_SHORT);
                else
                {
                    activity.toast.setText("该商品限购数量为" + buylimitnum);
                    activity.toast.setDuration(Toast.LENGTH_SHORT);
                }
                activity.toast.show();
                return;
            }
        }
        // Stock "-1" skips the stock check. Otherwise the quantity grows only while it is below
        // stock. With stock 5, quantity 4 becomes 5, and at 5 the stock toast appears instead.
        if("-1".equals(activity.goodsDetails.getQuantity()) || quantity < Integer.valueOf(activity.goodsDetails.getQuantity()))
        {
            int amount=quantity+1;
            activity.quantityText.setText(String.valueOf(amount));
            // The total is the unit price times the new amount, for example 12.5 × 3 = 37.5, and
            // is then formatted with priceFormat.
            double dTotal = activity.unitPrice * amount;
            activity.totalPriceText.setText(activity.priceFormat.format(dTotal));
        } else
        {
            if(activity.toast == null)
                activity.toast = Toast.makeText(activity, "该商品库存为" + activity.goodsDetails.getQuantity(), Toast.LENGTH_SHORT);
            else
            {
                activity.toast.setText("该商品库存为" + activity.goodsDetails.getQuantity());
                activity.toast.setDuration(Toast.LENGTH_SHORT);
            }
            activity.toast.show();
        }
    }
}
