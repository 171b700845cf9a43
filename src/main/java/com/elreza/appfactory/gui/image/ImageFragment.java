/*
 * One page of the image carousel, built from a single ImageShowDto passed through its arguments
 * bundle. The lifecycle drives it in order: onAttach keeps the activity, and onCreate reads the
 * DTO back. onCreateView inflates the layout and makes the whole view clickable through
 * ImageClickListener. onActivityCreated shows a placeholder and asks the shared ImageLoader for
 * the picture at 320×206 dp. Loading stops on pause, and the view's pending work and drawable are
 * released when the view is destroyed.
 */
package com.elreza.appfactory.gui.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.ImageShowDto;
import com.elreza.appfactory.gui.widget.RecyclingImageView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

public  class ImageFragment extends Fragment {
    
    /**
     * Use this factory instead of the constructor: the DTO travels in the arguments bundle, which
     * the framework restores when it recreates the fragment.
     */
    static ImageFragment newInstance(ImageShowDto imageDto)
    {
    	          ImageFragment imageFragment=new ImageFragment();
    	          Bundle bundle=new Bundle();
    	          bundle.putSerializable("imageshow", imageDto);
    	          imageFragment.setArguments(bundle);
    	          return imageFragment;
    }
    
	/**
	 * Package-visible so ImageClickListener can read the type and id of the shown image.
	 */
	ImageShowDto imageDto;
	private   ImageView imageView;
    private ImageLoader imageLoader;
    /**
     * Set in onAttach. It is used for the dp conversion and by the click listener to start screens
     * and show toasts.
     */
    Activity activity;
   	
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		         View view=inflater.inflate(R.layout.imageview, null);
		         imageView=(RecyclingImageView)view.findViewById(R.id.imageView);
		         // The listener goes on the root view, so a tap anywhere on the page counts, not
		         // only on the image.
		         view.setOnClickListener(new ImageClickListener(this));
		        
		         return view;
	}


	 @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 imageDto=(ImageShowDto)getArguments().getSerializable("imageshow");
	}
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imageLoader=ImageLoader.getInstance(getActivity().getApplicationContext());
		// The placeholder is set before the request so something shows while the image loads.
		imageView.setImageResource(R.drawable.loading);
		int width=AppHelper.dpToPx(activity, 320.0F);
		int hight=AppHelper.dpToPx(activity, 206.0F);
		// loading and loadfail are passed as the in-progress and failure drawables.
		imageLoader.loadImage(imageDto.getImg(), imageView,R.drawable.loading,R.drawable.loadfail , width, hight);
	}


	 @Override
	public void onResume() {
		 super.onResume();
	}
	 
	
	 @Override
	public void onPause() {
		super.onPause();
		// Pending loads stop whenever the page is paused.
		imageLoader.stopLoading();
	}

	 
	 

    
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
		// imageView is null if no view was ever created. Otherwise pending work for it is
		// cancelled and its drawable cleared, so the detached view no longer holds the image.
		if(imageView!=null)
		{
			ImageLoader.cancelWork(imageView);
			imageView.setImageDrawable(null);
		}
	}

}
