/*
 * Shows one full-screen image per ImageDto in a ViewPager. instantiateItem builds a fit-centre
 * ImageView, asks the ImageLoader to load that item's image with loading and failure drawables,
 * and adds the view to the container. destroyItem undoes this by cancelling loader work for the
 * view, dropping its drawable and removing it.
 */
package com.elreza.appfactory.gui.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 大图翻页适配器：每页一张按屏幕大小加载的图片
 */
public class BigImagePagerAdapter extends PagerAdapter {

	private ImageLoader imageLoader;
	private ArrayList<ImageDto> images;
	private LayoutInflater inflater;

	public BigImagePagerAdapter(ImageLoader imageLoader, ArrayList<ImageDto> images, LayoutInflater inflater) {
		this.imageLoader = imageLoader;
		this.images = images;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager rather than a crash.
		return images == null ? 0 : images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so comparing by identity is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(inflater.getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The target size is the screen's full pixel size, for example 1080 by 1920, because the
		// new view has not been measured yet.
		DisplayMetrics metrics = inflater.getContext().getResources().getDisplayMetrics();
		imageLoader.loadImage(images.get(position).getImg(), imageView, R.drawable.loading,
				R.drawable.loadfail, metrics.widthPixels, metrics.heightPixels);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView imageView = (ImageView) object;
		ImageLoader.cancelWork(imageView);
		imageView.setImageDrawable(null);
		container.removeView(imageView);
	}
}
