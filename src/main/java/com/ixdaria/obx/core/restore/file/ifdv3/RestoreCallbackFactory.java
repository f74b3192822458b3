/*
 * Supplies restore tuning numbers: thread count, per-file wait time, concurrent backup-file tasks,
 * batch rows and cache read-only mode. Each number comes from an optional property string when it
 * parses to a positive integer, and otherwise from a protected default method that subclasses can
 * override. Malformed or non-positive text is silently ignored, so a bad setting falls back to the
 * default instead of failing the restore.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.core.backup.file.RequestGenerator;

public class RestoreCallbackFactory
{
	public int getThreadCount()
	{
		if (RequestGenerator.maxConcurrentRequestProperty != null)
		{
			try
			{
				int nCount = Integer.parseInt(RequestGenerator.maxConcurrentRequestProperty);
				if (nCount > 0)
				{
					return nCount;
				}
			}
			catch (NumberFormatException ignore)
			{}
		}
		return getDefaultThreadCount();
	}
	
	protected int getDefaultThreadCount()
	{
		// Uses a quarter of the processors, kept between 2 and 9: 4 CPUs give 2, 16 give 4 and 64
		// give 9.
		return Math.min(9, Math.max(SystemInfo.getNumberOfProcessors() / 4, 2));
	}
	
	public int getRestoreFileWaitTime()
	{
		if (IRestoreManagerConstants.RESTORE_FILE_MAX_WAIT_TIME != null)
		{
			try
			{
				int nSec = Integer.parseInt(IRestoreManagerConstants.RESTORE_FILE_MAX_WAIT_TIME);
				if (nSec > 0)
				{
					// The property is in seconds and the result is in milliseconds, so 60 becomes
					// 60000.
					return nSec * 1000;
				}
			}
			catch (NumberFormatException ignore)
			{}
		}
		return getDefaultRestoreFileWaitTime();
	}
	
	protected int getDefaultRestoreFileWaitTime()
	{
		// The default is in milliseconds, matching the converted property value.
		return 86400000; // 24 hours
	}
	
	public int getMaxBakFileConcurrentTasks()
	{
		if (IRestoreManagerConstants.MAX_BAK_FILE_CONCURRENT_TASKS != null)
		{
			try
			{
				int nCount = Integer.parseInt(IRestoreManagerConstants.MAX_BAK_FILE_CONCURRENT_TASKS);
				if (nCount > 0)
				{
					return nCount;
				}
			}
			catch (NumberFormatException ignore)
			{}
		}
		return getDefaultBakFileConcurrentTasks();
	}
	
	protected int getDefaultBakFileConcurrentTasks()
	{
		int nMin = 2;
		int nMax = SystemInfo.IS_NAS ? 4 : 8;
		// Uses half of the processors, at least 2 and at most 8 (4 on a NAS). For
		// example, 12 CPUs give 6.
		return Math.min(Math.max(nMin, SystemInfo.getNumberOfProcessors() / 2), nMax);
	}
	
	public int getMaxRowsPerBatch()
	{
		return getDefaultMaxRowsPerBatch();
	}
	
	protected int getDefaultMaxRowsPerBatch()
	{
		// A NAS gets a smaller batch, 512 rows instead of 2048.
		return SystemInfo.IS_NAS ? 512 : 2048;
	}
	
	public boolean isCacheReadOnly()
	{
		// Always false here; subclasses can override it to make the cache read-only.
		return false;
	}
}
