package com.ixdaria.cbs;

/**
 * class used to pass error details with name of the cloned instance thrown the exception
 */
public class ErrorInfo
{
	/**
	 * name of the cloned instance thrown the exception
	 */
	protected final String name;
	
	/**
	 * the thrown error
	 */
	protected final Throwable error;
	
	/**
	 * Both values are stored as given, without null checks.
	 */
	protected ErrorInfo (String name, Throwable error)
	{
		this.name = name;
		
		this.error = error;		
	}
}
