package com.ixdaria.afc.cloud;

/**
 * A simple cloud non-fatal exception wrapper.
 */
public class CloudWrappedException
extends
CloudNonFatalException
{
	public CloudWrappedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
