package com.garrotor.capi;

import java.util.Date;

/**
 * A source of named string values with typed getters; each getter returns the default for a
 * missing value.
 */
interface ValueSource {

	String getValue(String key, String defValue);

	Date getDate(String key, Date defValue);

	int getInt(String key, int defValue);

	long getLong(String key, long defValue);

	float getFloat(String key, float defValue);

	boolean getBoolean(String key, boolean defValue);
}
