/*
 * Draws a row of dots below a ViewPager, one per adapter page, with the current page's dot filled.
 * setViewPager makes this view the pager's page-change listener, so the highlighted dot follows
 * onPageSelected. A caller that also needs page events must register through
 * setOnPageChangeListener, which receives all three callbacks forwarded from here. The dot count
 * is read from the adapter at every measure and draw.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager下方的圆点指示器，当前页的圆点为实心白色
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 3dp, for example 9px at density 3.
		radius = 3 * context.getResources().getDisplayMetrics().density;
		pagePaint.setColor(0x88ffffff);
		fillPaint.setColor(Color.WHITE);
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This replaces any listener already set on the pager, which is why the callbacks below
		// are forwarded.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		listener = l;
	}

	/**
	 * With no pager or no adapter there are zero dots, and onDraw then draws nothing.
	 */
	private int getCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without an exact width the view asks for four radii per dot plus padding: 5 pages at
		// radius 9 need 180px.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(widthMeasureSpec)
				: (int) (getPaddingLeft() + getPaddingRight() + getCount() * radius * 4);
		// Without an exact height the view asks for one diameter plus one pixel and padding, for
		// example 19px at radius 9.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec)
				: (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// 圆点间距为两个直径，整体水平居中
		float spacing = radius * 4;
		// This gives the first dot's centre. For width 300, no padding, radius 9 and 5 dots:
		// spacing is 36, so (300 - 180) / 2 + 18 = 78, then 114 and 150, and the middle dot sits
		// on the centre line.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * count) / 2 + radius * 2;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? fillPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The page is stored before invalidate so the redraw fills the new dot.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
