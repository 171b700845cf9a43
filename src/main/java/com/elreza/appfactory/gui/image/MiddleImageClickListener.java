/*
 * Opens BigImageShowActivity with the fragment's whole image list under "list" and the fragment's
 * own index under "position", so the big-image view starts at the tapped picture.
 */
package com.elreza.appfactory.gui.image;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.elreza.appfactory.gui.activity.BigImageShowActivity;

/**
 * 点击图片时打开大图，从当前这一张开始
 */
class MiddleImageClickListener implements OnClickListener {

	final MiddleImageFragment fragment;

	MiddleImageClickListener(MiddleImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), BigImageShowActivity.class);
		intent.putParcelableArrayListExtra("list", fragment.images);
		intent.putExtra("position", fragment.position);
		fragment.startActivity(intent);
	}
}
