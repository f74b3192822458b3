/*
 * Returned by ObsErrorTranslator for host quota errors, with error code 518; the no-argument form
 * uses the message HOST_QUOTA_EXCEEDED.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

public class HostQuotaExceededException extends CloudException2
{
	public HostQuotaExceededException()
	{
		this("HOST_QUOTA_EXCEEDED");
	}
	
	public HostQuotaExceededException(String message)
	{
		super(message);
	}
	
	@Override
	public int getErrorCode()
	{
		return 518;
	}
}
