package com.ixdaria.pns.model;

/**
 * Registration of a mobile authenticator device (RestService.regDeviceReq, addTotpUser): the
 *  client user and customer, the device and its push token, the TOTP secret and when it was made,
 *  the app (client type, version, platform, maker), its language and the recovery phone.
 */
public class RegDeviceRequest {
	private String clientUserId;
	private String customerId;
	private String username;
	private String sessionId;
	private String token;
	private String deviceId;
	private String deviceName;
	private String phone;
	private String totpToken;
	private long totpTokenGenDT;
	private int clientType;
	private String version;
	private String manufacturer;
	private String platform;
	private String lang;
	private String encryptKey;

	public RegDeviceRequest() {}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTotpToken() {
		return totpToken;
	}

	public void setTotpToken(String totpToken) {
		this.totpToken = totpToken;
	}

	public long getTotpTokenGenDT() {
		return totpTokenGenDT;
	}

	public void setTotpTokenGenDT(long totpTokenGenDT) {
		this.totpTokenGenDT = totpTokenGenDT;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

}
