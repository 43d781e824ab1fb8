/*
 * Stand-in for the legacy Urban Airship SDK's AirshipConfigOptions (see UAirship). No application
 * key or push server is configured, so it is never valid.
 */
package com.urbanairship;

public class AirshipConfigOptions {

	public boolean isValid() {
		return false;
	}
}
