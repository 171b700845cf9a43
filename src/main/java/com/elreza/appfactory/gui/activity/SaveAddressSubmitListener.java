/*
 * Reads and trims the four address fields into the activity, where SaveAddressTask reads them, and
 * starts that task only when the form passes its checks. Checks stop at the first failure with a
 * toast: empty name, empty phone, invalid phone, then empty address.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

class SaveAddressSubmitListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.nameText = activity.nameEdit.getText().toString().trim();
        activity.phoneText = activity.phoneEdit.getText().toString().trim();
        activity.addressText = activity.addressEdit.getText().toString().trim();
        // The postcode is read but never checked, so an empty postcode is sent as is.
        activity.postcodeText = activity.postcodeEdit.getText().toString().trim();

        if (activity.nameText.equals("")) {
            Toast.makeText(activity, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
        } else if (activity.phoneText.equals("")) {
            Toast.makeText(activity, "请输入联系电话", Toast.LENGTH_SHORT).show();
        } else if(!activity.isValidPhone(activity.phoneText)) {
             Toast.makeText(activity, "请输入格式正确的电话号码", Toast.LENGTH_SHORT).show();
        }else if (activity.addressText.equals("")) {
            Toast.makeText(activity, "请输入收货地址", Toast.LENGTH_SHORT).show();
        }  else {
        	new SaveAddressTask(activity).execute();
        }
    }

	SaveAddressSubmitListener(SaveAddressActivity pActivity) {
		activity=pActivity;
	}
	 final SaveAddressActivity activity;

}
