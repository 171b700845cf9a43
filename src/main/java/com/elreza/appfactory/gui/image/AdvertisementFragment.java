/*
 * Shows one local drawable, stretched to fill, as a pager page. newInstance stores the resource id
 * in the argument bundle under "imageres", and onCreateView reads it back, so a fragment the
 * framework recreates from its arguments shows the same image.
 */
package com.elreza.appfactory.gui.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 显示一张本地广告图片
 */
public class AdvertisementFragment extends Fragment {

    static AdvertisementFragment newInstance(int imageResId) {
        AdvertisementFragment fragment = new AdvertisementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("imageres", imageResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(getArguments().getInt("imageres"));
        return imageView;
    }
}
