package com.ixdaria.sharepoint;

/**
 * Used to signify that the restore has been aborted
 */
public class RestoreAbortException extends Exception
{
	/**
	 * Checked, unlike RestoreRuntimeException, so aborts must be handled or declared.
	 */
	public RestoreAbortException(String msg)
	{
		super(msg);
	}
}
