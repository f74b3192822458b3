package com.ixdaria.sharepoint;

/**
 * The unchecked error of the VMware configuration and VDDK layer; it composes its message with
 * the cause as LocalizedRuntimeException does.
 */
public class ConfigRuntimeException extends LocalizedRuntimeException
{
	public ConfigRuntimeException(String error)
	{
		super(error);
	}

	public ConfigRuntimeException(String error, Throwable cause)
	{
		super(error, cause);
	}
}
