// Stand-in for the Sina Weibo SDK's authorisation listener (WeiboAuthListener).
package com.weibo.sdk.android;

import android.os.Bundle;

public interface d_2 {

	/** onComplete: access_token, expires_in, uid */
	void a(Bundle values);

	/** onCancel */
	void a();

	/** onError */
	void a(g e);

	/** onWeiboException */
	void a(h e);
}
