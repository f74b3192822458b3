/*
 * Maps the two license modes to the numeric codes that applyRecord compares.
 */
package com.ixdaria.sharepoint;

public enum LicenseMode {
	ONLINE(0), OFFLINE(1);

	private int code;

	private LicenseMode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
