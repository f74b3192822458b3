/*
 * Pairs a numeric status id with a status text. It can be parsed from JSON that may nest them
 * under a StatusResultResponse key, or built from values, and toJsonObject writes it back out.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class StatusResultResponse {
	private int statusId;
	private String status;

	public StatusResultResponse() {}

	public StatusResultResponse(JSONObject json) {
		// Falls back to the outer object when the wrapper key is absent or is not an object, so
		// both wrapped and flat JSON parse the same way.
		JSONObject tempJson = json.optJSONObject("StatusResultResponse");
		if (tempJson == null) {
			tempJson = json;
		}

		if (tempJson.has("statusId")) {
			this.setStatusId(tempJson.getInt("statusId"));
		}

		if (tempJson.has("status")) {
			this.setStatus(tempJson.getString("status"));
		}

	}

	public StatusResultResponse(int statusId, String status) {
		this.setStatus(status);
		this.setStatusId(statusId);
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

	private void putJsonData(JSONObject json, String key, String val) {
		if (val != null) {
			json.put(key, val);
		}
	}

	public JSONObject toJsonObject() {
		JSONObject object = new JSONObject();
		object.put("statusId", statusId);
		putJsonData(object, "status", status);

		return object;
	}
}
