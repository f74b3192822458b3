/*
 * Base for payment status entries, stamping each with its creation time in milliseconds, which a
 * setter can overwrite.
 */
package com.ixdaria.obs.api.json.user;

public class UpdateCbkGoPayment$PaymentStatus$Entry {
	private long lastModified = System.currentTimeMillis();

	public long getLastModified() {
		return this.lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}
}
