// Stand-in for the WeChat SDK's shared text (the stand-in sends nothing, so the text is not kept).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

	public WXTextObject(String text) {
	}
}
