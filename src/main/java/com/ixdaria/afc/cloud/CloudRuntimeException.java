/*
 * An unchecked cloud error built on AfcRuntimeException, from a message with or without a cause.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.AfcRuntimeException;

public class CloudRuntimeException
extends
AfcRuntimeException
{
	public CloudRuntimeException(String msg)
	{
		super(msg);
	}

	public CloudRuntimeException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
