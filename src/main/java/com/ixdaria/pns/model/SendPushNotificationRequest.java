/*
 * Groups the values of a push notification request: encryption key, client user id, username,
 * customer id, hostname, token and language. Every field is a String with a getter and a setter.
 * The no-argument constructor leaves all of them null, and the seven-argument constructor sets all
 * of them in declaration order with no checks or conversion.
 */
package com.ixdaria.pns.model;

public class SendPushNotificationRequest {

	private String encryptKey;
	private String clientUserId;
	private String username;
	private String customerId;
	private String hostname;
	private String token;
	private String lang;

	public SendPushNotificationRequest() {
		super();
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	/**
	 * Argument order matters here because all seven parameters are Strings, so swapping two would
	 * still compile and put values in the wrong fields.
	 */
	public SendPushNotificationRequest(String encryptKey, String clientUserId, String username,
			String customerId, String hostname, String token, String lang) {
		super();
		this.encryptKey = encryptKey;
		this.clientUserId = clientUserId;
		this.username = username;
		this.customerId = customerId;
		this.hostname = hostname;
		this.token = token;
		this.lang = lang;
	}

}
