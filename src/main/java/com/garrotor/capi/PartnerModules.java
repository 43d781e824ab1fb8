package com.garrotor.capi;

/**
 * Statistics ids of the application's own pages, reported through Verve.reportCustomView.
 */
public final class PartnerModules {

	public static final int SETTINGS = 1;
	public static final int ABOUT = 2;

	private PartnerModules() {
	}
}
