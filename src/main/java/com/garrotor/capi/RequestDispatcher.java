package com.garrotor.capi;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Sends the API's GET requests. Every request carries the device id of the registration, so the
 * server can tell devices apart.
 */
class RequestDispatcher {

	static final String DEVICE_HEADER = "X-Verve-Device";
	private static final int TIMEOUT_MS = 20 * 1000;

	private final HttpClient client;
	private volatile String deviceId;

	RequestDispatcher() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
		client = httpClient;
	}

	void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * The caller reads the entity of the response (getStream) and checks its status.
	 */
	HttpResponse doGet(String url) throws IOException {
		Logger.logDebug("GET " + url);
		HttpGet get = new HttpGet(url);
		if (deviceId != null) {
			get.setHeader(DEVICE_HEADER, deviceId);
		}
		try {
			HttpResponse response = client.execute(get);
			// read the body at once, which gives the connection back for the next request
			if (response.getEntity() != null) {
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		} catch (IllegalArgumentException | IllegalStateException e) {
			// a malformed address is a request failure like any other
			throw new IOException("Bad request url " + url, e);
		}
	}

	/**
	 * Like doGet, but a status other than 200 becomes an IOException.
	 */
	HttpResponse doGetOk(String url) throws IOException {
		HttpResponse response = doGet(url);
		int status = response.getStatusLine().getStatusCode();
		if (status != 200) {
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
			throw new IOException("Request failed with " + status);
		}
		return response;
	}
}
