/*
 * Handles push SDK callbacks, and most of the overridden callbacks are left empty. When the bind
 * callback reports errorCode 0, it saves appId, userId and channelId to preferences and starts
 * PushRegisterTask, which reads them back to register with the server. The callback carrying a
 * title, description and custom content string routes on the "module" field of that JSON. For
 * "mainPage" it only opens the splash screen when another app is in front. Every other known
 * module first starts MainActivity and then the target page on top of it, so going back returns to
 * the main page.
 */
package com.elreza.appfactory.push;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.elreza.appfactory.gui.activity.AppointmentServiceAtvity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.MemberServiceActivity;
import com.elreza.appfactory.gui.activity.SplashActivity;
import com.elreza.appfactory.gui.activity.SubbranchDetailsActivity;
import com.elreza.appfactory.gui.activity.VisitingSericeActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	/**
	 * Uses the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
	 * for startActivity to succeed.
	 */
	private void startMainActivity(Context context){
		Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}
	
	@Override
	public void a(Context context, int errorCode, String requestId) {
	}
	
	/**
	 * 绑定结果回调，成功时保存appId、userId、channelId并向服务器注册
	 */
	@Override
	public void a(Context context, int errorCode, String appId,
			String userId, String channelId, String requestId) {

		// Only code 0 counts as success. Any other code leaves the saved bind state and ids
		// unchanged and registers nothing.
		if (errorCode == 0) {
			Log.e("PUSH", "bind success");
			AppHelper.setPreferenceBoolean(context, "bindState", true);
			AppHelper.setPreferenceString(context, "appId", appId);
			AppHelper.setPreferenceString(context, "userId", userId);
			AppHelper.setPreferenceString(context, "channelId", channelId);
			//register to server
			PushRegisterTask pushRegisterTask = new PushRegisterTask();
			// Must run after the three preferences are written, because the task builds its
			// request from those stored values.
			pushRegisterTask.execute(context);
		}
	}
	
	@Override
	public void a(Context context, int errorCode,
			List<String> tags, String requestId) {
	}

	@Override
	public void a(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
	}

	@Override
	public void a(Context context, String message,
			String customContentString) {
	}

	@Override
	public void a(Context context, String title,
			String description, String customContentString) {
		try {
			// A null custom content string skips all routing. Malformed JSON is caught below and
			// only logged.
			if (customContentString != null ) {
				JSONObject customContentJson = new JSONObject(customContentString);
				// optString returns an empty string when "module" is absent, so no branch matches
				// and nothing is opened.
				String module = customContentJson.optString("module");
				
				if (module.equals("mainPage")) {   //主页
					//栈顶activity不属于本应用时启动闪屏页
					String packageName = context.getPackageName();
					ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
					// Only one running task is requested; its top activity decides whether the
					// splash screen is needed.
					List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
					
					if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
						ComponentName cn = runningTaskInfo.get(0).topActivity;
						String topActivity = cn.toString();   //得到栈顶的activity
						// The ComponentName string includes the package name when this app's
						// activity is on top. In that case nothing is started, so a tap never
						// restarts a visible app.
						if(!topActivity.contains(packageName)){
							Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.getApplicationContext().startActivity(intent);
						}
					}
				} else if (module.equals("activityPage")) {    //促销详情页
					
					//开启主页
					startMainActivity(context);
				
					// A missing "id" gives an empty string, which is still passed on as
					// goodsOrActivityId.
					String id = customContentJson.optString("id");
					try {
						// The target class name comes from a string resource and is loaded by
						// reflection. If the class or the resource is missing, the wxerror toast
						// is shown instead of a crash.
						String clsName = context.getString(R.string.wxpackagename);
						Class<?> cls = null;
						
						cls = Class.forName(clsName);
						Intent intent = new Intent(context.getApplicationContext(), cls);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("goodsOrActivityId", id);
						// Type 1 marks the promotion page; the goods branch below sends type 2
						// with the same id extra.
						intent.putExtra("type", 1);
						context.getApplicationContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						Toast.makeText(context, R.string.wxerror,Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						Toast.makeText(context, R.string.wxerror,Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					
				} else if (module.equals("goodPage")) {  //团购详情页
					//开启主页
					startMainActivity(context);
					
					String id = customContentJson.optString("id");
					try {
						String clsName = context.getString(R.string.wxpackagename);
						Class<?> cls = null;
						cls = Class.forName(clsName);
						Intent intent = new Intent(context.getApplicationContext(), cls);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("goodsOrActivityId", id);
						intent.putExtra("type", 2);
						context.getApplicationContext().startActivity(intent);
					} catch (ClassNotFoundException e) {
						Toast.makeText(context, R.string.wxerror,Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						Toast.makeText(context, R.string.wxerror,Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					
				} else if (module.equals("subbranchPage")) {  //分店介绍页
					//开启主页
					startMainActivity(context);
					
					String id = customContentJson.optString("id");
					// Branch pages receive their id under "subbranchID", not "goodsOrActivityId".
					Intent intent = new Intent(context.getApplicationContext(), SubbranchDetailsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("subbranchID", id);
					context.getApplicationContext().startActivity(intent);
				
				} else if (module.equals("memberPage")) {  //会员服务页
					//开启主页
					startMainActivity(context);
					
					// The member, delivery and reservation pages need no extras; only the main
					// page is started underneath them.
					Intent intent = new Intent(context.getApplicationContext(), MemberServiceActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent);
				} else if (module.equals("foodDeliveryPage")) {  //上门服务页
					//开启主页
					startMainActivity(context);
					
					Intent intent = new Intent(context.getApplicationContext(), VisitingSericeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent);
					
				} else if (module.equals("reservePage")) {  //预约服务
					//开启主页
					startMainActivity(context);
					
					Intent intent = new Intent(context.getApplicationContext(), AppointmentServiceAtvity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(intent);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void b(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
	}
}
