/*
 * Message-only subtype of CloudOperationException, so any handler for the parent also catches it.
 */
package com.ixdaria.sharepoint;

public class InvalidCloudOperationException extends CloudOperationException
{
	public InvalidCloudOperationException(String message)
	{
		super(message);
	}
}
