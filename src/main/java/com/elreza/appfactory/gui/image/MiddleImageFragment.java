/*
 * Fragment that shows one image from a list, chosen by a position; both come in through its
 * arguments bundle. onCreate reads the list and position back. onCreateView inflates the layout
 * and attaches MiddleImageClickListener to the image itself. onActivityCreated shows a placeholder
 * and asks the shared ImageLoader for the image at that position. The width is 320 dp and the
 * height comes from the imagehight dimension. Loading stops in onStop, and pending work and the
 * drawable are released in onDestroyView.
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
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;

public class MiddleImageFragment extends Fragment {
   
	/**
	 * The whole list and an index are stored rather than a single item. position must be a valid
	 * index into list, or onActivityCreated throws on the lookup.
	 */
	static MiddleImageFragment newInstance(ArrayList<ImageDto> list,int position)
	  {
		        MiddleImageFragment fragment=new MiddleImageFragment();
		        Bundle bundle=new Bundle();
		        bundle.putParcelableArrayList("list", list);
		        bundle.putInt("position", position);
		        fragment.setArguments(bundle);
		        return fragment;
	  }
	 ArrayList<ImageDto> images;
	 int position;
	private  ImageView imageView;
    private ImageLoader imageLoader;
	private Activity activity;
     
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		       View view=inflater.inflate(R.layout.middleimageview, null);
		       imageView=(ImageView)view.findViewById(R.id.middleimageView);
		       // Only the image view gets the listener, unlike ImageFragment, which makes its
		       // whole page clickable.
		       imageView.setOnClickListener(new MiddleImageClickListener(this));
		       return view;
		}

	
		  @Override
		public void onAttach(Activity activity) {
		   super.onAttach(activity);
		    // The activity is kept here because the size conversion in onActivityCreated needs it.
		    this.activity=activity;
		}


		 @Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		images=getArguments().getParcelableArrayList("list");
	    position=getArguments().getInt("position");
		}
		  
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			imageLoader=ImageLoader.getInstance(getActivity().getApplicationContext());
			imageView.setImageResource(R.drawable.loading);
			int width=AppHelper.dpToPx(activity, 320.0F);
			// The height is read from the imagehight dimension resource and passed through
			// AppHelper.dpToPx.
			int hight=AppHelper.dpToPx(activity, activity.getResources().getDimension(R.dimen.imagehight));
			imageLoader.loadImage(images.get(position).getImg(), imageView,R.drawable.loading,R.drawable.loadfail , width, hight);
           
		}


		 @Override
		public void onResume() {
			 super.onResume();
		}
		 
		@Override
		public void onStop() {
			super.onStop();
			// Loading stops in onStop here, not in onPause as in ImageFragment, so it can continue
			// while the fragment is only paused.
			imageLoader.stopLoading();
		}
	    
		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Guards against a view that was never created. Otherwise pending work is cancelled
			// and the drawable dropped, so the destroyed view holds no image.
			if(imageView!=null)
			{
				ImageLoader.cancelWork(imageView);
				imageView.setImageDrawable(null);
			}
		}

}
