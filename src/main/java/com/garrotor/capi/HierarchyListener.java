package com.garrotor.capi;

/**
 * Result callbacks, called on the main thread.
 */
public interface HierarchyListener {
	void onHierarchyRecieved(DisplayBlock root);
	void onHierarchyFailed(VerveError error);
}
