// Written for this build: a storage-account error the 008 managers raise with the access info they were using (Azure account name checks, RPS/SFTP sessions); constructors from its callers.
package com.ixdaria.afc.cloud;

/**
 * A request failed for the storage account of this access info (e.g. an unknown Azure storage
 * account name). The access info is kept for the caller that reports it.
 */
public class AzureException extends CloudException
{
	private final IAccessInfo accessInfo;

	public AzureException(IAccessInfo accessInfo, Throwable cause)
	{
		this(accessInfo, cause == null ? null : cause.getMessage(), cause);
	}

	public AzureException(IAccessInfo accessInfo, String message, Throwable cause)
	{
		super(message, cause);
		this.accessInfo = accessInfo;
	}

	public IAccessInfo getAccessInfo()
	{
		return accessInfo;
	}
}
