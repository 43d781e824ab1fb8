package com.garrotor.capi;

import java.util.List;

/**
 * Result callbacks, called on the main thread.
 */
public interface MediaListener {
	void onMediaRecieved(List<MediaItem> mediaItems);
	void onMediaFailed(VerveError error);
	void onFullImagePathRecieved(String path);
	void onFullImagePathFailed(Exception cause);
}
