package com.garrotor.capi;

/**
 * This is the content request object which will retrieve content on behalf of the DisplayBlock
 * passed into the object constructor.
 *
 */
public class ContentRequest {

    private DisplayBlock displayBlock;

    /**
     * Offline fallback is on by default, so a network failure serves cached content unless it is
     * cleared.
     */
    private boolean allowOffline = true;

    /**
     * You MUST provide a DisplayBlock to retrieve content for.
     *
     * @param displayBlock
     */
    public ContentRequest(DisplayBlock displayBlock){
        // The block is stored as given and is not checked for null.
        this.displayBlock = displayBlock;
    }

    /**
     *
     * @return the display block associated with this request.
     */
    public DisplayBlock getDisplayBlock() {
        return displayBlock;
    }

    /**
     * @return true, if in the event serving content from the network fails, to serve from a local cache.
     */
    public boolean isAllowOffline() {
        return allowOffline;
    }

    /**
     * Set to true if you want this request to have a network error serve the most recent request
     * from a local cache.  By default this is set to true.
     *
     * @param allowOffline
     */
    public void setAllowOffline(boolean allowOffline) {
        this.allowOffline = allowOffline;
    }
}
