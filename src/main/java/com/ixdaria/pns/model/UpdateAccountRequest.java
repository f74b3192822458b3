/*
 * Holds the fields of an account update: id, client user id, name, phone, account order, device id
 * and token. Id and account order are boxed Longs, so null can mark them as not given, where a
 * primitive would default to 0.
 */
package com.ixdaria.pns.model;

public class UpdateAccountRequest {
	private Long id;
	private String clientUserId;
	private String name;
	private String phone;
	private Long accountOrder;
	private String deviceId;
	private String token;

	public UpdateAccountRequest() { }

	/**
	 * Parameter order differs from field order: deviceId comes second, ahead of name, phone and
	 * accountOrder, and token comes last.
	 */
	public UpdateAccountRequest(Long id, String clientUserId, String deviceId, String name,
			String phone, Long accountOrder, String token) {
		this.id = id;
		this.clientUserId = clientUserId;
		this.name = name;
		this.setPhone(phone);
		this.accountOrder = accountOrder;
		this.phone = phone;
		this.deviceId = deviceId;
		this.setToken(token);
	}

	public Long getAccountOrder() {
		return accountOrder;
	}

	public void setAccountOrder(Long accountOrder) {
		this.accountOrder = accountOrder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getClientUserId() {
		return clientUserId;
	}

	public void setClientUserId(String clientUserId) {
		this.clientUserId = clientUserId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
