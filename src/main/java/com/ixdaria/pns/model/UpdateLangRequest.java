/*
 * Pairs a device id with a language string, set by the two-argument constructor or by the setters.
 */
package com.ixdaria.pns.model;

public class UpdateLangRequest {
	private String deviceId;
	private String lang;

	public UpdateLangRequest() {}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public UpdateLangRequest(String deviceId, String lang) {
		this.setDeviceId(deviceId);
		this.setLang(lang);
	}
}
