/*
 * Stores named preference strings in insertion order; getValue falls back to the caller's default
 * when a key is absent or was set to null.
 */
package com.garrotor.capi;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The user preferences the server hands out on registration (e.g. omniture_suite, privacy_url).
 */
public class UserPreferences extends AbstractValueSource {

	/**
	 * A repeated setValue for the same key replaces the value but keeps its first position.
	 */
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	@Override
	public String getValue(String key, String defValue) {
		String value = values.get(key);
		return value != null ? value : defValue;
	}

	public void setValue(String key, String value) {
		values.put(key, value);
	}

	public Set<String> getKeys() {
		// The set is read-only but live, so later setValue calls show up in it.
		return Collections.unmodifiableSet(values.keySet());
	}
}
