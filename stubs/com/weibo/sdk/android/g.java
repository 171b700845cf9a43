// Stand-in for the Sina Weibo SDK's authorisation dialog error (WeiboDialogError).
package com.weibo.sdk.android;

/**
 * Has no message, error code or failing URL, unlike the SDK's WeiboDialogError.
 */
public class g extends Exception {
}
