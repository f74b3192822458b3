package com.ixdaria.sharepoint;

/**
 * Used to signify that the current restore operation has failed
 */
public class RestoreFailureException extends Exception 
{
	/**
	 * Checked, so a failed restore must be handled or declared by callers.
	 */
	public RestoreFailureException(String msg)
	{
		super(msg);  
	}
}
