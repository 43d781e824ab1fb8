/*
 * Sends Omniture (AppMeasurement) page-view tracking for a content hierarchy and leaves the actual
 * reports to subclasses. init builds the AppMeasurement object. setHierarchy indexes every
 * DisplayBlock of the tree by id, and getDisplayBlock looks blocks up in that index. configure
 * copies the suite, server and visitor settings from user preferences into the tracker.
 * ensureConfiguration, which subclasses call before each report, reruns configure whenever the
 * cached locale name or registration id is missing or no longer matches the API. The share,
 * static-link and custom-pageview reports do nothing here.
 */
package com.cyvarix.android.redwings.opt;

import android.app.Application;

import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.PageviewHandler;
import com.omniture.AppMeasurement;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.UserPreferences;
import com.garrotor.capi.Verve;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractOmniturePageViewHandler implements PageviewHandler
{
    protected Application app;

    protected Verve api;

    protected String apiId;
    
    protected AppMeasurement omniture;
    
    protected String pubname;
    
    protected String localeName;
    
    /**
     * Maps block id to block and is rebuilt by setHierarchy; a later block whose id is already
     * present replaces the earlier one.
     */
    private Map<Integer, DisplayBlock> displayBlocks = new HashMap<Integer, DisplayBlock>();

    public AbstractOmniturePageViewHandler()
    {
        super();
    }
    
    @Override
    public void init(Application app, Verve api)
    {
        this.app = app;
        
        this.api = api;
        
        omniture = new AppMeasurement(app);
        // Debug tracking follows the logger's debug state at the moment init runs, not any later
        // change to it.
        omniture.debugTracking = Logger.isDebugEnabled();
    }

    @Override
    public void setHierarchy(DisplayBlock hierarchy)
    {
        // Clearing first drops the ids of an earlier hierarchy, so lookups only find blocks of the
        // current tree.
        displayBlocks.clear();
        fill(hierarchy);
    }
    
    @Override
    public void reportCustomPageview(String guid, Integer displayBlockId, Integer partnerModuleId)
    {
        // do nothing...
    }

    @Override
    public void reportShare(DisplayBlock displayBlock, ContentItem contentItem, String shareType)
    {
        // do nothing - pseudo-abstract implementation
    }

    @Override
    public void reportStaticLink(DisplayBlock displayBlock, ContentItem contentItem, String staticLinkUrl)
    {
        // do nothing - pseudo-abstract implementation
    }

    private void fill(DisplayBlock block)
    {
        // Depth-first walk that stores the block itself before its children, with one level of
        // recursion per level of nesting.
        displayBlocks.put(block.getId(), block);
        for (DisplayBlock child : block.getDisplayBlocks()) {
            fill(child);
        }
    }

    /**
     * Reads the suite, server and pubname preferences, and records the locale name and
     * registration id that ensureConfiguration compares against later. Returns false when the
     * suite or the server is null or empty, and then clears both, so the next call configures again.
     */
    protected boolean configure()
    {
        boolean result = true;
        
        UserPreferences prefs = api.getUserPreferences();
        
        String suite = prefs.getValue("omniture_suite", null);
        String server = prefs.getValue("omniture_server", null);
        pubname = prefs.getValue("omniture_pubname", null);
        
        localeName = api.getLocale().getName();
        apiId = api.getApiInfo().getRegistrationId();
        
        // A missing or empty pubname falls back to the locale name. This happens before the suite
        // and server check, so pubname is set even when configuration fails.
        if (!isValid(pubname)) {
            pubname = api.getLocale().getName();
        }
        
        if (isValid(suite) && isValid(server)) {
            Logger.logDebug("Omniture session for suite:" + suite + ", server:" + server + ", pubname:" + pubname);
            
            // local configs
            omniture.account = suite;
            omniture.trackingServer = server;
            omniture.trackingServerSecure = server;
            // The registration id doubles as the Omniture visitor id, so each registration counts
            // as one visitor.
            omniture.visitorID = apiId;
            omniture.ssl = true;
            omniture.trackOffline = false;
            omniture.offlineThrottleDelay = 1000;
        } else {
            Logger.logWarning("No suite or server available; disabling App Measurement");
            localeName = null;
            apiId = null;
            result = false;
        }
        
        return result;
    }
    
    protected boolean ensureConfiguration()
    {
        boolean result = false;
        // Without a locale there is nothing to compare or configure, so reporting stays off and
        // the cached values are left unchanged.
        if (api.getLocale() == null) {
            return result;
        } else if (!isValid(localeName) || !isValid(apiId))
        {
            result = configure();
        } else
        {
            // When both cached values match the current locale and registration id, the tracker
            // settings from the last configure are reused. A change in either, such as a new
            // locale, runs configure again.
            if (localeName.equals(api.getLocale().getName()) && apiId.equals(api.getApiInfo().getRegistrationId())) {
                // config fine
                result = true;
            } else {
                // reconfigure
                Logger.logDebug("Reconfiguring Omniture");
                result = configure();
            }
        }
        
        return result;
    }

    protected DisplayBlock getDisplayBlock(int blockId)
    {
        // Returns null for an id that is not in the last hierarchy, or when setHierarchy has not
        // yet run.
        return displayBlocks.get(blockId);
    }

    protected static boolean isValid(String value)
    {
        // Treats null and the empty string alike as missing; a string of only whitespace still
        // counts as valid.
        return value != null && value.length() > 0;
    }
}
