/*
 * Shell task tied to one disk and named after it; subclasses must set disk before getName is
 * called.
 */
package com.ixdaria.sharepoint;

public abstract class FdiskTask extends ShellCommand
{
	protected Disk disk;

	protected FdiskTask(LvmLogger logger, LogLevel logLevel)
	{
		super(logger, logLevel);
	}
	
	@Override
	public String getName()
	{
		return "fdisk_" + disk.getName();
	}
		
}
