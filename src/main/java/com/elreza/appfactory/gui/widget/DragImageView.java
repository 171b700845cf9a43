/*
 * Lets the user drag and pinch an image to frame a square crop region. setShotArea records the
 * region and scales the bitmap to cover it. Each later move changes the same matrix, and
 * keepCovering pulls it back until the image covers the region again. getShotBitmap draws the
 * bitmap through that matrix into a new square bitmap. The bitmap must be set through
 * setImageBitmap before setShotArea, because the fit is skipped while no bitmap is known, and the
 * region's left edge is always x 0 of this view.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 裁剪头像用的图片：单指拖动、双指缩放，图片始终盖住正方形的拍摄区域，
 * getShotBitmap()取出拍摄区域内的图片
 */
public class DragImageView extends ImageView {

	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	// 拍摄区域：上边距（本view坐标）和边长，0表示还未设置
	private int shotTop, shotSize;
	private float lastX, lastY, lastDistance;
	private boolean zooming;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With the MATRIX scale type the view draws with exactly the matrix passed to
		// setImageMatrix.
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	/**
	 * 设置拍摄区域，并把图片缩放到刚好盖住它、居中显示
	 */
	public void setShotArea(int top, int size) {
		shotTop = top;
		shotSize = size;
		if (bitmap == null) {
			return;
		}
		// The larger ratio is used so the shorter side fills the square: a 400 by 200 bitmap on a
		// 100 square gets max(0.25, 0.5) = 0.5 and becomes 200 by 100.
		float scale = Math.max((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
		matrix.setScale(scale, scale);
		// This centres the scaled image on the square: in that example x shifts by (100 - 200) / 2
		// = -50 and y by top + 0.
		matrix.postTranslate((size - bitmap.getWidth() * scale) / 2,
				top + (size - bitmap.getHeight() * scale) / 2);
		setImageMatrix(matrix);
	}

	/**
	 * 拍摄区域内的图片，边长为拍摄区域的边长
	 */
	public Bitmap getShotBitmap() {
		Bitmap shot = Bitmap.createBitmap(shotSize, shotSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		// Shifting up by shotTop puts the region's top-left corner at the new bitmap's origin.
		canvas.translate(0, -shotTop);
		canvas.drawBitmap(bitmap, matrix, null);
		return shot;
	}

	private float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			zooming = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// Scaling uses the ratio of finger distances since the last move, about the fingers'
			// midpoint, so zoom builds up step by step.
			if (zooming && event.getPointerCount() > 1) {
				float newDistance = distance(event);
				float scale = newDistance / lastDistance;
				lastDistance = newDistance;
				matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
			} else if (!zooming) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			// This runs after both drag and zoom, so every change is corrected before it is shown.
			keepCovering();
			setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a full lift or a cancel clears zooming. Once a second finger has gone down, the
			// remaining finger cannot drag until every finger has lifted.
			zooming = false;
			break;
		}
		return true;
	}

	// 图片不能比拍摄区域小，也不能移出拍摄区域
	private void keepCovering() {
		// Until a region is set, the image moves and scales without limits.
		if (shotSize == 0) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		// minScale above 1 means the image is smaller than the square on some side: 80 wide
		// against 100 gives 1.25, applied about the image's own centre.
		float minScale = Math.max(shotSize / rect.width(), shotSize / rect.height());
		if (minScale > 1) {
			matrix.postScale(minScale, minScale, rect.centerX(), rect.centerY());
			rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(rect);
		}
		float dx = 0, dy = 0;
		// Gaps are then closed: a left edge at 10 moves by -10, and a right edge at 90 with size
		// 100 moves by +10.
		if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < shotSize) {
			dx = shotSize - rect.right;
		}
		// The same check runs vertically against the band from shotTop to shotTop + shotSize.
		if (rect.top > shotTop) {
			dy = shotTop - rect.top;
		} else if (rect.bottom < shotTop + shotSize) {
			dy = shotTop + shotSize - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}
}
