package com.ixdaria.cbs;

/**
 * Custom cbs exception that wraps another exception as its cause.<br>
 */
public class CbsWrappedException extends CbsException
{
	/**
	 * Keeps e as the cause so its stack trace stays attached.
	 */
	public CbsWrappedException(String msg, Throwable e)
	{
		super(msg, e);
	}
}
