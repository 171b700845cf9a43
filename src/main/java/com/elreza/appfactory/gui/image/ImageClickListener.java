/*
 * Opens the screen that matches the clicked image's type. Types "1" and "2" start the activity
 * whose class name comes from a string resource, passing the image id and the numeric type. "3"
 * opens the merchant introduction, and "4" opens vote details with the id as voteId. Any other
 * type does nothing. If the class name cannot be resolved or the resource is missing, an error
 * toast is shown.
 */
package com.elreza.appfactory.gui.image;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.elreza.appfactory.gui.activity.MerchantIntroduceActivity;
import com.elreza.appfactory.gui.activity.VoteDetailsActivity;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 图片项点击事件（按类型打开产品、活动、商家介绍或投票详情）
 */
class ImageClickListener implements OnClickListener {
    
	final ImageFragment fragment;
	
	ImageClickListener(ImageFragment fragment)
	{
		   this.fragment=fragment;
	}
	
	
	@Override
	public void onClick(View v) {
		 // The type comes from the DTO that ImageFragment read from its arguments in onCreate.
		 String type=fragment.imageDto.getType();
		 try {
		 // The class is looked up before the type is checked, so a failed lookup shows the error
		 // toast even for types "3" and "4", which do not use it.
		 Class cls = Class.forName(fragment.activity.getString(R.string.wxpackagename));
			 //类型１，打开的是产品
				 if(type.equals("1"))
				 {
					  // Types "1" and "2" share the same target and extras, and differ only in the
					  // int passed as "type".
					  Intent intent=new Intent(fragment.activity,cls);
					  intent.putExtra("goodsOrActivityId", fragment.imageDto.getId());
					  intent.putExtra("type", 1);
					  fragment.activity.startActivity(intent);
				 }else if(type.equals("2"))
				 {
					  Intent intent=new Intent(fragment.activity,cls);
					  intent.putExtra("goodsOrActivityId", fragment.imageDto.getId());
					  intent.putExtra("type", 2);
					  fragment.activity.startActivity(intent);
				  }else if(type.equals("3"))
				  {
					   //商家的话，打开商家介绍
					   Intent intent=new Intent(fragment.activity,MerchantIntroduceActivity.class);
					   fragment.activity.startActivity(intent);
				  }else if(type.equals("4"))
				  {
					//类型4，打开投票详情
					   Intent intent=new Intent(fragment.activity,VoteDetailsActivity.class);
					   intent.putExtra("voteId", fragment.imageDto.getId());
					   // Unlike the other branches, this one starts the activity through the
					   // fragment rather than through the activity.
					   fragment.startActivity(intent);
				  }
		} catch (ClassNotFoundException e) {
			 Toast.makeText(fragment.activity, R.string.wxerror, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			 Toast.makeText(fragment.activity, R.string.wxerror, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			// This exception is only logged, with no toast.
			e.printStackTrace();
		}

	}

	
}
