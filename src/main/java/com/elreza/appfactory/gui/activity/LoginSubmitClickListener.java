/*
 * Reads and trims the login form's account and password, then checks them in order. The first
 * failing check shows its toast, and LoginTask starts only when all checks pass.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

class LoginSubmitClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed values are kept on the activity, and LoginTask is executed with no
        // arguments.
        activity.account = activity.accountInput.getText().toString().trim();
        activity.password = activity.passwordInput.getText().toString().trim();
        if (activity.account.equals("")) {
            Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!activity.isValidMobile(activity.account)) {
            Toast.makeText(activity, "请输入格式正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (activity.password.equals("")) {
            Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            new LoginTask(activity)
                    .execute();
        }
    }
}
