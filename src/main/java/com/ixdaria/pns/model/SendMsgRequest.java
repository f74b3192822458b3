/*
 * Holds a message title and body for a customer together with an encryption key. It is a plain
 * bean filled either by the four-argument constructor or by setters, and it has no JSON conversion
 * of its own.
 */
package com.ixdaria.pns.model;

public class SendMsgRequest {
	private String encryptKey;
	private String customerId;
	private String title;
	private String body;

	public SendMsgRequest() {}

	public SendMsgRequest(String encryptKey, String customerId, String title, String body) {
		super();
		this.encryptKey = encryptKey;
		this.customerId = customerId;
		this.title = title;
		this.body = body;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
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
