/*
 * Fills ImageViews with bitmaps fetched over HTTP. Each instance keeps its own cache of the 40
 * most recently used images, which is checked first. On a miss, the mode decides: NO_ASYNC_TASK
 * loads on the caller's thread, and the other modes load on one of two threads shared by all
 * instances, then post the result to the main thread.
 */
package com.cyvarix.android.redwings.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the web into ImageViews and keeps the last ones in memory.
 */
public class ImageDownloader {

	/**
	 * NO_ASYNC_TASK loads on the calling thread; NO_DOWNLOADED_DRAWABLE loads in the background and
	 * sets whatever arrives; CORRECT loads in the background and sets an image only if the view
	 * still asks for that url (list rows are reused while scrolling).
	 */
	public enum Mode {
		NO_ASYNC_TASK, NO_DOWNLOADED_DRAWABLE, CORRECT
	}

	private static final int CACHE_SIZE = 40;
	private static final ExecutorService LOADERS = Executors.newFixedThreadPool(2);

	private Mode mode = Mode.NO_ASYNC_TASK;
	private final Handler main = new Handler(Looper.getMainLooper());
	/**
	 * Access-ordered, so get() marks an entry as recently used. Putting a 41st entry evicts the
	 * least recently used one. The map is locked on itself because the loader threads also write
	 * to it.
	 */
	private final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > CACHE_SIZE;
		}
	};

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void download(final String url, final ImageView imageView) {
		// The tag is set before any early return, so a CORRECT load still pending for an earlier
		// url finds the view has moved on and drops its bitmap.
		imageView.setTag(url);
		if (url == null) {
			imageView.setImageDrawable(null);
			return;
		}
		Bitmap cached;
		synchronized (cache) {
			cached = cache.get(url);
		}
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (mode == Mode.NO_ASYNC_TASK) {
			imageView.setImageBitmap(load(url));
			return;
		}
		// Clears a reused view so it doesn't show its old picture while the new one loads.
		imageView.setImageDrawable(null);
		LOADERS.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				main.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread. A failed load (null) leaves the view empty.
						if (bitmap != null && (mode != Mode.CORRECT || url.equals(imageView.getTag()))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Returns null on a non-200 status or any I/O or runtime failure. Only bitmaps that decode are
	 * cached. Connect and read each time out after 15 seconds.
	 */
	private Bitmap load(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.logDebug("Image " + url + ": " + connection.getResponseCode());
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					synchronized (cache) {
						cache.put(url, bitmap);
					}
				}
				return bitmap;
			} finally {
				in.close();
			}
		} catch (IOException | RuntimeException e) {
			Logger.logWarning("Could not load image " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
	}
}
