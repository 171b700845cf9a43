// Stand-in for the image loader's head-portrait drawable: the same round drawable under its other name.
package com.image.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class HeadBitmapDrawable extends CircleBitmapDrawable {

	public HeadBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}
}
