// Stand-in for the Baidu location SDK's options (LocationClientOption); the stand-in client locates from the app.location setting, so they are not kept.
package com.baidu.location;

public class k {

	/** setOpenGps */
	public void a(boolean value) {
	}

	/** setCoorType */
	public void a(String value) {
	}

	/** setServiceName */
	public void b(String value) {
	}

	/** setPriority */
	public void b(int value) {
	}

	/** setScanSpan */
	public void a(int value) {
	}

	/** disableCache */
	public void b(boolean value) {
	}
}
