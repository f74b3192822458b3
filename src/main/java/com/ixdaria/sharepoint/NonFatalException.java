/*
 * Base BackupException for non-fatal conditions; only the no-argument constructor supplies a
 * tagged default message, and the others pass text through.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.backup.file.BackupException;

public class NonFatalException extends BackupException
{
	public NonFatalException()
	{
		this("[CloudException.NonFatalExpt] No exception messages defined");
	}

	public NonFatalException(String message)
	{
		super(message);
	}

	public NonFatalException(String message, Throwable t)
	{
		super(message, t);
	}
}
