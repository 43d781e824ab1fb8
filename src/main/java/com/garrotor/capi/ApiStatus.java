package com.garrotor.capi;

/**
 * The status element a content list may carry (&lt;apiStatus code="..." message="..."/&gt;), e.g.
 * a notice that the client is outdated. Code 0 means all is well.
 */
public class ApiStatus {

	private final int code;
	private final String message;

	public ApiStatus(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean isOk() {
		return code == 0;
	}
}
