package com.garrotor.capi;

/**
 * A run of the application for which page views are collected: the device, the start time, the
 * last page and the last known location.
 */
public class PageViewSession {

	private final long id;
	private final String deviceId;
	private final long started;
	private String lastPageUrl;
	private Double latitude;
	private Double longitude;

	public PageViewSession(long id, String deviceId, long started) {
		this.id = id;
		this.deviceId = deviceId;
		this.started = started;
	}

	public long getId() {
		return id;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public long getStarted() {
		return started;
	}

	public String getLastPageUrl() {
		return lastPageUrl;
	}

	void setLastPageUrl(String lastPageUrl) {
		this.lastPageUrl = lastPageUrl;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	void setLocation(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
