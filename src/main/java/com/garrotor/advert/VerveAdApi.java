package com.garrotor.advert;

/**
 * Where ads come from: the ad server's base URL and the request id (the registration id of the
 * device) sent with each request.
 */
public class VerveAdApi {

	private final String baseUrl;
	private final String requestId;

	public VerveAdApi(String baseUrl, String requestId) {
		this.baseUrl = baseUrl;
		this.requestId = requestId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getRequestId() {
		return requestId;
	}
}
