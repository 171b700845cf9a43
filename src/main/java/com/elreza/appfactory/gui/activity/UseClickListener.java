/*
 * Handles the confirm button of CutHeadPortraitActivity. It compresses the shot to JPEG at quality
 * 80, writes it to headportrait.jpg in the app's files directory, and starts UploadPicTask with
 * the same bytes as hex.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * "使用": saves the picture inside the shot area as the new head portrait (pref headPortraitPath),
 * uploads it hex-encoded, and closes; the profile rereads the pref.
 */
class UseClickListener implements View.OnClickListener {

	final CutHeadPortraitActivity activity;

	UseClickListener(CutHeadPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Bitmap shot = activity.dragImageView.getShotBitmap();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// Recycled at once, because only the compressed bytes are used from here on.
		shot.recycle();
		byte[] bytes = out.toByteArray();
		File file = new File(activity.getFilesDir(), "headportrait.jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(activity, "保存头像失败", Toast.LENGTH_SHORT).show();
			// On a write failure nothing is stored or uploaded, and the crop screen stays open for
			// another try.
			return;
		}
		AppHelper.setPreferenceString(activity.getApplicationContext(), "headPortraitPath", file.getPath());
		UploadPicDto dto = new UploadPicDto();
		dto.setMerchantid(activity.resources.getString(R.string.merchantid));
		dto.setPid(activity.resources.getString(R.string.pid));
		dto.setPhoto(activity.bytesToHex(bytes));
		// The upload starts before finish; the task keeps the application context, not the
		// activity.
		new UploadPicTask(activity).execute(dto);
		activity.setResult(CutHeadPortraitActivity.RESULT_OK);
		activity.finish();
	}
}
