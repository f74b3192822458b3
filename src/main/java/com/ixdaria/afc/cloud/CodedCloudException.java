// Written for this build: the 007 (10.3) storage-quota error, a CloudException with the storage's code; members taken from its callers.
package com.ixdaria.afc.cloud;

/**
 * The error a storage raises when its quota is used up or its disk is full: the OneDrive quota, an
 * OpenStack 413 quota answer, a full local disk (LocalDiskManager, with no code), a pooled upload
 * (FlushDataTask). Where the other copies of the tree throw QuotaExceededException(quotaName,
 * message, cause), 007 throws this one with the same arguments; the code is the storage's
 * IConstant$Cloud name (FlushDataTask treats code "OBS" apart). QuotaExceededReporter shows the
 * quota figures only when both are known; like QuotaExceededException's three-argument
 * constructor, the three-argument one leaves them empty.
 */
@SuppressWarnings("serial")
public class CodedCloudException extends CloudException
{
	private final String code;

	private final String accountQuotaUsed;

	private final String accountQuotaGranted;

	public CodedCloudException(String code, String message, Throwable cause)
	{
		this(code, message, "", "", cause);
	}

	public CodedCloudException(String code, String message, String accountQuotaUsed, String accountQuotaGranted, Throwable cause)
	{
		super(message, cause);
		this.code = code;
		this.accountQuotaUsed = (accountQuotaUsed != null) ? accountQuotaUsed : "";
		this.accountQuotaGranted = (accountQuotaGranted != null) ? accountQuotaGranted : "";
	}

	public String getCode()
	{
		return code;
	}

	public String getAccountQuotaUsed()
	{
		return accountQuotaUsed;
	}

	public String getAccountQuotaGranted()
	{
		return accountQuotaGranted;
	}
}
