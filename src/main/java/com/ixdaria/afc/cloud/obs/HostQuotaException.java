package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudException2;

/**
 * Thrown when the host quota limit is exceeded.
 */
public class HostQuotaException extends CloudException2
{

	/**
	 * Default message is HOST_QUOTA_EXCEEDED; every instance reports error code 518.
	 */
	public HostQuotaException()
	{
		this("HOST_QUOTA_EXCEEDED");
	}

	public HostQuotaException(String message)
	{
		super(message);
	}

	@Override
	public int getErrorCode()
	{
		return 518;
	}

}
