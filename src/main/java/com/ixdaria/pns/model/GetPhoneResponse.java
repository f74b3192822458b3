package com.ixdaria.pns.model;

/**
 * Reply to getPhone: the recovery phone and a status.
 */
public class GetPhoneResponse {
	private String phone;
	private int statusId;
	private String status;

	public GetPhoneResponse() {}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
