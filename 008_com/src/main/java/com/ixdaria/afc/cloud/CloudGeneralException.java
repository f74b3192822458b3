package com.ixdaria.afc.cloud;

/**
 * General cloud failure, with or without a cause.
 */
public class CloudGeneralException
extends
CloudException2
{
	public CloudGeneralException(String msg)
	{
		super(msg);
	}
	
	public CloudGeneralException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
