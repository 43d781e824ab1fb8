package com.garrotor.capi;

/**
 * The server refused or did not answer the device registration.
 */
public class VerveRegistrationError extends Exception {

	private static final long serialVersionUID = 1L;

	public VerveRegistrationError(String message) {
		super(message);
	}
}
