package com.garrotor.capi;

/**
 * A content edition offered by the server: its id (sent on registration) and its display name.
 */
public class Locale {

	private final String id;
	private final String name;

	public Locale(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * The label shown in the edition dialog.
	 */
	@Override
	public String toString() {
		return name;
	}
}
