/*
 * Holds a result string and two TOTP strings, and serializes them through toJsonObject with null
 * fields left out.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class SendTotpReponse {
	private String serTotp;
	private String oriTotp;
	private String res;

	public SendTotpReponse() {}

	/**
	 * The argument order is result first, then oriTotp, then serTotp, which differs from the field
	 * order.
	 */
	public SendTotpReponse(String res, String oriTotp, String serTotp) {
		this.setOriTotp(oriTotp);
		this.setSerTotp(serTotp);
		this.setRes(res);
	}

	public String getSerTotp() {
		return serTotp;
	}

	public void setSerTotp(String serTotp) {
		this.serTotp = serTotp;
	}

	public String getOriTotp() {
		return oriTotp;
	}

	public void setOriTotp(String oriTotp) {
		this.oriTotp = oriTotp;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	private void putJsonData(JSONObject json, String key, String val) {
		if (val != null) {
			json.put(key, val);
		}
	}

	public JSONObject toJsonObject() {
		JSONObject object = new JSONObject();
		putJsonData(object, "res", res);
		putJsonData(object, "serTotp", serTotp);
		// The oriTotp value goes under the all-lowercase key oritotp, so any reader of this JSON
		// must use that exact spelling.
		putJsonData(object, "oritotp", oriTotp);

		return object;
	}
}
