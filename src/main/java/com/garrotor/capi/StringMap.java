package com.garrotor.capi;

import java.util.HashMap;
import java.util.Map;

/**
 * Values collected by name while an element is parsed.
 */
class StringMap extends AbstractValueSource {

	private final Map<String, String> values = new HashMap<String, String>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	@Override
	public String getValue(String key, String defValue) {
		String value = values.get(key);
		return value != null ? value : defValue;
	}
}
