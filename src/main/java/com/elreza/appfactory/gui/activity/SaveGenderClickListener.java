/*
 * Saves the gender picked on the gender screen. With no pick the screen just closes. Otherwise it
 * builds a change-user-info request from the resource ids plus the stored nickname and birthday,
 * stores the gender in preferences, and starts UpdateGenderTask in the background. It then hands
 * the gender back to the caller and closes.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * 保存性别点击事件
 */
class SaveGenderClickListener implements OnClickListener {

	final ChangeGender gender;
	
	SaveGenderClickListener(ChangeGender gender)
	{
		  this.gender=gender;
	}
	@Override
	public void onClick(View v) {
		          // gender is only set by the male and female buttons, so a screen left untouched
		          // closes without sending a request.
		          if(gender.gender==null||gender.gender.equals(""))
		          {
		        	  gender.finish();
		          }else {
					//上传性别
		        	    RequestChangeUserInfoDto dto=new RequestChangeUserInfoDto();
		        	    dto.setPid(gender.resources.getString(R.string.pid));
		        	    dto.setMerchantid(gender.resources.getString(R.string.merchantid));
		        	    dto.setNickname(AppHelper.getPreferenceString(gender.getApplicationContext(), "nickname", ""));
		        	    dto.setBirthday(AppHelper.getPreferenceString(gender.getApplicationContext(), "birth", ""));
		        	    dto.setSex(gender.gender);
		        	    //更新本地信息
		        	    AppHelper.setPreferenceString(gender.getApplicationContext(), "gender", gender.gender);
		        	    // The preference is written before this upload runs, so the local value
		        	    // changes even when the server call later fails.
		        	    new UpdateGenderTask(gender).execute(new RequestChangeUserInfoDto[]{dto});
		        	    Intent intent=new Intent();
		        	    intent.putExtra("gender", gender.gender);
						// The activity finishes right away with code 22 and the "gender" extra
						// while the task may still be running, and the task later shows its toasts
						// against this finished activity.
						gender.setResult(22, intent);
						gender.finish();
					}

	}

}
