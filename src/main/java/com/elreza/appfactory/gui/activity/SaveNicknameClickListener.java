/*
 * Saves the nickname typed on the nickname screen. Blank input only shows a toast and keeps the
 * screen open. Otherwise it builds a change-user-info request from the resource ids plus the
 * stored gender and birthday, stores the nickname in preferences, starts UpdateNicknameTask in the
 * background, returns the nickname with result code 23 and closes.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

class SaveNicknameClickListener implements OnClickListener {
    
	final ChangeNickname activity;
	
	SaveNicknameClickListener(ChangeNickname activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
              //修改昵称
		    activity.nickname=activity.nicknameEdit.getText().toString().trim();
            // The text is trimmed first, so input made only of spaces counts as empty.
            if(activity.nickname.equals(""))
            {
            	   Toast.makeText(activity,"请输入昵称" , Toast.LENGTH_SHORT).show();
            }else {
				//上传
            	RequestChangeUserInfoDto dto=new RequestChangeUserInfoDto();
            	dto.setPid(activity.resources.getString(R.string.pid));
            	dto.setMerchantid(activity.resources.getString(R.string.merchantid));
            	dto.setSex(AppHelper.getPreferenceString(activity.getApplicationContext(), "gender", ""));
            	dto.setNickname(activity.nickname);
            	dto.setBirthday(AppHelper.getPreferenceString(activity.getApplicationContext(), "birth", ""));
            	//更新本地信息
            	AppHelper.setPreferenceString(activity.getApplicationContext(), "nickname", activity.nickname);
            	// The upload is asynchronous. The nickname is already stored locally and is
            	// returned to the caller whether or not the server accepts it.
            	new UpdateNicknameTask(activity).execute(new RequestChangeUserInfoDto[]{dto});
            	//把昵称作为结果返回
            	Intent intent=new Intent();
            	intent.putExtra("nickname", activity.nickname);
            	activity.setResult(23, intent);
            	activity.finish();
			}

	}

    
}
