/*
 * Error for an exceeded quota, holding the quota's name plus its limit and usage as strings; every
 * message gets a fixed tag prefix.
 */
package com.ixdaria.afc.cloud;

@SuppressWarnings("serial")
public class QuotaExceededException extends CloudException2 
{
	protected String quotaName;
	private String quotaLimit;
	private String quotaUsage;

	public QuotaExceededException(String quotaName, String message, Throwable cause) {
		// This short form stores empty strings, not null, for the limit and usage.
		this(quotaName, message, "", "", cause);
	}

	public QuotaExceededException(String quotaName, String message, String quotaLimit, String quotaUsage, Throwable cause) {
		super("[CloudException.QuotaExceededExpt] " + message, cause);

		this.quotaName = quotaName;
		this.quotaLimit = quotaLimit;
		this.quotaUsage = quotaUsage;
	}

	public String getQuotaName() {
		return quotaName;
	}

	public String getQuotaLimit() {
		return quotaLimit;
	}

	public String getQuotaUsage() {
		return quotaUsage;
	}
}
