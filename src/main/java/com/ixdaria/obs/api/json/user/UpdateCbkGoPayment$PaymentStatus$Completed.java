/*
 * Records the outcome of a finished payment: its status, amount, package details, plan ID, storage
 * option and remark, plus the last-modified time it inherits. It turns that outcome into a
 * ResponseCbkGoPaymentStatus.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.obx.core.ws.ResponseCbkGoPaymentStatus;

public class UpdateCbkGoPayment$PaymentStatus$Completed extends UpdateCbkGoPayment$PaymentStatus$Entry {
	private String status;
	private String amount;
	private String packageInfo;
	private String planId;
	private boolean withStorage;
	private String remark;

	/**
	 * The public no-argument constructor fills in empty strings, false and a remark of "0", so the
	 * object can be built before its setters run.
	 */
	public UpdateCbkGoPayment$PaymentStatus$Completed() {
		this("", "", "", "", false, "0");
	}

	UpdateCbkGoPayment$PaymentStatus$Completed(String status, String amount, String packageInfo, String planId,
			boolean withStorage, String remark) {
		this.status = status;
		this.amount = amount;
		this.packageInfo = packageInfo;
		this.planId = planId;
		this.withStorage = withStorage;
		this.remark = remark;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAmount() {
		return this.amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPackageInfo() {
		return this.packageInfo;
	}

	public void setPackageInfo(String packageInfo) {
		this.packageInfo = packageInfo;
	}

	public String getPlanId() {
		return this.planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public boolean isWithStorage() {
		return this.withStorage;
	}

	public void setWithStorage(boolean withStorage) {
		this.withStorage = withStorage;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The status picks the code: "SUCCESS" gives 0 with the amount, "CANCELLED" gives 2 with the
	 * remark, and any other value, null included, gives 1 with the remark. Matching is
	 * case-sensitive, so "success" yields 1.
	 */
	public ResponseCbkGoPaymentStatus createResponse() {
		ResponseCbkGoPaymentStatus resp;
		if ("SUCCESS".equals(this.status)) {
			resp = new ResponseCbkGoPaymentStatus(0, this.amount);
		} else if ("CANCELLED".equals(this.status)) {
			resp = new ResponseCbkGoPaymentStatus(2, this.remark);
		} else {
			resp = new ResponseCbkGoPaymentStatus(1, this.remark);
		}
		return resp;
	}
}
