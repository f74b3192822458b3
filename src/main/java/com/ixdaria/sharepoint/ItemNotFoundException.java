/*
 * BackupException for a missing item; only the no-argument constructor adds the tag, and the
 * others pass message and cause through.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.backup.file.BackupException;

public class ItemNotFoundException extends BackupException
{
	public ItemNotFoundException()
	{
		this("[CloudException.ItemNotFoundExpt] No exception messages defined");
	}

	public ItemNotFoundException(String message)
	{
		super(message);
	}

	public ItemNotFoundException(String message, Throwable t)
	{
		super(message, t);
	}
}
