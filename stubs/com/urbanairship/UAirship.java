/*
 * Stand-in for the legacy Urban Airship Android SDK (1.x-3.x, jar only), which no package registry
 * serves. Only the members the legacy program calls. takeOff loads the config from the app's
 * assets/airshipconfig.properties; there is no push server here.
 */
package com.urbanairship;

import android.app.Application;
import android.content.Context;

public class UAirship {

	private static final UAirship shared = new UAirship();

	private Context applicationContext;
	private AirshipConfigOptions options = new AirshipConfigOptions();

	public static void takeOff(Application application) {
		shared.applicationContext = application;
		shared.options = AirshipConfigOptions.loadDefaultOptions(application);
	}

	public static UAirship shared() {
		return shared;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public AirshipConfigOptions getAirshipConfigOptions() {
		return options;
	}
}
