/*
 * CbsException carrying a message key, defaulting to the SkipVerifyException key.
 */
package com.ixdaria.cbs;

public class SkipVerifyException extends CbsException
{
	public SkipVerifyException()
	{
		this("MigrateDataException.SkipVerifyException");
	}
	
	public SkipVerifyException(String sKeyMessage)
	{
		super(sKeyMessage);
	}
}
