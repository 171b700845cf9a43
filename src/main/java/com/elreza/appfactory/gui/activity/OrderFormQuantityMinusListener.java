package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Activity Order Form 商品数量减少按钮
 */
class OrderFormQuantityMinusListener implements View.OnClickListener {
	final OrderFormActivity activity;
	
	OrderFormQuantityMinusListener(OrderFormActivity activity){
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
		// quantityText is expected to hold an integer. Non-numeric text throws NumberFormatException.
		int count = Integer.valueOf(activity.quantityText.getText().toString());
		// The quantity never goes below 1. The activity's single Toast is reused so repeated taps
		// don't stack toasts.
		if(count == 1){
			if (activity.toast == null) {
				activity.toast = Toast.makeText(activity,
						"数量不能小于1", Toast.LENGTH_SHORT);
			} else {
				activity.toast.setText("数量不能小于1");
				activity.toast.setDuration(Toast.LENGTH_SHORT);
			}
			activity.toast.show();
		}else{
			activity.quantityText.setText(String.valueOf(--count));
			// The total is the new count times the unit price. For example, a count of 3 at 9.5
			// formats 28.5.
			activity.totalPriceText.setText(activity.priceFormat.format(count * activity.unitPrice));
		}

    	
    }
}
