/*
 * Stand-in for the legacy Urban Airship SDK's PushPreferences (see PushManager): the push settings,
 * kept in the app's shared preferences once UAirship has taken off.
 */
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.Set;

public class PushPreferences {

	private SharedPreferences prefs() {
		return UAirship.shared().getApplicationContext().getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public boolean isVibrateEnabled() {
		return prefs().getBoolean("vibrate", false);
	}

	public void setVibrateEnabled(boolean vibrate) {
		putBoolean("vibrate", vibrate);
	}

	public boolean isSoundEnabled() {
		return prefs().getBoolean("sound", false);
	}

	public void setSoundEnabled(boolean sound) {
		putBoolean("sound", sound);
	}

	public boolean isPushEnabled() {
		return prefs().getBoolean("pushEnabled", false);
	}

	void setPushEnabled(boolean pushEnabled) {
		putBoolean("pushEnabled", pushEnabled);
	}

	public void setTags(Set<String> tags) {
		prefs().edit().putStringSet("tags", new HashSet<String>(tags)).apply();
	}
}
