/*
 * Stand-in for the legacy Urban Airship SDK's PushManager, which no package registry serves. Only
 * the members the legacy program calls. Push registration never succeeds (no push server): enabling
 * only records the wish in the preferences.
 */
package com.urbanairship.push;

import java.util.Set;

public class PushManager {

	private static final PushManager shared = new PushManager();

	private final PushPreferences preferences = new PushPreferences();

	public static PushManager shared() {
		return shared;
	}

	public PushPreferences getPreferences() {
		return preferences;
	}

	public void setTags(Set<String> tags) {
		preferences.setTags(tags);
	}

	public static void enablePush() {
		shared.preferences.setPushEnabled(true);
	}

	public static void disablePush() {
		shared.preferences.setPushEnabled(false);
	}
}
