/*
 * Signals an exceeded host quota, using the fixed message HOST_QUOTA_EXCEEDED.
 */
package com.ixdaria.obs.core.dbs;

public class HostQuotaExceededException extends DbsException
{
	public HostQuotaExceededException()
	{
		super("HOST_QUOTA_EXCEEDED");
	}
}
