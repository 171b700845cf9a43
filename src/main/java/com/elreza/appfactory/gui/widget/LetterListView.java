/*
 * A vertical index bar of 28 labels drawn in equal slots: a history label from resources, "#",
 * then A to Z. A touch maps its y position to a slot. While the finger is down, each change of
 * slot is highlighted and reported once.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 城市列表右侧的字母条：历史城市、#、A-Z。按下或滑动时把所在的字母告诉监听器，抬起时传null
 */
public class LetterListView extends View {

	private CityTextChangeListener listener;
	private final String[] letters = new String[28];
	/**
	 * -1 means no label is highlighted.
	 */
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		letters[0] = context.getResources().getString(R.string.historycity);
		letters[1] = "#";
		for (int i = 0; i < 26; i++) {
			letters[i + 2] = String.valueOf((char) ('A' + i));
		}
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnTouchingLetterChangedListener(CityTextChangeListener l) {
		listener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = (float) getHeight() / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.RED : Color.GRAY);
			// This centres each label in its slot. Ascent is negative, so subtracting half of
			// ascent plus descent moves the baseline down to the visual middle.
			canvas.drawText(letters[i], getWidth() / 2f, singleHeight * i + singleHeight / 2
					- (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Slots are equal, so with height 560 and y 100, 100 / 560 * 28 = 5, which is "D".
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundColor(0x40000000);
			// Only a change to a slot inside the bar fires the listener, so sliding within one
			// letter does not repeat it and indices past either end are skipped.
			if (index != choose && index >= 0 && index < letters.length) {
				choose = index;
				if (listener != null) {
					listener.onTextChanged(letters[index]);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			if (listener != null) {
				listener.onTextChanged(null);
			}
			invalidate();
			break;
		}
		return true;
	}
}
