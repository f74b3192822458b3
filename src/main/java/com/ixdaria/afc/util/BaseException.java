/*
 * Exception base type for this package, built on ChainedIOException; the no-argument form passes
 * an empty message.
 */
package com.ixdaria.afc.util;

public class BaseException extends ChainedIOException
{
	public BaseException()
	{
		super("", null);
	}
	
	public BaseException(String s)
	{
		super(s);
	}
	
	public BaseException(String s, Throwable throwable)
	{
		super(s, throwable);
	}
}
