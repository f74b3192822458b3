/*
 * Runs a diagnostic thread on a host-specific ipc directory under the resolved home path, adding
 * an underscore suffix to the running and stop keys when one is given. create builds an instance
 * for the host name VMware. It returns null when AbstractCmd reports that instance already
 * running. Otherwise it starts the thread and returns null if onException has set failed by then.
 */
package com.ixdaria.sharepoint;

import java.io.File;

public class VMwareIpcThread extends BackupDiagnosticThread
{
	private String suffix = null;
	private boolean failed = false;
	
	public VMwareIpcThread(ProjectInfo info, String backupSetName, BackupTimestamp settings, String hostname, String suffix)
	{
		super("[VMwareIpcThread]" + "[" + hostname + "]", 
					  new File(ProjectInfo.resolveDir(info.getHomePath()), hostname + File.separator + "ipc"), 
					  backupSetName, info.getLocale(), settings);
		this.suffix = suffix;
	}
	
	protected String getSuffix()
	{
		// For example, suffix "vm1" yields "_vm1", while a null or empty suffix adds nothing, so
		// the base keys are used unchanged.
		if (suffix==null || "".equals(suffix))
		{
			return("");
		}
		else
		{
			return("_" + suffix);
		}
	}
	
	@Override
	protected String getRunningKey()
	{
		return(super.getRunningKey() + getSuffix());
	}
	
	@Override
	protected String getStopKey()
	{
		return(super.getStopKey() + getSuffix());
	}
	
	@Override
	protected void onException(Throwable t)
	{
		failed = true;
	}

	public static VMwareIpcThread create(ProjectInfo info, String backupSetName, BackupTimestamp settings, String suffix)
	{
		VMwareIpcThread thread = new VMwareIpcThread(info, backupSetName, settings, "VMware", suffix);
		if (AbstractCmd.isRunning(thread, new BackupTypeInfo()))
		{
			return(null);
		}
		else
		{
			thread.start();
			if (DEBUG) System.out.println("createIpcThreads : " + suffix + " @ Success: " + !thread.failed);
			
			// failed is read right after start, so it reflects only exceptions that onException
			// recorded by this point.
			if (thread.failed)
			{
				return(null);
			}
			else
			{
				return(thread);
			}
		}
	}
		
	public static void stop(VMwareIpcThread thread)
	{
		// Null is accepted because create returns null when the thread is already running or
		// failed.
		if (thread!=null)
		{
			thread.shutdown();
		}
	}
}
