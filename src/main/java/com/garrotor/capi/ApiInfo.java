package com.garrotor.capi;

/**
 * Data of this installation: the registration id the server handed out and the application
 * version sent with it.
 */
public class ApiInfo {

	private final String registrationId;
	private final String applicationVersion;

	public ApiInfo(String registrationId, String applicationVersion) {
		this.registrationId = registrationId;
		this.applicationVersion = applicationVersion;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}
}
