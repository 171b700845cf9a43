/*
 * Each button closes the dialog. Camera and gallery then launch an external app through the owning
 * activity rather than the dialog, so the results arrive in that activity, not here.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.elreza.appfactory.malayouhuo.R;

import java.io.File;

/**
 * 选择头像来源：拍照（结果写入photoFile，请求码1）或相册（请求码2），结果由activity的onActivityResult处理
 */
public class GetPictureDialog extends Dialog implements View.OnClickListener {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;

	private Activity activity;
	private File photoFile;

	public GetPictureDialog(Activity activity, File photoFile) {
		super(activity);
		this.activity = activity;
		this.photoFile = photoFile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_picture);
		findViewById(R.id.picture_camera).setOnClickListener(this);
		findViewById(R.id.picture_gallery).setOnClickListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.picture_camera:
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera saves the full image to this file and the result intent
			// may carry no data, so the image has to be read from photoFile.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			activity.startActivityForResult(camera, REQUEST_CAMERA);
			break;
		case R.id.picture_gallery:
			// ACTION_PICK on the external images URI returns the chosen image's content URI as the
			// result intent's data.
			Intent gallery = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(gallery, REQUEST_GALLERY);
			break;
		// The cancel button ends up here, so it only closes the dialog.
		default:
			break;
		}
	}
}
