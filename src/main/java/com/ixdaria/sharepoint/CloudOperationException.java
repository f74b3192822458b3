/*
 * Checked exception with a message only; restoreFiles throws it when the job is interrupted.
 */
package com.ixdaria.sharepoint;

public class CloudOperationException extends Exception
{
	public CloudOperationException(String message)
	{
		super(message);
	}
}
