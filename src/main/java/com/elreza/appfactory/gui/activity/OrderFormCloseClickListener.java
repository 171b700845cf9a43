/*
 * Closes the order form screen by finishing OrderFormActivity whenever the view it is attached to
 * is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

/**
 * Activity Order Form 关闭按钮
 */
class OrderFormCloseClickListener  implements View.OnClickListener {
	final OrderFormActivity activity;
	
	OrderFormCloseClickListener(OrderFormActivity activity){
		this.activity = activity;
	}

    @Override
    public void onClick(View view) {
    	activity.finish();    	
    }
}
