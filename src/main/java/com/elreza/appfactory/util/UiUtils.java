/*
 * Static UI helpers: mapping payment type codes to display names, hiding the soft keyboard for a
 * view's window, and testing whether a touch falls outside an EditText.
 */
package com.elreza.appfactory.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UiUtils {

	/**
	 * Unknown pay types, including 3, return an empty string rather than null.
	 */
	public static String getPaymentName(int payType) {
		String paymentName = "";
		// Codes 1, 2 and 4 are the only ones mapped to a name.
		switch (payType) {
		case 1:
			paymentName = "支付宝客户端支付";
			break;
		case 2:
			paymentName = "货到付款";
			break;
		case 4:
			paymentName = "到店付款";
			break;
		default:
			break;
		}

		return paymentName;
	}
	
	/**
	 * Passes the view's window token with flags 0, so v must be attached to the window whose
	 * keyboard should close.
	 */
	public static void hideKeyboard(Context context,View v) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	/**
	 * 判断 用户是否点击了 输入框以外的区域
	 */
	public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
		// A null view or one that is not an EditText never counts as outside, so the method
		// returns false.
		boolean intercept = false;
		if (view != null && view instanceof EditText) {
			int[] coordinates = new int[] { 0, 0 };
			// The bounds are in window coordinates and are compared with event.getX and getY, so
			// the event's coordinates must be window-relative too. All comparisons are strict. For
			// example, an EditText at left 20, top 100, sized 300 by 50 counts a touch as inside
			// only for 20<x<320 and 100<y<150, so x=20 counts as outside.
			view.getLocationInWindow(coordinates);
			int left = coordinates[0];
			int top = coordinates[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				intercept = false;
			} else {
				intercept = true;
			}

		}
		return intercept;
	}
}
