/*
 * Describes the result of sending a verification code: a numeric and a text status, plus the
 * passcode prefix, length and expiry. It is either built from values or parsed from JSON that may
 * wrap the fields in a SendVerCodeResponse object or carry them at top level.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class SendVerCodeResponse {
	private int statusId;
	private String status;
	private String passcodePrefix;
	private int passcodeLen;
	private long passcodeExpiryDT;

	public SendVerCodeResponse() {}

	public long getPasscodeExpiryDT() {
		return passcodeExpiryDT;
	}

	public void setPasscodeExpiryDT(long passcodeExpiryDT) {
		this.passcodeExpiryDT = passcodeExpiryDT;
	}

	public int getPasscodeLen() {
		return passcodeLen;
	}

	public void setPasscodeLen(int passcodeLen) {
		this.passcodeLen = passcodeLen;
	}

	public String getPasscodePrefix() {
		return passcodePrefix;
	}

	public void setPasscodePrefix(String passcodePrefix) {
		this.passcodePrefix = passcodePrefix;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public SendVerCodeResponse(int statusId, String status, String passcodePrefix, int passcodeLen,
			long passcodeExpiryDT) {
		this.setStatus(status);
		this.setStatusId(statusId);
		this.setPasscodeExpiryDT(passcodeExpiryDT);
		this.setPasscodeLen(passcodeLen);
		this.setPasscodePrefix(passcodePrefix);
	}

	public SendVerCodeResponse(JSONObject json) {
		// optJSONObject returns null when the wrapper key is missing or is not an object, and the
		// fields are then read from the outer JSON. For example, {"statusId":1} and
		// {"SendVerCodeResponse":{"statusId":1}} both give statusId 1.
		JSONObject tempJson = json.optJSONObject("SendVerCodeResponse");
		if (tempJson == null) {
			tempJson = json;
		}

		// Each field is read only if its key exists, so a missing number stays 0 and a missing
		// string stays null. A present value that cannot be read as a number makes getInt or
		// getLong throw JSONException.
		if (tempJson.has("statusId")) {
			this.setStatusId(tempJson.getInt("statusId"));
		}

		if (tempJson.has("status")) {
			this.setStatus(tempJson.getString("status"));
		}

		if (tempJson.has("passcodePrefix")) {
			this.setPasscodePrefix(tempJson.getString("passcodePrefix"));
		}

		if (tempJson.has("passcodeLen")) {
			this.setPasscodeLen(tempJson.getInt("passcodeLen"));
		}

		if (tempJson.has("passcodeExpiryDT")) {
			this.setPasscodeExpiryDT(tempJson.getLong("passcodeExpiryDT"));
		}
	}

}
