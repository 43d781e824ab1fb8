package com.garrotor.capi;

import java.util.Date;
import java.util.List;

/**
 * Result of performing a content request.
 *
 */
public class ContentResponse {

    private final DisplayBlock block;
    private final List<ContentItem> items;
    private Date lastUpdate;
    /**
     * Defaults to true. A response built from fresh network data must call setCached(false).
     */
    private boolean cached = true;

    public ContentResponse(DisplayBlock block, List<ContentItem> items, Date lastUpdate) {
        this.block = block;
        // The list is kept as given, not copied, so getItems exposes the same instance.
        this.items = items;
        this.lastUpdate = lastUpdate;
    }

    /**
     *
     * @return the time of the last update.
     */
    public Date getLastUpdate(){
        return lastUpdate;
    }

    /**
     *
     * @return the display block of this response.
     */
    public DisplayBlock getDisplayBlock() {
        return block;
    }

    /**
     *
     *  @return all the content items in this block.
     */
    public List<ContentItem> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
     */
    public ContentItem getItemAt(int index) {
        return items.get(index);
    }

    /**
     *
     * @return A flag indicating this response was cached locally.
     */
    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
