/*
 * Loads a picture from the "pictureURI" intent extra and shows it in a draggable view under a
 * square shot area as wide as the screen. getBitmap decodes the picture in two passes, first
 * reading only its size and then decoding it downsampled, and turns it upright using the EXIF
 * orientation read from the media file path. The screen size goes to ShotLayoutListener when the
 * image view's layout is done. The button clicks are handled by separate listener classes. The
 * decoded, rotated and shown bitmaps are kept in fields so that onDestroy can recycle them.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.widget.DragImageView;
import com.elreza.appfactory.malayouhuo.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪头像界面
 * 
 * @ClassName CutHeadPortraitActivity
 */
public class CutHeadPortraitActivity extends Activity {
	DragImageView dragImageView;
	private ImageButton returnButton;
	private Button useButton;
	private RelativeLayout topLayout;
	private Uri pictureUri;
	private Bitmap bitmap, rotatedBitmap, decodedBitmap;
	// 拍摄区域view
	View shotArea;
	int shotAreaTop;
	Resources resources;

	// orientation为0时，照片是正常的
	private int getOrientation(String filePath) {
		int orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				orientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				orientation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				orientation = 270;
				break;
			default:
				orientation = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orientation;
	}

	/**
	 * The streams are opened from the pictureUri field, while the cursor query uses the uri
	 * parameter. The only caller passes pictureUri, so both refer to the same picture. The method
	 * returns null when the stream cannot be read or the picture cannot be decoded.
	 */
	private Bitmap getBitmap(Uri uri, int reqWidth, int reqHeight) {
		Bitmap img = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and returns
		// no pixels, so decodedBitmap is null after this first pass.
		opts.inJustDecodeBounds = true;
		try {
			InputStream in = getContentResolver().openInputStream(pictureUri);
			decodedBitmap = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			// 首先通过outHeight和outWidth计算inSamplesize
			int heightSample = (int) Math.ceil((float) opts.outHeight
					/ reqHeight);
			int widthSample = (int) Math.ceil((float) opts.outWidth / reqWidth);

			// Downsampling happens only when both sides exceed the request, using the larger
			// factor. A 3000x4000 picture on a 1080x1920 screen gives ceil(4000/1920)=3 and
			// ceil(3000/1080)=3, so the sample is 3. A 2000x1000 picture gives 1 for the height,
			// so it is decoded at full size.
			if (heightSample > 1 && widthSample > 1) {
				// 最终的sample应该是宽高中较高的缩放系数
				if (heightSample > widthSample) {
					opts.inSampleSize = heightSample;
				} else {
					opts.inSampleSize = widthSample;
				}
			}
			opts.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(pictureUri);
			decodedBitmap = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			// 读取照片的exif，判断是否需要旋转
			if (decodedBitmap != null) {
				// The file path comes from the media DATA column because ExifInterface needs a
				// path, not a URI. With no cursor, the image is used without rotation; with no row,
				// no such column or no path in it, it is not turned.
				Cursor cursor = this.getContentResolver().query(uri, null,
						null, null, null);
				if (cursor != null) {
					int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					final String imgJpegPath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
					cursor.close();
					// 读取照片旋转的角度
					int angle = imgJpegPath == null ? 0 : getOrientation(imgJpegPath);
					// 把照片旋转角度纠正为0
					Matrix m = new Matrix();
					int width = decodedBitmap.getWidth();
					int height = decodedBitmap.getHeight();
					// Rotating by the EXIF angle makes the picture display upright; with an angle
					// of 0 the matrix leaves it unchanged.
					m.setRotate(angle);
					rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, width, height,
							m, true);
					img = rotatedBitmap;
				} else {
					img = decodedBitmap;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Writes each byte as two lowercase hex digits; {0x0A, 0xFF} gives "0aff". The & 0xFF stops a
	 * negative byte from sign-extending, so -1 becomes "ff". A null or empty array gives null.
	 */
	String bytesToHex(byte[] thebytes) {
		StringBuilder sb = new StringBuilder("");
		String stmp = null;
		if (thebytes != null && thebytes.length > 0) {
			for (int n = 0; n < thebytes.length; n++) {
				stmp = (Integer.toHexString(thebytes[n] & 0xFF));

				if (stmp.length() < 2)
					sb.append(0);
				sb.append(stmp);
			}
			return sb.toString();
		}
		return null;
	}

	private void initViews() {

		topLayout = (RelativeLayout) findViewById(R.id.cutheadportrait_top);
		topLayout.setBackgroundColor(AppConfig.configuration.getColor());

		returnButton = (ImageButton) findViewById(R.id.cutheadportrait_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		returnButton.setOnClickListener(new HeadPortraitReturnClickListener(this));
		useButton = (Button) findViewById(R.id.cutheadportrait_use);
		useButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		useButton.setOnClickListener(new UseClickListener(this));
		// 获取手机屏幕的宽、高
		WindowManager wmManager = getWindowManager();
		int screenWidth = wmManager.getDefaultDisplay().getWidth();
		int screenHeight = wmManager.getDefaultDisplay().getHeight();
		// 初始化拍摄区域view宽高都为设备宽度
		shotArea = findViewById(R.id.cutheadportrait_shotArea);
		// The shot area is a square whose side is the screen width.
		ViewGroup.LayoutParams shotAreaLp = shotArea.getLayoutParams();
		shotAreaLp.height = screenWidth;
		shotAreaLp.width = screenWidth;
		shotArea.setLayoutParams(shotAreaLp);

		dragImageView = (DragImageView) findViewById(R.id.cutheadportrait_image);
		// 设置加载的图片
		bitmap = getBitmap(pictureUri, screenWidth, screenHeight);
		// finish() does not return from this method, so the lines below still run, with bitmap
		// null in that case.
		if (bitmap == null) {
			Toast.makeText(CutHeadPortraitActivity.this, "获取图片失败",
					Toast.LENGTH_SHORT).show();
			finish();
		}
		dragImageView.setImageBitmap(bitmap);
		ViewTreeObserver vtObserver = dragImageView.getViewTreeObserver();
		// The listener takes the screen height first and the width second.
		vtObserver.addOnGlobalLayoutListener(new ShotLayoutListener(this,
				screenHeight, screenWidth));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutheadportrait);
		resources=getResources();
		// pictureUri must be set before initViews, because getBitmap reads it.
		pictureUri = getIntent().getParcelableExtra("pictureURI");
		initViews();
	}

	@Override
	protected void onDestroy() {
		// All three bitmaps are recycled. bitmap can be the same object as rotatedBitmap or decodedBitmap, and
		// the isRecycled checks stop a second recycle.
		if (bitmap!=null&&!bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		if (decodedBitmap!=null&&!decodedBitmap.isRecycled()) {
			decodedBitmap.recycle();
			decodedBitmap = null;
		}
		if (rotatedBitmap!=null&&!rotatedBitmap.isRecycled()) {
			rotatedBitmap.recycle();
			rotatedBitmap = null;
		}
		// super.onDestroy runs only after all three bitmaps have been released.
		super.onDestroy();
	}
}
