/*
 * Contract for page-view reporting: block and item views, custom named pages, shares and
 * static-link taps, plus setting a block hierarchy. init receives the Application and the Verve
 * instance.
 */
package com.cyvarix.android.redwings.managers;

import android.app.Application;

import com.garrotor.capi.ContentItem;
import com.garrotor.capi.DisplayBlock;
import com.garrotor.capi.Verve;

public interface PageviewHandler {
	public void init(Application app, Verve verveInstance);
	public void reportPageview(DisplayBlock block, ContentItem item);
	/**
	 * The section ids are boxed Integers, so callers can pass null.
	 */
	public void reportCustomPageview(String pageName, Integer sectionID, Integer subSectionID);
	public void reportShare(DisplayBlock block, ContentItem item, String shareTarget);
	public void reportStaticLink(DisplayBlock block, ContentItem item, String linkText);
	public void setHierarchy(DisplayBlock block);
	
}
