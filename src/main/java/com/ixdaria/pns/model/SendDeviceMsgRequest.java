/*
 * Carries a title and body addressed to one device of a customer, built from explicit values, from
 * setters or from an incoming JSON object.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class SendDeviceMsgRequest {
	private String deviceId;
	private String customerId;
	private String title;
	private String body;

	public SendDeviceMsgRequest() {}

	public SendDeviceMsgRequest(String deviceId, String customerId, String title, String body) {
		this.deviceId = deviceId;
		this.customerId = customerId;
		this.title = title;
		this.body = body;
	}

	/**
	 * optString yields an empty string for a missing key, so fields read from JSON are never null,
	 * unlike fields left unset by the no-argument constructor.
	 */
	public SendDeviceMsgRequest(JSONObject json) {
		this.deviceId = json.optString("deviceId");
		this.customerId = json.optString("customerId");
		this.title = json.optString("title");
		this.body = json.optString("body");
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
