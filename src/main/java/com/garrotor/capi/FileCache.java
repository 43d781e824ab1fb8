package com.garrotor.capi;

import java.io.File;
import java.io.InputStream;

/**
 * Named files kept on the device.
 */
public interface FileCache {

	/**
	 * Stores the source under the name and returns a stream over the stored file, or null if it
	 * could not be stored.
	 */
	InputStream put(String name, InputStream source);

	File getFile(String name);

	boolean remove(String name);
}
