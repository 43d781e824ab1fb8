/*
 * Stand-in for the legacy Urban Airship SDK's AirshipConfigOptions (see UAirship): the application
 * key and secret of the push mode, read from the app's assets/airshipconfig.properties. Valid once
 * both are set. No push server is contacted with them.
 */
package com.urbanairship;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AirshipConfigOptions {

	private final Properties properties = new Properties();

	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		AirshipConfigOptions options = new AirshipConfigOptions();
		try (InputStream in = context.getAssets().open("airshipconfig.properties")) {
			options.properties.load(in);
		} catch (IOException e) {
			// no config file: the options stay invalid
		}
		return options;
	}

	public boolean isValid() {
		String mode = Boolean.parseBoolean(properties.getProperty("inProduction")) ? "production" : "development";
		return !properties.getProperty(mode + "AppKey", "").isEmpty()
				&& !properties.getProperty(mode + "AppSecret", "").isEmpty();
	}
}
