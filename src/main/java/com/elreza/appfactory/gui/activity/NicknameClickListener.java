package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the nickname editor with the current nickname; the result comes back as request code 5.
 */
class NicknameClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;

	NicknameClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ChangeNickname.class);
		intent.putExtra("nickname", activity.nickname);
		// Request code 5 is how the returning result is told apart from other screens' results.
		activity.startActivityForResult(intent, 5);
	}
}
