/*
 * Holds a verification code together with the phone, email, username and user type it belongs to,
 * plus an encryption key. toJsonObject writes these values to JSON.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class VerifyCodeRequest {
	private String encryptKey;
	private String username;
	private String phone;
	private String email;
	private String userType;
	private String verificationCode;

	public VerifyCodeRequest() {}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * This constructor sets only phone, email, encryptKey and verificationCode. username and
	 * userType stay null until their setters are called, and until then their keys are left out of
	 * the JSON.
	 */
	public VerifyCodeRequest(String phone, String email, String encryptKey,
			String verificationCode) {
		this.setPhone(phone);
		this.encryptKey = encryptKey;
		this.verificationCode = verificationCode;
		this.setEmail(email);
	}

	private void putJsonData(JSONObject json, String key, String val) {
		if (val != null) {
			json.put(key, val);
		}
	}

	/**
	 * Every field is a String passed through putJsonData, so the output holds only keys whose
	 * values are non-null. An object with just phone and verificationCode set yields exactly those
	 * two keys.
	 */
	public JSONObject toJsonObject() {
		JSONObject object = new JSONObject();
		putJsonData(object, "encryptKey", encryptKey);
		putJsonData(object, "phone", phone);
		putJsonData(object, "email", email);
		putJsonData(object, "username", username);
		putJsonData(object, "userType", userType);
		putJsonData(object, "verificationCode", verificationCode);

		return object;
	}
}
