/*
 * ErrorCodeException that adds nothing; the message, cause and numeric code all go to the
 * superclass.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.ErrorCodeException;

public class CloudDetailedException extends ErrorCodeException
{
	public CloudDetailedException(String msg, Throwable exception, long code)
	{
		super(msg, exception, code);
	}
}
