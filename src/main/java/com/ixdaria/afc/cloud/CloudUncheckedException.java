/*
 * A plain RuntimeException that wraps a cause together with a message.
 */
package com.ixdaria.afc.cloud;

public class CloudUncheckedException extends RuntimeException
{
	public CloudUncheckedException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
