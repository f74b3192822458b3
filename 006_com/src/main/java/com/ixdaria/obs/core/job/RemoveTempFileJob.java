/*
 * Once a day at a set hour and minute, deletes entries in the JVM's temporary folder whose
 * last-modified time ReportUtil.isBeforeYesterday reports as before yesterday. Folders are removed
 * with their contents and plain files on their own. The folder is found by creating a temporary
 * file and taking its parent, and the finally block deletes that probe file whatever happens. The
 * work runs under lockW, and any exception ends the scan and is logged.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.core.rpt.ReportUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class RemoveTempFileJob extends ScheduledJob
{
	private ServerLogger logger = ServerContext.getLogger();

	private boolean enabled;
	private int hour;					// start hour (24 hour)
	private int minute;					// start minute

	public RemoveTempFileJob()
	{
		// Default schedule: enabled, run at 03:00.
		this(true, 3, 0);
	}

	public RemoveTempFileJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// True for the whole matching minute, e.g. from 03:00:00 to 03:00:59 with the defaults,
		// and false at any other time.
		return hour == this.hour && minute == this.minute;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	private String threadName;
	@Override
	public void execute()
	{
		// threadName is a field that is set on each run and used in every log message of the run.
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(threadName + "Starting to remove temp file", "", "", SystemLog.Type.RoutineJobInfo);
		synchronized (lockW)
		{
			try
			{
				ServerContext.getLogger().logUserMessage(threadName + "Start: Remove temp file", "", "", SystemLog.Type.RoutineJobInfo);

				File tempFile = null;
				try
				{
		            // a temp file is created only to locate the system temp folder
		            tempFile = File.createTempFile("temp-file", ".tmp");

		            File dirFile = tempFile.getParentFile();
		            if (dirFile.isDirectory())
		            {
		            	FolderIterator fi = FolderIterator.getInstance(dirFile.getPath());
		            	while (fi.hasNext())
		            	{
		            		String name = (String)fi.next();
		            		File file = new File(dirFile, name);
		            		// Entries that pass the age check but are neither a directory nor a
		            		// regular file are left in place.
		            		if (PlatformFileUtil.exists3(file) && ReportUtil.isBeforeYesterday(new Date(file.lastModified())))
		            		{
		            			if (file.isDirectory())
		            			{
		            				com.ixdaria.afc.util.FileUtil.deleteTree(file); // PlatformFileUtil.deleteDirectory: the folder and everything in it
		            			}
		            			else
		            			if (file.isFile())
		            			{
	            					PlatformFileUtil.delete(file);
		            			}
		            		}

		            	}
		            }
				}
				catch (Exception e)
				{
					logger.logErrorWithStack(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
				}
				finally
				{
	    			if (tempFile != null)
	    			{
	    				PlatformFileUtil.delete(tempFile);
	    			}
					logger.logUserMessage(threadName + " End: Remove temp file.", "", "", SystemLog.Type.RoutineJobInfo);
				}
			}
			finally
			{
			}
		}
	}
}
