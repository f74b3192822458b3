/*
 * Holds the parameters of a request to send a passcode to a phone: passcode length and expiry, a
 * message title and content, the client, device and customer ids, language, version and optional
 * license details. Callers fill it with the full constructor or with setters, then call
 * toJsonObject to get the JSON body. In that body null strings are skipped, the three numeric
 * fields are always present, and license details appear as a nested object only when set.
 */
package com.ixdaria.pns.model;

import org.json.JSONObject;

public class SendCodeRequest {
	private String encryptKey;
	private String phone;
	private String userType;
	/**
	 * Passcode length and expiry are primitives, so a request built with the no-argument
	 * constructor sends 0 for both unless the setters are called.
	 */
	private int passcodeLen;
	private long passcodeExpiryDT;
	private String title;
	private String content;
	private String clientUserId;
	private String deviceId;
	private String customerId;
	private String lang;
	private int version;
	private LicenseInfo licenseInfo;

	public SendCodeRequest() {}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public SendCodeRequest(String phone, String userType, String encryptKey, int passcodeLen,
			long passcodeExpiryDT, String title, String content, String clientUserId,
			String deviceId, String customerId, String lang, int version,
			LicenseInfo licenseInfo) {
		this.phone = phone;
		this.encryptKey = encryptKey;
		this.passcodeExpiryDT = passcodeExpiryDT;
		this.passcodeLen = passcodeLen;
		this.userType = userType;
		this.content = content;
		this.title = title;
		this.clientUserId = clientUserId;
		this.deviceId = deviceId;
		this.customerId = customerId;
		this.lang = lang;
		this.version = version;
		this.licenseInfo = licenseInfo;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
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

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public LicenseInfo getLicenseInfo() {
		return licenseInfo;
	}

	public void setLicenseInfo(LicenseInfo licenseInfo) {
		this.licenseInfo = licenseInfo;
	}

	/**
	 * Skips null values, so each optional string key is either present with text or absent
	 * altogether.
	 */
	private void putJsonData(JSONObject json, String key, String val) {
		if (val != null) {
			json.put(key, val);
		}
	}

	public JSONObject toJsonObject() {
		JSONObject object = new JSONObject();
		putJsonData(object, "encryptKey", encryptKey);
		putJsonData(object, "phone", phone);
		// Numbers are put in without a check, because an int or long field has no null state and
		// sends 0 when unset.
		object.put("passcodeLen", passcodeLen);
		object.put("passcodeExpiryDT", passcodeExpiryDT);
		putJsonData(object, "userType", userType);
		putJsonData(object, "title", title);
		putJsonData(object, "content", content);
		putJsonData(object, "clientUserId", clientUserId);
		putJsonData(object, "deviceId", deviceId);
		putJsonData(object, "customerId", customerId);
		putJsonData(object, "lang", lang);
		object.put("version", version);
		// The nested object is built only when license info is set. Inside it each getter's value
		// is put directly, and org.json drops a key whose value is null, so a partly filled
		// LicenseInfo yields a partial nested object.
		if (licenseInfo != null) {
			JSONObject licenseObj = new JSONObject();
			licenseObj.put("username", licenseInfo.getUsername());
			licenseObj.put("license", licenseInfo.getLicense());
			licenseObj.put("owner", licenseInfo.getOwner());
			object.put("licenseInfo", licenseObj);
		}
		return object;
	}
}
