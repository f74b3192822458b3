/*
 * Signals an interrupted backup; the no-argument form uses InterruptedExpt as its message, and the
 * others pass message and cause up.
 */
package com.ixdaria.obx.core.backup.file;

public class InterruptedBackupException extends FileIndexException
{
	public InterruptedBackupException()
	{
		this("InterruptedExpt");
	}

	public InterruptedBackupException(String msg)
	{
		super(msg);
	}
	
	public InterruptedBackupException(String msg, Throwable origExp)
	{
		super(msg, origExp);
	}

}
