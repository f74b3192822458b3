/*
 * A restore failure that carries only a message, as a RestoreException.
 */
package com.ixdaria.obx.core.restore.file;

public class FileRestoreException extends RestoreException
{
	public FileRestoreException(String message)
	{
		super(message);
	}
}
