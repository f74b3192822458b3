/*
 * Describes a payment still awaiting completion by its reference ID, response encryption key and
 * security number, along with the last-modified time it inherits.
 */
package com.ixdaria.obs.api.json.user;

public class UpdateCbkGoPayment$PaymentStatus$InProgress extends UpdateCbkGoPayment$PaymentStatus$Entry {
	private String refId;
	private String respEncryptKey;
	private long securityNum;

	/**
	 * The no-argument constructor sets empty strings and zero, so an instance can be created
	 * before setters fill in its fields.
	 */
	public UpdateCbkGoPayment$PaymentStatus$InProgress() {
		this("", "", 0L);
	}

	public UpdateCbkGoPayment$PaymentStatus$InProgress(String refId, String respEncryptKey, long securityNum) {
		this.refId = refId;
		this.respEncryptKey = respEncryptKey;
		this.securityNum = securityNum;
	}

	public String getRefId() {
		return this.refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getRespEncryptKey() {
		return this.respEncryptKey;
	}

	public void setRespEncryptKey(String respEncryptKey) {
		this.respEncryptKey = respEncryptKey;
	}

	public long getSecurityNum() {
		return this.securityNum;
	}

	public void setSecurityNum(long securityNum) {
		this.securityNum = securityNum;
	}
}
