/*
 * BaseException subclass that passes a message, and optionally a cause, straight through.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.BaseException;

public class CloudSimpleException extends BaseException
{
	public CloudSimpleException(String msg)
	{
		super(msg);
	}
	
	public CloudSimpleException(String msg, Throwable exception)
	{
		super(msg, exception);
	}	
}
