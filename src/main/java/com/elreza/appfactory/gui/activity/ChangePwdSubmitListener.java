/*
 * Checks the three password fields of a ChangePwd screen on submit and, if they pass, sends a
 * change-password request through ChangePwdTask.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.malayouhuo.R;

class ChangePwdSubmitListener implements View.OnClickListener {

	final ChangePwd pwdActivity;

	ChangePwdSubmitListener(ChangePwd pwdActivity) {
		super();
		this.pwdActivity = pwdActivity;
	}

	@Override
	public void onClick(View v) {
		String currentPwd = pwdActivity.currentPwdEdit.getText().toString()
				.trim();
		String newPwd = pwdActivity.newPwdEdit.getText().toString().trim();
		String confirmPwd = pwdActivity.confirmPwdEdit.getText().toString()
				.trim();
		// Checks run in order and only the first failing one shows a toast; values are trimmed
		// first, so a field of only spaces counts as empty and "abc " matches "abc".
		if (currentPwd.equals("")) {
			Toast.makeText(pwdActivity, "请输入当前密码", Toast.LENGTH_SHORT).show();
		} else if (newPwd.equals("")) {
			Toast.makeText(pwdActivity, "请输入新密码", Toast.LENGTH_SHORT).show();
		} else if (confirmPwd.equals("")) {
			Toast.makeText(pwdActivity, "请再次输入新密码", Toast.LENGTH_SHORT).show();
		} else if (!newPwd.equals(confirmPwd)) {
			Toast.makeText(pwdActivity, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
		} else {
			// The current password goes in as password and the new one as newpassword; merchant id
			// and pid come from string resources.
			RequestChangePWDDto pwdDto = new RequestChangePWDDto();
			pwdDto.setMerchantid(pwdActivity.resources
					.getString(R.string.merchantid));
			pwdDto.setPid(pwdActivity.resources.getString(R.string.pid));
			pwdDto.setPassword(currentPwd);
			pwdDto.setNewpassword(newPwd);
			new ChangePwdTask(pwdActivity).execute(pwdDto);
		}

	}
}
