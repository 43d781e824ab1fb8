/*
 * Declares the storage operations this package needs. They cover the block hierarchy and content
 * items per Locale and DisplayBlock, media items and cached images, page view sessions and their
 * page views, the active device id, and user preferences. Content reads and updates return
 * ContentResponse, so stored and fresh results come back in the same form.
 */
package com.garrotor.capi;

import android.location.Location;

import java.util.Date;
import java.util.List;

/***
 * Internal interface used to persist and retrieve data from the device database
 * 
 * 
 */
interface ContentModel {

	List<MediaItem> getAllMediaItems(boolean saved);

	List<PageViewSession> getPageViewSessions();

	String getActiveDeviceId();

	String setActiveDeviceId(String deviceId);

	PageViewSession createPageViewSession(String deviceId);

	void close();

	void removeContentItem(DisplayBlock bl, ContentItem ci,
			boolean persistMedia);

	DisplayBlock getContentHierachy(Locale locale);

	void updateContentHierachy(Locale locale, DisplayBlock block);

	Date getLastContentRequest(Locale locale, DisplayBlock block);

	void clear();

	ContentItem getContentItem(String guid);

	/**
	 * Reads the items stored for one block; updateContentItems below replaces them and returns the
	 * same form.
	 */
	ContentResponse getContentItems(Locale locale, DisplayBlock block);

	ContentResponse updateContentItems(Locale locale, DisplayBlock block,
			List<ContentItem> items);

	UserPreferences getPreferences();

	void setPreferences(UserPreferences prefs);

	boolean hasDeviceIdFile();

	int addPageView(PageView pageView);

	void removePageViewSession(long id);

	List<PageView> getPageViews(long sessionId);

	boolean isMediaSaved(String mediaCacheKey);

	String getFullImagePath(String cacheKey, int preference);

	List<ContentItem> search(DisplayBlock displayBlock, String searchText);

	void addContentItem(DisplayBlock block, ContentItem ci, int itemIndex);

	void addMediaItem(MediaItem mi, int width, int height, int id);

	void removeMediaItem(MediaItem mi);

	void updatePageViewSession(String contentPageUrl, Location loc);

}
