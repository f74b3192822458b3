package com.ixdaria.pns.model;

/**
 * Body of RestService.getLang: the device whose language is asked for.
 */
public class GetLangRequest {
	private String deviceId;

	public GetLangRequest() {}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

}
