package com.garrotor.capi;

/**
 * Result callbacks, called on the main thread.
 */
public interface RegistrationListener {
	void onRegistered(ApiInfo info);
	void onRegistrationFailed(VerveError error);
}
