/*
 * Reports page views, shares and static-link taps to Omniture, adding a publication unit and
 * per-call properties on top of the base handler. configure extends the base setup with the server
 * name and some fixed properties. Each report first calls ensureConfiguration, and when it returns
 * false the report only logs a warning and sends nothing. Page views set the article title, the
 * location and a page URL built from pubunit, pubname, parent name and block name before calling
 * track(). Shares and static links clear the title, refresh the location and call trackLink with
 * link type "o".
 */
package com.cyvarix.android.redwings.opt.advance;

import java.util.Locale;

import android.location.Location;
import android.text.Html;

import com.cyvarix.android.redwings.common.Logger;
import com.cyvarix.android.redwings.managers.PageviewHandler;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.opt.AbstractOmniturePageViewHandler;
import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;

public class AdvancePageviewHandler extends AbstractOmniturePageViewHandler implements PageviewHandler
{
    /**
     * The publication unit for Omniture
     */
    protected String pubunit;
    
    
    @Override
    protected boolean configure()
    {   
        boolean result = false;
        
        if (super.configure()) {
            // A missing or empty omniture_pubunit falls back to "news". The base configure has
            // already set pubname, so both parts of the server name are filled.
            pubunit = api.getUserPreferences().getValue("omniture_pubunit", "");
            if (!isValid(pubunit)) {
                pubunit = "news";
            }
            
            // server name: verveandroid.<pubunit>.<pubname>
            omniture.server = String.format("verveandroid.%s.%s", pubunit, pubname);
            
            // Channel and page name are reset to empty on every successful configure.
            omniture.channel =  "";
            
            omniture.pageName = "";
            
            omniture.prop20 = pubname;
            
            omniture.prop35 = localeName.toLowerCase();
            
            omniture.prop41 = "app";
            
            result = true;
        }
        
        return result;
    }


    private String getParentBlockName(int parentBlockId)
    {
        String parentBlockName = "";
        DisplayBlock blockParent = getDisplayBlock(parentBlockId);
        if (blockParent != null && blockParent.getParentId() != 0) {
            parentBlockName = blockParent.getName();
        }
        return parentBlockName;
    }


    private void updateOmnitureLocation()
    {
        Location loc = ScreenManager.getInstance().getLastLocation();
        if (loc != null) {
            double lat = loc.getLatitude();
            double lon = loc.getLongitude();
            // Locale.US keeps the decimal point whatever the device locale is, and %f gives six
            // decimals, e.g. "42.331400,-83.045800". A reading with either coordinate exactly 0.0
            // leaves prop42 at its previous value.
            if (lat != 0.0 && lon != 0.0) {
                omniture.prop42 = String.format(Locale.US, "%f,%f", lat, lon);
            }
        } else {
            omniture.prop42 = "";
        }
    }

    @Override
    public void reportPageview(DisplayBlock block, ContentItem content)
    {
        if (!ensureConfiguration()) {
            // Omniture framework is not configured, so do not report page views.
            Logger.logWarning("Omniture not configured, page reporting disabled");
        } else {
            String parentBlockName = getParentBlockName(block.getParentId());
            String blockName = block.getName();
            
            // The title goes into prop3 only for Editorial blocks that have content. Otherwise
            // prop3 is cleared so that a title from an earlier call is not sent again.
            if (content != null && "Editorial".equals(block.getContentType())) {
                omniture.prop3 = content.getTitle().toLowerCase();
            } else {
                omniture.prop3 = "";
            }
            updateOmnitureLocation();
            
            
            // http://verveandroid.<pubunit>.<pubname>/<parent block>/<block name>
            omniture.pageURL = String.format("http://verveandroid.%s.%s/%s/%s", pubunit, pubname, parentBlockName, blockName).toLowerCase();
            String ret = omniture.track();
            Logger.logDebug("Reported Omniture page view for " + blockName + ", with id:" + block.getId() + ", parent:" + parentBlockName + ", return:" + ret);
        }
    }
    
    @Override
    public void reportShare(DisplayBlock displayBlock, ContentItem contentItem, String shareType)
    {
        if (!ensureConfiguration()) {
            // Omniture framework is not configured, so do not report page views.
            Logger.logWarning("Omniture not configured, page reporting disabled");
        } else {
            String parentBlockName = getParentBlockName(displayBlock.getParentId());
            String blockName = displayBlock.getName();
            
            String serverLinkToReport = null;
            String staticLinkNameToReport = null;
            
			// prop3 is cleared because an earlier page view may have left an article title in it.
			omniture.prop3 = "";
            updateOmnitureLocation();
               
            // fromHtml turns entities into text before lowercasing, e.g. "News &amp; Notes"
            // becomes "news & notes".
            staticLinkNameToReport = "verveandroidapp share " + Html.fromHtml(blockName).toString().toLowerCase();

            // The URL passed is null, so the share is identified only by the link name.
            String ret = omniture.trackLink(serverLinkToReport, "o", staticLinkNameToReport);
            Logger.logDebug("Reported Omniture share for " + blockName + ", with id:" + displayBlock.getId() + ", parent:" + parentBlockName + ", return:" + ret);
        }
    
    }
    
    @Override
    public void reportStaticLink(DisplayBlock displayBlock, ContentItem contentItem, String staticLinkUrl)
    {
        if (!ensureConfiguration()) {
            // Omniture framework is not configured, so do not report page views.
            Logger.logWarning("Omniture not configured, page reporting disabled");
        } else {
            String parentBlockName = getParentBlockName(displayBlock.getParentId());
            String blockName = displayBlock.getName();
            
            String staticLinkNameToReport = null;
            
			omniture.prop3 = "";
            updateOmnitureLocation();


            // Any content item gives the fixed name "verveandroidapp link article". Without one,
            // the name comes from the HTML-decoded, lowercased block name.
            if (contentItem != null) {
                staticLinkNameToReport = "verveandroidapp link article";
                
            } else {
                staticLinkNameToReport = "verveandroidapp link " + Html.fromHtml(blockName).toString().toLowerCase();
            }
               
            // The static link URL is passed through unchanged as the tracked URL.
            String ret = omniture.trackLink(staticLinkUrl, "o", staticLinkNameToReport);
            Logger.logDebug("Reported Omniture static link for " + blockName + ", with id:" + displayBlock.getId() + ", parent:" + parentBlockName + ", return:" + ret);
        }
    
    }
}
