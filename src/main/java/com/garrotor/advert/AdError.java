/*
 * Pairs the kind of an ad failure with the exception behind it, if any, for the AdListener.
 */
package com.garrotor.advert;

/**
 * Why an ad request failed.
 */
public class AdError {

	public enum Error {
		NETWORK_ERROR, BAD_RESPONSE, CANCELED, INVALID_REQUEST
	}

	private final Error error;
	private final Exception cause;

	public AdError(Error error, Exception cause) {
		this.error = error;
		this.cause = cause;
	}

	public Error getError() {
		return error;
	}

	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		// e.g. NETWORK_ERROR with a cause whose message is "timeout" prints "NETWORK_ERROR:
		// timeout"; without a cause it prints only the kind.
		return cause != null ? error + ": " + cause.getMessage() : error.toString();
	}
}
