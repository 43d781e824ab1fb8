/*
 * Stand-in for the legacy Urban Airship SDK's PushPreferences (see PushManager): the push settings,
 * kept in memory.
 */
package com.urbanairship.push;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushPreferences {

	private final Map<String, Boolean> values = new HashMap<String, Boolean>();
	private final Set<String> tags = new HashSet<String>();
	private boolean vibrate;
	private boolean sound;
	private boolean pushEnabled;

	public boolean getBoolean(String key, boolean defValue) {
		Boolean value = values.get(key);
		return value != null ? value : defValue;
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	public boolean isVibrateEnabled() {
		return vibrate;
	}

	public void setVibrateEnabled(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public boolean isSoundEnabled() {
		return sound;
	}

	public void setSoundEnabled(boolean sound) {
		this.sound = sound;
	}

	public boolean isPushEnabled() {
		return pushEnabled;
	}

	void setPushEnabled(boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	public void setTags(Set<String> tags) {
		this.tags.clear();
		this.tags.addAll(tags);
	}
}
