/*
 * Stand-in for Omniture SiteCatalyst AppMeasurement for Android (the jar before Adobe Mobile SDK 4),
 * which no package registry serves. Only the members the legacy program calls. Nothing is sent
 * anywhere: track() and trackLink() record the hit locally (a list in memory and the log).
 */
package com.omniture;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppMeasurement {

	public boolean debugTracking;
	public boolean ssl;
	public boolean trackOffline;
	public int offlineThrottleDelay;
	public String account;
	public String trackingServer;
	public String trackingServerSecure;
	public String visitorID;
	public String server;
	public String channel;
	public String pageName;
	public String pageURL;
	public String prop3;
	public String prop20;
	public String prop35;
	public String prop41;
	public String prop42;

	private static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	public AppMeasurement(Application application) {
	}

	/** Records a page view hit; returns the hit as it would have been sent. */
	public String track() {
		return record("pageName=" + pageName + "&pageURL=" + pageURL + "&ch=" + channel + "&c3=" + prop3
				+ "&c20=" + prop20 + "&c35=" + prop35 + "&c41=" + prop41 + "&c42=" + prop42);
	}

	/** Records a link hit (type "o" = custom link). */
	public String trackLink(String url, String type, String name) {
		return record("pe=lnk_" + type + "&pev1=" + url + "&pev2=" + name + "&c3=" + prop3);
	}

	private String record(String hit) {
		String line = "account=" + account + "&server=" + server + "&vid=" + visitorID + "&" + hit;
		hits.add(line);
		if (debugTracking) {
			Log.d("AppMeasurement", line);
		}
		return line;
	}

	/** The hits recorded in this process. */
	public static List<String> getRecordedHits() {
		return new ArrayList<String>(hits);
	}
}
