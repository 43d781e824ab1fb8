package com.garrotor.capi;

import android.location.Location;

import com.garrotor.advert.VerveAdApi;

/**
 * The Verve interface.
 * 
 * <h2>Verve Custom Content API</h2>
 * 
 * The content API provides mechanisms to integrate native applications into the Verve Content
 * Delivery Platform.
 */
public interface Verve {
    /**
     * Gets a list of locales.
     * 
     * @param listener
     *            result listener
     */
    void getLocales(LocaleListener listener);

    /**
     * Gets the content hierarchy.
     * 
     * @param listener
     *            result listener
     */
    void getContetHierarchy(HierarchyListener listener);

    /**
     * This method register user's unique id into {@link ContentItem} system. The registration has
     * to be completed before any content request.
     * 
     * @param locale
     *            the locale
     * @param listener
     *            result listener
     */
    void registerWithVerve(final Locale locale, RegistrationListener listener);

    /**
     * This method register user's unique id into {@link ContentItem} system. The registration has
     * to be completed before any content request.
     * 
     * @param listener
     *            result listener
     */
    void registerWithVerve(RegistrationListener listener);

    /**
     * Gets content for specified block.
     * 
     * @param request
     *            the content request
     * @param listener
     *            result listener
     */
    void getContent(ContentRequest request, ContentListener listener);

    /**
     * Register listener for client status.
     */
    void setCapiStatusListener(CapiStatusListener l);

    /**
     * Queries media items.
     * 
     * @param listener
     *            result listener
     * @param isVideo
     *            <code>true</code> to query videos
     */
    void getMedia(MediaListener listener, boolean isVideo);

    /**
     * Releases all resources acquired in this session.
     */
    void close();

    /**
     * Record a view of a specific story for a specific section.
     * 
     * @param displayBlock
     *            the section
     * @param contentItem
     *            the viewed story
     */
    void reportContentView(DisplayBlock displayBlock, ContentItem contentItem);

    /**
     * Report a custom view for advanced reporting.
     * 
     * @param displayBlock
     *            the section
     * @param group
     *            statistics group
     * @param statId
     *            statistics id
     */
    void reportCustomView(String displayBlock, Integer group, Integer statId);

    /**
     * Reports current media view.
     */
    void reportMediaView(ContentItem item, MediaItem media);

    /**
     * Reports listing screen.
     * 
     * @param displayBlock
     *            the display block
     */
    void reportContentListing(DisplayBlock displayBlock);

    /**
     * Save a story.
     * 
     * @param item
     *            the story
     * @param saveVideo
     *            <code>true</code> to save video; <code>false</code> to save story
     */
    void save(ContentItem item, boolean saveVideo);

    /**
     * Un-save a story.
     * 
     * @param item
     *            the story
     * @param saveVideo
     *            <code>true</code> to unsave video; <code>false</code> to unsave story
     */
    void unsave(ContentItem item, boolean saveVideo);

    /**
     * Checks whether a media item is saved.
     * 
     * @param saverListener
     *            result listener
     * @param mediaItemId
     *            id of the media item
     */
    void isMediaSaved(IsMediaSavedListener saverListener, String mediaItemId);

    /**
     * Flush the unsent pageviews to CAPI
     */
    void flushPageviews();

    /**
     * Sets the given geolocation information.
     * 
     * @param location
     *            - Location for lat, long.
     */
    void setLocation(Location location);

    /**
     * Sets the given postcode information.
     * 
     * @param postcode
     *            - The postcode.
     */
    void setPostCode(String postcode);

    /**
     * Resets the content repository.
     */
    void reset();

    /**
     * Gets the user settings.
     * 
     * @return the user settings
     */
    UserPreferences getUserPreferences();

    /**
     * Update the preferences.
     */
    void setPrefrences(UserPreferences prefs);

    /**
     * @return The locale this API is initialized.
     */
    Locale getLocale();

    /**
     * Saves a media item in a specific size and format
     * 
     * @param item
     *            the media item
     * @param width
     *            Integer for media width
     * @param height
     *            Integer for media height
     * @param format
     *            Integer for media format
     */
    void saveMedia(MediaItem item, int width, int height, int format);

    /**
     * Removes the media item from the device
     * 
     * @param item
     */
    void unsaveMedia(MediaItem item);

    /**
     * @return An instance of {@link VerveAdApi} that can be used for loading advertisements related
     *         to Verve content feed.
     */
    VerveAdApi getAdApi();

    /**
     * @return The {@link ApiInfo} object containing API specific data.
     */
    ApiInfo getApiInfo();

    /**
     * Returns a string that is the full path of the local cache folder of the image.
     * 
     * @param listener
     *            the listener which will be called when the operation is completed
     * @param sourceImageUrl
     *            the source url of the image
     * @param fullPixelsWidth
     *            optional width of the image,
     */
    void getFullImagePath(MediaListener listener, String sourceImageUrl, int fullPixelsWidth);

    /**
     * Search content for pre defiend block
     * 
     * @param request
     *            the search request
     * @param listener
     *            result listener
     */
    void search(SearchRequest request, SearchListener listener);

    /**
     * Reports whether registration has completed. The registration methods above require it to
     * finish before any content request.
     */
    boolean isRegistered();
}
