/*
 * Turns the raw strings from a subclass's getValue into typed values. Each typed getter asks for
 * the string with a null default, parses it, and returns defValue when the key is absent or
 * parsing fails. A failed parse is logged as a warning. Subclasses supply only getValue.
 */
package com.garrotor.capi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

abstract class AbstractValueSource implements ValueSource {

	@Override
	public Date getDate(String key, Date defValue) {
		String val = getValue(key, null);
		if (val != null) {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
			// uses English day and month names.
			SimpleDateFormat frm = new SimpleDateFormat(
					"EEE, dd MMM yyyy k:m:s zzz", Locale.ENGLISH);
			try {
				// If parsing throws, defValue is returned unchanged.
				defValue = frm.parse(val);
			} catch (ParseException pe) {
				Logger.logWarning("Could not parse date:" + val, pe);
			}
		}
		return defValue;
	}

	@Override
	public int getInt(String key, int defValue) {
		String val = getValue(key, null);
		if (val != null) {
			// ret starts at defValue, so "12a" yields the default while "42" yields 42.
			int ret = defValue;
			try {
				ret = Integer.parseInt(val);
			} catch (NumberFormatException nfe) {
				Logger.logWarning("Failed to parse integer value:" + val, nfe);
			}
			defValue = ret;
		}
		return defValue;
	}

	@Override
	public long getLong(String key, long defValue) {
		String val = getValue(key, null);
		if (val != null) {
			long ret = defValue;
			try {
				ret = Long.parseLong(val);
			} catch (NumberFormatException nfe) {
				Logger.logWarning("Failed to parse integer value:" + val, nfe);
			}
			defValue = ret;
		}
		return defValue;
	}

	@Override
	public float getFloat(String key, float defValue) {
		String val = getValue(key, null);
		if (val != null) {
			float ret = defValue;
			try {
				ret = Float.parseFloat(val);
			} catch (NumberFormatException nfe) {
				Logger.logWarning("Failed to parse float value:" + val, nfe);
			}
			defValue = ret;
		}
		return defValue;
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		String val = getValue(key, null);
		// "1" or any casing of "true" gives true; any other present value, such as "yes" or "0",
		// gives false rather than defValue.
		return (val != null) ? ("1".equals(val) || Boolean.parseBoolean(val)) : defValue;
	}

}
