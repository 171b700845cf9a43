// Stand-in for the Baidu location SDK's listener (BDLocationListener).
package com.baidu.location;

public interface c {

	/** onReceiveLocation */
	void a(a location);

	/** onReceivePoi */
	void b(a location);
}
