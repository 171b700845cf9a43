// Stand-in for the Baidu push receiver base: turns the push broadcasts (bind result, message, notification click) into its callbacks.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only bind results, pass-through messages and notification clicks reach a callback here,
		// so the unbind and tag callbacks are never called. The Baidu receiver reports unbind and
		// tag results as well.
		if ("com.baidu.android.pushservice.action.RECEIVE".equals(action) && intent.getBooleanExtra("bind", false)) {
			a(context, intent.getIntExtra("code", 0), intent.getStringExtra("appId"), intent.getStringExtra("userId"),
					intent.getStringExtra("channelId"), intent.getStringExtra("requestId"));
		} else if ("com.baidu.android.pushservice.action.MESSAGE".equals(action)) {
			a(context, intent.getStringExtra("message"), intent.getStringExtra("content"));
		} else if ("com.baidu.android.pushservice.action.notification.CLICK".equals(action)) {
			a(context, intent.getStringExtra("title"), intent.getStringExtra("description"), intent.getStringExtra("content"));
		}
	}

	/** 解绑结果 */
	public abstract void a(Context context, int errorCode, String requestId);

	/** 绑定结果 */
	public abstract void a(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

	/** 标签列表 */
	public abstract void a(Context context, int errorCode, List<String> tags, String requestId);

	/** 设置标签结果 */
	public abstract void a(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	/** 删除标签结果 */
	public abstract void b(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	/** 透传消息 */
	public abstract void a(Context context, String message, String customContentString);

	/** 通知被点击 */
	public abstract void a(Context context, String title, String description, String customContentString);
}
