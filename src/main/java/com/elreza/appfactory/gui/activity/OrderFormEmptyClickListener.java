/*
 * A click listener whose onClick does nothing. Setting it on a view makes that view clickable,
 * while its taps have no effect.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Activity Order Form 点击无操作的监听
 */
class OrderFormEmptyClickListener  implements View.OnClickListener {
	final OrderFormActivity activity;
	
	OrderFormEmptyClickListener(OrderFormActivity activity){
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
    }
}
