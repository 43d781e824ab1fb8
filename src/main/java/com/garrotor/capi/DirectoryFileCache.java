/*
 * Copies a source stream into a temporary ".part" file in the directory and renames it to the
 * requested name once the copy is complete, then returns a new stream over the stored file. On any
 * I/O failure it logs, deletes the partial file and returns null.
 */
package com.garrotor.capi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A FileCache of plain files in one directory (the application's cache directory).
 */
class DirectoryFileCache implements FileCache {

	private final File dir;

	DirectoryFileCache(File dir) {
		this.dir = dir;
	}

	@Override
	public InputStream put(String name, InputStream source) {
		File file = getFile(name);
		File part = new File(dir, name + ".part");
		try {
			// The result is ignored; if the directory is still missing, opening the part file
			// throws and the handler below runs.
			dir.mkdirs();
			OutputStream out;
			try {
				out = new FileOutputStream(part);
			} catch (IOException e) {
				// The finally below is not reached yet, so the source is closed here.
				source.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[8 * 1024];
				for (int n; (n = source.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				source.close();
			}
			// Renaming only after both streams are closed means the final name only appears with
			// complete contents.
			if (!part.renameTo(file)) {
				throw new IOException("Could not store " + file);
			}
			return new FileInputStream(file);
		} catch (IOException e) {
			Logger.logWarning("Could not store " + name, e);
			part.delete();
			return null;
		}
	}

	@Override
	public File getFile(String name) {
		return new File(dir, name);
	}

	@Override
	public boolean remove(String name) {
		return getFile(name).delete();
	}
}
