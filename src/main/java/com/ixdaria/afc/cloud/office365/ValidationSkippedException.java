// Written for this build, in no file: the Microsoft 365 connection check was not done (BackupSetHandler
// catches it and goes on without the check's results).
package com.ixdaria.afc.cloud.office365;

/**
 * Thrown when validating a Microsoft 365 connection is skipped; not an error for the caller.
 */
public class ValidationSkippedException extends RuntimeException
{
	public ValidationSkippedException(String message)
	{
		super(message);
	}
}
