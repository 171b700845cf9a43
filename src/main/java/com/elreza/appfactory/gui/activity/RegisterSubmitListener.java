/*
 * Validates the registration form on click and starts a RegisterTask only if every check passes.
 * The trimmed inputs are stored on the activity first because RegisterTask reads them there.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

class RegisterSubmitListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        activity.accountText = activity.accountEdit.getText().toString().trim();
        activity.passwordText = activity.passwordEdit.getText().toString().trim();

        if (activity.accountText.equals("")) {
            Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!activity.isValidPhone(activity.accountText)) {
             Toast.makeText(activity,  "请输入格式正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (activity.passwordText.equals("")) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (activity.passwordText.length()<6) {
            Toast.makeText(activity, "密码长度不能少于6位", Toast.LENGTH_SHORT).show();
        } else if (!activity.agreementAccepted){
            Toast.makeText(activity, "请同意用户协议", Toast.LENGTH_SHORT).show();
        }else {
            new RegisterTask(activity).execute();
        }
    }

	RegisterSubmitListener(RegisterActivity pActivity) {
		activity=pActivity;
	}
	 final  RegisterActivity  activity;
}
