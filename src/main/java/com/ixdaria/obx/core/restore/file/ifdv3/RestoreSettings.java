/*
 * Supplies restore tuning values. Each public getter reads a system property, accepts only a
 * positive parsed number, and otherwise falls back to a protected default that subclasses can
 * override.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.core.backup.file.RequestGenerator;

import java.util.concurrent.ConcurrentSkipListSet;

public class RestoreSettings
{
	public int getMaxRestoreThreads()
	{
		// User configure option
		if ( RequestGenerator.maxConcurrentRequestProperty != null ) 
		{
			try
			{
				int i = Integer.parseInt( RequestGenerator.maxConcurrentRequestProperty );
				if ( i > 0 )
					return i;
			}
			catch ( NumberFormatException ex )
			{
				// ignored
			}
		}
		return getDefaultRestoreThreads();
	}
	
	protected int getDefaultRestoreThreads()
	{
		// For example, 16 processors give 16/4 = 4 threads, 4 processors give 1, which is raised
		// to 2, and 64 give 16, which is capped at 9.
		return Math.min( 9, Math.max( SystemInfo.getNumberOfProcessors() / 4, 2 ) ); // Min. 2 threads, max 9 threads
	}
	
	public int getRestoreFileMaxWaitTime()
	{
		if ( IRestoreManagerConstants.RESTORE_FILE_MAX_WAIT_TIME != null )
		{
			try
			{
				int i = Integer.parseInt( IRestoreManagerConstants.RESTORE_FILE_MAX_WAIT_TIME );
				// The property is in seconds and is returned in milliseconds, so 30 gives 30000.
				if ( i > 0 )
					return i * 1000;
			}
			catch ( NumberFormatException ex )
			{
				// ignored
			}
		}
		return getDefaultRestoreFileMaxWaitTime(); // return 24 hours
	}
	
	protected int getDefaultRestoreFileMaxWaitTime()
	{
		return 24 * 60 * 60 * 1000; // return 24 hours
	}
	
	public int getMaxBakFileConcurrentTasks()
	{
		if ( IRestoreManagerConstants.MAX_BAK_FILE_CONCURRENT_TASKS != null )
		{
			try
			{
				int i = Integer.parseInt( IRestoreManagerConstants.MAX_BAK_FILE_CONCURRENT_TASKS );
				if ( i > 0 )
					return i;
			}
			catch ( NumberFormatException ex )
			{
				// ignored
			}
		}
		return getDefaultBakFileConcurrentTasks();
	}
	
	protected int getDefaultBakFileConcurrentTasks()
	{
		int min = 2;
		int max = SystemInfo.IS_NAS ? 4 : 8;
		// For example, 12 processors give 6, which stays within 8 on local storage but is capped
		// to 4 on a NAS.
		return Math.min( Math.max( min, SystemInfo.getNumberOfProcessors() / 2 ), max ); // minimum 2 tasks, or half of CPU, maximum 8 concurrent tasks for local storage, less for NAS
	}
	
	public int getBlockingQueueCapacity()
	{
		return getDefaultBlockingQueueCapacity();
	}
	
	protected int getDefaultBlockingQueueCapacity()
	{
		return SystemInfo.IS_NAS ? 512 : 2048; // 512 on NAS, otherwise 2048
	}
	
	public boolean isCachingEnabled()
	{
		// Caching is off here and getCompletedFileIds gives no set; subclasses may override both.
		return false;
	}
	
	public ConcurrentSkipListSet<Long> getCompletedFileIds()
	{
		return null;
	}
}
