package com.ixdaria.backup.cmd;

/**
 * Indicates that an error occurred during a cloud operation.
 */
public class CloudOperationException extends CloudException2
{
	/**
	 * This is a more specific cloud error for a failed operation.
	 */
	public CloudOperationException(String msg) { super(msg); }
}
