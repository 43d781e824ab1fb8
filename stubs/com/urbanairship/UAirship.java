/*
 * Stand-in for the legacy Urban Airship Android SDK (1.x-3.x, jar only), which no package registry
 * serves. Only the members the legacy program calls. There is no push server here: the
 * configuration is never valid, so the Alerts settings stay hidden.
 */
package com.urbanairship;

public class UAirship {

	private static final UAirship shared = new UAirship();

	private final AirshipConfigOptions options = new AirshipConfigOptions();

	public static UAirship shared() {
		return shared;
	}

	public AirshipConfigOptions getAirshipConfigOptions() {
		return options;
	}
}
