/*
 * Creates a single Baidu LocationClient when the application starts and hands it, with the
 * application context, to the LocationHelper singleton that other screens use.
 */
package com.elreza.appfactory.gui.activity;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.LocationClient;
import com.elreza.appfactory.util.LocationHelper;

public class APPFactoryApplication extends FrontiaApplication {

	public LocationClient locationClient = null;

	@Override
	public void onCreate() {
		super.onCreate();
		locationClient = new LocationClient(this);
		LocationHelper.getInstance().initialize(this.getApplicationContext(),
				this.locationClient);
	}
}
