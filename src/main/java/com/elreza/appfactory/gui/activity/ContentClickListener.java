package com.elreza.appfactory.gui.activity;

import android.net.Uri;
import android.view.View;

import com.elreza.appfactory.gui.widget.GetPictureDialog;

import java.io.File;

/**
 * Tapping the head portrait offers camera or gallery. A camera photo is written to photoFile, and
 * pictureUri points at it for the crop step in onActivityResult.
 */
class ContentClickListener implements View.OnClickListener {

	final PersonalDataActivity activity;

	ContentClickListener(PersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Every tap reuses the same file name, so a new camera photo replaces the previous one.
		activity.photoFile = new File(activity.getExternalFilesDir(null), "camera.jpg");
		activity.pictureUri = Uri.fromFile(activity.photoFile);
		// Each tap builds a new dialog and stores it on the activity.
		activity.pictureDialog = new GetPictureDialog(activity, activity.photoFile);
		activity.pictureDialog.show();
	}
}
